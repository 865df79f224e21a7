/*
 * Exposes one SQLite table of named rate records through the ContentProvider interface, ignoring
 * the Uri on every call and passing selection, projection and sort order straight to SQLite. A
 * static helper built in onCreate creates the table on first open. Insert, update and delete each
 * open a writable database, run one statement and close it, while query returns a cursor still
 * reading from an open database.
 */
package com.torvovel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class RateProvider extends ContentProvider
{
	/**
	 * Static, so all instances of this provider in the process share the helper that onCreate
	 * built last; it is null until then.
	 */
	static DatabaseHelper databaseHelper;
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		private static final String DATABASE_NAME = "RateDB";
		private static final int DATABASE_VERSION = 1;
	
		private DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Every column except the autoincrement key is text not null, so a row missing any of
			// the five text values is rejected, and numeric values are stored as strings.
			String databaseSQL = "CREATE TABLE " + RateSchema.TABLE_NAME +
					" (" +
						RateSchema.ID + " INTEGER primary key autoincrement, " +
						RateSchema.NAME + " text not null, " +
						RateSchema.RATE_1 + " text not null, " +
						RateSchema.RATE_2 + " text not null, " +
						RateSchema.COUNT + " text not null , " +
						RateSchema.PS + " text not null " +
					");";
				db.execSQL(databaseSQL);
		}
	
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS File");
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
		sqliteDB.insert(RateSchema.TABLE_NAME, null, values);
		sqliteDB.close();
		return null;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
	     SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
	     // A null selection updates every row; the count is the number of rows SQLite changed.
	     int count = sqliteDB.update(RateSchema.TABLE_NAME, values, selection, selectionArgs);
	     sqliteDB.close();
	     return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
	     SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
	     // A null selection deletes every row; the count is taken before the database is closed.
	     int count = sqliteDB.delete(RateSchema.TABLE_NAME, selection, selectionArgs);
	     sqliteDB.close();
	    
	     return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		// The database stays open here because the returned cursor still reads from it; closing
		// the cursor is left to the caller.
		SQLiteDatabase sqliteDB = databaseHelper.getReadableDatabase();
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
	    sqliteQueryBuilder.setTables(RateSchema.TABLE_NAME);
	    // Group and having are passed as null; a null sortOrder leaves SQLite's default order.
	    return sqliteQueryBuilder.query(sqliteDB,
	                                    projection,
	                                    selection,
	                                    selectionArgs,
	                                    null,
	                                    null,
	                                    sortOrder);
	}
	@Override
	public String getType(Uri uri)
	{
		return null;
	}
	
	/**
	 * Table and column names shared by the create statement and by callers building ContentValues
	 * or projections.
	 */
	public interface RateSchema
	{
		static final String TABLE_NAME = "Rate01";
	    static final String ID = "_id";
	    static final String NAME = "Name";
	    static final String RATE_1 = "Rate_1";
	    static final String RATE_2 = "Rate_2";
	    static final String COUNT = "Conut";
	    static final String PS = "Ps"; 
	}
	
}
