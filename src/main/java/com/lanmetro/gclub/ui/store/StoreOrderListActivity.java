/*
 * Shows store orders in a fixed tab strip over a pager, with one OrderListFragment per tab. The
 * titles and fragments are paired by position.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.fragment.OrderListFragment;

import java.util.Arrays;

public class StoreOrderListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreOrderListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_list);
        ButterKnife.bind(this);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The first fragment gets a null status and the others get the strings listed, in the same
        // order as the titles, so changing one list means changing the other.
        TabPagerAdapter adapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                Arrays.asList("全部", "待付款", "已付款", "待收货", "已完成"),
                Arrays.<Fragment>asList(
                        OrderListFragment.newInstance(null),
                        OrderListFragment.newInstance("1"),
                        OrderListFragment.newInstance("2"),
                        OrderListFragment.newInstance("3"),
                        OrderListFragment.newInstance("5")
                )
        );
        // The tabs are attached before the adapter is set. TabLayout follows the pager's adapter
        // changes, so it builds its tabs once setAdapter runs.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
    }
}
