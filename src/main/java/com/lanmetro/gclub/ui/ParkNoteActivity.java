/*
 * Opens the parking-records screen: onCreate sets activity_park_note, binds tvEmpty, then initView
 * applies the 停车记录 title and back button through the base class's title data.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ParkNoteActivity extends BaseActivity {

    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_note);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The flags are set on data before title.setData, which receives them together with this
     * activity.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "停车记录";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initData();
    }

    private void initData() {
    }
}
