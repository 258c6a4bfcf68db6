/*
 * Thin wrappers around Gson that build a new Gson for every call.
 */
package com.meltavan.updatelib.Utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {


    /**
     * Private so the class is used only through its static methods.
     */
    private JsonUtil() {
        super();
    }


    /**
     * 转化为json字符串
     *
     * @param object 要转化的对象
     *
     * @return object转化为json字符串
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();

        return gson.toJson(object);
    }


    /**
     * The result type is inferred at the call site, so a mismatch shows up as a ClassCastException
     * where the value is assigned; Gson returns null for empty input.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson2Obj(String json, Type type) {
        Gson gson = new Gson();

        return (T) gson.fromJson(json, type);
    }


    /**
     * json字符串转化为泛型对象
     *
     * @param json
     *         json字符串
     * @param clazz
     *         转换的类型
     * @param <T>
     *         Class<T>
     */
    public static <T> T fromStr2Obj(String json, Class<T> clazz) {

        Gson gson = new Gson();

        return gson.fromJson(json, clazz);
    }

}
