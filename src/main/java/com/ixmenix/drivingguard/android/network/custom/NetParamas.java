/*
 * Collects request parameters in a LinkedHashMap, which keeps them in insertion order. Putting an
 * existing key again replaces its value but keeps its original position.
 */
package com.ixmenix.drivingguard.android.network.custom;

import java.util.LinkedHashMap;

/**
 * 网络请求参数封装类
 */

public class NetParamas {

    private LinkedHashMap<String, String> params;

    public NetParamas() {
        params = new LinkedHashMap<>();
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
