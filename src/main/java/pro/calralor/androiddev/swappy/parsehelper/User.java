/*
 * Gives typed access to the Parse user's profile fields. Each setter puts a value under the same
 * key its getter reads. Values are only staged on the object until the caller saves or signs it
 * up. Parse returns null from getNumber and false from getBoolean when a key is absent.
 */
package pro.calralor.androiddev.swappy.parsehelper;

import com.parse.ParseClassName;
import com.parse.ParseUser;

/**
 * The app's Parse user, stored in Parse's _User class.
 */
@ParseClassName("_User")
public class User extends ParseUser {

    /**
     * The value is null for a user who never had an age stored, so callers of intValue must expect
     * that.
     */
    public Number getAge() {
        return getNumber("age");
    }

    public void setAge(int age) {
        put("age", age);
    }

    /**
     * Who the user looks for: 0 men, 1 T-girl, 2 couple.
     */
    public Number getSexuality() {
        return getNumber("sexuality");
    }

    public void setSexuality(int sexuality) {
        put("sexuality", sexuality);
    }

    public String getDescription() {
        return getString("description");
    }

    public void setDescription(String description) {
        put("description", description);
    }

    public boolean isMale() {
        return getBoolean("genderIsMale");
    }

    public void setGenderIsMale(boolean genderIsMale) {
        put("genderIsMale", genderIsMale);
    }

    /**
     * There is no matching getter, so readers use getBoolean("genderIsFemale") directly.
     */
    public void setGenderIsFemale(boolean genderIsFemale) {
        put("genderIsFemale", genderIsFemale);
    }

    /**
     * A user whose genderIsCouple was never written reads as false here, the same as one stored as
     * false.
     */
    public boolean isCouple() {
        return getBoolean("genderIsCouple");
    }

    public void setGenderIsCouple(boolean genderIsCouple) {
        put("genderIsCouple", genderIsCouple);
    }
}
