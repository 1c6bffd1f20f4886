/*
 * Stores and reads the app's local SQLite data: favorite ids, an application catalogue with names
 * in three languages and a Reserved marker, date/counter records for updates and reminders, and a
 * version flag. A caller builds the adapter with a Context, calls open() to get the writable
 * database through the nested DBHelper, uses the query and write methods, then calls close(). The
 * add methods turn beans into ContentValues through the getContentValues overloads and insert one
 * new row each. updateDetails, reminderDetails and versionDetails overwrite every row of their
 * table, while getUpdateDetails, getReminderDetails and getVersionDetails read only the first row.
 * Most methods catch and print exceptions and return a default value instead of throwing.
 */
package com.renvizo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvizo.ws.ApplicationBean;
import com.renvizo.ws.FavoriteBean;
import com.renvizo.ws.ReminderBean;
import com.renvizo.ws.UpdateBean;
import com.renvizo.ws.VersionBean;

/**
 * Thin data-access layer over the renvizo_db SQLite database. open() must be called before any
 * other method, because every query goes through mDb, which stays null until then.
 */
public class DBAdapter {


	private static final String LOG_TAG = "DbCallAdapter";
	/**
	 * Kept so the nested DBHelper can hand it to SQLiteOpenHelper as the database's context.
	 */
	private final Context dbContext;


	/**
	 * Held so close() can close the database that open() obtained through it.
	 */
	private DBHelper dbHelper = null;
	private SQLiteDatabase mDb = null;

	public DBAdapter(Context context) {

		dbContext = context;
	}


	public DBAdapter open() {
		try {
			dbHelper = new DBHelper(this);
			// getWritableDatabase is the call that creates the database file and runs
			// DBHelper.onCreate, or runs onUpgrade when the stored version is lower than
			// DBSchema.DATABASE_VERSION.
			mDb =     dbHelper.getWritableDatabase();

		} catch (Exception oException) {

			// The failure is only printed and this is still returned, so mDb stays null. Methods
			// that catch exceptions then print a NullPointerException and return their defaults,
			// while updateDetails, reminderDetails and versionDetails let it reach the caller.
			oException.printStackTrace();

		}
		return this;
	}
	
	/**
	 * Returns true when favorite_details holds at least one row whose id equals favoriteID. The
	 * loop only walks the matches, so two duplicate rows give the same true as one, and any
	 * exception gives false.
	 */
	public boolean favoriteOfUser(String favoriteID) {
		boolean isFavoriteFound = false;

		Cursor cursor = null;
		try {
			// The CREATE statement does nothing when the table already exists, and it lets the
			// query run on a database where the table was never created.
			mDb.execSQL(DBSchema.RenviZoFavorite.CREATE_TABLE);
			cursor =  mDb.query(DBSchema.RenviZoFavorite.TABLE_NAME, null,
					"id=?", new String[] { favoriteID }, null, null, DBSchema.RenviZoFavorite.COLUMN_ID
					+ DBSchema.SORT_ASC);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					isFavoriteFound = true;
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}


		return isFavoriteFound;
	}
	
	/**
	 * Same check as favoriteOfUser, against the ids in application_master, with the same table
	 * creation before the query.
	 */
	public boolean addedtoDB(String appID) {
		boolean isApplicationFound = false;

		Cursor cursor = null;
		try {
			mDb.execSQL(DBSchema.RenviZoApplication.CREATE_TABLE);
			cursor =  mDb.query(DBSchema.RenviZoApplication.TABLE_NAME, null,
					"id=?", new String[] { appID }, null, null, DBSchema.RenviZoApplication.COLUMN_ID
					+ DBSchema.SORT_ASC);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					isApplicationFound = true;
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}


		return isApplicationFound;
	}
	
	
	/**
	 * Returns the favorite ids in ascending text order, so "10" sorts before "9". An empty table
	 * gives a zero-length array, and a failed query gives null.
	 */
	public String[] getfavoritesID() {
		String[] strID=null;

		Cursor cursor = null;
		try {
			cursor = mDb.query(
					DBSchema.RenviZoFavorite.TABLE_NAME,
					null, null, null, null, null, DBSchema.RenviZoFavorite.COLUMN_ID
					+ DBSchema.SORT_ASC);
			// Sizing the array to getCount() keeps counter in bounds, because the loop visits each
			// row exactly once.
			strID = new String[cursor.getCount()];

			int counter = 0;

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {


					// Column 0 is id, because the projection is null and id is the only column
					// this table declares.
					strID[counter] = cursor.getString(0);

					
					cursor.moveToNext();
					counter++;
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strID;
	}
	
	/**
	 * Returns {Date, Counter} from update_details, in the column order of its CREATE statement.
	 * With no row, both entries stay null. The table has no ORDER BY here, so if several rows
	 * exist, SQLite decides which one is first.
	 */
	public String[] getUpdateDetails() {
		String[] strDetails=new String[2];
		Cursor cursor = null;
		try {
			cursor = mDb.query(
					DBSchema.updateApplication.TABLE_NAME,
					null, null, null, null, null,null);
			

		

			// only the first row is read
			if (cursor.moveToFirst() && !cursor.isAfterLast()) {

				strDetails[0]=cursor.getString(0);
				strDetails[1]=cursor.getString(1);
                
				
				cursor.moveToNext();
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strDetails;
	}
	
	/**
	 * Same as getUpdateDetails, but for Remind_details, whose columns are also Date then Counter.
	 */
	public String[] getReminderDetails() {
		String[] strDetails=new String[2];
		Cursor cursor = null;
		try {
			cursor = mDb.query(
					DBSchema.remindABCApplication.TABLE_NAME,
					null, null, null, null, null,null);
			

		

			// only the first row is read
			if (cursor.moveToFirst() && !cursor.isAfterLast()) {

				strDetails[0]=cursor.getString(0);
				strDetails[1]=cursor.getString(1);
                
				
				cursor.moveToNext();
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strDetails;
	}
	
	/**
	 * Returns Flag from the first row of Version_Master, or null when the table is empty or the
	 * query fails.
	 */
	public String getVersionDetails() {
		String strVersion = null;
	
		Cursor cursor = null;
		try {
			cursor = mDb.query(
					DBSchema.renviZoVersion.TABLE_NAME,
					null, null, null, null, null,null);
			

		

			if (cursor.moveToFirst() && !cursor.isAfterLast()) {

				strVersion = cursor.getString(0);
			

				cursor.moveToNext();
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strVersion;
	}
	
	
	/**
	 * With no where clause, date and counter are written into every row of update_details. The
	 * result is true only if at least one row changed, so it is false until addUpdate has inserted
	 * a row. Exceptions here are not caught.
	 */
	public boolean updateDetails(String date,String counter) {
	    ContentValues args = new ContentValues();
	    args.put(DBSchema.updateApplication.COLUMN_DATE, date);
	    args.put(DBSchema.updateApplication.COLUMN_COUNTER,counter);
	    return mDb.update(DBSchema.updateApplication.TABLE_NAME,args, null, null) > 0;
	}
	
	/**
	 * Same as updateDetails for Remind_details, whose first row is created by addReminder.
	 */
	public boolean reminderDetails(String date,String counter) {
	    ContentValues args = new ContentValues();
	    args.put(DBSchema.remindABCApplication.COLUMN_DATE, date);
	    args.put(DBSchema.remindABCApplication.COLUMN_COUNTER,counter);
	    return mDb.update(DBSchema.remindABCApplication.TABLE_NAME,args, null, null) > 0;
	}
	
	/**
	 * Rewrites Flag on every row, and returns false until addRenviZoVersion has inserted one.
	 */
	public boolean versionDetails(String status) {
	    ContentValues args = new ContentValues();
	    args.put(DBSchema.renviZoVersion.COLUMN_FLAG, status);
	   
	    return mDb.update(DBSchema.renviZoVersion.TABLE_NAME,args, null, null) > 0;
	}


	/**
	 * Returns application ids for category. A reserved value of "no", in any case, drops the
	 * Reserved filter. Any other value must equal Reserved exactly; for example, ("games", "yes")
	 * returns only rows with category games and Reserved yes. A null reserved is caught as a
	 * NullPointerException and gives null. Without ORDER BY, SQLite decides the row order.
	 */
	public String[] getAppID(String category,String reserved) {
		String[] strID=null;

		Cursor cursor = null;
		try {
			if(reserved.equalsIgnoreCase("no")) {
			cursor = mDb.query(
					DBSchema.RenviZoApplication.TABLE_NAME,
					new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
					DBSchema.RenviZoApplication.COLUMN_CATEGORY + "=?",
					new String[] { category }, null, null, null);
			}else {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
						DBSchema.RenviZoApplication.COLUMN_CATEGORY + "=? and "+DBSchema.RenviZoApplication.COLUMN_RESERVED+"=?",
						new String[] { category,reserved }, null, null, null);
					
			}
			strID = new String[cursor.getCount()];

			int counter = 0;

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {


					strID[counter] = cursor.getString(0);

					
					cursor.moveToNext();
					counter++;
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strID;
	}
	
	/**
	 * Like getAppID, but across all categories. When flag is true, results are sorted by id
	 * ascending; when false, SQLite decides the order. Nothing here shuffles the rows.
	 */
	public String[] getRandomAppID(boolean flag,String reserved) {
		String[] strID=null;

		Cursor cursor = null;
		try {
			if(flag==true) {
				if(reserved.equalsIgnoreCase("no")) {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
						null,
						null, null, null, DBSchema.RenviZoApplication.COLUMN_ID
						+ DBSchema.SORT_ASC);
				
			
				}else {
					cursor = mDb.query(
							DBSchema.RenviZoApplication.TABLE_NAME,
							new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
							DBSchema.RenviZoApplication.COLUMN_RESERVED + "=? ",
							new String[] {reserved }, null, null, DBSchema.RenviZoApplication.COLUMN_ID
							+ DBSchema.SORT_ASC);	
				}
			}else {
				if(reserved.equalsIgnoreCase("no")) {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
						null,
						null, null, null, null);
				
				
				}else {
					cursor = mDb.query(
							DBSchema.RenviZoApplication.TABLE_NAME,
							new String[] { DBSchema.RenviZoApplication.COLUMN_ID },
							DBSchema.RenviZoApplication.COLUMN_RESERVED + "=? ",
							new String[] {reserved }, null, null, null);
					
				}	
			}
			
			strID = new String[cursor.getCount()];

			int counter = 0;

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {


                     strID[counter] = cursor.getString(0);
					
					cursor.moveToNext();
					counter++;
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strID;
	}
	
	/**
	 * Uses the same filters and ordering as getRandomAppID but returns the chosen language's name
	 * column. When both are called with flag true and the same reserved, both queries sort by id,
	 * so index i in each array describes the same row as long as ids are distinct.
	 */
	public String[] getRandomName(boolean flag,String language,String reserved) {
		String[] strID=null;
         String columnName;
		Cursor cursor = null;
		// Any language other than English or Spanish, compared without case, selects the Hindi
		// column. language is read before the try, so a null throws out of the method.
		if(language.equalsIgnoreCase("English")) {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_EN;
		}else if(language.equalsIgnoreCase("Spanish")) {
		columnName = DBSchema.RenviZoApplication.COLUMN_NAME_SP;
		}else {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_HN;
		}
		try {
			if(flag==true) {
				if(reserved.equalsIgnoreCase("no")) {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { columnName },
						null,
						null, null, null, DBSchema.RenviZoApplication.COLUMN_ID
						+ DBSchema.SORT_ASC);
				
			
				}else {
					cursor = mDb.query(
							DBSchema.RenviZoApplication.TABLE_NAME,
							new String[] { columnName },
							DBSchema.RenviZoApplication.COLUMN_RESERVED + "=? ",
							new String[] {reserved }, null, null, DBSchema.RenviZoApplication.COLUMN_ID
							+ DBSchema.SORT_ASC);	
				}
			}else {
				if(reserved.equalsIgnoreCase("no")) {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { columnName },
						null,
						null, null, null, null);
				
				
				}else {
					cursor = mDb.query(
							DBSchema.RenviZoApplication.TABLE_NAME,
							new String[] { columnName },
							DBSchema.RenviZoApplication.COLUMN_RESERVED + "=? ",
							new String[] {reserved }, null, null, null);
					
				}	
			}
			
			strID = new String[cursor.getCount()];

			int counter = 0;

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {


                     strID[counter] = cursor.getString(0);
					
					cursor.moveToNext();
					counter++;
				}
			}
		}catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}
		

		return strID;
	}
	
	/**
	 * Looks up a name in application_master, not in favorite_details, by application id. It uses
	 * the same language-to-column choice as getRandomName and returns null when no row matches. A
	 * null language throws before the try.
	 */
	public String getfavoritesName(String id, String language) {
		String strName=null;
		String columnName;
		Cursor cursor = null;
		if(language.equalsIgnoreCase("English")) {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_EN;
		}else if(language.equalsIgnoreCase("Spanish")) {
		    columnName = DBSchema.RenviZoApplication.COLUMN_NAME_SP;
		}else {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_HN;
		}
		try {
			cursor = mDb.query(
					DBSchema.RenviZoApplication.TABLE_NAME,
					new String[] { columnName },
					DBSchema.RenviZoApplication.COLUMN_ID + "=?",
					new String[] { id }, null, null, null);

			if (cursor.moveToFirst() && !cursor.isAfterLast()) {



				strName = cursor.getString(0);
			}
		} catch (Exception e) {




			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strName;
	}
	
	/**
	 * Returns names for a category with the same reserved rule as getAppID. Neither query has
	 * ORDER BY, so SQLite does not promise that these names come back in the same order as
	 * getAppID's ids.
	 */
	public String[] getName(String category,String language,String reserved) {
		String[] strName=null;
		String columnName;
		Cursor cursor = null;
		if(language.equalsIgnoreCase("English")) {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_EN;
		}else if(language.equalsIgnoreCase("Spanish")) {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_SP;
		}else {
			columnName = DBSchema.RenviZoApplication.COLUMN_NAME_HN;
		}
		try {
			if(reserved.equalsIgnoreCase("no")) {
			cursor = mDb.query(
					DBSchema.RenviZoApplication.TABLE_NAME,
					new String[] { columnName },
					DBSchema.RenviZoApplication.COLUMN_CATEGORY + "=?",
					new String[] { category }, null, null, null,null);
			}else {
				cursor = mDb.query(
						DBSchema.RenviZoApplication.TABLE_NAME,
						new String[] { columnName },
						DBSchema.RenviZoApplication.COLUMN_CATEGORY + "=? and "+ DBSchema.RenviZoApplication.COLUMN_RESERVED + "=?",
						new String[] { category,reserved }, null, null, null);
				
			}
			
			strName = new String[cursor.getCount()];

			int counter = 0;

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {



					strName[counter] = cursor.getString(0);

					cursor.moveToNext();
					counter++;
				}
			}
		} catch (Exception e) {




			e.printStackTrace();

		} finally {
			if (cursor != null) cursor.close();
		}

		return strName;
	}

	/**
	 * True when insert returns a row id. SQLiteDatabase.insert reports a failed insert as -1, so a
	 * null or empty id gives false: getContentValues stores it as NULL, and the NOT NULL column
	 * rejects it. Nothing checks for duplicates, so adding the same id twice stores two rows.
	 */
	public boolean addFavorite(FavoriteBean favoriteBean) {
		boolean isFavoriteInserted = false;

		long lid = -1;
		try {
			lid = mDb.insert(DBSchema.RenviZoFavorite.TABLE_NAME, null,
					getContentValues(favoriteBean));
			if (lid > -1) {
				isFavoriteInserted = true;
			}
		} catch (Exception oException) {

			oException.printStackTrace();

		}


		return isFavoriteInserted;
	}
	
	/**
	 * Each call appends a row. updateDetails later writes the same values into all of them, and
	 * getUpdateDetails reads just one.
	 */
	public boolean addUpdate(UpdateBean updateBean) {
		boolean isUpdateInserted = false;

		long lid = -1;

		try {
			lid = mDb.insert(DBSchema.updateApplication.TABLE_NAME, null,
					getContentValues(updateBean));
			if (lid > -1) {
				isUpdateInserted = true;
			}
		} catch (Exception oException) {



			oException.printStackTrace();

		}


		return isUpdateInserted;
	}

	/**
	 * Same insert pattern as addUpdate, for the Remind_details row that reminderDetails rewrites.
	 */
	public boolean addReminder(ReminderBean reminderBean) {
		boolean isReminderInserted = false;

		long lid = -1;

		try {
			lid = mDb.insert(DBSchema.remindABCApplication.TABLE_NAME, null,
					getContentValues(reminderBean));
			if (lid > -1) {
				isReminderInserted = true;
			}
		} catch (Exception oException) {



			oException.printStackTrace();

		}


		return isReminderInserted;
	}
	
	/**
	 * Inserts the Flag row that versionDetails later overwrites. A null status is written as NULL
	 * and fails the NOT NULL column, so the result is false.
	 */
	public boolean addRenviZoVersion(VersionBean versionBean) {
		boolean isVersionInserted = false;

		long lid = -1;

		try {
			lid = mDb.insert(DBSchema.renviZoVersion.TABLE_NAME, null,
					getContentValues(versionBean));
			if (lid > -1) {
				isVersionInserted = true;
			}
		} catch (Exception oException) {



			oException.printStackTrace();

		}


		return isVersionInserted;
	}
	
	/**
	 * Inserts one catalogue row. A null or empty field is stored as NULL, and every
	 * application_master column is NOT NULL, so one missing field makes the insert fail and return
	 * false.
	 */
	public boolean addApplication(ApplicationBean applicationBean) {
		boolean isInserted = false;

		long lid = -1;
		try {
			lid = mDb.insert(DBSchema.RenviZoApplication.TABLE_NAME, null,
					getContentValues(applicationBean));
			if (lid > -1) {
				isInserted = true;
			}
		} catch (Exception oException) {

			oException.printStackTrace();

		}


		return isInserted;

	}

	/**
	 * Deletes every favorite row whose id equals args[0], so args should hold one value for the
	 * single placeholder. The row count from delete is not read, so the method returns its initial
	 * true even when nothing matched or the delete threw.
	 */
	public boolean delFavorite(String args[]) {
		boolean isFavoriteDeleted = true;
		try {
		
			mDb.delete(DBSchema.RenviZoFavorite.TABLE_NAME, "id = ?", args);
			
			

		} catch (Exception oException) {

			oException.printStackTrace();

		}

		return isFavoriteDeleted;
	}

	/**
	 * A null bean gives null values. A null or empty id is written as an explicit NULL, not left
	 * out.
	 */
	public ContentValues getContentValues(FavoriteBean favoriteBean) {
		ContentValues values = null;
		if (favoriteBean != null) {
			try {
				values = new ContentValues();
				if (favoriteBean.getFavoriteID() != null && !favoriteBean.getFavoriteID().equalsIgnoreCase("") ) {
					values.put(DBSchema.RenviZoFavorite.COLUMN_ID,
							favoriteBean.getFavoriteID());
				} else {
					values.putNull(DBSchema.RenviZoFavorite.COLUMN_ID);
				}
				
			} catch (Exception oException) {


				oException.printStackTrace();

			}


		}
		return values;
	}
	
	 /**
	  * Applies the same rule to each column. equalsIgnoreCase("") matches only the empty string,
	  * so a single space is kept as a real value.
	  */
	 public ContentValues getContentValues(ApplicationBean applicationBean) {
		ContentValues values = null;
		if (applicationBean != null) {
			try {
				values = new ContentValues();
				if (applicationBean.getAppID() != null && !applicationBean.getAppID().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_ID,
							applicationBean.getAppID());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_ID);
				}
				if (applicationBean.getCategory() != null && !applicationBean.getCategory().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_CATEGORY,
							applicationBean.getCategory());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_CATEGORY);
				}
				if (applicationBean.getNameEnglish() != null && !applicationBean.getNameEnglish().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_NAME_EN,
							applicationBean.getNameEnglish());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_NAME_EN);
				}
				if (applicationBean.getNameSpanish() != null && !applicationBean.getNameSpanish().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_NAME_SP,
							applicationBean.getNameSpanish());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_NAME_SP);
				}
				if (applicationBean.getNameHindi() != null && !applicationBean.getNameHindi().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_NAME_HN,
							applicationBean.getNameHindi());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_NAME_HN);
				}
				if (applicationBean.getReserved() != null && !applicationBean.getReserved().equalsIgnoreCase("")) {
					values.put(DBSchema.RenviZoApplication.COLUMN_RESERVED,
							applicationBean.getReserved());
				} else {
					values.putNull(DBSchema.RenviZoApplication.COLUMN_RESERVED);
				}
				
			} catch (Exception oException) {


				oException.printStackTrace();

			}


		}
		return values;
	}
	 
	 /**
	  * Unlike the favorite and application mappers, only null becomes NULL here. An empty string
	  * is stored as it is and passes the NOT NULL check.
	  */
	 public ContentValues getContentValues(UpdateBean updateBean) {
			ContentValues values = null;
			if (updateBean != null) {
				try {
					values = new ContentValues();
					if (updateBean.getUpdateDATE() != null) {
						values.put(DBSchema.updateApplication.COLUMN_DATE,
								updateBean.getUpdateDATE());
					} else {
						values.putNull(DBSchema.updateApplication.COLUMN_DATE);
					}
					if (updateBean.getUpdateCOUNTER() != null) {
						values.put(DBSchema.updateApplication.COLUMN_COUNTER,
								updateBean.getUpdateCOUNTER());
					} else {
						values.putNull(DBSchema.updateApplication.COLUMN_COUNTER);
					}
					
				} catch (Exception oException) {


					oException.printStackTrace();

				}


			}
			return values;
		}
	 
	 
	 /**
	  * Same null-only rule as the UpdateBean mapper, for the Remind_details columns.
	  */
	 public ContentValues getContentValues(ReminderBean reminderBean) {
			ContentValues values = null;
			if (reminderBean != null) {
				try {
					values = new ContentValues();
					if (reminderBean.getReminderDATE() != null) {
						values.put(DBSchema.remindABCApplication.COLUMN_DATE,
								reminderBean.getReminderDATE());
					} else {
						values.putNull(DBSchema.remindABCApplication.COLUMN_DATE);
					}
					if (reminderBean.getReminderCOUNTER() != null) {
						values.put(DBSchema.remindABCApplication.COLUMN_COUNTER,
								reminderBean.getReminderCOUNTER());
					} else {
						values.putNull(DBSchema.remindABCApplication.COLUMN_COUNTER);
					}
					
				} catch (Exception oException) {

					oException.printStackTrace();

				}


			}
			return values;
		}
	 /**
	  * Maps only the version status to Flag; a null status becomes an explicit NULL.
	  */
	 public ContentValues getContentValues(VersionBean versionBean) {
			ContentValues values = null;
			if (versionBean != null) {
				try {
					values = new ContentValues();
					if (versionBean.getVersionStatus() != null) {
						values.put(DBSchema.renviZoVersion.COLUMN_FLAG,
								versionBean.getVersionStatus());
					} else {
						values.putNull(DBSchema.renviZoVersion.COLUMN_FLAG);
					}
					
					
				} catch (Exception oException) {

					oException.printStackTrace();

				}


			}
			return values;
		}

	/**
	 * Reads id from the row the cursor currently points at and does not move the cursor. The
	 * caller must position it first and advance it afterwards, as selectAllFavorite does.
	 */
	public FavoriteBean getfavoriteBeanFromCursor(final Cursor cursor) {
		FavoriteBean favoriteBean = null;
		if (cursor != null) {
			try {
				favoriteBean = new FavoriteBean();
				favoriteBean.setFavoriteId(cursor.getString(

						cursor.getColumnIndex(DBSchema.RenviZoFavorite.COLUMN_ID)));
			
			} catch (Exception oException) {

				oException.printStackTrace();


			}


		}
		return favoriteBean;
	}
	
	/**
	 * Unlike getfavoritesID, an empty table gives null instead of a zero-length array, because the
	 * array is created only after moveToFirst succeeds.
	 */
	public FavoriteBean[] selectAllFavorite() {
		FavoriteBean[] favoriteBeans = null;

		Cursor cursor = null;
		try {
			cursor = mDb.query(DBSchema.RenviZoFavorite.TABLE_NAME, null, null,
					null, null, null, DBSchema.RenviZoFavorite.COLUMN_ID
					+ DBSchema.SORT_ASC);
			if (cursor.moveToFirst()) {

				favoriteBeans = new FavoriteBean[cursor.getCount()];
				int counter = 0;
				while (!cursor.isAfterLast()) {


					favoriteBeans[counter] = getfavoriteBeanFromCursor(cursor);
					cursor.moveToNext();
					counter++;
				}
			}
		} catch (Exception e) {


			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return favoriteBeans;
	}
	
	/**
	 * A null or empty favoriteID skips the query.
	 */
	public String getFavoriteName(String favoriteID) {
		String favoriteName = null;
		Cursor cursor = null;
		try {
			if (favoriteID != null && !favoriteID.equals("")) {

				cursor = mDb.query(DBSchema.RenviZoFavorite.TABLE_NAME, null,
						DBSchema.RenviZoFavorite.COLUMN_ID + "=?",
						new String[] { favoriteID }, null, null, DBSchema.RenviZoFavorite.COLUMN_ID
								+ DBSchema.SORT_ASC);

				// the bean is read but not used; the name is never filled in
				if (cursor.moveToFirst() && !cursor.isAfterLast()) {

					getfavoriteBeanFromCursor(cursor);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}

		return favoriteName;

	}

	/**
	 * dbHelper is set only by open(), so calling this before open() throws a NullPointerException
	 * that is not caught.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * SQLiteOpenHelper that creates or opens the RenviZo database for
	 * read/write operations and recreates its tables when the database
	 * version changes.
	 */
	private static class DBHelper extends SQLiteOpenHelper {

		private static final String LOG_TAG = "DBCallHelper";
		Context context = null;
		private DBAdapter dbAdapter;

		public DBHelper(DBAdapter mdbAdapter) {
			// Reads the adapter's private dbContext, which is reachable because DBHelper is nested
			// in DBAdapter. The version argument decides whether onUpgrade runs when the database
			// is opened.
			super(mdbAdapter.dbContext,
					DBSchema.DATABASE_NAME, null,
					DBSchema.DATABASE_VERSION);

			this.dbAdapter = mdbAdapter;

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// All five statements share one try, so if one fails, the ones after it are skipped
			// and the exception is only printed.
			try {
				
				db.execSQL(DBSchema.RenviZoFavorite.CREATE_TABLE);
				db.execSQL(DBSchema.updateApplication.CREATE_TABLE);
				db.execSQL(DBSchema.RenviZoApplication.CREATE_TABLE);
			    db.execSQL(DBSchema.remindABCApplication.CREATE_TABLE);
			    db.execSQL(DBSchema.renviZoVersion.CREATE_TABLE);
			} catch (Exception oException) {

				oException.printStackTrace();

			}

		}
		
		
		
		@Override
		public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
			

			// On any version increase, whatever the old and new numbers, all five tables are
			// dropped and rebuilt empty. Stored favorites, catalogue rows, counters and the
			// version flag are all lost.
			db.execSQL(DBSchema.RenviZoFavorite.DROP_TABLE);
			db.execSQL(DBSchema.RenviZoApplication.DROP_TABLE);
			db.execSQL(DBSchema.updateApplication.DROP_TABLE);
			db.execSQL(DBSchema.remindABCApplication.DROP_TABLE);
			db.execSQL(DBSchema.renviZoVersion.DROP_TABLE);
			onCreate(db);
		}
	}
}
