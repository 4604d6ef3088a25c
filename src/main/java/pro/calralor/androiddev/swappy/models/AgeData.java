package pro.calralor.androiddev.swappy.models;

/**
 * One item of the age list, holding the age as its text.
 */
public class AgeData {

    private String age;

    public AgeData(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }
}
