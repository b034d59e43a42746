/*
 * Three-step address picker that walks through province, city and district lists from the region
 * API. Only one list is shown at a time. Choosing a row records its id and name in address and
 * shows the name in a label. It then hides that list, reveals the next one and requests the
 * children of the chosen region. Choosing a district completes address and passes it to
 * EditAddressActivity.returnSelectedCity. Callers open it for a result through start.
 */
package com.lanmetro.gclub.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.AddressModel;
import com.lanmetro.gclub.network.model.RegionModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.personal.EditAddressActivity;

import java.util.List;

public class CitySelectActivity extends BaseActivity {
	@BindView(R.id.grv_province) GRecyclerView grvProvince;
	@BindView(R.id.grv_city) GRecyclerView grvCity;
	@BindView(R.id.grv_district) GRecyclerView grvDistrict;
	@BindView(R.id.tv_acs_province) TextView tvAcsProvince;
	@BindView(R.id.tv_acs_city) TextView tvAcsCity;
	@BindView(R.id.tv_acs_district) TextView tvAcsDistrict;
	@BindView(R.id.ll_ap_address) LinearLayout llApAddress;

	//用于保存完整的地址
	private AddressModel address = new AddressModel();

	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, CitySelectActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		ButterKnife.bind(this);
		loadProvinces();
	}

	private void loadProvinces() {
		// Loads the top-level regions; later levels use regionChildren with the parent's
		// region_id.
		exec(ApiKt.getPopApi().provinces(), this::showProvinces);
	}

	private void showProvinces(List<RegionModel> result) {
		// Each level uses the same single-text row layout showing local_name.
		GCommonRVAdapter<RegionModel> adapter = new GCommonRVAdapter<RegionModel>(context, R.layout.item_tv_normal, result) {
			@Override public void convert(GViewHolder holder, RegionModel regionModel) {
				holder.setText(R.id.tv_itn_name, regionModel.local_name);
			}
		};
		adapter.setOnItemClickListener(this::onProvinceSelected);
		grvProvince.setLayoutManager(new LinearLayoutManager(context));
		grvProvince.setAdapter(adapter);
	}

	/**
	 * The listener receives the parent, row view, row model and position; only the model is used.
	 */
	private void onProvinceSelected(ViewGroup parent, View v, RegionModel m, int p) {
		tvAcsProvince.setVisibility(View.VISIBLE);
		tvAcsProvince.setText(m.local_name);
		address.province_id = m.region_id;
		address.province = m.local_name;

		// Hiding the province list means one province is picked per screen opening, so the address
		// fields are set in order.
		grvProvince.setVisibility(View.GONE);
		grvCity.setVisibility(View.VISIBLE);

		loadCities(m);
	}

	private void loadCities(RegionModel m) {
		// For example, a province with region_id 5 requests regionChildren(5), and the results
		// become the city list.
		exec(ApiKt.getPopApi().regionChildren(m.region_id), this::showCities);
	}

	private void showCities(List<RegionModel> result) {
		GCommonRVAdapter<RegionModel> adapter = new GCommonRVAdapter<RegionModel>(context, R.layout.item_tv_normal, result) {
			@Override public void convert(GViewHolder holder, RegionModel regionModel) {
				holder.setText(R.id.tv_itn_name, regionModel.local_name);
			}
		};
		adapter.setOnItemClickListener(this::onCitySelected);
		grvCity.setLayoutManager(new LinearLayoutManager(context));
		grvCity.setAdapter(adapter);
	}

	private void onCitySelected(ViewGroup parent, View v, RegionModel m, int p) {
		tvAcsCity.setVisibility(View.VISIBLE);
		tvAcsCity.setText(m.local_name);
		address.city_id = m.region_id;
		address.city = m.local_name;

		grvCity.setVisibility(View.GONE);
		grvDistrict.setVisibility(View.VISIBLE);

		loadDistricts(m);
	}

	private void loadDistricts(RegionModel m) {
		// Same call as for cities: the chosen city's region_id yields its districts.
		exec(ApiKt.getPopApi().regionChildren(m.region_id), this::showDistricts);
	}

	private void showDistricts(List<RegionModel> result) {
		GCommonRVAdapter<RegionModel> adapter = new GCommonRVAdapter<RegionModel>(context, R.layout.item_tv_normal, result) {
			@Override public void convert(GViewHolder holder, RegionModel regionModel) {
				holder.setText(R.id.tv_itn_name, regionModel.local_name);
			}
		};
		adapter.setOnItemClickListener(this::onDistrictSelected);
		grvDistrict.setLayoutManager(new LinearLayoutManager(context));
		grvDistrict.setAdapter(adapter);
	}

	private void onDistrictSelected(ViewGroup parent, View v, RegionModel m, int p) {
		tvAcsDistrict.setVisibility(View.VISIBLE);
		tvAcsDistrict.setText(m.local_name);
		// The district's id and name go into region_id and region, the third level of address.
		address.region_id = m.region_id;
		address.region = m.local_name;

		// Passes the completed address, together with this activity, to
		// EditAddressActivity.returnSelectedCity.
		EditAddressActivity.returnSelectedCity(this, address);
	}
}
