/*
 * Lists the signed-in user's warranty cards and lets each row expand to show its repair log. The
 * "from" extra sets the behaviour: only "myactivity" starts the fetch in initview, and the same
 * value goes to MyAdapter, where "qrcode" limits the list to one row. getWarrantyCardDetails sends
 * a "UFIXS" JSON request through WarrantyCardDetailTask. Its callback copies the task's
 * WARRANTY_CARD list into this activity and uses the result code to choose between the list and
 * the no_warranty_card button. Each row binds one card map, and addRecord wires that row's expand
 * and hide controls.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.R;

import com.google.gson.internal.LinkedHashTreeMap;
import com.mx.talbetia.lord.common.util.JsonHelper;
import com.mx.talbetia.lord.common.util.UnNetWork;
import com.mx.talbetia.lord.constant.Constant;
import com.mx.talbetia.lord.constant.Database;
import com.mx.talbetia.lord.interfaces.TaskCallback;
import com.mx.talbetia.lord.network.task.WarrantyCardDetailTask;
import com.mx.talbetia.lord.ui.view.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @description 保修卡
 */
public class WarrantyCardActivity extends BaseActivity implements View.OnClickListener {
	private TextView the_title, title_name;
	private View top;
	private RelativeLayout left_return_btn;
	/**
	 * Card maps taken from the last finished WarrantyCardDetailTask; null until a callback runs.
	 */
	private ArrayList<LinkedHashTreeMap<String, Object>> WARRANTY_CARD = null;
	private ListView listView;
	private MyAdapter adapter;
	private UnNetWork netWork;
	private Button no_warranty_card;
	/**
	 * Value of the "from" extra; getExtras() and this string are used without null checks, so the
	 * starting intent needs a String "from" extra.
	 */
	private String FROM;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warranty_card);
		FROM = (String) getIntent().getExtras().get("from");
		initview();
	}

	/**
	 * description:初始化UI
	 */
	private void initview() {
		top = findViewById(R.id.top_title);
		top.setBackgroundColor(HomeActivity.TITLE_COLOR);

		left_return_btn = (RelativeLayout) findViewById(R.id.left_return_btn);
		left_return_btn.setVisibility(View.VISIBLE);

		the_title = (TextView) findViewById(R.id.the_title);
		the_title.setVisibility(View.VISIBLE);
		the_title.setText(getResources().getString(R.string.my_warranty_card));

		
		
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.result_bxk_listview);
		
		no_warranty_card = (Button) findViewById(R.id.no_warranty_card);
		// No request is made here for any other "from" value, so the list and button keep their
		// layout defaults.
		if(FROM.equals("myactivity")){
			// The token stays an empty string when USER_MAP is null or holds no non-empty "token".
			String token = "";
			if(Database.USER_MAP != null && Database.USER_MAP.get("token") != null && Database.USER_MAP.get("token").length() != 0){
				token = Database.USER_MAP.get("token");
			}
			getWarrantyCardDetails("", Constant.UID, token, getResources().getString(R.string.warranty_card), null);
		}
		
		
		left_return_btn.setOnClickListener(this);

	}
	
	
	/***
	 * @description:获取保修卡
	 * */
	public void getWarrantyCardDetails(String qrcode, String uid, String token, String from, ViewGroup viewGroup){
		if(netWork == null){
			netWork = new UnNetWork();
		}
		
		// Only uid and token go into the body, which is wrapped as
		// {"request":"UFIXS","param":{...}} and serialized by JsonHelper.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("token", token);
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("request", "UFIXS");
		map.put("param", params);
		String param = JsonHelper.toJson(map);
		final WarrantyCardDetailTask detailTask = new WarrantyCardDetailTask("", this, (ViewGroup) findViewById(R.id.warranty_card), param);
		detailTask.execute(new TaskCallback() {
			
			@Override
			public void onSucceed() {
				WARRANTY_CARD = detailTask.WARRANTY_CARD;
				// Code 1001 shows the no_warranty_card button in place of the list and 1000 shows
				// the list; any other code leaves both views as they were.
				if(detailTask.code == 1001){
					no_warranty_card.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else if(detailTask.code == 1000){
					no_warranty_card.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// The adapter is created on the first 1000 response; later responses reuse it
					// and call notifyDataSetChanged.
					if(adapter == null){
						adapter = new MyAdapter(WarrantyCardActivity.this, WARRANTY_CARD, FROM);
						listView.setAdapter(adapter);
					}else {
						adapter.notifyDataSetChanged();
					}
				}
				
				// Runs on both success and failure with the current WARRANTY_CARD, which may still
				// be null.
				netWork.setNetWorkParameter(null, R.id.warranty_card, WARRANTY_CARD, 1);
			}
			
			@Override
			public void onFailed() {
				// A failed request is shown like an empty result, plus a short toast.
				no_warranty_card.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				Toast.makeText(WarrantyCardActivity.this, getResources().getString(R.string.warranty_card_failed), Toast.LENGTH_SHORT).show();
				netWork.setNetWorkParameter(null, R.id.warranty_card, WARRANTY_CARD, 1);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			//自定义的方法对所有按钮进行点击动画处理(所有方法)
			ServiceDialog.ButtonClickZoomInAnimation(left_return_btn, 0.75f);
			finish();
			break;

		default:
			break;
		}
	}
	
	
	
	/**********************************************************************************************/
	class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater = null;
		/**
		 * The same list reference the activity passed in, kept without copying.
		 */
		private ArrayList<LinkedHashTreeMap<String, Object>> list = null;
		private String from;

		public MyAdapter(Context context,ArrayList<LinkedHashTreeMap<String, Object>> list, String from) {
			// 根据context上下文加载布局
			this.mInflater = LayoutInflater.from(context);
			this.list = list;
			this.from = from;
		}

		/**
		 * 保修记录的显示、隐藏部分
		 * 
		 * @param record
		 *            关联信息
		 * @param warrantyRecord
		 *            保修记录
		 * @param recordLayout
		 *            显示、隐藏布局
		 * @param have_record
		 *            保修记录信息
		 * @param button
		 *            隐藏按钮
		 * */
		public void addRecord(
				final ArrayList<LinkedHashTreeMap<String, Object>> record,
				final TextView warrantyRecord,
				final LinearLayout recordLayout,
				final LinearLayout have_record, final Button button) {
			// Expanding switches the label to the "below" text on a light gray background and
			// shows recordLayout. The log views are built only on the first expand, while
			// have_record is empty, so repeated clicks do not duplicate rows.
			warrantyRecord.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					warrantyRecord.setText(getResources().getString(
							R.string.warranty_record_below));
					warrantyRecord.setBackgroundColor(Color.LTGRAY);
					warrantyRecord.setTextColor(Color.WHITE);
					recordLayout.setVisibility(View.VISIBLE);
					if (record != null && !record.equals("")) {
						if (have_record.getChildCount() <= 0) {
							LayoutInflater mInflater = getLayoutInflater();
							// Adds one warranty_card_record row per log entry. Each row shows the
							// entry's "addtime" and "info" through String.valueOf, so a missing
							// key displays as "null".
							for (int i = 0; i < record.size(); i++) {
								View view = mInflater.inflate(R.layout.warranty_card_record, null);
								TextView	record_warranty_time = (TextView) view.findViewById(R.id.record_warranty_time);// 保修时间
								TextView record_warranty_describe = (TextView) view.findViewById(R.id.record_warranty_describe);// 保修描述
									record_warranty_time.setText(String.valueOf(record.get(i).get("addtime")));// 添加时间
									record_warranty_describe.setText(String.valueOf(record.get(i)
											.get("info")));
								have_record.addView(view);
							}
						}
					} else {
						// With no log, a single row with its no_record_warranty text made visible
						// stands in for the entries.
						if (have_record.getChildCount() <= 0) {
							View view = getLayoutInflater()
									.inflate(
											R.layout.warranty_card_record,
											null);
							TextView no_record_warranty = (TextView) view.findViewById(R.id.no_record_warranty);
							no_record_warranty.setVisibility(View.VISIBLE);
							no_record_warranty.setText(getResources()
									.getString(R.string.no_warranty_record));
							have_record.addView(view);
						}
					}

				}
			});
			// Hiding restores the collapsed style that getView also applies, but keeps the built
			// log rows in have_record for the next expand.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 保修记录
					warrantyRecord.setText(getResources().getString(
							R.string.warranty_record));
					warrantyRecord.setBackgroundResource(R.drawable.my_list_selector_orange);
					warrantyRecord.setTextColor(0xFF838281);
					recordLayout.setVisibility(View.GONE);
				}
			});
		}

		@Override
		public int getCount() {
			int count = 0;
			// For "qrcode" only one row is reported whenever list is non-null, so a list of 3
			// cards shows just the first; otherwise every card gets a row. A null list gives 0
			// either way.
			if(from.equals("qrcode")){
				count = list != null ? 1 : 0;
			}else {
				count = list != null ? list.size() : 0;
			}
			return count;
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new view caches its child views in a ViewHolder stored as its
			// tag, and a reused view reads them back.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater
						.inflate(R.layout.warranty_card_children, null);

				holder.image_view = (ImageView) convertView.findViewById(R.id.image_view);// 线上、线下标记
				holder.product_name = (TextView) convertView.findViewById(R.id.product_name);// 产品名称
				holder.product_labeling = (TextView) convertView.findViewById(R.id.product_labeling);// 产品标识
				holder.starting_time = (TextView) convertView.findViewById(R.id.starting_time);// 安装保修起始时间
				holder.warranty_time = (TextView) convertView.findViewById(R.id.warranty_time);// 保修时间
				holder.product_description = (TextView) convertView.findViewById(R.id.product_description);// 产品描述
				holder.warranty_record = (TextView) convertView.findViewById(R.id.warranty_record);// 保修记录
				holder.warranty_record_lay = (LinearLayout) convertView.findViewById(R.id.warranty_record_lay);// 添加、隐藏布局
				holder.have_record = (LinearLayout) convertView.findViewById(R.id.have_record);// 保修记录
				holder.but_hidden = (Button) convertView.findViewById(R.id.but_hidden);// 隐藏按钮

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Each bind resets the record toggle to its collapsed look, since a recycled row may
			// have been left expanded.
			holder.warranty_record.setText(getResources().getString(R.string.warranty_record));
			holder.warranty_record.setBackgroundResource(R.drawable.my_list_selector_orange);
			holder.warranty_record.setTextColor(0xFF838281);
			holder.warranty_record_lay.setVisibility(View.GONE);
			
			if(list.get(position).get("goods_name") != null){
				holder.product_name.setText(String.valueOf(list.get(position).get("goods_name")));// 产品名称
			}
			
			if(list.get(position).get("good_unique") != null){
				holder.product_labeling.setText(String.valueOf(list.get(position).get("good_unique")));// 产品标识
			}
			
			if(list.get(position).get("addtime") != null){
				holder.starting_time.setText(String.valueOf(list.get(position).get("addtime")));// 安装保修起始时间
			}
			
			if(list.get(position).get("warrant") != null){
				// The value goes through Float.parseFloat and an int cast, so "12" or "12.0" shows
				// as 12 and "6.5" as 6, followed by a tab and the month label.
				String warrant = String.valueOf((int) Float.parseFloat(String.valueOf(list.get(position).get("warrant"))));
				holder.warranty_time.setText(warrant + "\t" + getResources().getString(R.string.month));// 保修时间
			}
			
			if(list.get(position).get("description") != null){
				holder.product_description.setText(String.valueOf(list.get(position).get("description")));// 产品描述
			}
			
			holder.image_view.setImageResource(0);
			// A "gid" of 0 marks the card offline; a missing or any other gid shows the online
			// icon.
			if (list.get(position).get("gid") != null && Integer.valueOf(String.valueOf(list.get(position).get("gid"))) == 0) {// 线下
				holder.image_view.setImageResource(R.drawable.offline);
			} else {
				holder.image_view.setImageResource(R.drawable.online);
			}
			ArrayList<LinkedHashTreeMap<String, Object>> record = null;
			// record stays null when "m_log" is missing, an empty string or an empty list;
			// otherwise it is cast to a list of log maps for addRecord to render.
			if (list.get(position).get("m_log") != null && !list.get(position).get("m_log").equals("")) {
				LinkedHashTreeMap<String, Object> detail = list.get(position);
				if (detail != null && !detail.equals("")) {
					record = (ArrayList<LinkedHashTreeMap<String, Object>>) detail
							.get("m_log");
					if (record.size() <= 0) {
						record = null;
					}
				}
			}

			// Clearing here matters because addRecord only fills an empty container; without it a
			// recycled row would keep the previous item's records.
			holder.have_record.removeAllViews();
			addRecord(record, holder.warranty_record,
					holder.warranty_record_lay,
					holder.have_record, holder.but_hidden);
			
			return convertView;
		}
		/**
		 * Holds the child views found once per inflated row, so getView can rebind without
		 * repeated findViewById calls.
		 */
		public final class ViewHolder {
			public ImageView image_view;

			public TextView product_name = null;// 产品名称

			public TextView product_labeling = null;// 产品标识

			public TextView starting_time = null;// 安装保修起始时间

			public TextView warranty_time = null;// 保修时间

			public TextView product_description = null;// 产品描述

			public TextView warranty_record = null;// 保修记录

			public LinearLayout warranty_record_lay = null;// 添加、隐藏布局

			public LinearLayout have_record;// 保修记录

			public Button but_hidden;// 隐藏按钮
		}
	}
}
