package pro.calralor.androiddev.swappy.messenger;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that ProfileDetail opens; it calls no member of it.
 */
public class MessageListActivity extends AppCompatActivity {
}
