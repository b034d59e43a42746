/*
 * Fetches the shopping cart count through the given request manager and shows it in a badge text
 * view.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.TextView;

import com.lanmetro.gclub.network.model.CartCount;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;

public class ShopCartHelper {

  public static void showCartCount(RxRequestManager manager, TextView tvCount) {
    // Returns before any request is sent when there is no view to update.
    if (tvCount == null) {
      return;
    }

    manager.exec(
            ApiKt.getPopApi().getCartCount(),
            cartCount -> bindCount(tvCount, cartCount));
  }

  private static void bindCount(TextView tvCount, CartCount cartCount) {
    int count = cartCount.count;
    tvCount.setText(String.valueOf(count));
    // A count of 0 hides the badge and 3 shows "3"; any nonzero value, negative ones included,
    // stays visible.
    tvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
  }
}
