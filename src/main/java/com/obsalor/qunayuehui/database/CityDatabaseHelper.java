/*
 * Provides a city database that ships prebuilt in the app's assets, and does not build its schema
 * in code, because onCreate and onUpgrade are empty. createDatabase must run before the database
 * is opened through this helper. It probes the fixed path read-only and, only if that open fails,
 * creates the directory, removes any leftover file, creates an empty database there and overwrites
 * it byte for byte with the asset copy.
 */
package com.obsalor.qunayuehui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 作用:数据库帮助类
 * 
 * @see #checkDatabase()
 * @see #copyDatabase()
 * @see #createDatabase()
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {

	private static String DATABASE_DIR = "/data/data/com.obsalor.qunayuehui/databases/";// 数据库缓存路径
	private static String DATABASE_FILENAME = "qunayuehui_cities.db";// 数据库缓存文件
	private static String ASSETS_NAME = "qunayuehui_cities.db";// 项目工程下保存的数据库文件
	private final Context context;
	private SQLiteDatabase database = null;

	public CityDatabaseHelper(Context context) {
		// Points the helper at the same full path that checkDatabase and copyDatabase use, with
		// version 3.
		this(context, DATABASE_DIR + DATABASE_FILENAME);
	}

	public CityDatabaseHelper(Context context, String name) {
		this(context, name, 3);
	}

	public CityDatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public CityDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 检测数据库是否存在
	 */
	private boolean checkDatabase() {
		SQLiteDatabase checkDB = null;
		String path = DATABASE_DIR + DATABASE_FILENAME;
		try {
			// The read-only open only probes the file: a missing or unreadable file throws
			// SQLiteException, which is swallowed so checkDB stays null.
			checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * 拷贝数据库
	 * 
	 * @throws IOException
	 */
	private void copyDatabase() throws IOException {
		InputStream inputStream = context.getAssets().open(ASSETS_NAME);
		String path = DATABASE_DIR + DATABASE_FILENAME;
		OutputStream outputStream = new FileOutputStream(path);
		// Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, length);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * 创建数据库
	 * 
	 * @see #checkDatabase()
	 * @see #copyDatabase()
	 */
	public void createDatabase() throws IOException {
		// 新建数据库到手机内存
		if (!checkDatabase()) {
			try {
				// 检查目录是否存在，不存在则创建
				File filedir = new File(DATABASE_DIR);
				if (!filedir.exists()) {
					filedir.mkdirs();
				}
				// 检查数据库文件是否存在，存在则删除
				File dbFile = new File(DATABASE_DIR + DATABASE_FILENAME);
				if (dbFile.exists()) {
					// A file that exists here failed to open, so it is removed before a fresh copy
					// is written.
					dbFile.delete();
				}
				// 数据库文件不存在，则创建新文件
				SQLiteDatabase.openOrCreateDatabase(dbFile, null).close();
				// 拷贝assets中的数据库到手机内存中
				copyDatabase();
			} catch (IOException e) {
				// Rethrown as Error, so callers that catch only Exception or IOException will not
				// catch it.
				throw new Error("数据库创建失败");
			}
		}
	}

	/**
	 * 关闭数据库
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}

		super.close();
	}
}
