/*
 * Shows the user's saved items as two tabs, products and shops. Each tab is a CollectionFragment
 * made once and swapped into the container. Clicking a radio button replaces the container's
 * fragment with that tab's instance. The product button is clicked at start, so products show
 * first.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.fragment.CollectionFragment;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.rb_product)
    RadioButton mRbProduct;
    @BindView(R.id.rb_shop)
    RadioButton mRbShop;

    private CollectionFragment productFragment;
    private CollectionFragment shopFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initFragments();
    }

    private void initFragments() {
        // Both fragments are built once and reused, so each tab switch puts the same instance back
        // into the container.
        productFragment = CollectionFragment.newProductInstance();
        shopFragment = CollectionFragment.newShopInstance();
        // The listeners react to clicks, not check changes, so tapping the already-checked button
        // still runs a replace.
        mRbProduct.setOnClickListener(this::showProductFragment);
        mRbShop.setOnClickListener(this::showShopFragment);
        // Runs the product listener, which puts the first fragment into the container during
        // onCreate.
        mRbProduct.performClick();
    }

    private void showProductFragment(View view) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.pririren.component.R.id.container, productFragment)
                .commit();
    }

    private void showShopFragment(View view) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.pririren.component.R.id.container, shopFragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super; no instance state is saved.
    }
}
