/*
 * Feeds a ListView with category rows built from a list of maps, showing each map's "name" as the
 * row text. A level-1 adapter draws the row at the stored selected position with a white
 * background and orange text, while any other level draws every row plain.
 */
package com.mx.talbetia.lord.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.R;

import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;

/**
 * 
 *@description 分类列表, level 1 为左栏(标出选中的一行), level 2 为右栏
 */
public class TypeAdapter extends BaseAdapter {
	private ArrayList<LinkedHashTreeMap<String, Object>> list;
	private int level;
	/**
	 * Selected row index, starting at 0, so the first left-column row is highlighted before any
	 * click.
	 */
	private int biaoshi = 0;

	public TypeAdapter(ArrayList<LinkedHashTreeMap<String, Object>> list, int level) {
		this.list = list;
		this.level = level;
	}

	/**
	 * Only stores the index; row colors change the next time getView runs.
	 */
	public void setbiaoshi(int position) {
		biaoshi = position;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
		}
		TextView name = (TextView) convertView;
		name.setText(String.valueOf(list.get(position).get("name")));
		// Both colors are set on every call because convertView may be a recycled row that was
		// highlighted before.
		boolean selected = level == 1 && position == biaoshi;
		name.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
		name.setTextColor(selected ? 0xFFFF6600 : 0xFF333333);
		return convertView;
	}
}
