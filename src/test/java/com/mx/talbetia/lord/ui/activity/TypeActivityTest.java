/*
 * Robolectric tests that drive category browsing from the home list through TypeActivity's two
 * columns into the goods list, and check how TypeActivity handles entries whose children are empty
 * or absent.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.R;

import com.mx.talbetia.lord.common.util.JsonHelper;
import com.mx.talbetia.lord.constant.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {
	@Test
	public void browsesFromHomeToGoodsList() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ListView top = home.findViewById(R.id.home_listview);
		// HomeActivity reads the bundled types resource here, since the other test sets TYPE_LIST
		// back to null when it ends.
		assertEquals(2, top.getAdapter().getCount());
		top.performItemClick(null, 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(0, open.getIntExtra("position", -1));

		TypeActivity type = Robolectric.buildActivity(TypeActivity.class, open).setup().get();
		ListView left = type.findViewById(R.id.left_listview);
		ListView right = type.findViewById(R.id.right_listview);
		// The left column lists the chosen entry's three children, and the right column starts
		// with three rows.
		assertEquals(3, left.getAdapter().getCount());
		assertEquals(3, right.getAdapter().getCount());

		// an entry with children fills the right column and opens nothing
		left.performItemClick(null, 1, 1);
		assertEquals(2, right.getAdapter().getCount());
		assertNull(shadowOf(type).getNextStartedActivity());
		// These are TypeAdapter's level-1 colors: orange for the clicked row 1, gray for row 0.
		assertEquals(0xFFFF6600, ((TextView) left.getAdapter().getView(1, null, left)).getCurrentTextColor());
		assertEquals(0xFF333333, ((TextView) left.getAdapter().getView(0, null, left)).getCurrentTextColor());

		right.performItemClick(null, 1, 1);
		Intent goods = shadowOf(type).getNextStartedActivity();
		assertEquals("微波炉", goods.getStringExtra("name"));
		assertEquals("122", goods.getStringExtra("cid"));

		// a leaf opens its own goods list
		left.performItemClick(null, 2, 2);
		// The right column is emptied, and the goods page then shows the leaf's name as its title.
		assertEquals(0, right.getAdapter().getCount());
		goods = shadowOf(type).getNextStartedActivity();
		assertEquals(CommonGoodsListActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("13", goods.getStringExtra("cid"));
		CommonGoodsListActivity list = Robolectric.buildActivity(CommonGoodsListActivity.class, goods).setup().get();
		assertEquals("净水器", ((TextView) list.findViewById(R.id.the_title)).getText().toString());

		type.findViewById(R.id.left_return_btn).performClick();
		assertTrue(type.isFinishing());
	}

	@Test
	public void treatsEmptyOrMissingChildrenAsLeaves() {
		// Replaces the static tree with one entry whose children array is empty and one whose
		// child has no children key; the finally block restores null so later HomeActivity runs
		// reload the resource.
		Database.TYPE_LIST = (ArrayList) JsonHelper.fromJson("[{\"id\":\"3\",\"name\":\"空\",\"children\":[]},"
				+ "{\"id\":\"4\",\"name\":\"家具\",\"children\":[{\"id\":\"41\",\"name\":\"沙发\"}]}]");
		try {
			// Passes by not throwing while TypeActivity builds from an entry with an empty
			// children array.
			Robolectric.buildActivity(TypeActivity.class, new Intent().putExtra("position", 0)).setup();
			TypeActivity type = Robolectric.buildActivity(TypeActivity.class, new Intent().putExtra("position", 1)).setup().get();
			((ListView) type.findViewById(R.id.left_listview)).performItemClick(null, 0, 0);
			// The child without children opens the goods list directly, carrying its own cid.
			assertEquals("41", shadowOf(type).getNextStartedActivity().getStringExtra("cid"));
		} finally {
			Database.TYPE_LIST = null;
		}
	}
}
