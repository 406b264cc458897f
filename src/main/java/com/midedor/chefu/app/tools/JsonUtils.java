/*
 * Wraps Gson and org.json to convert between JSON text and maps, beans, typed collections and
 * single field values. Each call builds a fresh Gson instance. Some methods swallow failures and
 * return null, while the reader-based ones pass parse exceptions up to the caller.
 */
package com.midedor.chefu.app.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /*
	 * 将json格式的字符串转换为map对象
	 */
    public static Map<String, Object> parseJson2Map(String jsonStr) throws Exception {
        // The empty map is replaced by the parsed result. With Gson's default handling, JSON
        // numbers inside Object values come back as Double, so {"n":1} yields 1.0.
        Map<String, Object> map = new HashMap<String, Object>();
        Gson gson = new GsonBuilder().create();
        JsonReader reader = new JsonReader(new StringReader(jsonStr));
        map = gson.fromJson(reader, new TypeToken<Map<String, Object>>() {
        }.getType());
        return map;
    }

	/*
     * 将map对象转换为json格式的字符串
	 */
    public static String parseMapToJson(Map<?, ?> map) {
        String json = null;
        try {
            Gson gson = new GsonBuilder().create();
            json = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means serialization failed and the error was only printed.
        return json;
    }

    /**
     * 将json格式的字符串转换为bean对象
     *
     * 用法：
     * 1.JsonUtils.<XXBean>parseJsonToBean(jsonValue,XXBean.class);这种方式比较繁琐，需要调用两遍相同的对象，但是转换的结果不会报错

     */
    public static <T> T parseJsonToBean(String jsonValue, Class<T> clazz) {
        Gson gson = new GsonBuilder().create();
        T t = null;
        try {
            // Malformed JSON or a type mismatch leaves t null instead of throwing, so callers must
            // check for null.
            t = gson.fromJson(jsonValue, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /*
     * 将json格式的字符串转换为List<bean>
     *
     * 用法：
     * JsonUtils.<ArrayList<XXBean>>parseJson2List(allsInfosListJson,new TypeToken<ArrayList<XXBean>>(){});
     *
     */
    public static <T> T parseJson2List(String jsonStr, TypeToken<T> typeToken) throws Exception {
        T t = null;
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(jsonStr));
        // The TypeToken carries the full generic type, such as ArrayList<XXBean>, which a plain
        // Class cannot hold after erasure.
        t = gson.fromJson(reader, typeToken.getType());
        return t;
    }

    //从字符串json中获取对应字段的值
    public static String getFieldValue(String json, String name) {
        String result = null;
        // There are three outcomes: null for empty input, an empty string when the name appears
        // nowhere in the text, and the field value otherwise.
        if (TextUtils.isEmpty(json)) {
            result = null;
        } else {
            // This is a raw substring test, not a key lookup. For {"a":"b"} and name "b" the test
            // passes, getString then throws, and the method returns null rather than "".
            if (!json.contains(name)) {
                result = "";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    result = jsonObject.getString(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /*
     * 将对象转换为json格式的字符串
     */
    public static String parseObj2Json(Object obj) throws Exception {
        String result = "";
        if (obj == null) {
            result = "";
        } else {
            Gson gson = new GsonBuilder().create();
            // Serializing against the runtime class keeps the fields of a subclass passed as
            // Object or as a supertype.
            result = gson.toJson(obj, obj.getClass());
        }
        return result;
    }

    /**
     * json转为对象
     */
    public static <T> T parseJson2Obj(String content, TypeToken<T> tToken) throws Exception {
        T t = null;
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(content));
        t = gson.fromJson(reader, tToken.getType());
        return t;
    }

}
