/*
 * Stores car-source subscription filters in one local SQLite table and offers insert, delete,
 * update and paged select on it. SQLiteOpenHelper calls onCreate, which builds the table through
 * createTable, when getWritableDatabase or getReadableDatabase first opens a database file that
 * does not yet exist; each data method opens the database itself, so callers need no setup call.
 * Rows are addressed by SQLite's implicit rowid rather than by the subcribeid column. The
 * seventeen columns must appear in the same order in the create, insert, update and select
 * statements, because selectData reads them back by position. Each data method logs through
 * Tools.debug and reports failure as false or null rather than throwing.
 */
package com.cydaza.dealer.auction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydaza.model.SubscribeItemModel;
import com.hh.util.Tools;

import java.util.ArrayList;

/**
 * @Description: 对操作数据库的抽象
 */
public class DBManager extends SQLiteOpenHelper {
	/**
	 * The one-argument constructor passes this file name to SQLiteOpenHelper; the second
	 * constructor uses the caller's name instead.
	 */
	private static final String DB_NAME = "AUCTION_SUBSCRIBE_DB"; // 数据库名
	/**
	 * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an
	 * existing database file instead of onCreate.
	 */
	private static final int VERSION = 1; // 版本号
	private static final String TABLE_NAME_SUBSCRIBE = "SUBSCRIBE_TABLE"; // 表名 -- 车源订阅数据表


	/**
	 * Opens the subscription store with the fixed database name, the default cursor factory and
	 * the version above.
	 */
	public DBManager(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * Lets a caller choose its own file, cursor factory and version; onCreate still builds the
	 * same subscription table in that file.
	 */
	public DBManager(Context context, String name, SQLiteDatabase.CursorFactory factory,
					 int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the database file is new, so the table is built at that point and not on
	 * later opens.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * @Description:(创建表)
	 * @param db
	 */
	public void createTable(SQLiteDatabase db) {
		// No primary key is declared, so rows are identified by SQLite's implicit rowid, which
		// deleteData, updateData and selectData use. The column order here fixes positions 1 to 17
		// that selectData reads after rowid.
		String sql = "create table " + TABLE_NAME_SUBSCRIBE +
				" (subcribeid int default 0, " +
				"brand text, " +
				"cheXi text, " +
				"cheKuan text, " +
				"cheXing text, " +
				"license text, " +          // 有无过户
				"condition text, " +
				"color text, " +
				"city text, " +
				"structure text, " +        // 有无外观结构件损伤
				"price text, " +            // 价格区间
				"mileage text, " +          // 里程
				"category text, " +         // 车辆级别
				"carage text, " +           // 车龄区间
				"displacement text, " +     // 排量
				"transmission text, " +     // 变速箱
				"room text)";             // 库存

		// If execSQL throws, for example because the table already exists, the error is only
		// logged and the method returns without rethrowing, so onCreate completes either way.
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			Tools.debug("Error", "创建表异常");
			return;
		}
		
		Tools.debug("DB", "创建表成功");
	}

	/**
	 * @Description:(插入数据)
	 * @param subscribeItem
	 * @return
	 */
	public boolean insertData(SubscribeItemModel subscribeItem) {
		boolean result = true;
		// Opens the database, or creates it on first use; creating it runs onCreate and so builds
		// the table before the insert.
		SQLiteDatabase db = getWritableDatabase();
		// Values are bound through placeholders, so text fields are passed as data and not spliced
		// into the SQL; the seventeen ? match the column list one to one in order.
		String sql = "insert into " + TABLE_NAME_SUBSCRIBE +
                " (subcribeid, brand, cheXi, cheKuan, cheXing, " +
                "license, condition, color, city, structure, " +
                "price, mileage, category, carage, displacement, " +
                "transmission, room)" +
				" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
		// Returns false if execSQL throws and true otherwise; the model's getters fill the
		// placeholders in column order, with getDiplacement feeding the displacement column.
		try {
			db.execSQL(sql, new Object[]{subscribeItem.getSubcribeid(),
										 subscribeItem.getBrand(),
										 subscribeItem.getCheXi(),
										 subscribeItem.getCheKuan(),
										 subscribeItem.getCheXing(),
										 subscribeItem.getLicense(),
										 subscribeItem.getCondition(),
										 subscribeItem.getColor(),
										 subscribeItem.getCity(),
										 subscribeItem.getStructure(),
										 subscribeItem.getPrice(),
										 subscribeItem.getMileage(),
                                         subscribeItem.getCategory(),
                                         subscribeItem.getCarage(),
                                         subscribeItem.getDiplacement(),
                                         subscribeItem.getTransmission(),
                                         subscribeItem.getRoom()});
		} catch (Exception e) {
			Tools.debug("Error", "插入数据异常");
			return false;
		}

		Tools.debug("DB", "插入数据成功");
		return result;
	}
	
	/**
	 * @Description:(删除对于具体id的数据)
	 * @param rowid
	 * @return
	 */
	public boolean deleteData(int rowid) {
		boolean result = true;
		SQLiteDatabase db = getWritableDatabase();
		// Deletes by the implicit rowid that selectData copies into the model with setRowid, not
		// by subcribeid; a rowid that matches no row deletes nothing and still returns true.
		String sql = "delete from " + TABLE_NAME_SUBSCRIBE + " where rowid = ?";
		
		try {			
			db.execSQL(sql, new Object[]{String.valueOf(rowid)});			
		} catch (Exception e) {
			Tools.debug("Error", "删除数据异常");
			return false;
		}
		
		Tools.debug("DB", "删除数据成功");
		return result;
	}
	
	/**
	 * @Description:(更新数据)
	 * @param rowid
	 * @param subscribeItem
	 * @return
	 */
	public boolean updateData(int rowid, SubscribeItemModel subscribeItem) {
		boolean result = true;
		SQLiteDatabase db = getWritableDatabase();
		// Overwrites all seventeen columns of one row, so whatever each model getter returns
		// replaces the stored value, including fields the caller did not change.
		String sql = "update " + TABLE_NAME_SUBSCRIBE +
                " set subcribeid = ?, " +
                "brand = ?, " +
                "cheXi = ?, " +
                "cheKuan = ?, " +
                "cheXing = ?, " +
                "license = ?, " +
                "condition = ?, " +
                "color = ?, " +
                "city = ?, " +
                "structure = ?, " +
                "price = ?, " +
                "mileage = ?, " +
                "category = ?, " +
                "carage = ?, " +
                "displacement = ?, " +
                "transmission = ?, " +
                "room = ?" +
                " where rowid = ?";
		
		try {
			// rowid is bound last to match the final placeholder in the where clause; a rowid that
			// matches no row updates nothing and still returns true.
			db.execSQL(sql, new Object[]{subscribeItem.getSubcribeid(),
										 subscribeItem.getBrand(),
										 subscribeItem.getCheXi(),
										 subscribeItem.getCheKuan(),
										 subscribeItem.getCheXing(),
										 subscribeItem.getLicense(),
										 subscribeItem.getCondition(),
										 subscribeItem.getColor(),
										 subscribeItem.getCity(),
										 subscribeItem.getStructure(),
										 subscribeItem.getPrice(),
										 subscribeItem.getMileage(),
                                         subscribeItem.getCategory(),
                                         subscribeItem.getCarage(),
                                         subscribeItem.getDiplacement(),
                                         subscribeItem.getTransmission(),
                                         subscribeItem.getRoom(),
                                         rowid});
		} catch (Exception e) {
			Tools.debug("Error", "更新数据异常");
			return false;
		}
		
		Tools.debug("DB", "更新数据成功");
		return result;
	}
	
	/**
	 * @Description:(查询数据)
	 * @param pageNumber
	 * @param amountPerPage
	 * @return
	 */
	public ArrayList<SubscribeItemModel> selectData(int pageNumber, int amountPerPage) {
		ArrayList<SubscribeItemModel> data = new ArrayList<SubscribeItemModel>();
		SQLiteDatabase db = getReadableDatabase();
		// Pages by offset in rowid order: page 2 with 10 per page skips the first 20 rows and
		// returns up to 10 rows. "limit a, b" means offset a, count b.
		String sql = "select rowid, * from "+ TABLE_NAME_SUBSCRIBE
					 + " order by rowid limit ?, ?";
		
		try {
			Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(pageNumber * amountPerPage), 
														  String.valueOf(amountPerPage)});
			// Column 0 is rowid from "select rowid, *", so each table column sits one place after
			// its position in createTable: subcribeid at 1 through room at 17.
			while(cursor.moveToNext()) {
				SubscribeItemModel subscribeItem = new SubscribeItemModel();
				subscribeItem.setRowid(cursor.getInt(0));
				subscribeItem.setSubcribeid(cursor.getInt(1));
				subscribeItem.setBrand(cursor.getString(2));
				subscribeItem.setCheXi(cursor.getString(3));
				subscribeItem.setCheKuan(cursor.getString(4));
				subscribeItem.setCheXing(cursor.getString(5));
				subscribeItem.setLicense(cursor.getString(6));
				subscribeItem.setCondition(cursor.getString(7));
				subscribeItem.setColor(cursor.getString(8));
				subscribeItem.setCity(cursor.getString(9));
				subscribeItem.setStructure(cursor.getString(10));
				subscribeItem.setPrice(cursor.getString(11));
				subscribeItem.setMileage(cursor.getString(12));
                subscribeItem.setCategory(cursor.getString(13));
                subscribeItem.setCarage(cursor.getString(14));
                subscribeItem.setDiplacement(cursor.getString(15));
                subscribeItem.setTransmission(cursor.getString(16));
                subscribeItem.setRoom(cursor.getString(17));
                Tools.debug("subscribeItemModel to String: " + subscribeItem.toString());
				data.add(subscribeItem);
			}
			
			cursor.close();
		} catch(Exception e){
			Tools.debug("Error", "查找数据异常");
			// Returns null on any failure but an empty list when the page holds no rows, so
			// callers must handle both results.
			return null;
		}
		
		Tools.debug("DB", "查找数据成功");
		return data;
	}
}
