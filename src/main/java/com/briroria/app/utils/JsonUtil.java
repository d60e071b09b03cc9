/*
 * Parses JSON text into objects with one shared Gson instance.
 */
package com.briroria.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 解析工具类
 */
public class JsonUtil {

    /**
     * Gson is thread-safe, so this one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    /**
     * 把 JSON 字符串解析成指定类型的对象，内容为空或格式不对时返回 null
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
