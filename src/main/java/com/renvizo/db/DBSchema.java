/*
 * Names the renvizo_db database, its version and its five tables. Each nested class holds one
 * table's name and column names, plus the CREATE TABLE IF NOT EXISTS and DROP TABLE IF EXISTS
 * statements that DBAdapter runs.
 */
package com.renvizo.db;

import android.provider.BaseColumns;

public class DBSchema {
	public static final String DATABASE_NAME = "renvizo_db";
	/**
	 * Raising this makes DBHelper.onUpgrade drop and recreate every table on the next open.
	 * Lowering it makes opening fail, because DBHelper keeps SQLiteOpenHelper's default
	 * onDowngrade.
	 */
	public static final int DATABASE_VERSION = 8;
	
	/**
	 * Both sort strings start with a space because they are appended directly to a column name;
	 * for example, "id" + SORT_ASC gives "id ASC".
	 */
	public static final String SORT_ASC = " ASC";
	public static final String SORT_DESC = " DESC";
	/** Constants for sort mode */
	public static final String[] ORDERS = { SORT_ASC, SORT_DESC };
	/** Convenient alias for On */
	public static final int ON = 1;
	/** Convenient alias for Off */
	public static final int OFF = 0;
	
	/** RenviZo application favorite table */
	public static final class RenviZoFavorite implements BaseColumns {
		
		public static final String TABLE_NAME = "favorite_details";
		
		public static final String COLUMN_ID = "id";
		
		/**
		 * id has no PRIMARY KEY or UNIQUE constraint, so the same id can be stored more than once.
		 */
		public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (" + COLUMN_ID + " TEXT NOT NULL" + ");";
		
		public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;	
		
	}
	/**
	 * Implementing BaseColumns only adds the _ID and _COUNT name constants; none of these CREATE
	 * statements declares an _id column.
	 */
	public static final class RenviZoApplication implements BaseColumns{
		
		public static final String TABLE_NAME = "application_master";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_CATEGORY = "category";
		public static final String COLUMN_NAME_EN = "English";
		public static final String COLUMN_NAME_SP = "Spanish";
		public static final String COLUMN_NAME_HN = "Hindi";
		public static final String COLUMN_RESERVED = "Reserved";
		
		/**
		 * Every column is NOT NULL, so a row missing any one of the six values is rejected.
		 */
		public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (" + COLUMN_ID + " TEXT NOT NULL, "
				+ COLUMN_CATEGORY + " TEXT NOT NULL, "+COLUMN_NAME_EN+" TEXT NOT NULL, "+
				COLUMN_NAME_SP+" TEXT NOT NULL, "+COLUMN_NAME_HN+" TEXT NOT NULL, "+
			    COLUMN_RESERVED+" TEXT NOT NULL "+");";
		
		public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;	
	}
	
   public static final class updateApplication implements BaseColumns{
		
		public static final String TABLE_NAME = "update_details";
		public static final String COLUMN_DATE = "Date";
		public static final String COLUMN_COUNTER = "Counter";
		
		public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (" + COLUMN_DATE + " TEXT NOT NULL, "
				+ COLUMN_COUNTER + " TEXT NOT NULL"+");";
		
		public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;	
	}
	
  /**
   * Uses the same Date and Counter layout as update_details; only the table name differs.
   */
  public static final class remindABCApplication implements BaseColumns{
		
		public static final String TABLE_NAME = "Remind_details";
		public static final String COLUMN_DATE = "Date";
		public static final String COLUMN_COUNTER = "Counter";
		
		public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (" + COLUMN_DATE + " TEXT NOT NULL, "
				+ COLUMN_COUNTER + " TEXT NOT NULL"+");";
		
		public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;	
	}
  
  public static final class renviZoVersion implements BaseColumns{
	  
	  public static final String TABLE_NAME = "Version_Master";
	  public static final String COLUMN_FLAG = "Flag";
	  
	  public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (" + COLUMN_FLAG + " TEXT NOT NULL" + ");";
			
	  public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;	
  }
}
