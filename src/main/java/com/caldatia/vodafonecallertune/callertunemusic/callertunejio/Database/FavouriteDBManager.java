/*
 * Wraps the favourites table behind path-keyed calls: insert, delete, isFavourite and a full
 * listing. open() fetches the writable database that every other call uses, so a call made before
 * it finds database null; close() closes it through the helper. Paths identify tunes, and the
 * table's UNIQUE path column keeps a tune from being stored twice.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database;

import static com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDatabaseHelper.COLUMN_ID;
import static com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDatabaseHelper.COLUMN_NAME;
import static com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDatabaseHelper.COLUMN_PATH;
import static com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDatabaseHelper.TABLE_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.RingModel;

import java.util.ArrayList;

/**
 * Adds, finds and removes favourite tunes. open() comes before any other call.
 */
public class FavouriteDBManager {
    private final FavouriteDatabaseHelper dbHelper;
    /**
     * Null until open(); every query and write goes through it.
     */
    private SQLiteDatabase database;

    public FavouriteDBManager(Context context) {
        dbHelper = new FavouriteDatabaseHelper(context);
    }

    public FavouriteDBManager open() {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /** A tune already among the favourites stays as it is. */
    public void insert(RingModel ringModel) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, ringModel.getRingName());
        values.put(COLUMN_PATH, ringModel.getRingPath());
        // CONFLICT_IGNORE together with the UNIQUE path column turns a second insert of the same
        // path into a no-op, neither an error nor a second row.
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(String ringPath) {
        // Deleting a path that is not stored changes nothing.
        database.delete(TABLE_NAME, COLUMN_PATH + " = ?", new String[]{ringPath});
    }

    public boolean isFavourite(String ringPath) {
        try (Cursor cursor = database.query(TABLE_NAME, new String[]{COLUMN_ID}, COLUMN_PATH + " = ?",
                new String[]{ringPath}, null, null, null)) {
            // True when at least one row matches the path.
            return cursor.moveToFirst();
        }
    }

    /** The favourites in the order they were added. */
    public ArrayList<RingModel> getAllData() {
        ArrayList<RingModel> ringModels = new ArrayList<>();
        try (Cursor cursor = database.query(TABLE_NAME, new String[]{COLUMN_NAME, COLUMN_PATH}, null, null,
                null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                RingModel ringModel = new RingModel();
                // Column indexes follow the projection: 0 is the name and 1 the path. Only these
                // two fields are filled; the rest keep RingModel's defaults.
                ringModel.setRingName(cursor.getString(0));
                ringModel.setRingPath(cursor.getString(1));
                ringModels.add(ringModel);
            }
        }
        return ringModels;
    }
}
