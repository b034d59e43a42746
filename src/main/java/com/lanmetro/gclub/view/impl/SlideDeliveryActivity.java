/*
 * Hosts a two-page ViewPager of delivery lists, page 0 unpicked and page 1 picked, under a tab
 * header whose text colors and sliding underline follow the pager. onCreate binds views and calls
 * initView, which builds the title and then setUpVp. setUpVp creates the fragments, the adapter,
 * the underline width and the page-change listener. mCurrentIndex is written in onPageSelected and
 * read in onPageScrolled to place the underline. Tapping a tab only moves the pager, and the
 * listener does the rest.
 */
package com.lanmetro.gclub.view.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.util.MGAppUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.presenter.impl.SlideDeliveryPresenter;
import com.lanmetro.gclub.ui.SearchDeliveryActivity;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.ISlideDeliveryView;
import com.lanmetro.gclub.view.adapter.DeliveryAdapter;
import com.lanmetro.gclub.view.impl.fragment.PickedFragment;
import com.lanmetro.gclub.view.impl.fragment.UnpickedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的快递 Slide, 未提货 已提货
 */
public class SlideDeliveryActivity extends BaseMVPActivity<ISlideDeliveryView, SlideDeliveryPresenter> implements ISlideDeliveryView {

    @Bind(R.id.tv_indiacator_unpicked)
    TextView tvIndiacatorUnpicked;
    @Bind(R.id.ll_indiacator_unpicked)
    LinearLayout llIndiacatorUnpicked;
    @Bind(R.id.tv_indiacator_picked)
    TextView tvIndiacatorPicked;
    @Bind(R.id.ll_indiacator_picked)
    LinearLayout llIndiacatorPicked;
    @Bind(R.id.iv_tab_line_iv)
    ImageView iVTabLineIv;
    @Bind(R.id.ll_indiacator)
    LinearLayout llIndiacator;
    @Bind(R.id.vp_content)
    ViewPager vpContent;

    private FragmentManager mFm;
    private DeliveryAdapter mAdapter;
    /**
     * Page order in this list is the pager order: unpicked first, picked second.
     */
    private List<BaseFragment> mFragments;

    private UnpickedFragment mUnpickedFragment;
    /**
     * Holds one third of the display width in pixels; it is the underline's width and the base for
     * its offset.
     */
    private int mScreenWidth;
    /**
     * Page last reported by onPageSelected; it starts at 0 and picks which margin formula
     * onPageScrolled uses.
     */
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_delivery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public SlideDeliveryPresenter createPresenter() {
        return new SlideDeliveryPresenter();
    }

    @Override
    public ISlideDeliveryView createViewer() {
        return this;
    }
    
    private Title title;
    private Title.TitleData data;
    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "Slide我的快递";
        data.rightRLVisible = true;
        data.rightTVContent = "搜索";
        title.setData(data, this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Index 2 is the right-hand "搜索" action, which opens the search screen;
                // Title.backClick closes this activity.
                if (index == 2) {
                    MGAppUtil.redirectActivity(mContext, SearchDeliveryActivity.class);
                }
                if (index == Title.backClick) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // mContext is assigned before initTitle because the title's click listener uses it.
        mContext = this;
        initTitle();
        mFragments = new ArrayList<>();
        setUpVp();
    }

    private void setUpVp() {
        
        mFm = getSupportFragmentManager();
        
        // The unpicked fragment is also added to the FragmentManager under the tag "Unpicked"
        // before the adapter exists; the picked fragment is only placed in the list.
        mUnpickedFragment = (UnpickedFragment) UnpickedFragment.newInstance();
        mFm.beginTransaction().add(mUnpickedFragment, "Unpicked").commitAllowingStateLoss();
        mFragments.add(mUnpickedFragment);
        // Page 1, the picked deliveries.
        mFragments.add(PickedFragment.newInstance());
        mAdapter = new DeliveryAdapter(mFm, mFragments);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);

        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // For example, a 1080-pixel-wide display gives 360.
        mScreenWidth = outMetrics.widthPixels / 3;
        LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iVTabLineIv
                .getLayoutParams();
        lp.width = mScreenWidth;
        iVTabLineIv.setLayoutParams(lp);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LinearLayout.LayoutParams curlp = (android.widget.LinearLayout.LayoutParams) iVTabLineIv
                        .getLayoutParams();
                if (mCurrentIndex == 0 && position == 0) {
                    // On page 0 moving right, the margin is positionOffset times a third of
                    // mScreenWidth; with 360 and an offset of 0.5 that is 0.5*120 = 60. On page 1
                    // dragging back, it is -(1-offset)*120 + 120, which also gives 60 at 0.5. The
                    // integer division mScreenWidth/3 drops any remainder. Other index and
                    // position pairs leave the margin as it was.
                    curlp.leftMargin = (int) (positionOffset*(mScreenWidth*1.0/3) + mCurrentIndex *(mScreenWidth/3));
                } else if (mCurrentIndex == 1 && position == 0) {
                    curlp.leftMargin = (int)(-(1-positionOffset)*(mScreenWidth*1.0/3) + mCurrentIndex *(mScreenWidth/3));
                }
                iVTabLineIv.setLayoutParams(curlp);
            }

            @Override
            public void onPageSelected(int position) {
                // Turns both labels black, then colors only the selected page's label.
                resetTextView();
                switch (position) {
                    case 0:
                        tvIndiacatorUnpicked.setTextColor(getColor(R.color.normal_color));
                        break;
                    case 1:
                        tvIndiacatorPicked.setTextColor(getColor(R.color.normal_color));
                        break;
                }
                // Updated last, so scroll callbacks after this use the new page.
                mCurrentIndex = position;
            }
        });


    }
    
    private void resetTextView() {
        tvIndiacatorPicked.setTextColor(getColor(R.color.pub_black));
        tvIndiacatorUnpicked.setTextColor(getColor(R.color.pub_black));
    }

    private void initData() {

    }
    
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.ll_indiacator_unpicked, R.id.ll_indiacator_picked,
            R.id.ll_indiacator})
    public void onClick(View view) {
        // Tab taps only change the pager page; the color and underline updates come from the
        // page-change listener.
        switch (view.getId()) {
            case R.id.ll_indiacator_unpicked:
                vpContent.setCurrentItem(0);
                break;
            case R.id.ll_indiacator_picked:
                vpContent.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
