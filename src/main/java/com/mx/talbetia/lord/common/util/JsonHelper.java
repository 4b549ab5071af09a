/*
 * Converts between JSON text and plain Java collections with Gson. Parsing walks the tree
 * recursively: objects become LinkedHashTreeMap in document order, arrays become ArrayList, and
 * every other primitive becomes its string form.
 */
package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 *@description JSON 转换
 */
public class JsonHelper {
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * 对象转为 LinkedHashTreeMap, 数组转为 ArrayList, 其余值保留为文本
	 */
	public static Object fromJson(String json) {
		return fromJson(JsonParser.parseString(json));
	}

	private static Object fromJson(JsonElement element) {
		if (element.isJsonObject()) {
			LinkedHashTreeMap<String, Object> map = new LinkedHashTreeMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), fromJson(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(fromJson(item));
			}
			return list;
		}
		// Numbers and booleans come back as text, so 12 becomes "12" and callers must parse it;
		// JSON null maps to Java null.
		return element.isJsonNull() ? null : element.getAsString();
	}
}
