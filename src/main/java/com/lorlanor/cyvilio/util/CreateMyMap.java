/*
 * Builds a HashMap by pairing keys[i] with values[i]; values must be at least as long as keys, and
 * a repeated key keeps the value of its last position.
 */
package com.lorlanor.cyvilio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼装网络请求的参数
 */
public class CreateMyMap {

    /**
     * keys 和 values 按下标一一对应
     */
    public static <T> Map<String, T> createMap(String[] keys, T[] values) {
        Map<String, T> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }
}
