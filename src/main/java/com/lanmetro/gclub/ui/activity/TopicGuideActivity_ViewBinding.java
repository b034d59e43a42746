/*
 * Fills TopicGuideActivity's four view fields from its layout and routes debounced clicks on the
 * bt_know button to onViewClicked(), which takes no argument. Each lookup is required, so a
 * missing id or wrong class throws during the bind. unbind nulls the fields and removes the single
 * listener. A second unbind throws because the target is already cleared.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class TopicGuideActivity_ViewBinding implements Unbinder {
   private TopicGuideActivity target;
   private View btKnowView;

   @UiThread
   public TopicGuideActivity_ViewBinding(TopicGuideActivity target) {
      // Roots the lookup at the decor view, which holds views only after setContentView; onCreate
      // binds in that order.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public TopicGuideActivity_ViewBinding(final TopicGuideActivity target, View source) {
      this.target = target;
      target.ivDingwei = Utils.findRequiredViewAsType(source, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
      target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // Found as a plain View so the listener can be attached, then cast to Button for the field.
      View know = Utils.findRequiredView(source, R.id.bt_know, "field 'btKnow' and method 'onViewClicked'");
      target.btKnow = Utils.castView(know, R.id.bt_know, "field 'btKnow'", Button.class);
      this.btKnowView = know;
      // The debounce drops repeated taps until the main thread re-enables the listener, so finish
      // is requested once per tap burst.
      know.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            // The handler takes no parameters, so the clicked view is not passed on.
            target.onViewClicked();
         }
      });
      target.rlMengcneg = Utils.findRequiredViewAsType(source, R.id.rl_mengcneg, "field 'rlMengcneg'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      TopicGuideActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first makes any repeat call fail at the check above.
         this.target = null;
         target.ivDingwei = null;
         target.tvMore = null;
         target.btKnow = null;
         target.rlMengcneg = null;
         // Removing the listener releases the captured activity reference held by the button.
         this.btKnowView.setOnClickListener(null);
         this.btKnowView = null;
      }
   }
}
