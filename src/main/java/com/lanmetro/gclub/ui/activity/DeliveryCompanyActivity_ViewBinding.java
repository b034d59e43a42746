/*
 * Binds DeliveryCompanyActivity's search field, clear button and company list by id. A tap on the
 * clear button goes to onDeleteInputImageClick, and a list item tap goes to onCompanyListItemClick
 * with its position only. unbind nulls the fields, detaches both listeners, and throws if called
 * twice.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class DeliveryCompanyActivity_ViewBinding implements Unbinder {
  private DeliveryCompanyActivity target;

  private View deleteInputImageView;
  private View companyListView;

  @UiThread
  public DeliveryCompanyActivity_ViewBinding(DeliveryCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryCompanyActivity_ViewBinding(final DeliveryCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The keyword field gets no listener here, so unbind only has to null it.
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keywordEdit, "field 'keywordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteInputImage, "field 'deleteInputImage' and method 'onDeleteInputImageClick'");
    target.deleteInputImage = Utils.castView(view, R.id.deleteInputImage, "field 'deleteInputImage'", ImageView.class);
    deleteInputImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteInputImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyList, "field 'companyList' and method 'onCompanyListItemClick'");
    target.companyList = Utils.castView(view, R.id.companyList, "field 'companyList'", ListView.class);
    companyListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCompanyListItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEdit = null;
    target.deleteInputImage = null;
    target.companyList = null;

    deleteInputImageView.setOnClickListener(null);
    deleteInputImageView = null;
    ((AdapterView<?>) companyListView).setOnItemClickListener(null);
    companyListView = null;
  }
}
