/*
 * Shows nearby shops as tabs, one page per classification returned for the current city. Once the
 * view exists, the current city is looked up and its wrapped name is sent to the classify-list
 * API. The result builds a pager of SurroundPageFragment pages, and the tabs follow that pager.
 * Selecting a page tells that page to refresh its shop list. View fields are bound in initViews
 * and released in onDestroy.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.model.CityItem;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.SurroundTabModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.widget.NoScrollViewPager;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.IgnoredNull;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 周边商店 - 标签展示
 */
public class SurroundFragment extends BaseFragment {

    @BindView(R.id.tab_surround)
    TabLayout mTabLayout;

    @BindView(R.id.vp_shops)
    NoScrollViewPager mViewPager;

    private Unbinder unbinder;

    private static final int REQUEST_CODE = 1001;

    public static SurroundFragment newInstance() {
        return new SurroundFragment();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tabs are built only after both the city lookup and the classify request have
        // answered. Until then the pager has no adapter.
        FunctionUtils.getCurrentCity(this::onCitySelected);
    }

    private void onCitySelected(CityItem cityItem) {
        fetchClassifyList(cityItem.getWrapName(), this::showTabs);
    }

    private void showTabs(List<SurroundTabModel> classifyList) {
        setupPages(classifyList, null);
    }

    private void setupPages(List<SurroundTabModel> classifyList, String selectedSclassifyId) {
        List<Fragment> fragments = new ArrayList<>();
        // Titles and page ids are mapped from the same list in the same order, so tab i always
        // shows the page for classifyList entry i.
        List<String> titles = FunctionUtils.map(classifyList, model -> model.classify_name);
        for (String catalogId : FunctionUtils.map(classifyList, model -> model.sclassify_id)) {
            Fragment surroundPage = SurroundPageFragment.newInstanceByCatalog(catalogId);
            surroundPage.setRetainInstance(true);
            fragments.add(surroundPage);
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),titles,fragments);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Keeps one page on each side of the current one attached to the pager.
        mViewPager.setOffscreenPageLimit(1);

        // Removes listeners left by an earlier call, so a rebuilt pager does not refresh pages
        // through an old fragment list.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private Fragment getFragmentAt(List<Fragment> fragments, int position) {
                return fragments.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the page in the list captured for this build. When IgnoredNull yields a
                // result, ifPresent hands it to notifyFragmentSelected to refresh it.
                IgnoredNull.of(() -> getFragmentAt(fragments, position))
                        .ifPresent(SurroundFragment::notifyFragmentSelected);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the first tab whose sclassify_id equals the given id is selected. With ids [a, b,
        // c] and b given, index is 1, and tab 1 is selected 100 ms later through a Handler on the
        // current thread's looper. No match leaves the default tab.
        if (selectedSclassifyId != null) {
            int index = -1;
            for (int i = 0; i < classifyList.size(); i++) {
                if (classifyList.get(i).sclassify_id.equals(selectedSclassifyId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                final int position = index;
                new Handler().postDelayed(() -> selectTab(position), 100);
            }
        }
    }

    private void selectTab(int index) {
        // getTabAt returns null for an index outside the current tabs, and that case is ignored.
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only once initViews has run, so the null check covers a fragment
        // destroyed before that point.
        if (unbinder != null)
            unbinder.unbind();
    }

    private static void notifyFragmentSelected(Fragment fragment) {
        // Only SurroundPageFragment pages are refreshed; any other fragment is ignored.
        if (fragment instanceof SurroundPageFragment) {
            ((SurroundPageFragment) fragment).refresh();
        }
    }

    private void fetchClassifyList(String cityName, Action1<List<SurroundTabModel>> callback) {
        // With a null callback, no request is sent at all.
        if (callback != null) {
            exec(ApiKt.getPopApi().getSurroundClassifyList(cityName), callback);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        assert contentView != null;
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_surround;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean needsRefresh() {
        return true;
    }

    public void onEvent(Event.OnSelectSurroundType event){
    }


}
