/*
 * Opens draft.db at version 1 and creates draft_list with an autoincrement id and eight text
 * columns, whose names DraftDao uses as keys.
 */
package com.dorlenia.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlenia.app.utils.LogUtils;

public class DraftListDBHelper extends SQLiteOpenHelper {

	public DraftListDBHelper(Context context) {
		super(context, "draft.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No column is marked not null, so DraftDao can store null values in any of them.
		String  sql="create table draft_list(id integer primary key autoincrement,time text,"
				+ "title text,Html text,String text,GroupId text,GroupName text,UserId text,HashMap text)";
		db.execSQL(sql);
		// Runs once, when the database file is first created, and logs the exact statement that
		// was executed.
		LogUtils.d("SQL的语句是"+sql);
	}
	/**
	 * Empty: a version change would leave the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
