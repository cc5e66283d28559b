package com.tencent.qqlivekid.config.model.home;

import java.util.HashMap;

/**
 * 配置属性Map
 *
 * @see HashMap
 */
public class DataValueMap extends HashMap<String, String> {
}
