/*
 * Lazily builds one Room database file named selrivik_db and hands out the same AppDatabase to
 * every caller. Because getInstance is synchronized, concurrent first calls still create only one
 * client.
 */
package com.selrivik.Database.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one Room database of the app (the language text tables).
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // Building from the application context keeps the static instance from holding on to
        // whatever activity or service was passed in.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "selrivik_db").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
