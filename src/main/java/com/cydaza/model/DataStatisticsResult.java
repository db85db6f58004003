package com.cydaza.model;

import java.io.Serializable;

/**
 * 统计数据上传结果 (7061)
 */
public class DataStatisticsResult implements Serializable {

}
