/*
 * Lists parking records page by page in a RecyclerView inside a pull-to-refresh frame, and opens
 * ParkDetailActivity for a tapped record. onCreate binds the views and runs setupViews, which
 * builds the adapter and posts the first refresh. It then wires a PageCursorHelper with the frame,
 * adapter and list, a loader that queries one page through the API, a getter that takes the
 * records out of each RecordsData, and empty and no-more callbacks that show snackbars. setup() is
 * called last, after every collaborator has been set.
 */
package com.lanmetro.gclub.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.network.model.RecordModel;
import com.lanmetro.gclub.network.model.RecordsData;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PageCursorHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.litepal.R;

import rx.Observable;

public class ParkRecordActivity extends BaseActivity {

    @BindView(com.lanmetro.gclub.R.id.lv_records)
    RecyclerView lvRecords;

    /**
     * The frame's id comes from org.litepal.R, imported above, while the list id is qualified with
     * the app's own R.
     */
    @BindView(R.id.content)
    PtrFrameLayout mPtrFrameLayout;

    private CommonAdapter<RecordModel, ParkingRecordHolder> adapter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ParkRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanmetro.gclub.R.layout.fragment_park_record);
        ButterKnife.bind(this);
        initToolbar();
        // setupViews must run before the helper is built, because it creates the adapter that
        // setAdapter receives.
        setupViews();
        PageCursorHelper helper = PageCursorHelper.create();
        helper.setPtrLayout(mPtrFrameLayout)
                .setAdapter(adapter)
                .setRecyclerView(lvRecords)
                .setDataGetter((PageCursorHelper.PureDataGetter<Object, RecordsData>) data -> extractRecords(data))
                .setEmptyListener(this::showEmptyView)
                .setNoMoreListener(this::showNoMoreView)
                .setLoadListener((PageCursorHelper.OnLoadDataListener<Object>) keyword -> queryParkRecords(keyword));
        helper.setup();
    }

    private static List extractRecords(RecordsData data) {
        return data.records;
    }

    private void showEmptyView() {
        UIHelper.showSnackbar(lvRecords, "没有停车记录");
    }

    private void showNoMoreView() {
        UIHelper.showSnackbar(lvRecords, "没有更多停车记录");
    }

    private static Observable queryParkRecords(String page) {
        return ApiKt.getMogeApi().queryCarPark(page);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initPtrFrameLayout(mPtrFrameLayout);
        // Posting with a 100 ms delay makes the refresh run after onCreate has finished, so
        // helper.setup() has already been called by then.
        mPtrFrameLayout.postDelayed(this::refreshList, 100);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CommonAdapter<>(this, ParkingRecordHolder.class);
        lvRecords.setAdapter(adapter);
        lvRecords.setLayoutManager(manager);
        lvRecords.addItemDecoration(new VerticalSpaceItemDecoration(FunctionUtils.dp2px(mContext, 4.0)));
        // The click listener passes both the position and the record, and only the record is
        // forwarded to the detail screen.
        adapter.setOnItemClickListener(this::openRecordDetail);
    }

    private void refreshList() {
        mPtrFrameLayout.autoRefresh(true);
    }


    private void openRecordDetail(int position, RecordModel recordModel) {
        ParkDetailActivity.start(mContext, recordModel);
    }
}
