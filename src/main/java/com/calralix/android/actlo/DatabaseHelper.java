/*
 * Keeps activity definitions and timed activity logs in a local SQLite database, shared through a
 * static instance that SplashScreen sets. Table_Activity holds one row per named activity with its
 * importance and notification values. Table_Activity_Log holds each logged span with start and
 * finish times in milliseconds and a done flag. Methods open the database on each call. The
 * methods that return a cursor hand it back already moved to its first row, and the caller must
 * close it.
 */
package com.calralix.android.actlo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Schema version 1; onCreate builds both tables only when the database file is first
		// created.
		super(context, "APIN_ActivityLog_DataBase", null, 1);
	}

	private static DatabaseHelper instance = null;
	
	/**
	 * Returns null until SplashScreen has called setInstance, so every caller relies on that
	 * screen having run first.
	 */
	public static DatabaseHelper getInstance(){
		return instance;
	}
	
	public static void setInstance(DatabaseHelper d){
		instance = d;
	}
	
	/**
	 * Returns the importance of the first activity row whose name matches exactly, or -1 when no
	 * row matches.
	 */
	public final int getImportance(String name){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor result = db.rawQuery(
				"SELECT * FROM Table_Activity WHERE name = ?", 
				new String[]{name});
		if (result.getCount() > 0 && result.moveToFirst()){
			int i = result.getInt(
					result.getColumnIndex("importance"));
			result.close();
			db.close();
			return i;
		}
		else {
			result.close();
			db.close();
			return -1;
		}
	}

	public final void onCreate(SQLiteDatabase sqlitedatabase){
		sqlitedatabase.execSQL("CREATE TABLE Table_Activity" + 
				"(_id INTEGER PRIMARY KEY, name TEXT, importance INTEGER, notification INTEGER)");
		sqlitedatabase.execSQL("CREATE TABLE Table_Activity_Log" + 
				"(_id INTEGER PRIMARY KEY, name TEXT, " + 
				"importance INTEGER, start_time INTEGER, " + 
				"finish_time INTEGER, notification INTEGER, done INTEGER)");
	}
	
	public final void insertLog(String name, int importance, long start,
			long finish, int notification, int done){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("importance", importance);
		values.put("start_time", start);
		values.put("finish_time", finish);
		values.put("notification", notification);
		values.put("done", done);
		db.insert("Table_Activity_Log", null, values);
		db.close();
	}
	
	/**
	 * Seeds three activities and five sample logs only when Table_Activity is empty, so later
	 * launches add nothing once any activity exists.
	 */
	public final void insertDefaults(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Table_Activity",
			null);
		int count = cursor.getCount();
		cursor.close();
		if (count <= 0){
			insertActivity("Work", 0, 0);
			insertActivity("Meeting", 1, 0);
			insertActivity("Chatting", 2, 0);
			
			insertLog("Kerja", 0, 946689225832L, 946692825832L, 0, 1);
			insertLog("Makan", 1, 946692825832L, 946696425832L, 0, 1);
			insertLog("Kerja", 0, 946696425832L, 946703625832L, 0, 1);
			insertLog("Ngobrol", 2, 946703625832L, 946707225832L, 0, 1);
			insertLog("Kerja", 2, 946707225832L, 946710825832L, 0, 1);
		}
	}
	
	public final Cursor getActivity(String name){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT * FROM Table_Activity WHERE name = ?", 
				new String[]{name});
		cursor.moveToFirst();
		db.close();
		return cursor;
	}
	
	/**
	 * Selects logs whose start_time lies from start to finish inclusive, oldest first; finish_time
	 * is not checked, so a log that starts inside the range is included even if it ends after it.
	 */
	public final Cursor queryLogsBetween(long start, long finish){
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Dumps every log row to standard output
		Cursor allLogs = db.rawQuery("SELECT * FROM Table_Activity_Log", null);
		if (allLogs.moveToFirst()){
			do {
				for (int i = 0; i < allLogs.getColumnCount(); i++){
					System.out.print(allLogs.getString(i) + " ");
				}
				System.out.println("");
			}
			while (allLogs.moveToNext());
		}
		allLogs.close();
		
		db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM Table_Activity_Log" + 
				" WHERE start_time >= ? AND start_time" + 
				" <= ? ORDER BY start_time ASC", 
				new String[]{start + "", finish + ""});
		c.moveToFirst();
		return c;
	}
	
	/**
	 * Names come back in the table's row order, and the list is empty when there are no
	 * activities.
	 */
	public final List getActivityNames(){	
		List names = new ArrayList();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT name FROM Table_Activity", null);
		if (cursor.moveToFirst()){
			do{
				String name = cursor.getString(cursor.getColumnIndex("name"));
				names.add(name);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return names;
	}
	
	public final int countActivities(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT name FROM Table_Activity", null);
		int i = cursor.getCount();
		cursor.close();
		db.close();
		return i;
	}
	
	/**
	 * Scans every row and rejects a name that exactly equals an existing one, case-sensitively,
	 * returning false; otherwise inserts the row and returns true.
	 */
	public final boolean insertActivity(String name, int importance, int notification){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Table_Activity", null);
		if (cursor.moveToFirst()){
			do {
				String s = cursor.getString(cursor.getColumnIndex("name"));
				if (s.compareTo(name) == 0){
					cursor.close();
					db.close();
					return false;
				}
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("importance", importance);
		values.put("notification", notification);
		db.insert("Table_Activity", null, values);
		db.close();
		return true;
	}
	
	/**
	 * Overwrites all three columns of the row with this _id and returns true whether or not any
	 * row matched.
	 */
	public final boolean updateActivity(int id, String name, int importance, int notification){
		name.toUpperCase().trim();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("importance", importance);
		values.put("notification", notification);
		db.update("Table_Activity", values, "_id=" + id, null);
		db.close();
		return true;
	}
	
	/**
	 * Returns true only when a row with this _id was removed.
	 */
	public final boolean deleteActivity(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		int i = db.delete("Table_Activity", "_id=" + id, null);
		return i > 0;
	}
	
	public final boolean deleteLog(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		int i = db.delete("Table_Activity_Log", "_id=" + id, null);
		return i > 0;
	}
	
	public final void updateLogTimes(int id, long start, long finish){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("start_time", start);
		values.put("finish_time", finish);
		db.update("Table_Activity_Log", values, "_id=" + id, null);
		db.close();
	}

	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion){
		return;
	}
	
	/**
	 * Unfinished logs are those with done = 0; markLogDone sets done to 1 and stamps their finish
	 * time.
	 */
	public final Cursor getUndoneLogs(){
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("SELECT * FROM Table_Activity_Log WHERE done = ?");
		Cursor c = db.rawQuery("SELECT * FROM Table_Activity_Log WHERE done = ?", new String[]{"0"});
		c.moveToFirst();
		return c;
	}

	public final boolean hasUndoneLogs(){
		Cursor c = getUndoneLogs();
		boolean undone = c.getCount() > 0;
		c.close();
		return undone;
	}
	
	/**
	 * Reads the start time of the first undone log; the cursor must hold a row, so check
	 * hasUndoneLogs first.
	 */
	public final long getUndoneStartTime(){
		Cursor c = getUndoneLogs();
		long start = c.getLong(c.getColumnIndex("start_time"));
		c.close();
		return start;
	}
	
	/**
	 * The finish time is the clock time at the moment of the call, not a value the caller
	 * supplies.
	 */
	public final void markLogDone(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("done", 1);
		values.put("finish_time", System.currentTimeMillis());
		db.update("Table_Activity_Log", values, "_id=" + id, null);
		db.close();
	}
	
	/**
	 * Expects an activity with this name to exist, because the cursor is read without checking
	 * that it has a row.
	 */
	public final int getNotification(String name){
		Cursor c = getActivity(name);
		int notification = c.getInt(c.getColumnIndex("notification"));
		c.close();
		return notification;
	}

}
