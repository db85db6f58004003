/*
 * Opens a SQLite database copied fresh from the app's assets: any existing dealercenter.db in the
 * fixed databases directory is deleted, the asset is streamed over in 1 KB chunks, and the copy is
 * opened. Because of the delete, changes written to the database do not survive the next open.
 */
package com.evsabex.auto.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class LastVistUtil {
	private static final String DATABASE_FILENAME = "dealercenter.db";
	private static final String DATABASE_PATH = "/data/data/com.evsabex.auto.service/databases/";

	private static SQLiteDatabase openDatabase(Context context){
		String databaseFilename = null;
		SQLiteDatabase databaseTemp = null;
		try {
			// 数据库文件的完整路径
			databaseFilename = DATABASE_PATH + DATABASE_FILENAME;
			java.io.File dir = new java.io.File(DATABASE_PATH);
			// 如果目录不存在，创建这个目录
			if (!dir.exists())
				dir.mkdir();
			// 如果目录中已存在 dealercenter.db文件则先删除, 再从assets目录中复制这个文件到该目录
			if(new File(databaseFilename).exists()){
				new File(databaseFilename).delete();
			}
			if (!(new java.io.File(databaseFilename)).exists()) {
				// 获得封装dealercenter.db文件的InputStream对象
				java.io.InputStream is = context.getAssets().open(
						DATABASE_FILENAME);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[1024];
				int count = 0;
				// 开始复制dealercenter.db文件
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			// Any failure, such as a missing asset or an unwritable directory, prints its message
			// and returns null.
			databaseTemp = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return databaseTemp;
	}
}
