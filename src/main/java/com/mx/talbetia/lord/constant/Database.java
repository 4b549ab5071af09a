package com.mx.talbetia.lord.constant;

import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 *@description 全局数据
 */
public class Database {
	// 三级分类, 由 HomeActivity 从 res/raw/types.json 读入
	public static ArrayList<LinkedHashTreeMap<String, ArrayList<LinkedHashTreeMap<String, Object>>>> TYPE_LIST = null;
	// 登录用户的信息(token 等), 登录前为 null
	public static HashMap<String, String> USER_MAP = null;
}
