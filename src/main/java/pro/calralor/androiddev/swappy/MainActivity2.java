package pro.calralor.androiddev.swappy;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that ProfileDetail opens; it calls no member of it.
 */
public class MainActivity2 extends AppCompatActivity {
}
