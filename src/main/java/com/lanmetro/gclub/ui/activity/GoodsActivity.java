/*
 * Opens a screen that inflates activity_goods and binds its views; start launches it with no
 * extras.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;

public class GoodsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // Binding runs after setContentView so that the layout's views exist.
        ButterKnife.bind(this);
    }
}
