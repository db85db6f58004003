package com.cydaza.model;

import java.util.List;

/**
 * 品牌, 与 CarBrandResult 同一结构
 */
public class BrandBody extends CarBrandResult<List<CarFamilyResult>> {

}
