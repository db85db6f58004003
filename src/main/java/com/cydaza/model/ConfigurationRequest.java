package com.cydaza.model;

import java.io.Serializable;

/**
 * 配置表请求 (7059)
 */
public class ConfigurationRequest implements Serializable {

}
