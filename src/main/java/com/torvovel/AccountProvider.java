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
 * Content provider over the one SQLite table described by AccountSchema, one row per record of
 * income or expense. The uri argument is never examined, so every call acts on that table.
 */
public class AccountProvider extends ContentProvider
{
	static DatabaseHelper databaseHelper;
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		private static final String DATABASE_NAME = "AccountDB";
		private static final int DATABASE_VERSION = 1;

		private DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String databaseSQL = "CREATE TABLE " + AccountSchema.TABLE_NAME +
					" (" +
						AccountSchema.ID + " INTEGER primary key autoincrement, " +
						AccountSchema.FILE_NAME + " text, " +
						AccountSchema.YEAR + " text, " +
						AccountSchema.MONTH + " text, " +
						AccountSchema.DAY + " text, " +
						AccountSchema.HOUR + " text, " +
						AccountSchema.MINUTE + " text, " +
						AccountSchema.CATEGORY + " text, " +
						AccountSchema.ITEM + " text, " +
						AccountSchema.COST + " text, " +
						AccountSchema.CURRENTY + " text, " +
						AccountSchema.RATE + " text, " +
						AccountSchema.VALUE + " text, " +
						AccountSchema.FLOW + " text, " +
						AccountSchema.MEMO + " text " +
					");";
			db.execSQL(databaseSQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + AccountSchema.TABLE_NAME);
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
		sqliteDB.insert(AccountSchema.TABLE_NAME, null, values);
		sqliteDB.close();
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		int count = sqliteDB.update(AccountSchema.TABLE_NAME, values, selection, selectionArgs);
		sqliteDB.close();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		int count = sqliteDB.delete(AccountSchema.TABLE_NAME, selection, selectionArgs);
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
		sqliteQueryBuilder.setTables(AccountSchema.TABLE_NAME);
		return sqliteQueryBuilder.query(sqliteDB, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Table and column names, the same as the AccountSchema that the activities declare.
	 */
	public interface AccountSchema
	{
		String TABLE_NAME = "Account01";
		String ID = "_id";
		String FILE_NAME = "File_name";
		String YEAR = "Year";
		String MONTH = "Month";
		String DAY = "Day";
		String HOUR = "Hour";
		String MINUTE = "Minute";
		String CATEGORY = "Category";
		String ITEM = "Item";
		String COST = "Cost";
		String CURRENTY = "Currency";
		String RATE = "Rate";
		String VALUE = "Value";
		String FLOW = "Flow";
		String MEMO = "Memo";
	}
}
