/*
 * Holds the view, id, data and type passed to setNetWorkParameter, each call overwriting the
 * previous values.
 */
package com.mx.talbetia.lord.common.util;

import android.view.View;

/**
 * 
 *@description 记录页面最近一次网络请求的结果
 */
public class UnNetWork {
	private View view;
	private int id;
	private Object data;
	private int type;

	public void setNetWorkParameter(View view, int id, Object data, int type) {
		this.view = view;
		this.id = id;
		this.data = data;
		this.type = type;
	}
}
