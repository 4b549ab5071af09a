/*
 * Robolectric tests that run WarrantyCardActivity against a local Python stub server, covering a
 * user with cards, a user without cards and an unreachable server. Each test starts a fresh server
 * process and points Constant.URL at it, and Constant.UID is set before the activity opens.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.R;

import com.mx.talbetia.lord.constant.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarrantyCardActivityTest {
	private Process server;

	@Before
	public void startServer() throws Exception {
		// The first stdout line must carry the port as its third space-separated word, as read
		// below; stderr is discarded.
		server = new ProcessBuilder("python3", "stubs/server.py", "0", "stubs/cards.json").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		Constant.URL = "http://127.0.0.1:" + line.split(" ")[2] + "/";
	}

	@After
	public void stopServer() {
		server.destroy();
	}

	/**
	 * Polls up to 200 times at 25 ms (about 5 s), idling the main looper each time so the
	 * background request's result can be delivered. It stops once the list has an adapter or the
	 * no-card view leaves GONE, and returns anyway at the limit.
	 */
	private WarrantyCardActivity open(Intent intent) throws Exception {
		WarrantyCardActivity activity = Robolectric.buildActivity(WarrantyCardActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.result_bxk_listview);
		View none = activity.findViewById(R.id.no_warranty_card);
		for (int i = 0; i < 200 && list.getAdapter() == null && none.getVisibility() == View.GONE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int icon(View row) {
		// Reads the drawable's resource id through Robolectric's shadow, so the icon can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheUsersCardsAndTheirRecords() throws Exception {
		Constant.UID = "1";
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.warranty_card_btn).performClick();
		WarrantyCardActivity activity = open(shadowOf(home).getNextStartedActivity());
		ListView list = activity.findViewById(R.id.result_bxk_listview);
		assertEquals(2, list.getAdapter().getCount());

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("变频空调", text(row, R.id.product_name));
		// The duration text has a tab between the number and the unit.
		assertEquals("12\t个月", text(row, R.id.warranty_time));
		assertEquals(R.drawable.offline, icon(row));
		// Expanding the record section changes its label and fills have_record with one child per
		// record.
		row.findViewById(R.id.warranty_record).performClick();
		assertEquals("保修记录如下", text(row, R.id.warranty_record));
		LinearLayout records = row.findViewById(R.id.have_record);
		assertEquals(2, records.getChildCount());
		assertEquals("更换遥控器", text(records.getChildAt(1), R.id.record_warranty_describe));
		row.findViewById(R.id.but_hidden).performClick();
		assertEquals(View.GONE, row.findViewById(R.id.warranty_record_lay).getVisibility());
		assertEquals("保修记录", text(row, R.id.warranty_record));

		// an empty m_log expands to the single "no record" row, on a recycled online row
		row = list.getAdapter().getView(1, row, list);
		assertEquals(R.drawable.online, icon(row));
		row.findViewById(R.id.warranty_record).performClick();
		records = row.findViewById(R.id.have_record);
		// A count of 1 on the recycled row shows that its two earlier record rows were not kept.
		assertEquals(1, records.getChildCount());
		assertEquals("暂无保修记录", text(records.getChildAt(0), R.id.no_record_warranty));
	}

	@Test
	public void userWithoutCardsSeesTheNoCardButton() throws Exception {
		Constant.UID = "2";
		WarrantyCardActivity activity = open(new Intent().putExtra("from", "myactivity"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_warranty_card).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.result_bxk_listview).getVisibility());
	}

	@Test
	public void unreachableServerShowsTheToast() throws Exception {
		server.destroy();
		// Waiting for the process to exit makes the connection fail instead of racing the
		// shutdown.
		server.waitFor();
		WarrantyCardActivity activity = open(new Intent().putExtra("from", "myactivity"));
		// A failed request shows the failure toast and still falls back to the no-card view.
		assertEquals("获取保修卡失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_warranty_card).getVisibility());
	}
}
