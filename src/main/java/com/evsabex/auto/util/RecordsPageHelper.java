/*
 * Holds one page of query results with its paging settings: the records, total record count, page
 * size and current page number. Constructors and setters turn page numbers below 1 into 1 and
 * non-positive sizes into 50, while the no-argument constructor keeps a size of 20. Records are
 * stored as an ArrayList cast to T.
 */
package com.evsabex.auto.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个分页帮助类，用于向前台的dao查询到数据，配合那边进行分页
 * 
 * @param <T>
 */
public class RecordsPageHelper<T> implements Serializable {
	//设置默认的每页记录条数
	private static final int DEFAULT_PAGESIZE = 50;
	
	private T records; 
	private int recordsCount;//总共的记录条数
	private int pageSize = 20;//给默认的每页条数
	private int pageNumber;//当前页
	
	/**
	 * 无参构造函数，采用set方法配置数据
	 */
	public RecordsPageHelper(){
	}
	/**
	 * 有参构造函数，需要配置页码和每页条数
	 * @param pageNumber
	 * @param pageSize
	 */
	public RecordsPageHelper(int pageNumber, int pageSize){
      if (pageNumber <= 0)
		this.pageNumber = 1;
     else
        this.pageNumber = pageNumber;
     if (pageSize <= 0){
	 	this.pageSize = DEFAULT_PAGESIZE;
      }else{
	 	this.pageSize = pageSize;
	 }	
	}
	/**
	 * 设置页码
	 * @param pageNumber
	 */
	public void setPageNumber(int pageNumber){	        
	       if (pageNumber <= 0)
			this.pageNumber = 1;
	     else
	        this.pageNumber = pageNumber;
	}
	/**
	 * 设置每页条数，不大于0时使用默认值
	 * @param pageSize
	 */
	public void setPageSize(int pageSize){
		
	     if (pageSize <= 0){
		 	this.pageSize = DEFAULT_PAGESIZE;
	      }else{
		 	this.pageSize = pageSize;
		 }	
		
	}
	/**
	 * 设置总数量
	 * @param recordsCount
	 */
	public void setRecordsCount(int recordsCount){
		this.recordsCount = recordsCount;
	}
	/**
	 * 添加记录
	 */
	public synchronized void addRecord(Object o){
		if(records == null){
			// The list is created on the first add; synchronization keeps concurrent adds on one
			// list.
			records = (T)new ArrayList();
		}
		((ArrayList)records).add(o);

	}
	/**
	 * 以ArrayList形式设置记录
	 * @param o
	 */
	public void setRecords(ArrayList o){
		this.records = (T)o;
	}
	
	/**
	 * 以对象数组的形式设置记录集合
	 * @param o
	 */
	public void setRecords(Object[] o){
		// Appends each element through addRecord, so records already held are kept rather than
		// replaced.
		for (int i = 0; i < o.length; i++) {
			addRecord(o[i]);
		}
	}
	/**
	 * 获得当前页码
	 * @return
	 */
	public int getPageNumber(){
		return pageNumber;
	}
	/**
	 * 获取当前页尺寸
	 * @return
	 */
	public int getPageSize(){
		return pageSize; 
	}
	/**
	 * 获取总页数
	 * @return
	 */
	public int getPageCount(){
		
		// Ceiling division: 101 records at 20 per page gives (100/20)+1 = 6; with 0 records, -1/20
		// truncates to 0, so the result is 1.
		return pageSize>0?((recordsCount - 1)/pageSize) + 1:0;
	}
	/**
	 * 获得总的记录数
	 * @return
	 */
	public int getRecordsCount(){
		return recordsCount;
	}
	/**
	 * 以List获得记录集合
	 * @return
	 */
	public List getRecords(){
		return (List)records;
	}
	
	
}
