package com.cydaza.model;

/**
 * 配置项 (7072), 与 CompareCarDataLayer_3 同一结构
 */
public class Car_Item extends CompareCarDataLayer_3 {

}
