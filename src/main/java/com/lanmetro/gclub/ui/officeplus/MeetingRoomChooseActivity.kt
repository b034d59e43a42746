/*
 * Shows a list of meeting rooms that can be narrowed by three optional conditions: area, size and
 * type. onCreate sets up the list and pull-to-refresh, then requests the rooms and the categories
 * separately. When the categories arrive, each list gets a leading "no limit" entry and is bound
 * to a picker. Picking an entry stores it in the matching field and reloads the rooms.
 * loadMeetingRooms reads those three fields and sends a null id for any field that is unset.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.MeetingRoomCategoriesResult
import com.lanmetro.gclub.network.model.MeetingRoomCondition
import com.lanmetro.gclub.network.model.MeetingRoomSelectItem
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration
import com.lanmetro.gclub.ui.widget.showSinglePicker
import com.norbevex.commonadapter.library.adapter.CommonAdapter

import kotlinx.android.synthetic.main.activity_meeting_room_choose.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class MeetingRoomChooseActivity : BaseActivity() {
    private val adapter by lazy { CommonAdapter<MeetingRoomSelectItem, MeetingRoomSelectHolder>(this, MeetingRoomSelectHolder::class.java) }
    /**
     * Each condition stays null until the user picks one in its picker; only its id reaches the
     * room request.
     */
    private var sizeCondition: MeetingRoomCondition? = null
    private var typeCondition: MeetingRoomCondition? = null
    private var areaCondition: MeetingRoomCondition? = null

    companion object {
        fun start(context: Context) {
            context.startActivity<MeetingRoomChooseActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_room_choose)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(dip(6)))
        refreshLayout.setOnRefreshListener {
            loadMeetingRooms()
        }

        // The first load runs before the categories return, so all three ids are null.
        loadMeetingRooms()
        fetchCategories()
    }

    private fun fetchCategories() {
        exec(officeApi.meetingRoomCategories()) {
            applyCategories(it)
        }
    }

    private fun applyCategories(it: MeetingRoomCategoriesResult) {
        // Each inserted entry has a null id, so choosing it sends the same request as never
        // choosing anything. The category lists from the result are changed in place.
        it.project.add(0, MeetingRoomCondition(null, "区域地点不限"))
        it.size.add(0, MeetingRoomCondition(null, "面积不限"))
        it.type.add(0, MeetingRoomCondition(null, "类型不限"))
        // The current selection, null on this first call, is passed as the picker's preselected
        // value.
        showSinglePicker(tv_area_picker,
                areaCondition,
                { it.name ?: "" },
                it.project) {
            tv_area_picker.text = it.name
            this@MeetingRoomChooseActivity.areaCondition = it
            loadMeetingRooms()
        }

        showSinglePicker(tv_size_picker,
                sizeCondition,
                { it.name ?: "" },
                it.size) {
            tv_size_picker.text = it.name
            this@MeetingRoomChooseActivity.sizeCondition = it
            loadMeetingRooms()
        }

        showSinglePicker(tv_type_picker,
                typeCondition,
                { it.name ?: "" },
                it.type) {
            tv_type_picker.text = it.name
            this@MeetingRoomChooseActivity.typeCondition = it
            loadMeetingRooms()
        }
    }

    private fun loadMeetingRooms() {
        // The refresh spinner is hidden as soon as the request starts, not when the result
        // arrives.
        refreshLayout.isRefreshing = false
        exec(officeApi.meetingRoomList(
                areaCondition?.id,
                sizeCondition?.id,
                typeCondition?.id)) {
            // Clearing before adding replaces the whole list rather than appending to it.
            adapter.clear()
            adapter.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }
}
