/*
 * Full-screen image viewer that pages through a list of image URLs. onCreate reads the list from
 * the "url" extra and the starting page from "position" (default 0). It then gives them to a pager
 * adapter that inflates one page per image. Tapping an image closes the viewer, and the save
 * button stores the page's image after a permission check.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.PictureCompressionUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.ArrayList;

public class BigPicSeeActivity extends BaseActivity {
	@BindView(R.id.vp) ViewPager vp;

	private int position;
	private ArrayList<String> imageUrls;
	private MyVpAdapter pagerAdapter;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		imageUrls = intent.getStringArrayListExtra("url");
		position = intent.getIntExtra("position", 0);
		pagerAdapter = new MyVpAdapter();
		vp.setAdapter(pagerAdapter);
		vp.setCurrentItem(position);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	private class MyVpAdapter extends PagerAdapter {
		@Override public int getCount() {
			// A missing "url" extra gives an empty pager instead of a null dereference.
			return imageUrls != null ? imageUrls.size() : 0;
		}

		@Override public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(BigPicSeeActivity.this, R.layout.item_bigpic, null);
			ImageView imageView = view.findViewById(R.id.iv);
			// Keeps a drawing cache so saveToGallery can read the shown bitmap from the view.
			imageView.setDrawingCacheEnabled(true);
			Button btSave = view.findViewById(R.id.bt_save);

			imageView.setOnClickListener(this::onPhotoClick);
			// The stored entry is passed through ApiUtils.getImageUrl before loading.
			GlideApp.with(BigPicSeeActivity.this).load(ApiUtils.getImageUrl(imageUrls.get(position))).into(imageView);
			container.addView(view);
			// The lambda captures this page's imageView, so each save button saves its own page.
			btSave.setOnClickListener(v -> onSaveClick(imageView, v));
			return view;
		}

		private void onPhotoClick(View v) {
			BigPicSeeActivity.this.finish();
		}

		private void onSaveClick(ImageView imageView, View v) {
			// Saving happens only inside runWithPermission, which decides whether the callback
			// runs.
			BigPicSeeActivity.this.runWithPermission(() -> {
				saveToGallery(imageView);
			});
		}

		private void saveToGallery(ImageView imageView) {
			PictureCompressionUtil.saveBitmapToFile(imageView.getDrawingCache(true), BigPicSeeActivity.this);
			// The toast is shown once the save call returns.
			ToastUtil.show("保存成功");
		}

		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			// object is the page view returned by instantiateItem, so it can be removed directly.
			container.removeView((View) object);
		}

		@Override public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, matching what instantiateItem returns.
			return view == object;
		}
	}
}
