/*
 * Hosts four bottom tabs that swap fragments in one container. Each tab's fragment is created on
 * its first selection, added to fl_ah_content and kept. Later selections hide every existing
 * fragment and show the chosen one in a single transaction, so a tab's fragment is reused rather
 * than rebuilt. The radio group's checked id drives showFragment, and resetTab lets other code
 * switch tabs by checking a button, which fires that same listener.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.view.impl.fragment.ActiveFragment;
import com.lanmetro.gclub.view.impl.fragment.HomeFragment;
import com.lanmetro.gclub.view.impl.fragment.MeFragment;
import com.lanmetro.gclub.view.impl.fragment.ShopFragment;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity：";
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_coffee)
    RadioButton rbCoffee;
    @Bind(R.id.rb_active)
    RadioButton rbActive;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Hold the transaction from the latest showFragment call; replaceFragment adds to whichever
     * one was built last.
     */
    private FragmentManager mFm;
    private FragmentTransaction mFt;
    private HomeFragment homeFragment;
    private ShopFragment mShopFragment;
    private ActiveFragment activeFragment;
    private MeFragment meFragment;
    private long firstClickBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Home is shown before its button is checked. The listener is registered only afterwards,
        // so this check triggers no second showFragment and home is added once.
        showFragment(1);
        rbHome.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        showFragment(1);
                        break;
                    case R.id.rb_coffee:
                        showFragment(2);
                        break;
                    case R.id.rb_active:
                        showFragment(3);
                        break;
                    case R.id.rb_me:
                        showFragment(4);
                        break;
                }
            }
        });
    }

    /**
     * 1表示首页Fragment，2表示Shop，3表示Active，4表示Me
     *
     * @param index
     */
    public void showFragment(int index) {
        // checkNetOk comes from BaseActivity, and its result does not gate the switch.
        checkNetOk();
        mFm = getSupportFragmentManager();
        mFt = mFm.beginTransaction();
        // Hiding all first leaves only one fragment visible after commit. Example: home then
        // coffee hides home and adds the shop fragment. A third call for home hides both and shows
        // the existing home fragment again.
        hideFragments(mFt);
        // An index outside 1 to 4 hides every tab and commits with nothing shown.
        switch (index) {
            case 1:
                if (homeFragment != null) {
                    mFt.show(homeFragment);
                } else {
                    homeFragment = (HomeFragment) HomeFragment.newInstance();
                    mFt.add(R.id.fl_ah_content, homeFragment);
                }
                break;
            case 2:
                if (mShopFragment != null) {
                    mFt.show(mShopFragment);
                } else {
                    mShopFragment = (ShopFragment) ShopFragment.newInstance();
                    mFt.add(R.id.fl_ah_content, mShopFragment);
                }
                break;
            case 3:
                if (activeFragment != null) {
                    mFt.show(activeFragment);
                } else {
                    activeFragment = (ActiveFragment) ActiveFragment.newInstance();
                    mFt.add(R.id.fl_ah_content, activeFragment);
                }
                break;
            case 4:
                if (meFragment != null) {
                    mFt.show(meFragment);
                } else {
                    meFragment = (MeFragment) MeFragment.newInstance();
                    mFt.add(R.id.fl_ah_content, meFragment);
                }
                break;
        }
        mFt.commit();
    }

    // 隐藏Fragment
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (mShopFragment != null) {
            ft.hide(mShopFragment);
        }
        if (activeFragment != null) {
            ft.hide(activeFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
    }

    /**
     * Checking a button fires onCheckedChanged, which calls showFragment; checking the button that
     * is already checked fires nothing. Types outside 1 to 4 do nothing.
     */
    public void resetTab(int type) {
        switch (type) {
            case 1:
                rbHome.setChecked(true);
                break;
            case 2:
                rbCoffee.setChecked(true);
                break;
            case 3:
                rbActive.setChecked(true);
                break;
            case 4:
                rbMe.setChecked(true);
                break;
        }
    }

    //向当前事务添加Fragment;
    public void replaceFragment(BaseFragment baseFragment){
        // Adds to the transaction from the latest showFragment call without committing it.
        mFt.add(R.id.fl_ah_content, baseFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;   //标记事件是否被处理了
        // Same two-press exit as the login screen: a second back press within 2000 ms of the
        // prompt exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long secondClickBackTime = System.currentTimeMillis();
            if (secondClickBackTime - firstClickBackTime > 2000) {
                MGToastUtil.show(getString(R.string.repeat_quit_confirm));
                firstClickBackTime = secondClickBackTime;
            } else {
                AppApplication.instance().exitApp();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
