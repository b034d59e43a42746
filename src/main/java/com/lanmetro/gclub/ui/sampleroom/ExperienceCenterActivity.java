/*
 * Shows one sample room as a tabbed screen. The room model arrives as a serializable Intent extra,
 * and its name becomes the title. A scrollable TabLayout is tied to a NoScrollViewPager whose
 * adapter gets a title list and a fragment list built from the same model. The first tab is the
 * building's passage page, followed by one house-type page per room type, so titles and fragments
 * line up by index.
 */
package com.lanmetro.gclub.ui.sampleroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.SampleRoomModel;
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.fragment.HouseTypeFragment;
import com.lanmetro.gclub.ui.fragment.PassageFragment;
import com.lanmetro.gclub.ui.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExperienceCenterActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener {

  public static final String EXTRA_SAMPLE_ROOM_MODEL = "sampleRoomModel";

  /**
   * Packs the room model into the Intent under EXTRA_SAMPLE_ROOM_MODEL, where onCreate reads it
   * back; the model must be non-null because onCreate reads its name straight away.
   */
  public static void start(Context context, SampleRoomModel sampleRoom) {
    Intent intent = new Intent(context, ExperienceCenterActivity.class);
    intent.putExtra(EXTRA_SAMPLE_ROOM_MODEL, sampleRoom);
    context.startActivity(intent);
  }

  private TabLayout tabLayout;

  private SampleRoomModel sampleRoom;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_experience_center);

    // Must run before buildFragments, which reads the sampleRoom field rather than taking a
    // parameter.
    sampleRoom = (SampleRoomModel) getIntent().getSerializableExtra(EXTRA_SAMPLE_ROOM_MODEL);
    setTitle(sampleRoom.name);

    tabLayout = findViewById(R.id.tab_layout);
    tabLayout.addOnTabSelectedListener(this);

    NoScrollViewPager viewPager = findViewById(R.id.view_pager);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setupWithViewPager(viewPager);
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
            getTabTitles(sampleRoom), buildFragments());
    viewPager.setAdapter(adapter);
  }


  /**
   * Builds the tab titles: a fixed first title for the passage tab, then each room type's name in
   * order, so two room types give three titles. Any exception in the loop, including one from a
   * null room_type list, is swallowed and the titles gathered so far are returned.
   */
  private List<String> getTabTitles(SampleRoomModel sampleRoom) {
    List<String> titles = new ArrayList<>();
    titles.add("通行");

    try {
      for (SampleRoomModel.TypeBean type : sampleRoom.room_type) {
        titles.add(type.name);
      }
    } catch (Exception ignore) {
    }

    return titles;
  }

  /**
   * Builds the pages in the same order as getTabTitles: the passage fragment for the building,
   * then one HouseTypeFragment per room type. Only an AssertionError switches to the fallback,
   * which appends four HouseTypeFragments created with no model after whatever was already added.
   */
  List<Fragment> buildFragments() {
    List<Fragment> fragmentList = new ArrayList<>();
    try {
      fragmentList.add(PassageFragment.Companion.newInstance(sampleRoom.building_id));
      for (SampleRoomModel.TypeBean bean : sampleRoom.room_type) {
        fragmentList.add(HouseTypeFragment.newInstance(bean));
      }
    } catch (AssertionError e) {
      for (int index = 0; index < 4; index++) {
        HouseTypeFragment fragment = HouseTypeFragment.newInstance(null);
        fragmentList.add(fragment);
      }
    }

    return fragmentList;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tabChild = tabLayout.getTabAt(i);
      Field mView = null;
      try {
        mView = tabChild.getClass().getDeclaredField("mView");
        mView.setAccessible(true);
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
