/*
 * SQLite helper for recentcity.db at schema version 1. onCreate makes the recentcity table once,
 * with an autoincrement id, a name and an integer date.
 */
package com.obsalor.qunayuehui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 最近访问的城市：recentcity 表，第 2 列为城市名，按 date 排序
 */
public class RecentCityDbHelper extends SQLiteOpenHelper {

	public RecentCityDbHelper(Context context) {
		super(context, "recentcity.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table recentcity (id integer primary key autoincrement, name varchar(40), date integer)");
	}

	/**
	 * Empty, so raising the version number keeps the old table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
