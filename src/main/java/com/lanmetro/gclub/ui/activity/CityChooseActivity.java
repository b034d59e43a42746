/*
 * Screen for picking a community project from a list fetched for the stored phone number. onCreate
 * shows a loading dialog and requests the list. On success the list fills a one-column grid and
 * the dialog closes. On failure the dialog closes and a retry button appears that repeats the
 * request. Leaving by back is blocked with a message until a project name is stored in Settings.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.CommunityAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.util.DialogUtil;

import java.util.List;

public class CityChooseActivity extends BaseActivity {

	@BindView(R.id.rv_cities) RecyclerView rvCities;
	@BindView(R.id.bt_bad_net) Button btBadNet;
	private DialogUtil dialogUtil;

	/**
	 * Opens the screen from a fragment, so the result comes back to that fragment's
	 * onActivityResult with requestCode.
	 */
	public static void openForResult(Fragment ft, int requestCode) {
		Intent intent = new Intent(ft.getActivity(), CityChooseActivity.class);
		ft.startActivityForResult(intent, requestCode);
	}

	public static void open(Context context) {
		Intent intent = new Intent(context, CityChooseActivity.class);
		context.startActivity(intent);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		ButterKnife.bind(this);
		// Hidden until a request fails; onLoadError shows it and showCities hides it again.
		btBadNet.setVisibility(View.GONE);
		dialogUtil = new DialogUtil();
		dialogUtil.init(this);
		dialogUtil.show();
		reloadCities();
	}

	private void reloadCities() {
		loadCities();
	}

	//获取小区项目列表
	private void loadCities() {
		execCatchError(ApiKt.getCommunityApi().getArea(Settings.get().userTel().get()), this::showCities, this::onLoadError);
	}

	//显示小区项目
	private void showCities(CommunityAreaModel model) {
		btBadNet.setVisibility(View.GONE);
		List<CommunityAreaModel.DataBean> data = model.data;
		rvCities.setLayoutManager(new GridLayoutManager(context, 1));
		// The activity is passed as both the context and the third argument to the adapter, which
		// builds the rows from data.
		rvCities.setAdapter(new CommunityAdapter(this, data, CityChooseActivity.this));
		dialogUtil.dismiss();
	}

	private Boolean onLoadError(Throwable e) {
		dialogUtil.dismiss();
		btBadNet.setVisibility(View.VISIBLE);
		return false;
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		onBackPressed();
	}

	@OnClick(R.id.bt_bad_net) public void onViewClicked() {
		loadCities();
	}

	@Override public void onBackPressed() {
		String cityProjectName = Settings.get().cityProjectName().get();
		// A null project name means none has been chosen, so the dialog says so and the screen
		// stays open. The dialog's button only dismisses it.
		if (cityProjectName == null) {
			new CustomDialog.Builder(this)
					.setMessageCentered(true)
					.setMessageTextSize(16)
					.setMessage("您还没有选择项目!")
					.setPositiveButton("确定", CityChooseActivity::dismissDialog)
					.create().show();
		} else {
			super.onBackPressed();
		}
	}

	private static void dismissDialog(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog if the screen ends while a request is still pending.
		dialogUtil.dismiss();
	}

}
