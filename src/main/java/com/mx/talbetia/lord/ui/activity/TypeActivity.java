/*
 * Shows a two-pane category browser for one top-level category, chosen by the "position" extra.
 * The left list holds that category's second-level nodes from Database.TYPE_LIST, and the right
 * list holds the children of the selected left node. Nodes are LinkedHashTreeMap maps read by the
 * keys "children", "name" and "id". The right pane starts with the first left node's children.
 * Clicking a left node refills the shared three list, and a left node with no children opens
 * CommonGoodsListActivity at once, as does any right-pane click.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.R;

import com.google.gson.internal.LinkedHashTreeMap;
import com.mx.talbetia.lord.adapter.TypeAdapter;
import com.mx.talbetia.lord.constant.Database;
import com.mx.talbetia.lord.ui.view.ServiceDialog;

import java.util.ArrayList;

/**
 * 
 *@description 三级分类
 */
public class TypeActivity extends BaseActivity implements View.OnClickListener{
	private TextView the_title,title_name;
	private View top;
	private RelativeLayout left_return_btn;
	private ListView left_listView,right_listView;
	/**
	 * Index into Database.TYPE_LIST of the top-level category; it is 0 when the intent lacks the
	 * "position" extra.
	 */
	private int postion;
	private TypeAdapter adapter1,adapter2;
	/**
	 * two holds the second-level nodes shown on the left; three is the one list object behind the
	 * right pane, filled with the children of whichever left node is selected.
	 */
	private ArrayList<LinkedHashTreeMap<String, Object>> two,three;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_layout);
		postion = getIntent().getIntExtra("position", 0);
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
		the_title.setVisibility(View.GONE);
		
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setVisibility(View.VISIBLE);
		title_name.setText(getResources().getString(R.string.goods_type));
		
		left_return_btn.setOnClickListener(this);
		
		left_listView = (ListView) findViewById(R.id.left_listview);
		right_listView = (ListView) findViewById(R.id.right_listview);
		
		three = new ArrayList<LinkedHashTreeMap<String,Object>>();
		
		// postion is used directly as an index, so it is expected to lie within TYPE_LIST's size;
		// two may be null when that node has no "children" value.
		two = Database.TYPE_LIST.get(postion).get("children");
		
		adapter1 = new TypeAdapter(two, 1);
		left_listView.setAdapter(adapter1);
		
		// Preloads the right pane with the first left node's children; when two is empty or that
		// node has none, adapter2 stays null and the right list shows nothing until a left click
		// creates it.
		if(two != null && two.size() != 0 && two.get(0).get("children") != null && ((ArrayList<LinkedHashTreeMap<String,Object>>) two.get(0).get("children")).size() != 0){
			for(int i=0; i<((ArrayList<LinkedHashTreeMap<String,Object>>) two.get(0).get("children")).size(); i++){
				three.add(i, ((ArrayList<LinkedHashTreeMap<String,Object>>)two.get(0).get("children")).get(i));
			}
			if(adapter2 == null){
				adapter2 = new TypeAdapter(three, 2);
				right_listView.setAdapter(adapter2);
			}else {
				adapter2.notifyDataSetChanged();
			}
		}
		 
		left_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter1.setbiaoshi(position);
				adapter1.notifyDataSetChanged();
				// A missing "children" value counts as an empty list, which empties the right pane
				// and leads to the leaf branch below.
				ArrayList<LinkedHashTreeMap<String, Object>>  four = (ArrayList<LinkedHashTreeMap<String, Object>>) two.get(position).get("children");
				if(four == null){
					four = new ArrayList<LinkedHashTreeMap<String, Object>>();
				}
				
				// three is emptied and refilled in place rather than reassigned, so the list given
				// to adapter2 when it was built is the one that changes before
				// notifyDataSetChanged.
				three.removeAll(three);
				for(int i=0; i<four.size(); i++){
					three.add(i, four.get(i));
				}
				if(adapter2 == null){
					adapter2 = new TypeAdapter(three, 2);
					right_listView.setAdapter(adapter2);
				}else {
					adapter2.notifyDataSetChanged();
				}
				
				// A second-level entry with no children (or no "children" entry) is a leaf, so its
				// goods list opens at once, keyed by its "id".
				if(four.size() == 0){
					Intent it = new Intent(TypeActivity.this, CommonGoodsListActivity.class);
					it.putExtra("name", two.get(position).get("name").toString());
					it.putExtra("from", 0);
					it.putExtra("cid", two.get(position).get("id").toString());
					startActivity(it);
				}
			}
		});
		right_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Right-pane items always open the goods list: the chosen third-level node's name
				// and id go out as "name" and "cid", with "from" set to 0 as in the left-pane leaf
				// case.
				Intent it = new Intent(TypeActivity.this, CommonGoodsListActivity.class);
				it.putExtra("name", three.get(position).get("name").toString());
				it.putExtra("from", 0);
				it.putExtra("cid", three.get(position).get("id").toString());
				startActivity(it);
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
	

}
