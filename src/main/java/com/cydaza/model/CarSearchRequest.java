package com.cydaza.model;

import java.io.Serializable;

/**
 * 品牌列表请求
 */
public class CarSearchRequest implements Serializable {

}
