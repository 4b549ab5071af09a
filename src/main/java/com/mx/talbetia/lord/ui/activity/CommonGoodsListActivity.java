/*
 * Shows only a title bar, colored with HomeActivity.TITLE_COLOR and titled with the "name" string
 * extra of the starting Intent.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.sharesdk.R;

/**
 * 
 *@description 商品列表, 这里只显示标题栏, 标题为 "name"
 */
public class CommonGoodsListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_title);
		findViewById(R.id.top_title).setBackgroundColor(HomeActivity.TITLE_COLOR);
		((TextView) findViewById(R.id.the_title)).setText(getIntent().getStringExtra("name"));
	}
}
