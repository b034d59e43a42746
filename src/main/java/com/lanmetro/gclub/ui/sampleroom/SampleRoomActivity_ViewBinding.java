/*
 * Connects SampleRoomActivity to its layout: it fills twenty-four view fields by id and binds two
 * click handlers, toExperience() for the experience button and onBackIconClicked() for the back
 * row. The views include a custom ObservableScrollView and expandable layouts from the aakira
 * expandablelayout library, so those types must appear in the layout exactly as declared or the
 * cast fails. Lookups run in a fixed order on the UI thread, and the first missing or mismatched
 * id throws IllegalStateException. unbind() is single-use and reverses both the field assignments
 * and the listener setup.
 */
package com.lanmetro.gclub.ui.sampleroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;

public class SampleRoomActivity_ViewBinding implements Unbinder {
  private SampleRoomActivity target;

  /**
   * Only the two clickable views are retained; unbind() uses them to remove listeners, since the
   * remaining views got none.
   */
  private View btnExperienceView;
  private View rlChBackView;

  /**
   * Searches from the window's decor view, which is populated only after setContentView has been
   * called.
   */
  @UiThread
  public SampleRoomActivity_ViewBinding(SampleRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleRoomActivity_ViewBinding(final SampleRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each field string ends up in the exception message, which helps trace which id is missing
    // from the layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    // This id comes from android.R, not the app's R, so the layout must use the platform's text1
    // id for this TextView.
    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
    // The field is typed ObservableScrollView, so a plain ScrollView with this id would fail the
    // cast.
    target.msvContent = Utils.findRequiredViewAsType(source, R.id.msv_content, "field 'msvContent'", ObservableScrollView.class);
    // Looked up as a View first because it serves both as the btnExperience field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'toExperience'");
    target.btnExperience = Utils.castView(view, R.id.btn_experience, "field 'btnExperience'", Button.class);
    btnExperienceView = view;
    // Debounced so repeated fast taps start toExperience() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on; toExperience() takes no arguments.
        target.toExperience();
      }
    });
    // The back row both fills rlChBack and triggers onBackIconClicked(), so it needs the same
    // two-step lookup.
    view = Utils.findRequiredView(source, R.id.rl_ch_back, "field 'rlChBack' and method 'onBackIconClicked'");
    target.rlChBack = Utils.castView(view, R.id.rl_ch_back, "field 'rlChBack'", RelativeLayout.class);
    rlChBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackIconClicked();
      }
    });
    target.rlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'rlGeneralHeader'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // exp_desc must be an ExpandableLinearLayout, while the three section containers below are
    // ExpandableRelativeLayout; swapping them in the layout breaks the cast.
    target.mExpandDesc = Utils.findRequiredViewAsType(source, R.id.exp_desc, "field 'mExpandDesc'", ExpandableLinearLayout.class);
    target.rvBuildings = Utils.findRequiredViewAsType(source, R.id.rv_buildings, "field 'rvBuildings'", RecyclerView.class);
    target.rvDisplay = Utils.findRequiredViewAsType(source, R.id.rv_display, "field 'rvDisplay'", RecyclerView.class);
    target.rvDecorating = Utils.findRequiredViewAsType(source, R.id.rv_decorating, "field 'rvDecorating'", RecyclerView.class);
    // The field is expBuildings but the id is exp_building, singular; renaming either side breaks
    // the lookup.
    target.expBuildings = Utils.findRequiredViewAsType(source, R.id.exp_building, "field 'expBuildings'", ExpandableRelativeLayout.class);
    target.expDisplay = Utils.findRequiredViewAsType(source, R.id.exp_display, "field 'expDisplay'", ExpandableRelativeLayout.class);
    target.expDecorating = Utils.findRequiredViewAsType(source, R.id.exp_decorating, "field 'expDecorating'", ExpandableRelativeLayout.class);
    target.tvExpBuildings = Utils.findRequiredViewAsType(source, R.id.tv_exp_buildings, "field 'tvExpBuildings'", TextView.class);
    target.tvExpDisplay = Utils.findRequiredViewAsType(source, R.id.tv_exp_display, "field 'tvExpDisplay'", TextView.class);
    target.tvExpDecorating = Utils.findRequiredViewAsType(source, R.id.tv_exp_decorating, "field 'tvExpDecorating'", TextView.class);
    target.llDescExp = Utils.findRequiredViewAsType(source, R.id.ll_desc_exp, "field 'llDescExp'", LinearLayout.class);
    target.llBuildingExp = Utils.findRequiredViewAsType(source, R.id.ll_building_exp, "field 'llBuildingExp'", LinearLayout.class);
    target.llDisplayExp = Utils.findRequiredViewAsType(source, R.id.ll_display_exp, "field 'llDisplayExp'", LinearLayout.class);
    target.llDecoratingExp = Utils.findRequiredViewAsType(source, R.id.ll_decorating_exp, "field 'llDecoratingExp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleRoomActivity target = this.target;
    // A repeated unbind() throws here, so the caller must track whether it has already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field on the activity is null, so code running after unbind()
    // must not touch them.
    target.tvName = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.rlImage = null;
    target.text1 = null;
    target.msvContent = null;
    target.btnExperience = null;
    target.rlChBack = null;
    target.rlGeneralHeader = null;
    target.image = null;
    target.mExpandDesc = null;
    target.rvBuildings = null;
    target.rvDisplay = null;
    target.rvDecorating = null;
    target.expBuildings = null;
    target.expDisplay = null;
    target.expDecorating = null;
    target.tvExpBuildings = null;
    target.tvExpDisplay = null;
    target.tvExpDecorating = null;
    target.llDescExp = null;
    target.llBuildingExp = null;
    target.llDisplayExp = null;
    target.llDecoratingExp = null;

    // Only the two views given listeners need detaching; removing them releases the references the
    // anonymous listeners hold to the activity.
    btnExperienceView.setOnClickListener(null);
    btnExperienceView = null;
    rlChBackView.setOnClickListener(null);
    rlChBackView = null;
  }
}
