/*
 * Each method opens the database through the helper and runs one statement on the records table,
 * with names bound as arguments rather than pasted into the SQL.
 */
package com.torvalia.ptgandroid.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history in searchs.db's records table: words newest first, at most the latest ten kept
 * after del10.
 */
public class SeachDbDao {
    private final SeachSQLiteOpenHelper helper;

    public SeachDbDao(Context context) {
        helper = new SeachSQLiteOpenHelper(context);
    }

    /**
     * Stored words containing tempName (all of them for ""), newest first.
     */
    public List<String> queryData(String tempName) {
        List<String> data = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // try-with-resources closes the cursor even if reading fails; the pattern wraps tempName
        // in %, so a tempName holding % or _ matches them as wildcards.
        try (Cursor cursor = db.rawQuery("select name from records where name like ? order by id desc",
                new String[]{"%" + tempName + "%"})) {
            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        }
        return data;
    }

    public boolean hasData(String name) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select id from records where name = ?", new String[]{name})) {
            // moveToFirst is true only when some row matched, so the result says whether name is
            // stored.
            return cursor.moveToFirst();
        }
    }

    public void insertData(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // insertData itself does not check for duplicates; hasData answers that.
        helper.getWritableDatabase().insert("records", null, values);
    }

    /**
     * Keeps only the ten newest words.
     */
    public void del10() {
        // Example: with ids 1 to 15 the subquery picks 15 down to 6, and rows 1 to 5 are deleted.
        helper.getWritableDatabase().execSQL(
                "delete from records where id not in (select id from records order by id desc limit ?)",
                new Object[]{10});
    }

    public void deleteData() {
        helper.getWritableDatabase().delete("records", null, null);
    }
}
