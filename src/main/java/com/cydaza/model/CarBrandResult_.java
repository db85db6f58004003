package com.cydaza.model;

import java.util.List;

/**
 * SelCarBrandFragment 用的品牌, 与 CarBrandResult 同一结构
 */
public class CarBrandResult_ extends CarBrandResult<List<CarFamilyResult>> {

}
