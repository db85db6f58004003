package com.cydaza.model;

/**
 * 配置菜单 (7072), 与 CompareCarDataLayer_2 同一结构
 */
public class Car_Standard<T> extends CompareCarDataLayer_2<T> {

}
