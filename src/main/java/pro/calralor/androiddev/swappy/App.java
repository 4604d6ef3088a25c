package pro.calralor.androiddev.swappy;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;

import pro.calralor.androiddev.swappy.parsehelper.User;

/**
 * Registers the app's Parse user and connects Parse to the server named in strings.xml.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ParseObject.registerSubclass(User.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
