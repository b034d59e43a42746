/*
 * Connects MicroTextActivity's annotated fields to the views in its layout and sends clicks on the
 * image button, emoji button and text field to onViewClicked. Each clickable view is also kept in
 * its own field so unbind can detach its listener later.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class MicroTextActivity_ViewBinding implements Unbinder {
  private MicroTextActivity target;

  private View ivSelectePicView;

  private View ivSelecteBqView;

  private View etPlContentView;

  @UiThread
  public MicroTextActivity_ViewBinding(MicroTextActivity target) {
    // Without a given root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroTextActivity_ViewBinding(final MicroTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, so a renamed or removed view
    // fails at bind time instead of later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_selecte_pic, "field 'ivSelectePic' and method 'onViewClicked'");
    target.ivSelectePic = Utils.castView(view, R.id.iv_selecte_pic, "field 'ivSelectePic'", ImageView.class);
    ivSelectePicView = view;
    // The debouncing listener drops a click that follows too closely after the previous one, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selecte_bq, "field 'ivSelecteBq' and method 'onViewClicked'");
    target.ivSelecteBq = Utils.castView(view, R.id.iv_selecte_bq, "field 'ivSelecteBq'", ImageView.class);
    ivSelecteBqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pl_content, "field 'etPlContent' and method 'onViewClicked'");
    target.etPlContent = Utils.castView(view, R.id.et_pl_content, "field 'etPlContent'", EditText.class);
    etPlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvEmojiChoose = Utils.findRequiredViewAsType(source, R.id.rv_emoji_choose, "field 'rvEmojiChoose'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroTextActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivSelectePic = null;
    target.ivSelecteBq = null;
    target.etPlContent = null;
    target.rvEmojiChoose = null;
    target.recyclerView = null;

    // Detaching the listeners drops the views' references back to the activity.
    ivSelectePicView.setOnClickListener(null);
    ivSelectePicView = null;
    ivSelecteBqView.setOnClickListener(null);
    ivSelecteBqView = null;
    etPlContentView.setOnClickListener(null);
    etPlContentView = null;
  }
}
