/*
 * Gives each subclass a provider whose constructor fixes the database name, table name and
 * columns. onCreate only builds the helper; the database file is opened, or created from those
 * columns, on the first read or write. insert, update and delete each open the writable database,
 * act on the table and close it again, while query returns a cursor over a database it leaves
 * open. onCreate must have run before any of these, since they all use the helper it sets.
 */
package com.torvovel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Content provider over one SQLite table of text columns, in a database of its own, built like
 * RateProvider: the uri argument is never examined, so every call acts on that table.
 */
abstract class TableProvider extends ContentProvider
{
	private final String databaseName;
	private final String tableName;
	/**
	 * Columns after _id, in the order the constructor received them; each is stored as text.
	 */
	private final String[] columns;
	/**
	 * Set only in onCreate, which the platform runs before any data call reaches the provider.
	 */
	private SQLiteOpenHelper databaseHelper;

	TableProvider(String databaseName, String tableName, String... columns)
	{
		this.databaseName = databaseName;
		this.tableName = tableName;
		this.columns = columns;
	}

	@Override
	public boolean onCreate()
	{
		// Version 1 is fixed, so onUpgrade runs only if this number is raised.
		databaseHelper = new SQLiteOpenHelper(getContext(), databaseName, null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				// For example, table Class01 with Name, Class_1, Class_2 and Flow gives: CREATE
				// TABLE Class01 (_id INTEGER primary key autoincrement, Name text, Class_1 text,
				// Class_2 text, Flow text);
				String databaseSQL = "CREATE TABLE " + tableName + " (_id INTEGER primary key autoincrement";
				for (String column : columns)
				{
					databaseSQL += ", " + column + " text";
				}
				db.execSQL(databaseSQL + ");");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
				// Dropping the table discards every stored row before it is built again.
				db.execSQL("DROP TABLE IF EXISTS " + tableName);
				onCreate(db);
			}
		};
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		// The new row's id is not passed back; callers always get null.
		sqliteDB.insert(tableName, null, values);
		sqliteDB.close();
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		// With a null selection every row is updated; the count is how many rows changed.
		int count = sqliteDB.update(tableName, values, selection, selectionArgs);
		sqliteDB.close();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase sqliteDB = databaseHelper.getWritableDatabase();
		// With a null selection every row goes, which is how RecordTest.clear empties the account
		// and class tables.
		int count = sqliteDB.delete(tableName, selection, selectionArgs);
		sqliteDB.close();
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		// The database stays open because the returned cursor reads from it.
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
		sqliteQueryBuilder.setTables(tableName);
		// No grouping; a null projection returns every column, _id included, which the tests' row
		// readers rely on.
		return sqliteQueryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
