/*
 * Shows parking records as a paged, refreshable vertical list, with each row drawn by
 * ParkingRecordHolder through a CommonAdapter. A PageCursorHelper is wired to the refresh layout,
 * the adapter and the list. Its load listener passes the cursor to mogeApi.queryCarPark, and its
 * data getter takes the records out of each RecordsData response. Empty and exhausted results show
 * as snackbars, and tapping a row opens ParkDetailActivity for that record.
 */
package com.lanmetro.gclub.ui.parking

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.RecordModel
import com.lanmetro.gclub.network.model.RecordsData
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.helper.PageCursorHelper
import com.lanmetro.gclub.ui.helper.UIHelper
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_park_record.*

class ParkingRecordFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_park_record
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPtrLayout(content)
        // The refresh is posted 100 ms later, so it fires only after this method returns and the
        // paging helper below is set up.
        content.postDelayed({
            content.autoRefresh(true)
        }, 100)

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapter = CommonAdapter<RecordModel, ParkingRecordHolder>(activity, ParkingRecordHolder::class.java)
        lv_records.adapter = adapter
        lv_records.layoutManager = layoutManager
        adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<Any> {
            override fun onClick(position: Int, data: Any?) {
                // The cast assumes every adapter item is a RecordModel; position is not used to
                // open the detail.
                openRecordDetail(position, data as RecordModel)
            }

            fun openRecordDetail(position: Int, record: RecordModel) {
                ParkDetailActivity.start(hostContext, record)
            }
        })

        val pageCursorHelper = PageCursorHelper.create<RecordModel, RecordsData>()
        pageCursorHelper.setPtrLayout(content)
                .setAdapter(adapter)
                .setRecyclerView(lv_records)
                .setDataGetter { input -> (input as RecordsData).records }
                .setEmptyListener { UIHelper.showSnackbar(lv_records, "没有停车记录") }
                .setNoMoreListener { UIHelper.showSnackbar(lv_records, "没有更多停车记录") }
                .setLoadListener { cursor -> mogeApi.queryCarPark(cursor) }
        // Called last, once every view and listener has been given to the helper.
        pageCursorHelper.setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
