/*
 * Opens the SQLite database searchs.db at version 1 and, when the database is first created,
 * builds one records table of autoincrement integer ids and names declared varchar(200); upgrades
 * leave the schema as it is.
 */
package com.torvalia.ptgandroid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SeachSQLiteOpenHelper extends SQLiteOpenHelper {
    private static String name = "searchs.db";
    private static Integer version = 1;

    public SeachSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
