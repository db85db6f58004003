/*
 * Fixed tables of exterior and interior car colors, each entry pairing a numeric id, a display
 * name and a drawable resource. Lookups by id scan one table in order and return null when no id
 * matches. getColorData turns a table into a list of maps keyed "title" and "img", keeping array
 * order.
 */
package com.cydaza.dealer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆颜色枚举
 * 
 *
 */
public class CarColor {
	public int id;
	public String name;
	public int rid;
	
	public CarColor(int id, String name,int rid)
	{
		this.id = id;
		this.name = name;
		this.rid = rid;
	}
	
    /**
     * Ids 0 to 13 equal their array positions, so for exterior colors index and id match.
     */
    public final static CarColor[] AllCarColor = {
    	new CarColor(0, "其他颜色", R.drawable.color_publish00),
    	new CarColor(1, "黑色", R.drawable.color_publish01),
    	new CarColor(2, "白色", R.drawable.color_publish02),
    	new CarColor(3, "灰色", R.drawable.color_publish03),
    	new CarColor(4, "咖啡色", R.drawable.color_publish04),
    	new CarColor(5, "红色", R.drawable.color_publish05),
    	new CarColor(6, "蓝色", R.drawable.color_publish06),
    	new CarColor(7, "绿色", R.drawable.color_publish07),
    	new CarColor(8, "黄色", R.drawable.color_publish08),
    	new CarColor(9, "橙色", R.drawable.color_publish09),
    	new CarColor(10, "香槟色", R.drawable.color_publish10),
    	new CarColor(11, "紫色", R.drawable.color_publish11),
    	new CarColor(12, "多彩色", R.drawable.color_publish12),
    	new CarColor(13, "银色", R.drawable.color_publish14)};
    
    public static CarColor getCarColor(int carcolorid){
    	CarColor mcarcolor = null;
    	for (int i = 0 ; i < AllCarColor.length;i++){
	    	if (AllCarColor[i].id == carcolorid){
	    		mcarcolor = AllCarColor[i];
	    		break;
	    	}
    	}
    	return mcarcolor;
    }
    
	/**
	 * 全部颜色数据
	 * @return
	 */
	public final static List<Map<String, Object>> getAllCarColorData(){
		return getColorData(AllCarColor);
	}
	
    /**
     * Here ids do not follow position: index 0 holds id 1 and index 1 holds id 0. A position
     * picked from getAllInnerColorData must therefore be mapped through this array before it is
     * used as an id.
     */
    public final static CarColor[] AllInnerColor = {
    	new CarColor(1, "深色", R.drawable.color_publish13),
    	new CarColor(0, "浅色", R.drawable.color_publish03)};
    
    public static CarColor getInnerColor(int carcolorid){
    	CarColor mcarcolor = null;
    	for (int i = 0 ; i < AllInnerColor.length;i++){
	    	if (AllInnerColor[i].id == carcolorid){
	    		mcarcolor = AllInnerColor[i];
	    		break;
	    	}
    	}
    	return mcarcolor;
    }
    
	/**
	 * 内饰颜色数据
	 * @return
	 */
	public final static List<Map<String, Object>> getAllInnerColorData(){
		return getColorData(AllInnerColor);
	}
    
	/**
	 * 转换成data
	 * @param colors
	 * @return
	 */
	public final static List<Map<String, Object>> getColorData(CarColor[] colors){
		
		List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
		// An empty array gives an empty list. Each call builds new maps, so callers may change
		// them freely.
		for (int i = 0; i < colors.length; i++) {
			CarColor fm = colors[i];
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("title",fm.name);
			map.put("img", fm.rid);
			list.add(map);
		}
		return list;
	}
}
