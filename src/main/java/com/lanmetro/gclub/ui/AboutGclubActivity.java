/*
 * Shows the about screen: onCreate sets its layout and calls initView, which runs BaseActivity
 * setup and then initTitle to fill the shared title data with a back button and caption.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;

import com.lanmetro.gclub.R;

/**
 * 关于绿地会
 * 
 * 
 */
public class AboutGclubActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_gclub);
		initView();
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();
		data.titleTVLVisible = true;
		data.backRLLVisible = true;
		data.titleTVContent = "关于绿地会";
		title.setData(data, this);
	}
	
	@Override
	protected void initView() {
		super.initView();
		initTitle();
	}
}
