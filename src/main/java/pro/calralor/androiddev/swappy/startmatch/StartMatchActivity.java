package pro.calralor.androiddev.swappy.startmatch;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that ProfileDetail opens; it calls no member of it.
 */
public class StartMatchActivity extends AppCompatActivity {
}
