/*
 * Opens favourite.db and creates its single table on first use: an autoincrement id, the tune
 * name, and a path that must be unique. Raising DATABASE_VERSION drops and recreates the table,
 * which loses every stored favourite.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites table: one row per tune, by name and path.
 */
public class FavouriteDatabaseHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "favourite.db";
    static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "favourite";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "ring_name";
    public static final String COLUMN_PATH = "ring_path";

    public FavouriteDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FavouriteDBManager.insert relies on the UNIQUE constraint on the path to ignore
        // duplicates.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, " + COLUMN_PATH + " TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
