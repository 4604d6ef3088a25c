package pro.calralor.androiddev.swappy.usernearme;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that ProfileDetail opens; it calls no member of it.
 */
public class UsernearmeActivity extends AppCompatActivity {
}
