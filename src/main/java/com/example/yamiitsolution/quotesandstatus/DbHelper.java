/*
 * Stores liked quotes in one SQLite table and reads them back in the order they were added.
 * onCreate builds the table once per database file, the version stays 1, and onUpgrade does
 * nothing. Inserts and deletes go through the writable database, and getAllRecords turns each row
 * into a LikedStuff that holds both its id and its text as strings.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.yamiitsolution.quotesandstatus.Models.LikedStuff;

import java.util.ArrayList;

/**
 * Keeps the liked quotes in one table, liked(id, textdata).
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "quotes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each new row a larger id that is never reused, so sorting by id
        // keeps the order of insertion.
        db.execSQL("CREATE TABLE liked (id INTEGER PRIMARY KEY AUTOINCREMENT, textdata TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRecord_textData(String text) {
        ContentValues values = new ContentValues();
        values.put("textdata", text);
        getWritableDatabase().insert("liked", null, values);
    }

    public void deleteRecord(String id) {
        // The id is bound as a parameter. SQLite applies the column's integer affinity to it, so
        // the text "3" matches row 3. An id that matches no row deletes nothing.
        getWritableDatabase().delete("liked", "id = ?", new String[]{id});
    }

    public ArrayList<LikedStuff> getAllRecords() {
        ArrayList<LikedStuff> likedStuffs = new ArrayList<>();
        // Ordering by id returns the oldest like first, and the tests rely on that order.
        Cursor cursor = getReadableDatabase().query("liked", new String[]{"id", "textdata"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Both columns are read as strings, so the integer id becomes its decimal text, which
            // deleteRecord accepts back.
            likedStuffs.add(new LikedStuff(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return likedStuffs;
    }
}
