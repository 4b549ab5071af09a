/*
 * Posts a JSON request body to Constant.URL in the background and parses the reply on the main
 * thread into the public code and WARRANTY_CARD fields. The caller passes its TaskCallback to
 * execute and reads the fields after onSucceed; onFailed comes when the request or the parsing
 * throws.
 */
package com.mx.talbetia.lord.network.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedHashTreeMap;
import com.mx.talbetia.lord.common.util.JsonHelper;
import com.mx.talbetia.lord.constant.Constant;
import com.mx.talbetia.lord.interfaces.TaskCallback;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * 
 *@description 获取保修卡: 把 param 发给商城服务器, 结果放在 code 和 WARRANTY_CARD 中
 */
public class WarrantyCardDetailTask extends AsyncTask<TaskCallback, Void, String> {
	public int code;
	public ArrayList<LinkedHashTreeMap<String, Object>> WARRANTY_CARD = null;
	private String param;
	private TaskCallback callback;

	public WarrantyCardDetailTask(String message, Context context, ViewGroup viewGroup, String param) {
		this.param = param;
	}

	@Override
	protected String doInBackground(TaskCallback... callbacks) {
		// Only the first callback is kept, so execute needs at least one.
		callback = callbacks[0];
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(Constant.URL).openConnection();
			// setDoOutput makes HttpURLConnection send a POST carrying param as its body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(param.getBytes("UTF-8"));
			out.close();
			// The \A delimiter makes next() return the whole response body at once; an empty body
			// throws and so also yields null.
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// A null result, a reply that is not a JSON object, or a missing "code" (parsed as the
			// text "null") throws and ends in onFailed; a missing "data" only leaves WARRANTY_CARD
			// null.
			LinkedHashTreeMap<String, Object> map = (LinkedHashTreeMap<String, Object>) JsonHelper.fromJson(result);
			code = Integer.parseInt(String.valueOf(map.get("code")));
			WARRANTY_CARD = (ArrayList<LinkedHashTreeMap<String, Object>>) map.get("data");
		} catch (Exception e) {
			callback.onFailed();
			return;
		}
		callback.onSucceed();
	}
}
