/*
 * Assigns UnpickedDeliveryActivity's five view fields from its layout and clears them in unbind.
 * It attaches no listeners; the activity sets its search click and pull-to-refresh listeners
 * itself in initView. Each lookup is required, so a missing id or wrong class throws while
 * binding. unbind works once, and a second call throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CustomPullToListView;

public class UnpickedDeliveryActivity_ViewBinding implements Unbinder {
   private UnpickedDeliveryActivity target;

   @UiThread
   public UnpickedDeliveryActivity_ViewBinding(UnpickedDeliveryActivity target) {
      // The decor view only contains these ids after setContentView, which onCreate calls before
      // binding.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public UnpickedDeliveryActivity_ViewBinding(UnpickedDeliveryActivity target, View source) {
      this.target = target;
      // The field order here differs from the declaration order in the activity, which has no
      // effect because each lookup is by id.
      target.deleteInputImage = Utils.findRequiredViewAsType(source, R.id.deleteInputImage, "field 'deleteInputImage'", ImageView.class);
      target.tvUnpickedNum = Utils.findRequiredViewAsType(source, R.id.tv_unpicked_num, "field 'tvUnpickedNum'", TextView.class);
      target.lvUnpicked = Utils.findRequiredViewAsType(source, R.id.lv_unpicked, "field 'lvUnpicked'", CustomPullToListView.class);
      target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
      target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      UnpickedDeliveryActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared first so a repeat call fails at the check above; the fields are then nulled,
         // and there are no listeners to remove.
         this.target = null;
         target.deleteInputImage = null;
         target.tvUnpickedNum = null;
         target.lvUnpicked = null;
         target.ivSearch = null;
         target.llSearch = null;
      }
   }
}
