package com.torvovel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Content provider over the one SQLite table described by ClassSchema, one row per category or
 * item. The uri argument is never examined, so every call acts on that table.
 */
public class ClassProvider extends ContentProvider
{
	static DatabaseHelper databaseHelper;
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		private static final String DATABASE_NAME = "ClassDB";
		private static final int DATABASE_VERSION = 1;

		private DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String databaseSQL = "CREATE TABLE " + ClassSchema.TABLE_NAME +
					" (" +
						ClassSchema.ID + " INTEGER primary key autoincrement, " +
						ClassSchema.NAME + " text, " +
						ClassSchema.CLASS_1 + " text, " +
						ClassSchema.CLASS_2 + " text, " +
						ClassSchema.FLOW + " text " +
					");";
			db.execSQL(databaseSQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + ClassSchema.TABLE_NAME);
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate()
	{
		databaseHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		sqliteDB.insert(ClassSchema.TABLE_NAME, null, values);
		sqliteDB.close();
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		int count = sqliteDB.update(ClassSchema.TABLE_NAME, values, selection, selectionArgs);
		sqliteDB.close();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		int count = sqliteDB.delete(ClassSchema.TABLE_NAME, selection, selectionArgs);
		sqliteDB.close();
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		// The database stays open because the returned cursor reads from it.
		SQLiteDatabase sqliteDB = databaseHelper.getReadableDatabase();
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
		sqliteQueryBuilder.setTables(ClassSchema.TABLE_NAME);
		return sqliteQueryBuilder.query(sqliteDB, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Table and column names, the same as the ClassSchema that the activities declare. Category
	 * rows and item rows share the table and are told apart by CLASS_1.
	 */
	public interface ClassSchema
	{
		String TABLE_NAME = "Class01";
		String ID = "_id";
		String NAME = "Name";
		String CLASS_1 = "Class_1";
		String CLASS_2 = "Class_2";
		String FLOW = "Flow";
	}
}
