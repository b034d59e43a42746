package com.lanmetro.gclub.ui.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 说明：
 * 页面偏离中心时按偏移量缩小
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
	/**
	 * @param page     View to transform
	 * @param position The position of the view relative to the current page, 0 when centered
	 */
	@Override
	public void transformPage(View page, float position) {
		page.setPivotX(page.getWidth() / 2);
		page.setPivotY(page.getHeight() / 2);

		final float scale = 1 - Math.abs(position) * 0.1f;
		page.setScaleY(scale);
		page.setScaleX(scale);
	}
}
