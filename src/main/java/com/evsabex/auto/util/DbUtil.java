/*
 * Static helpers read region and vehicle catalog data from an SQLite file, which is copied once
 * from the app's assets to external storage, and they keep a small table of viewed-car entries in
 * the same file. Each query method first calls openDatabase, which closes whatever handle the
 * shared static field holds and opens a fresh one. The method then runs its queries and, on its
 * normal path, closes that handle before returning. Because the handle is shared, a second open
 * (such as the one tabbleIsExist performs) closes any handle a caller is still using, so table
 * checks must run before the caller's own open. Results come back as maps keyed by name, as lists,
 * or as single strings that are null when no row matches.
 */
package com.evsabex.auto.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cydaza.model.City;
import com.hh.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

public class DbUtil {
	
	/** 数据库名称 */
	private static final String DATABASE_FILENAME = "test.db";
	
	/**
	 * Single connection shared by every method. openDatabase replaces it on each call, so it
	 * refers only to the most recently opened connection, and closeDataBase resets it to null.
	 */
	private static SQLiteDatabase databaseTemp = null;
	
	/**
     * 打开数据库,首次使用时将 assets 中的数据库复制到 /sdcard/51auto_dealer/db/ 目录
     */
	private static SQLiteDatabase openDatabase(Context context) {
		// Closing the previous handle first keeps at most one connection from this class open at a
		// time. Any caller still holding the old handle will find it closed.
		if(databaseTemp!=null&&databaseTemp.isOpen()){
			databaseTemp.close();
		}
		try {
			String databaseFilename = "/sdcard/51auto_dealer/db/"+DATABASE_FILENAME;
			File dir = new File("/sdcard/51auto_dealer/db/");
			if (!dir.exists()){
				dir.mkdirs();
			}
			
			// The asset is copied only when the target file is missing, so an existing file,
			// including rows added to vistcar, is never overwritten.
			if (!(new File(databaseFilename)).exists()) {
				// 获得封装 test.db 文件的 InputStream 对象
				InputStream is = context.getResources().getAssets().open(DATABASE_FILENAME);
				// Writing to a .tmp file and renaming it afterwards means an interrupted copy
				// leaves nothing under the final name. The next call then retries the copy, and
				// the new FileOutputStream overwrites the old .tmp.
				FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
				
				byte[] buffer = new byte[256]; 
				int count = 0;
				// 开始复制 db 文件
				while ((count = is.read(buffer)) > 0) {
					Tools.debug("write db:"+count);
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				// renameTo signals failure only by returning false, so the failure is turned into
				// an exception to reach the catch block, which logs it and falls through to return
				// databaseTemp as it stands.
				if (!new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename))) {
					throw new Exception("rename db failed");
				}
			}
			// openOrCreateDatabase also creates an empty file if none exists, so this call
			// succeeds even when the catalog tables are absent.
			databaseTemp = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			Tools.debug("openDatabase..."+"error:"+e.toString());
			System.out.println("Error:"+e.getMessage());
			// Any handle still open is closed here, so a failed open never hands back a live
			// connection.
			if(databaseTemp!=null&&databaseTemp.isOpen()){
				databaseTemp.close();
			}
		}
		return databaseTemp;
	}
	
	/**
	 * Returns true and clears the field when a handle was held, whether open or already closed.
	 * Returns false when nothing is held.
	 */
	public static boolean closeDataBase(){
		if(databaseTemp!=null){
			if(databaseTemp.isOpen()){
				Tools.debug("关闭数据库");
				databaseTemp.close();
			}
			databaseTemp = null;
			return true;
		}
		return false;
	}
	
	/**
	 * 获取所有省份
	 * @param context
	 * @return
	 */
	public static Map<String,String> getAllProvince(Context context){
		// Keyed by province name with the id as value, so two provinces with the same name
		// collapse to the last row read.
		Map<String,String> proMap=new HashMap<String,String>();
		String[] columns={"province_id","province_name"};
		
		SQLiteDatabase database=openDatabase(context);
		// A null result from openDatabase makes this method return null rather than an empty map.
		if(database!=null){
			Cursor c = database.query("province", columns, null, null,null,null, null);
			while (c!=null&&c.moveToNext()) {
				proMap.put(c.getString(c.getColumnIndex("province_name")), 
	    				c.getString(c.getColumnIndex("province_id")));
			}
			c.close();
			database.close();
			return proMap;
		}
		return null;
	}
	
	/**
	 * 根据省份名称模糊查找省份
	 * @param context
	 * @param provincename
	 * @return
	 */
	public static Map<String,String> getProvinceByName(Context context,String provincename){
		Map<String,String> proMap=new HashMap<String,String>();
		String[] columns={"province_id","province_name"};
		// The % wrapping turns this into a substring match, so a search for "江" matches every
		// province name containing it. A null argument becomes the literal pattern %null%.
		String[] whereValue = {"%"+provincename+"%"};
		
		SQLiteDatabase database=openDatabase(context);
		 Cursor c = database.query("province", columns, "province_name like ? ", whereValue,
		    		null, null,null);
		    while (c.moveToNext()) {
		    	proMap.put(c.getString(c.getColumnIndex("province_name")), 
	    				c.getString(c.getColumnIndex("province_id")));
		    }
		    c.close();
		    database.close();
		return proMap;
	}
	
	/**
	 * 根据城市名称获取城市
	 * @param context
	 * @param name
	 * @return
	 */
	public static Map<String,String> getCitysByName(Context context,String name){
		Map<String,String> proMap=new HashMap<String,String>();
		String[] columns={"zone_id","zone_name"};
		// Same substring matching as getProvinceByName, but against zone names. Results are keyed
		// by zone name, and the zone id is the value.
		String[] whereValue = {"%"+name+"%"};
		
		SQLiteDatabase database=openDatabase(context);
		 Cursor c = database.query("zone", columns, "zone_name like ? ", whereValue,
		    		null, null,null);
		    while (c.moveToNext()) {
		    	proMap.put(c.getString(c.getColumnIndex("zone_name")), 
	    				c.getString(c.getColumnIndex("zone_id")));
		    }
		    c.close();
		    database.close();
		return proMap;
	}
	
	/**
	 * 获取省份对应的城市
	 * @param context
	 * @param province
	 * @return
	 */
	public static Map<String,String> getCitysByProvince(Context context,String province){
		Map<String,String> proMap=new HashMap<String,String>();
		String[] columns={"zone_id","zone_name"};
		// Exact match on province_id, so the argument must be an id (for example, a value from
		// getAllProvince), not a name.
		String[] whereValue = {province};
		
		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("zone", columns, "province_id = ? ", whereValue,
	    		null, null,null);
	    while (c.moveToNext()) {
	    	proMap.put(c.getString(c.getColumnIndex("zone_name")), 
    				c.getString(c.getColumnIndex("zone_id")));
	    }
	    c.close();
	    database.close();
		return proMap;
	}
	
	/**
	 * 根据省份获取城市
	 * @param context
	 * @param province
	 * @return
	 */
	public static ArrayList<City> getCitys(Context context, String province){
		String[] columns={"zone_id","zone_name"};
		String[] whereValue = {province};
		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("zone", columns, "province_id = ? ", whereValue,
	    		null, null,null);
	    
	    // Unlike getCitysByProvince, this keeps every row in query order as City objects,
	    // including zones that share a name.
	    ArrayList<City> vct = new ArrayList<City>();
	    while (c.moveToNext()) {
	    	City city = new City();
	    	city.setCityId(c.getString(c.getColumnIndex("zone_id")));
	    	city.setCityName(c.getString(c.getColumnIndex("zone_name")));
	    	vct.add(city);
	    }
	    c.close();
	    database.close();
		return vct;
	}
	
	/**
	 * 获取城市对应的省份
	 * @param context
	 * @param cityid
	 * @return
	 */
	public static Map<String,String> getProvinceByCity(Context context,String cityid){
		Map<String,String> proMap=new HashMap<String,String>();
		String[] columns={"zone_id","province_id"};
		String[] whereValue = {cityid};
		
		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("zone", columns, "zone_id = ? ", whereValue,
	    		null, null,null);
	    // zone_id is the key, so the map holds at most one entry per zone id, mapping it to its
	    // province id. An unknown id yields an empty map.
	    while (c.moveToNext()) {
	    	proMap.put(c.getString(c.getColumnIndex("zone_id")), 
    				c.getString(c.getColumnIndex("province_id")));
	    }
	    c.close();
	    database.close();
	    
		return proMap;
	}
	
	/**
	 * 获取所有品牌名称
	 * @param context
	 * @return
	 */
	public static List<String> getAllMakeCode(Context context){
		// Lists the brand of every row in table order, without removing duplicates.
		List<String> map= new ArrayList<String>();
		String[] columns={"brand"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("RBCNBr", columns, null, null,
	    		null, null,null);
	    while (c.moveToNext()) {
	    	map.add(c.getString(c.getColumnIndex("brand")));
	    }
	    c.close();
	    database.close();
		return map;
	}
	
	/**
	 * 获取所有品牌名称及对应的首字母
	 * @param context
	 * @return
	 */
	public static Map<String,String> getMakeCode(Context context){
		Map<String,String> map= new HashMap<String,String>();
		String[] columns={"brand","letter"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("RBCNBr", columns, null, null,
	    		null, null,null);
	    while (c.moveToNext()) {
	    	// Maps each brand to its letter column. A repeated brand keeps the letter of the last
	    	// row read.
	    	map.put(c.getString(c.getColumnIndex("brand")),
	    			c.getString(c.getColumnIndex("letter")));
	    }
	    c.close();
	    database.close();
		
		
		
		return map;
	}
	/**
	 * 获取品牌对应的id
	 * @param context
	 * @param brand
	 * @return
	 */
	public static String getMakeCodeRowId(Context context,String brand){
		String rowId = null;
		// A null or empty brand skips the database entirely and returns null.
		if(!TextUtils.isEmpty(brand)){
			String[] selectionArgs = new String[]{ brand };
			String[] columns={"rowid"};

			SQLiteDatabase database=openDatabase(context);
			// rowid is SQLite's implicit row key, read back as a string. An empty orderBy string
			// adds no ORDER BY clause.
			Cursor c = database.query("RBCNBr", columns, " brand =? ",selectionArgs,
		    		null, null,"");
			 // Only the first matching row is used when several rows share the brand.
			 if (c.moveToNext()) 
				 rowId = c.getString(c.getColumnIndex("rowid"));//获取rowid
			 c.close();
			 database.close();
		}
		return rowId;
	}
	/**
	 * 根据品牌名称获取品牌车类型
	 * @param context
	 * @param brand
	 * @return
	 */
	public static Map<String, List<String>> getMackCodeMakeByBrand(Context context,String brand){
		String[] selectionArgs = new String[]{ brand };
		String[] columns={"MakeCode","Family"};
		Map<String, List<String>> m = new HashMap<String, List<String>>();

		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("RBCNBr_RBCNMk", columns, " brand =? ",selectionArgs,
	    		null, null,"");
		 // Rows are grouped by MakeCode. For example, rows (A,f1), (A,f2) and (B,"") give
		 // {A=[f1,f2], B=[""]}. This shape is what getFamilyssByMackCode takes, and there an empty
		 // family means every family of that make.
		 while (c.moveToNext()) {
			 String mc = c.getString(c.getColumnIndex("MakeCode"));//获取MakeCode
			 String Family = c.getString(c.getColumnIndex("Family"));//获取Family
			 List<String> l = m.get(mc);
			 if(l==null){
				 l = new ArrayList<String>();
				 l.add(Family);
				 m.put(mc, l);
			 }else{
				 m.get(mc).add(Family);
			 }
		 }
		 c.close();
		 database.close();
		 return m;
	}
	
	/**
	 * 根据品牌名称获取MakeCode
	 * @param context
	 * @param brand
	 * @return
	 */
	public static String getMakeCodeId(Context context,String brand){
		String makeCode = null;
		String[] selectionArgs = new String[]{ brand };
		String[] columns={"MakeCode"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("RBCNBr_RBCNMk", columns, " brand =? ",selectionArgs,
	    		null, null,null);
		 // Only the first matching row's MakeCode is returned. No match leaves the result null.
		 if (c.moveToFirst()&&c.getCount()>0) 
		 {
			 makeCode = c.getString(c.getColumnIndex("MakeCode"));
		 }
		 c.close();
		 database.close();
		 return makeCode;
	}
	
	/**
	 * 根据MakeCode 获取品牌名称
	 * @param context
	 * @param MakeCode
	 * @return
	 */
	public static String getMackCodeName(Context context,String MakeCode){
		String brandName = null;
		String[] selectionArgs = new String[]{ MakeCode };
		String[] columns={"brand"};

		SQLiteDatabase database=openDatabase(context);
		// Reverse of getMakeCodeId: returns the brand of the first RBCNBr_RBCNMk row with this
		// MakeCode.
		Cursor c = database.query("RBCNBr_RBCNMk", columns, " MakeCode =? ",selectionArgs,
	    		null, null,null);
		 if (c.moveToFirst()&&c.getCount()>0) 
		 {
			 brandName = c.getString(c.getColumnIndex("brand"));
		 }
		 c.close();
		 database.close();
		 return brandName;
	}
	
	/**
	 * 根据MakeCode VehicleKey 获取车型信息
	 * @param context
	 * @param MakeCode
	 * @param vehiclekety
	 * @return
	 */
	public static String getVehicleKeyName(Context context,String MakeCode,String vehiclekety){
		String description = null;
		String[] selectionArgs = new String[]{ MakeCode,vehiclekety };
		String[] columns={"shortDescription"};

		SQLiteDatabase database=openDatabase(context);
		// Both MakeCode and VehicleKey must match, and the first matching row's shortDescription
		// is returned.
		Cursor c = database.query("RBCNVh", columns, " MakeCode =? and VehicleKey=? ",selectionArgs,
	    		null, null,null);
		 if (c.moveToFirst()&&c.getCount()>0) 
		 {
			 description = c.getString(c.getColumnIndex("shortDescription"));
		 }
		 c.close();
		 database.close();
		 return description;
	}
	
	/**
	 * 根据VehicleKey获取车型
	 * @param context
	 * @param vehiclekety
	 * @return
	 */
	public static String getFamilyNameByVehicleKey(Context context, String vehiclekety){
		// Two-step lookup. The vehicle row supplies MakeCode and Family, which together then key
		// the family description in RBCNFm. The result stays null if either step finds nothing.
		String makeAndFamily [] = new String[2];
		String rstr = null;
		String[] selectionArgs = new String[]{ vehiclekety };
		String[] columns={"MakeCode","Family"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = database.query("RBCNVh", columns, " VehicleKey=? ",selectionArgs,
	    		null, null,null);
		 if (c.moveToFirst()&&c.getCount()>0) 
		 {
			 makeAndFamily[0] = c.getString(c.getColumnIndex("MakeCode"));
			 makeAndFamily[1] = c.getString(c.getColumnIndex("Family"));
			 // The first cursor is closed before the second query, because only its two copied
			 // values are needed.
			 c.close();
			 String[] selectionArgs2 = new String[]{ makeAndFamily[0],makeAndFamily[1] };
			 String[] columns2={"Description"};
			 Cursor c2 = database.query("RBCNFm", columns2, " MakeCode=? and Family=?  ",selectionArgs2,
		    		null, null,null);
			 if (c2.moveToFirst()&&c2.getCount()>0) 
			 {
				 rstr = c2.getString(c2.getColumnIndex("Description"));
			 }
			 c2.close();
		 }
		 database.close();
		 return rstr;
	}
	
	
	
	
	/**
	 * 根据MakeCode及车系列表获取车系,国产在前,进口在后
	 * @param context
	 * @param mackcode
	 * @return
	 */
	public static List<String[]> getFamilyssByMackCode(Context context,Map<String, List<String>> mackcode){
		String[] columns={"Description", "Family"};
		String[] cs_columns={"Description", "nation"};
		SQLiteDatabase database=openDatabase(context);

		// gc collects entries for makes whose nation is 0, and jk collects all others. lt is the
		// two joined, so nation-0 entries come first. Each entry has two elements. A header holds
		// the dashed make description and the MakeCode; an item holds the family description and
		// "MakeCode___Family".
		List<String[]> lt = new ArrayList<String[]>();
		List<String[]> gc = new ArrayList<String[]>();
		List<String[]> jk = new ArrayList<String[]>();
		
		Set<String> mkeys = mackcode.keySet();
		for(Iterator<String> itmkeys = mkeys.iterator(); itmkeys.hasNext();){
			String mc = itmkeys.next();
			List<String> fll = mackcode.get(mc);
			boolean flag = false;
			// An empty string anywhere in the family list selects every family of the make.
			// Otherwise only the listed families are queried.
			if(fll.contains("")){
				flag = true;
			}
			String[] selectionArgs = new String[]{ mc };
			// Each RBCNMk row for the make supplies the header text and the nation. A MakeCode
			// with several rows produces one header, followed by its families, per row.
			Cursor cs_c = database.query("RBCNMk", cs_columns, "MakeCode=?",selectionArgs,
			    		null, null,null);
			 while (cs_c.moveToNext()) 
			 {
				 String cs_d = cs_c.getString(cs_c.getColumnIndex("Description"));
				 int cs_n = cs_c.getInt(cs_c.getColumnIndex("nation"));
				 
				 if(flag){
					 // nation 0 goes to gc with an unmarked header, followed by every family of
					 // the make.
					 if(cs_n==0){
						 String[] header = new String[]{"-----"+cs_d+"-----",mc};
						 gc.add(header);
						 
						 Cursor c = database.query("RBCNFm", columns, "MakeCode=?", selectionArgs,
						    		null, null,null);
						    while (c.moveToNext()) {
						    	String[] item = new String[2];
						    	item[0] = c.getString(c.getColumnIndex("Description"));
						    	item[1] = mc+"___"+c.getString(c.getColumnIndex("Family"));
						    	gc.add(item);
						    }
						    c.close();
						    
					 }else{
						 String[] header = new String[2];
						 // Only nation 1 gets the 进口 suffix on both its header and its items. Any
						 // other nonzero nation still goes to jk, but without the suffix.
						 header[0]="-----"+cs_d+(cs_n==1?"(进口)":"")+"-----";
						 header[1]=mc;
						 jk.add(header);
						 
						 Cursor c = database.query("RBCNFm", columns, "MakeCode=?", selectionArgs,
						    		null, null,null);
						    while (c.moveToNext()) {
						    	String[] item = new String[2];
						    	item[0] = c.getString(c.getColumnIndex("Description"))+(cs_n==1?"(进口)":"");
						    	item[1] = mc+"___"+c.getString(c.getColumnIndex("Family"));
						    	jk.add(item);
						    }
						    c.close();
						    
					 }
				 }else{
					 if(cs_n==0){
						 String[] header = new String[]{"-----"+cs_d+"-----",mc};
						 gc.add(header);
						 // Builds one placeholder per listed family. For [f1,f2], ffs becomes
						 // "?,?" after the trailing comma is trimmed, and sqlArgs becomes
						 // [mc,f1,f2], matching the placeholders in order.
						 String ffs = "";
						 List<String> sqlArgs = new ArrayList<String>();
						 sqlArgs.add(mc);
						 for(int i=0;fll!=null&&i<fll.size();i++){
							 ffs += "?,";
							 // String.valueOf turns a null family entry into the text "null".
							 sqlArgs.add(String.valueOf(fll.get(i)));
						 }
						 if(!"".equals(ffs)){
							 ffs = ffs.substring(0,ffs.length()-1);
						 }
						 // Query errors here are swallowed, so the header already added stays in
						 // the list even when no items follow it.
						 try{
							 String sql = " select Description,Family from  "+
									 "RBCNFm where MakeCode = ? and Family in ("+ffs+")";
							 Cursor cursor = database.rawQuery(sql, sqlArgs.toArray(new String[sqlArgs.size()]));
							 while (cursor.moveToNext()) 
							 {
								 String[] item = new String[2];
								 item[0] = cursor.getString(cursor.getColumnIndex("Description"));
								 item[1] = mc+"___"+cursor.getString(cursor.getColumnIndex("Family"));
								 gc.add(item);							 
							 }
							 cursor.close();
						 }catch(Exception e){
							 
						 }
					 }else{
						 String[] header = new String[2];
						 header[0]="-----"+cs_d+(cs_n==1?"(进口)":"")+"-----";
						 header[1]=mc;
						 jk.add(header);
						 
						 // Builds the placeholders the same way as the nation-0 branch, but the
						 // items go to jk.
						 String ffs = "";
						 List<String> sqlArgs = new ArrayList<String>();
						 sqlArgs.add(mc);
						 for(int i=0;fll!=null&&i<fll.size();i++){
							 ffs += "?,";
							 sqlArgs.add(String.valueOf(fll.get(i)));
						 }
						 if(!"".equals(ffs)){
							 ffs = ffs.substring(0,ffs.length()-1);
						 }
						 try{
							 String sql = " select Description,Family from  "+
								 "RBCNFm where MakeCode = ? and Family in ("+ffs+")";
							 Cursor cursor = database.rawQuery(sql, sqlArgs.toArray(new String[sqlArgs.size()]));
							while (cursor.moveToNext()) 
							{
								String[] item = new String[2];
								item[0] = cursor.getString(cursor.getColumnIndex("Description"))+(cs_n==1?"(进口)":"");
								item[1] = mc+"___"+cursor.getString(cursor.getColumnIndex("Family"));
								jk.add(item);							 
							}
							cursor.close();
						 }catch(Exception e){
							 
						 }
					 }
				 }
			 }
			 cs_c.close();
		}
		// Appending gc before jk is what puts nation-0 makes ahead of all the others in the
		// result.
		lt.addAll(gc);
		lt.addAll(jk);
		database.close();
		return lt;
	}
	
	
	
	
	
	
	/**
	 * 根据城市名称查找ID
	 * @param context
	 * @param city
	 * @return
	 */
	public static String getCityIdByName(Context context,String city){
		String cityId = null;
		// Exact zone-name match, unlike the substring search in getCitysByName. A null or empty
		// name returns null without opening the database.
		if(!TextUtils.isEmpty(city)){
			String[] selectionArgs = new String[]{ city };
			String[] columns={"zone_id","zone_name"};
			
			SQLiteDatabase database = openDatabase(context);
			if(database!=null){
				Cursor c = null;
					c = database.query("zone", columns, " zone_name=? ",selectionArgs,
					  		null, null,null);
					 if (c.moveToFirst()&&c.getCount()>0) 
					 {
						 cityId = c.getString(c.getColumnIndex("zone_id"));
					 }
					 c.close();
				 database.close();
			}
		}
		return cityId;
	}
	
	/**
	 * Looks up a zone name by zone id. Returns null when no row matches.
	 */
	public static String getCityNameById(Context context,String city){
		String cityName = null;
		String[] selectionArgs = new String[]{ city };
		String[] columns={"zone_id","zone_name"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = null;
		try{
			c = database.query("zone", columns, " zone_id=? ",selectionArgs,
			  		null, null,null);
			 if (c.moveToFirst()&&c.getCount()>0) 
			 {
				 cityName = c.getString(c.getColumnIndex("zone_name"));
			 }
		}catch(Exception e){
			System.out.print(e.getMessage());
		}
		// c stays null only when query threw. Only in that case is the result turned into an empty
		// string instead of null.
		if(c!=null) c.close();
		else{
			if(cityName==null) cityName = "";
		}
		database.close();
		return cityName;
	}
	
	/**
	 * 
	 * @param context
	 * @param cityid
	 * @return
	 */
	public static String getProvinceIdByCityId(Context context,String cityid){
		// Same pattern as getCityNameById, but the value stored in cityName here is the zone's
		// province_id.
		String cityName = null;
		String[] selectionArgs = new String[]{ cityid };
		String[] columns={"province_id"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = null;
		try{
			c = database.query("zone", columns, " zone_id=? ",selectionArgs,
			  		null, null,null);
			 if (c.moveToFirst()&&c.getCount()>0) 
			 {
				 cityName = c.getString(c.getColumnIndex("province_id"));
			 }
		}catch(Exception e){
			System.out.print(e.getMessage());
		}
		if(c!=null) c.close();
		else{
			if(cityName==null) cityName = "";
		}
		database.close();
		return cityName;
	}
	/**
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static String getProvinceNameById(Context context,String id){
		// Same pattern against the province table, returning the province_name for the given id.
		String cityName = null;
		String[] selectionArgs = new String[]{ id };
		String[] columns={"province_name"};

		SQLiteDatabase database=openDatabase(context);
		Cursor c = null;
		try{
			c = database.query("province", columns, " province_id=? ",selectionArgs,
			  		null, null,null);
			 if (c.moveToFirst()&&c.getCount()>0) 
			 {
				 cityName = c.getString(c.getColumnIndex("province_name"));
			 }
		}catch(Exception e){
			System.out.print(e.getMessage());
		}
		if(c!=null) c.close();
		else{
			if(cityName==null) cityName = "";
		}
		database.close();
		return cityName;
	}
	/**
	 * 浏览车数据
	 * @param context
	 * @param carInfo
	 * @return
	 */
	public static boolean saveVistCar(Context context, String carInfo){
		String carTable = "";
		// The existence check has to come before this method's own openDatabase, because
		// tabbleIsExist opens and closes the shared handle itself.
		boolean exist = tabbleIsExist(context,"vistcar");
		SQLiteDatabase database=openDatabase(context);
		try{
			if(!exist){
				carTable = "create table vistcar(name text,"+
						"carinfo text)";
				database.execSQL(carTable);
			}
			
			Date date = new Date();
			// name holds the current time in milliseconds as text. getAllVistCars sorts on it,
			// which follows save order as long as the values have the same number of digits.
			String name = ""+date.getTime();
			// Base64 text contains no quote characters, so it can sit inside the quoted SQL
			// literal below. getAllVistCars reverses this encoding.
			carInfo = new String(Base64.encodeBase64(carInfo.getBytes()));
			String insertcarSql = "insert into vistcar values('"+
					name+ "'," +
					"'"+carInfo+"')";
			database.execSQL(insertcarSql);
		}
		catch(Exception e){
			// On failure this returns false without closing the handle. The next openDatabase call
			// closes it.
			return false;
		}
		database.close();
		return true;
	}
	public static boolean tabbleIsExist(Context context,String tableName)
	{
		boolean result = false;
		if(tableName == null)
		{
			return false;
		}
		Cursor cursor = null;

		SQLiteDatabase database=openDatabase(context);
		try
		{
			// Counts sqlite_master entries of type table with the trimmed name, so " vistcar " is
			// found as vistcar. A count above zero means the table exists.
			String sql = "select count(*) as c from Sqlite_master  where type ='table' " +
					"and name =?";
			cursor = database.rawQuery(sql, new String[]{ tableName.trim() });
			if(cursor.moveToNext())
			{
				int count = cursor.getInt(0);
				if(count>0)
				{
					result = true;
				}
			}
		}
		catch(Exception e)
		{

		}
		cursor.close();
		// Closes the shared handle, so callers must open their own connection after this returns.
		database.close();
		return result;
	}
	public static List<String> getAllVistCars(Context context){
		List<String> list = new ArrayList<String>();
		String[] columns={"carinfo"};

		// openDatabase closes any previously opened instance, so check the table first
		boolean exist = tabbleIsExist(context,"vistcar");
		SQLiteDatabase database=openDatabase(context);
		if(!exist){
			String carTable = "create table vistcar(name text,"+
					"carinfo text)";
			database.execSQL(carTable);
		}
		// Sorted by the name text, which is the save time, so the oldest saved entries come first.
		Cursor c = database.query("vistcar", columns, null, null,
	    		null, null,"name");
		int i=0;
	    while (c.moveToNext()) {
	    	i++;
	    	String encoded = c.getString(c.getColumnIndex("carinfo"));
	    	// Decodes the Base64 text written by saveVistCar back to the original string.
	    	String carInfo = new String(Base64.decodeBase64(encoded.getBytes()));
	    	list.add(carInfo);
	    	// The check comes after the add, so at most 11 entries are returned: i reaches 11 on
	    	// the eleventh row and the loop breaks.
	    	if(i > 10)
	    		break;
	    }
	    c.close();
	    database.close();
		return list;
	}
}
