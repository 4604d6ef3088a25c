/*
 * Robolectric tests that sign up a fresh user on a live Parse server and launch the app's launcher
 * activity with that user as the current user. They check that the profile screen shows the stored
 * values, that taps mark one choice per group, that the title icons start their screens, and that
 * saving either writes the picks to the server or reports a refusal. waitFor is needed because
 * network results arrive off the paused main looper. Each test polls and idles that looper until
 * callbacks land.
 */
package pro.calralor.androiddev.swappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseSession;
import com.parse.ParseUser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.calralor.androiddev.swappy.messenger.MessageListActivity;
import pro.calralor.androiddev.swappy.parsehelper.User;
import pro.calralor.androiddev.swappy.startmatch.StartMatchActivity;
import pro.calralor.androiddev.swappy.usernearme.UsernearmeActivity;

/**
 * Runs against the parse-server that server/start.sh starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailTest {

    /**
     * marked compares backgrounds against this value, so it must equal the color that
     * R.color.alizarin resolves to.
     */
    private static final int ALIZARIN = 0xFFE74C3C;

    /** Signs a new user up on the server with this profile, then opens the app's launcher activity. */
    private ProfileDetail open(boolean male, int age, int lookFor, String description) throws Exception {
        // Logging out first makes the new sign-up the current user instead of one left over from
        // an earlier test.
        ParseUser.logOut();
        User user = new User();
        // The nanoTime suffix keeps usernames unique across tests, because the server refuses a
        // duplicate username.
        user.setUsername("user" + System.nanoTime());
        user.setPassword("secret");
        user.setGenderIsMale(male);
        user.setGenderIsFemale(!male);
        user.setAge(age);
        user.setSexuality(lookFor);
        user.setDescription(description);
        // A blocking call to the server that also makes this user the current one.
        user.signUp();
        Context app = RuntimeEnvironment.getApplication();
        // Checks that App ran, so Parse is initialized and User is registered before any query
        // casts results to User.
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ProfileDetail.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileDetail.class, launch).setup().get();
    }

    /**
     * Polls up to 200 times, about 10 seconds. Each round sleeps real time for network threads,
     * then runs 50 ms of main-looper work. A final idle runs anything posted just as the condition
     * became true, and the assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.getAsBoolean());
    }

    private static boolean marked(View view) {
        // setBackgroundColor installs a ColorDrawable, so a view with any other background reads
        // as unmarked.
        return view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == ALIZARIN;
    }

    private static View ageItem(ProfileDetail activity, int age) {
        // Assumes the age list starts at 18, so age 30 is at position 12.
        // findViewHolderForAdapterPosition is null for rows not laid out.
        return activity.horizontal_recycler_view.findViewHolderForAdapterPosition(age - 18).itemView;
    }

    /** Waits for the snackbar and returns its text. */
    private static String snackbarText(ProfileDetail activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Saves, waits for the snackbar and MainActivity2, and reads the user back from the server. */
    private static User save(ProfileDetail activity) throws Exception {
        activity.btnSaveProfile.performClick();
        assertEquals(activity.getString(R.string.profile_saved_success), snackbarText(activity));
        // getNextStartedActivity consumes the intent, so the wait only peeks.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Fetches a fresh copy from the server rather than reading the cached current user, so the
        // assertions see what was actually stored.
        return (User) ParseUser.getQuery().get(ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void opensWithTheStoredProfile() throws Exception {
        // Look-for code 2 is the couple button. "hello" has five characters, hence "5/150".
        ProfileDetail activity = open(true, 30, 2, "hello");
        assertEquals("hello", activity.etDesc.getText().toString());
        assertEquals("5/150", activity.tvWordCount.getText().toString());
        assertEquals("30", ((TextView) ageItem(activity, 30)).getText().toString());
        assertTrue(marked(ageItem(activity, 30)));
        assertFalse(marked(ageItem(activity, 29)));
        assertTrue(marked(activity.btnLookForCouple));
        assertFalse(marked(activity.btnLookForMen) || marked(activity.btnLookForShemale));
        assertTrue(marked(activity.btnGenderMen));
        assertFalse(marked(activity.btnGenderTgirl) || marked(activity.btnGenderCouple));
    }

    @Test
    public void counterFollowsTheDescription() throws Exception {
        ProfileDetail activity = open(true, 30, 0, "");
        // "eight ch" is eight characters including the space, so the counter counts characters as
        // the text changes.
        activity.etDesc.getText().append("eight ch");
        assertEquals("8/150", activity.tvWordCount.getText().toString());
    }

    @Test
    public void eachButtonMarksItselfAndUnmarksItsGroup() throws Exception {
        ProfileDetail activity = open(true, 30, 0, "");
        Button[][] groups = {
                {activity.btnGenderMen, activity.btnGenderTgirl, activity.btnGenderCouple},
                {activity.btnLookForMen, activity.btnLookForShemale, activity.btnLookForCouple}};
        for (Button[] group : groups) {
            for (Button tapped : group) {
                tapped.performClick();
                for (Button button : group) {
                    // Every tap must leave exactly the tapped button marked in its own group of
                    // three.
                    assertEquals(button == tapped, marked(button));
                }
            }
        }
    }

    @Test
    public void titleIconsOpenTheirScreens() throws Exception {
        ProfileDetail activity = open(true, 30, 0, "");
        View[] icons = {activity.ivGoToProfile, activity.ivGoToUserNearMe, activity.ivGoToMatchUser, activity.ivGoToMsg};
        Class<?>[] screens = {MainActivity2.class, UsernearmeActivity.class, StartMatchActivity.class, MessageListActivity.class};
        for (int i = 0; i < icons.length; i++) {
            icons[i].performClick();
            // The two arrays are in matching order. Each read consumes the started intent, so each
            // round sees only its own icon's screen.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void saveWritesWhatWasPickedToTheServer() throws Exception {
        ProfileDetail activity = open(true, 27, 1, "old");
        RecyclerView ages = activity.horizontal_recycler_view;
        View item = ageItem(activity, 25);
        // getX and getY are relative to the RecyclerView, the same space the dispatched events and
        // findChildViewUnder use.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        // A down and an up at one spot 10 ms apart form a single tap. It is sent through the list
        // so that the list's own touch handling sees it.
        ages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ages.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> marked(ageItem(activity, 25)) && !marked(ageItem(activity, 27)));
        activity.btnGenderCouple.performClick();
        activity.btnLookForMen.performClick();
        activity.etDesc.setText("new text");

        User stored = save(activity);
        assertEquals(25, stored.getAge().intValue());
        // The men button stands for look-for code 0. The couple gender must clear both the male
        // and female flags.
        assertEquals(0, stored.getSexuality().intValue());
        assertEquals("new text", stored.getDescription());
        assertTrue(stored.isCouple());
        assertFalse(stored.isMale() || stored.getBoolean("genderIsFemale"));
    }

    @Test
    public void aSaveTheServerRefusesIsReportedAndStaysOnTheScreen() throws Exception {
        ProfileDetail activity = open(true, 30, 0, "kept");
        // Ends the user's session on the server, as signing out elsewhere does.
        ParseSession.getQuery().getFirst().delete();
        // This edit must not reach the server. The 5 seconds of looper time let any delayed
        // navigation fire before checking that none started.
        activity.etDesc.setText("lost");
        activity.btnSaveProfile.performClick();
        assertEquals(activity.getString(R.string.profile_save_failed), snackbarText(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownLookForCodeAndUntappedGenderAreSavedUnchanged() throws Exception {
        // Code 5 matches no look-for button, so none is marked, and saving must keep 5 rather than
        // overwrite it.
        ProfileDetail activity = open(false, 40, 5, "same");
        assertTrue(marked(activity.btnGenderTgirl));
        assertFalse(marked(activity.btnGenderMen));
        assertFalse(marked(activity.btnLookForMen) || marked(activity.btnLookForShemale) || marked(activity.btnLookForCouple));

        User stored = save(activity);
        assertEquals(5, stored.getSexuality().intValue());
        assertEquals(40, stored.getAge().intValue());
        assertEquals("same", stored.getDescription());
        assertTrue(stored.getBoolean("genderIsFemale"));
        // has() is false only if genderIsCouple was never written, which proves the untapped
        // gender group stored nothing new.
        assertFalse(stored.isMale() || stored.has("genderIsCouple"));
    }
}
