/*
 * Holds the running Application in a static field set in onCreate. It keeps the signed-in user id
 * under one key in the private "user" preferences file.
 */
package utils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's id in its preferences.
 */
public class MyApplication extends Application {

    private static final String USER_ID = "userId";
    private static MyApplication instance;

    public static MyApplication getInstance() {
        // Null until the application's onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences("user", MODE_PRIVATE);
    }

    /**
     * Null when no user is signed in.
     */
    public String getUserId() {
        return getPreferences().getString(USER_ID, null);
    }

    public void setUserId(String userId) {
        // apply updates memory at once and notifies preference listeners. Putting null removes the
        // key, so getUserId returns null again.
        getPreferences().edit().putString(USER_ID, userId).apply();
    }
}
