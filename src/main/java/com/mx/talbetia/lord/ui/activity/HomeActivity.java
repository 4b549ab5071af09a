/*
 * Home screen: loads the category tree from the raw types resource into Database.TYPE_LIST, lists
 * its top-level entries, and starts TypeActivity with the clicked index or WarrantyCardActivity
 * from the warranty card button. TITLE_COLOR is shared with the other pages' title bars.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.R;

import com.mx.talbetia.lord.adapter.TypeAdapter;
import com.mx.talbetia.lord.common.util.JsonHelper;
import com.mx.talbetia.lord.constant.Database;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * 
 *@description 首页: 一级分类和我的保修卡
 */
public class HomeActivity extends BaseActivity {
	// 所有页面标题栏的颜色
	public static final int TITLE_COLOR = 0xFFE64A19;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.top_title).setBackgroundColor(TITLE_COLOR);
		((TextView) findViewById(R.id.the_title)).setText(getResources().getString(R.string.app_name));

		// TYPE_LIST is static, so later creations reuse the parsed tree; setting it back to null
		// forces a reload from the resource.
		if (Database.TYPE_LIST == null) {
			String json = new Scanner(getResources().openRawResource(R.raw.types), "UTF-8").useDelimiter("\\A").next();
			Database.TYPE_LIST = (ArrayList) JsonHelper.fromJson(json);
		}

		ListView listView = (ListView) findViewById(R.id.home_listview);
		// Level 2 means no row is highlighted; the raw cast is needed because TYPE_LIST's map
		// value type differs from the one TypeAdapter takes.
		listView.setAdapter(new TypeAdapter((ArrayList) Database.TYPE_LIST, 2));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(HomeActivity.this, TypeActivity.class);
				// The index equals the position in TYPE_LIST because the adapter shows that list
				// as it is, unsorted.
				it.putExtra("position", position);
				startActivity(it);
			}
		});

		findViewById(R.id.warranty_card_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(HomeActivity.this, WarrantyCardActivity.class);
				it.putExtra("from", "myactivity");
				startActivity(it);
			}
		});
	}
}
