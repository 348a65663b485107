/*
 * Stores demand records in a local SQLite table through an inner open helper. Call open before any
 * query or update, because it creates the helper and keeps one writable database for all later
 * calls. close releases that helper. Queries return raw Cursors, and callers must close them.
 */
package com.dorlenia.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DemandDAO {
	private final String dbname = "iorapk.db";
	private final String tablename = "tb_demand";
	
	private final String f_id = "_id";
	private final String f_title = "title";
	private final String f_content = "content";
	private final String f_createtime = "createtime";
	private final String f_status = "status";
	private final String f_fileuri = "fileuri ";	//附件地址
	
	private Context ctx;
	private DemandDaoSQLiteHelper dbHelper;
	private SQLiteDatabase sqliteDb;
	
	public DemandDAO(Context ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * Must run before the other methods: until it does, sqliteDb is null and every query or update
	 * would throw.
	 */
	public DemandDAO open()
	{
		dbHelper = new DemandDaoSQLiteHelper(ctx);
		sqliteDb = dbHelper.getWritableDatabase();
		
		return this;
	}
	
	/**关闭数据库**/
	public void close()
	{
		dbHelper.close();
	}
	
	/**
	 * Returns the new row id, or -1 if the insert fails, for example when a not-null column is
	 * missing from initValues.
	 */
	public long insertDemand(ContentValues initValues)
	{
		return sqliteDb.insert(tablename, null, initValues);
	}

	/**通过索引删除**/
	public int delete(long rowid)
	{
		// The id is turned into a string and bound to the placeholder. Returns the number of rows
		// removed, 0 when no row has that id.
		return sqliteDb.delete(tablename, f_id + "=?", new String[]{rowid + ""});
	}
	
	/**删除全部需求**/
	public void deleteAll()
	{
		// Removes every row but keeps the table. AUTOINCREMENT still keeps counting past ids that
		// were used before.
		String sql = "delete from "+ tablename;
		sqliteDb.execSQL(sql);
	}
	
	/**获取全部**/
	public Cursor getAll()
	{
		// Cursor columns come back in this order, so index 0 is _id and index 5 is the file
		// column.
		String[] col = new String[]{f_id, f_title,f_content, f_createtime, f_status,f_fileuri };
		return sqliteDb.query(tablename, col, null, null, null, null, null);
	}
	
	/**获取一条数据**/
	public Cursor getDemandById(long rowid)
	{
		String[] col = new String[]{f_title, f_content, f_fileuri};
		// Returns only the title, content and file columns, with no _id. The where clause is built
		// by appending the long value.
		return sqliteDb.query(tablename, col, f_id + "=" + rowid, null, null, null, null);
	}
	
	/**更新**/
	public int update(ContentValues initValues, long id){
		// Returns how many rows changed, 0 when no row has that id.
		return sqliteDb.update(tablename, initValues, f_id + " = "+id, null);
	}
	
	/**模糊查询**/
	public Cursor getTitle(String title){
		String[] col = new String[]{f_id, f_title,f_content, f_createtime, f_status,f_fileuri };
		// Wraps the input in percent signs, so "road" matches any title containing "road". Percent
		// or underscore in the input also act as wildcards.
		return sqliteDb.query(tablename, col, f_title + " like ?", new String[]{"%" + title + "%"}, null, null, null);
	}
	
	
	private class DemandDaoSQLiteHelper extends SQLiteOpenHelper
	{
		public DemandDaoSQLiteHelper(Context context) {
			super(context, dbname, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every column except _id is not null, so each insert must supply all five text
			// values.
			String createDemandTB = "create table "+tablename
					+"("+f_id+" integer primary key AUTOINCREMENT,"
					+f_title+" text not null,"
					+f_content+" text not null,"
					+f_createtime+" text not null,"
					+f_status+" text not null,"
					+f_fileuri +"   text not null"+")";
			db.execSQL(createDemandTB);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, which deletes every stored demand, and then
			// recreates it empty.
			db.execSQL("drop table if exists " + tablename);
			onCreate(db);
		}
		
	}
}
