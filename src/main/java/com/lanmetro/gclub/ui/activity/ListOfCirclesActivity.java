/*
 * Shows one scrollable tab per active community returned by the server, each hosting a
 * ListOfCirclesFragment set up with that community's id and type. onCreate binds the views and
 * gives the adapter the titles and fragments lists while both are still empty. It then requests
 * the areas for the stored user phone number through exec. populateTabs fills both lists in place
 * and notifies the adapter. Back returns result code 2001.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.fragment.ListOfCirclesFragment;

import java.util.ArrayList;
import java.util.List;

public class ListOfCirclesActivity extends BaseActivity {

    @BindView(R.id.tl_circles)
    TabLayout tlCircles;
    @BindView(R.id.vp_circles)
    ViewPager vpCircles;
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_circles);
        ButterKnife.bind(this);

        // titles is a field initialised at construction, so it is non-null here even though it is
        // declared later in the file.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpCircles.setAdapter(pagerAdapter);
        tlCircles.setupWithViewPager(vpCircles);
        tlCircles.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadCommunityAreas();
    }

    List<String> titles = new ArrayList<>();
    private void loadCommunityAreas(){
        // Clearing first means a repeated load rebuilds the tabs instead of appending duplicates.
        fragments.clear();
        titles.clear();
        //访问服务器
        exec(ApiKt.getCommunityApi().getArea(Settings.get().userTel().get()), this::populateTabs);

    }

    private void populateTabs(CommunityAreaModel data) {
        List<String> paras = new ArrayList<>();
        List<String> source = new ArrayList<>();
        for (CommunityAreaModel.DataBean dataBean : data.data) {
            for (CommunityAreaModel.DataBean.CommunityListBean communityListBean : dataBean.communityList) {
                // Only communities with status 0 become tabs. An area whose communities have
                // statuses 0, 1 and 0 yields two tabs.
                if(communityListBean.status == 0){
                    titles.add(communityListBean.name2);
                    // paras and source run parallel to titles, so index i gives tab i its title,
                    // id string and type string.
                    paras.add(communityListBean.id + "");
                    source.add(communityListBean.type + "");
                }
            }
        }
        for (int i = 0; i < paras.size(); i++) {
            ListOfCirclesFragment fragment = new ListOfCirclesFragment();
            fragment.setKeyword(paras.get(i));
            fragment.setSource(source.get(i));
            fragments.add(fragment);
        }
        // The fragments and titles were filled in place, so this notification is what makes the
        // tabs appear.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back returns code 2001 with no data intent.
        setResult(2001);
        finish();
    }
}
