package com.pelnotra.app;

import android.app.Application;
import android.content.Context;

import com.pelnotra.data.AppDatabase;

/**
 * The application. Holds the application context for code that has none at hand, the shared
 * executors and the database.
 */
public class App extends Application {

    private static Context context;
    private static AppExecutors appExecutors;

    @Override
    public void onCreate() {
        // Set first: PlaybackService.PACKAGE_NAME and PreferenceManager read it.
        context = getApplicationContext();
        super.onCreate();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            appExecutors = new AppExecutors();
        }
        return appExecutors;
    }

    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(context, getAppExecutors());
    }
}
