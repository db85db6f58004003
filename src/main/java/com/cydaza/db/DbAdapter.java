package com.cydaza.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库，保存汽车品牌图标。
 */
public class DbAdapter {
	private static final String DB_NAME = "dealer.db";
	private static final String TABLE_CARICON = "car_icon";

	private final SQLiteOpenHelper helper;

	public DbAdapter(Context con) {
		helper = new SQLiteOpenHelper(con, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table " + TABLE_CARICON + " (brand text primary key, icon blob)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * @return the stored icon of the brand, or null
	 */
	public Data_CarIcon queryCarIcon(String brand) {
		Cursor c = helper.getReadableDatabase().query(TABLE_CARICON, new String[] { "icon" }, "brand=?", new String[] { brand }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Data_CarIcon data = new Data_CarIcon();
			data.setBrand(brand);
			data.setIcon(c.getBlob(0));
			return data;
		} finally {
			c.close();
		}
	}

	/**
	 * Stores the icon of the brand, replacing the one stored before.
	 */
	public boolean updateCarIcon(Data_CarIcon data) {
		ContentValues values = new ContentValues();
		values.put("brand", data.getBrand());
		values.put("icon", data.getIcon());
		return helper.getWritableDatabase().replace(TABLE_CARICON, null, values) != -1;
	}

	public void close() {
		helper.close();
	}
}
