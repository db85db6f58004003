/*
 * Converts objects to and from JSON with Gson, using the given Type so generic types keep their
 * element types.
 */
package com.evsabex.auto.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonBeanTrans {
	public static String bean2json(Object json, Type type_class){
		GsonBuilder gb = new GsonBuilder(); //此类使用构建器构建模式设计
		Gson json_class = gb.create(); //构建Gson对象
		return json_class.toJson(json, type_class);
	}
	
	public static <T> T json2bean(String json, Type type_class){
		Gson json_class = new Gson();
		return json_class.fromJson(json, type_class);
	}
}
