/*
 * Plays a short press effect: the view scales about its center to the given factor and back.
 */
package com.mx.talbetia.lord.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 
 *@description 按钮点击动画
 */
public class ServiceDialog {
	/**
	 * description:按钮缩放到 scale 再还原
	 */
	public static void ButtonClickZoomInAnimation(View view, float scale) {
		ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		// One reversed repeat of the 100 ms run gives 200 ms in all and ends at normal size, e.g.
		// 0.9 shrinks to 90% and returns.
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
