/*
 * Lets the user pick an area in three steps, province then city then district, from a model the
 * presenter loads from the app's assets. Each resume runs initData, which clears any stored
 * selected-cities value and asks the presenter for the data. The presenter answers through
 * showCitysFromAssets, which builds the province list. A province tap fills mSelectModel, hides
 * the province list and shows a city list for that province; a city tap does the same for
 * districts. A district tap completes mSelectModel, posts it in an Event.SelectArea through
 * MGEventCenter and closes the screen.
 */
package com.lanmetro.gclub.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.app.event.MGEventCenter;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.AssetCitysModel;
import com.lanmetro.gclub.network.model.CityModel;
import com.lanmetro.gclub.network.model.DistrictModel;
import com.lanmetro.gclub.network.model.ProvincesModel;
import com.lanmetro.gclub.network.model.SelectCityModel;
import com.lanmetro.gclub.presenter.impl.CitySelectPresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.ICitySelectView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseMVPActivity<ICitySelectView,CitySelectPresenter> implements ICitySelectView {
    private static final String TAG = "CitySelectActivity：";

    @Bind(R.id.ll_ap_address)
    LinearLayout llApAddress;
    @Bind(R.id.grv_province)
    GRecyclerView grvProvince;
    @Bind(R.id.grv_city)
    GRecyclerView grvCity;
    @Bind(R.id.grv_district)
    GRecyclerView grvDistrict;
    @Bind(R.id.tv_acs_province)
    TextView tvAcsProvince;
    @Bind(R.id.tv_acs_city)
    TextView tvAcsCity;
    @Bind(R.id.tv_acs_district)
    TextView tvAcsDistrict;
    private Title title;
    private Title.TitleData data;
    private ArrayList<ProvincesModel> mProvinceList;
    private ArrayList<ArrayList<CityModel>> mCitysList;
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> mDistrictList;
    private AssetCitysModel mModel;
    private GCommonRVAdapter<AssetCitysModel.ProvincesBean> mProvinceAdapter;
    private List<AssetCitysModel.ProvincesBean> mProvinceBeans;
    private List<AssetCitysModel.ProvincesBean.CitysBean> mCityBeans;
    private GCommonRVAdapter<AssetCitysModel.ProvincesBean.CitysBean> mCitysAdapter;
    private GCommonRVAdapter<AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean> mDisctrictAdapter;
    private List<AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean>mDistrictBeans;
    /**
     * One instance collects the province, city and district across the three taps and is the
     * object posted in the event. It survives resumes, so earlier picks stay until they are
     * overwritten.
     */
    private SelectCityModel mSelectModel = new SelectCityModel();


    @Override
    public CitySelectPresenter createPresenter() {
        return new CitySelectPresenter();
    }

    @Override
    public ICitySelectView createViewer() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "选择地址";
        title.setData(data, this);
    }
    /**
     * Initialize the view
     */
    @Override
    protected void initView() {
        super.initView();
        initTitle();

    }

    @Override
    protected void onResume() {
        // initData runs on every resume and rebuilds the province adapter, but it does not change
        // which of the three lists is visible.
        super.onResume();
        initData();
        MGLogUtil.i(TAG+"onResume");

    }

    private void initData() {
        // The stored selected-cities value is cleared before the assets load, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(PersistentData.instance().getSelectedCitys()))
            PersistentData.instance().clearSelectedCitys();
        mPresenter.toGetCitysFromAssets(mContext);
    }


    @Override
    public void showCitysFromAssets(AssetCitysModel model) {
        // Stores the model for the later city and district lookups, which index into it by the
        // tapped positions.
        mModel = model;
        setProvinceView();

    }

    private void setProvinceView() {
        // Requires mModel, which showCitysFromAssets sets just before this call. Its province list
        // is used directly as the adapter's rows.
        mProvinceBeans = mModel.getProvinces();
        mProvinceAdapter = new GCommonRVAdapter<AssetCitysModel.ProvincesBean>(mContext, R.layout.item_tv_normal, mProvinceBeans) {
            @Override
            public void convert(GViewHolder gViewHolder, AssetCitysModel.ProvincesBean model) {
                gViewHolder.setText(R.id.tv_itn_name, model.getProvince());
            }
        };
        mProvinceAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<AssetCitysModel.ProvincesBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AssetCitysModel.ProvincesBean data, int position) {
                tvAcsProvince.setVisibility(View.VISIBLE);
                tvAcsProvince.setText(data.getProvince());
                mSelectModel.setProvince_id(data.getProvince_id());
                mSelectModel.setProvince(data.getProvince());

                // The city list replaces the province list in place, while the province name stays
                // visible in the header text.
                grvProvince.setVisibility(View.GONE);
                grvCity.setVisibility(View.VISIBLE);
                setCityView(position);

            }
        });
        grvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        grvProvince.setAdapter(mProvinceAdapter);
    }


    private void setCityView(final int provincePosition) {
        // The adapter position indexes the same province list the province adapter shows. Tapping
        // the third province (position 2) loads getProvinces().get(2).getCitys().
        mCityBeans =mModel.getProvinces().get(provincePosition).getCitys();
        mCitysAdapter = new GCommonRVAdapter<AssetCitysModel.ProvincesBean.CitysBean>(mContext, R.layout.item_tv_normal, mCityBeans) {
            @Override
            public void convert(GViewHolder gViewHolder, AssetCitysModel.ProvincesBean.CitysBean model) {
                gViewHolder.setText(R.id.tv_itn_name, model.getCity());
            }
        };
        mCitysAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<AssetCitysModel.ProvincesBean.CitysBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AssetCitysModel.ProvincesBean.CitysBean data, int position) {

                tvAcsCity.setVisibility(View.VISIBLE);
                tvAcsCity.setText(data.getCity());

                mSelectModel.setCity_id(data.getCity_id());
                mSelectModel.setCity(data.getCity());

                grvCity.setVisibility(View.GONE);
                grvDistrict.setVisibility(View.VISIBLE);
                // Both indices are kept so the district rows come from
                // getProvinces().get(province).getCitys().get(city).getDistricts(). With province
                // 2 and city 0, that is the first city of the third province.
                setDistrict(provincePosition, position);

            }
        });
        grvCity.setLayoutManager(new LinearLayoutManager(mContext));
        grvCity.setAdapter(mCitysAdapter);

    }

    private void setDistrict(final int provincePosition,int position) {
        mDistrictBeans = mModel.getProvinces().get(provincePosition).getCitys().get(position).getDistricts();
        mDisctrictAdapter = new GCommonRVAdapter<AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean>(mContext, R.layout.item_tv_normal, mDistrictBeans) {
            @Override
            public void convert(GViewHolder gViewHolder, AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean model) {
                gViewHolder.setText(R.id.tv_itn_name, model.getDistrict());
            }
        };
        mDisctrictAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AssetCitysModel.ProvincesBean.CitysBean.DistrictsBean data, int position) {
                tvAcsDistrict.setVisibility(View.VISIBLE);
                tvAcsDistrict.setText(data.getDistrict());
                mSelectModel.setDistrict_id(data.getDistrict_id());
                mSelectModel.setDistrict(data.getDistrict());
                // The event is posted before finish and carries the same mSelectModel object this
                // screen keeps filling.
                MGEventCenter.getInstance().post(new Event.SelectArea(mSelectModel));
                finish();

            }
        });
        grvDistrict.setLayoutManager(new LinearLayoutManager(mContext));
        grvDistrict.setAdapter(mDisctrictAdapter);
    }

    @OnClick({R.id.tv_acs_province, R.id.tv_acs_city, R.id.tv_acs_district})
    public void onClick(View view) {
        // Every case only breaks, so tapping a header text changes neither the lists nor the
        // selection.
        switch (view.getId()) {
            case R.id.tv_acs_province:
                break;
            case R.id.tv_acs_city:
                break;
            case R.id.tv_acs_district:
                break;
        }
    }
}
