/*
 * Reads and writes draft rows in the draft_list table kept by DraftListDBHelper. Each method opens
 * a database from the helper, runs a single statement and returns a boolean or a list. Column
 * names such as String and HashMap must match the names in the helper's create statement exactly.
 */
package com.dorlenia.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlenia.app.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

/** 
 * 提供外部调用
 * 
 *   获取草稿列表
   添加草稿内容
   删除草稿内容
   更新草稿内容
 */
public class DraftDao {
	private DraftListDBHelper mHelper;

	public DraftDao(Context context) {
		mHelper = new DraftListDBHelper(context);
	}
	/**
	 * 添加一条草稿：时间、html地址、内容、圈子ID、圈子名称、标签内容、用户ID、标题
	 */
	public boolean add(String time,String html,String text,String groupId,String groupName,String hashMap,String userId,String title) {
		// Opens a database for this call only and closes it once the insert is done.
		SQLiteDatabase db = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("GroupId",groupId);
		values.put("GroupName",groupName );
		//地址
		values.put("Html", html);
		//内容
		values.put("String", text);
		//时间
		values.put("time",time);
		//标签内容
		values.put("HashMap",hashMap);
		//userId
		values.put("UserId", userId);
		//标题
		values.put("title", title);
		
		// insert returns -1 on failure, so any other value means a row was added.
		Long insert = db.insert("draft_list", null, values);
		db.close();
		//不等于-1说明添加成功
		return insert != -1;

	}

	public boolean delete(int id) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		String whereClause = "id=?";
		String[] whereArgs = {id + ""};
		// Returns the number of deleted rows, so false means no draft had this id.
		int delete = db.delete("draft_list", whereClause, whereArgs);
		db.close();
		return delete != 0;
	}
	
//查询所有的数据
	public List<DraftInfo> findAll() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Column positions in this select decide the getString and getInt indexes below: index 4
		// is the integer id and index 6 is the body text.
		String sql="select GroupId,GroupName,HashMap,Html,id,time,String,UserId,title from draft_list";
		Cursor cursor = db.rawQuery(sql, null);
		List<DraftInfo> mList=new ArrayList<>();
		// An empty table gives an empty list, not null.
		if (cursor != null ) {
			while (cursor.moveToNext()) {
				DraftInfo info=new DraftInfo();
				info.groupId=cursor.getString(0);
				info.groupName=cursor.getString(1);
				info.hashMap=cursor.getString(2);
				info.html=cursor.getString(3);
				info.id=cursor.getInt(4);
				info.time=cursor.getString(5);
				info.text=cursor.getString(6);
				info.userId=cursor.getString(7);
				info.title=cursor.getString(8);
				mList.add(info);
			}
			cursor.close();//关闭
		}
		db.close();
		return mList;
	}

	/**
	 * Changes only the time, html, text, title and tag columns. Group and user values stay as they
	 * are. Returns true when a row with this id was updated.
	 */
	public boolean update(int id, String time, String html, String text,String title,String hashmap) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", time);
		values.put("Html", html);
		values.put("String", text);
		values.put("title", title);
		values.put("HashMap", hashmap);
		String whereClause = "id=?";
		String[] whereArgs = {id + ""};
		int update = db.update("draft_list", values, whereClause, whereArgs);
		return update != 0;
	}
}
