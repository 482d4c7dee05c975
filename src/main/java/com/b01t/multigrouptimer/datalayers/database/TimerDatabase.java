/*
 * Lazily builds one Room database named "TimerDatabase" per process and exposes its TimerDao. The
 * static getInstance only forwards to the Companion.
 */
package com.b01t.multigrouptimer.datalayers.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.b01t.multigrouptimer.datalayers.dao.TimerDao;

public abstract class TimerDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    private static TimerDatabase instance;


    public abstract TimerDao timerDao();

    public static TimerDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized on the Companion, so two threads making the first call at once cannot build
         * two instances.
         */
        public final synchronized TimerDatabase getInstance(Context context) {
            if (instance == null) {
                // Main-thread queries are allowed, so the DAO's synchronous methods can be called
                // from UI code.
                instance = Room.databaseBuilder(context, TimerDatabase.class, "TimerDatabase")
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }
    }
}
