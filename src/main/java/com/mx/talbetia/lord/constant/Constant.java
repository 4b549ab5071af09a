package com.mx.talbetia.lord.constant;

/**
 * 
 *@description 常量
 */
public class Constant {
	// 登录用户的id, 登录前为空
	public static String UID = "";
	// 商城服务器地址, 默认指向本机的 stubs/server.py
	public static String URL = "http://localhost:8765/";
}
