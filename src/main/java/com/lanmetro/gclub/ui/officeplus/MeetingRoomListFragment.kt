/*
 * Shows a list of meeting rooms that can be filtered by area, size and type. When the view is
 * created it requests the filter categories and, separately, the room list. Each category list
 * gets a "no limit" entry and is wired to a single picker that stores the choice in one of the
 * three condition fields. The first load, pull-to-refresh and every pick all go through
 * loadRoomList, which sends the current condition ids and replaces the adapter's rows with the
 * result.
 */
package com.lanmetro.gclub.ui.officeplus

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.MeetingRoomCondition
import com.lanmetro.gclub.network.model.MeetingRoomSelectItem
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration
import com.lanmetro.gclub.ui.widget.showSinglePicker
import com.norbevex.commonadapter.library.adapter.CommonAdapter

import kotlinx.android.synthetic.main.fragment_meeting_room_list.*

import org.jetbrains.anko.dip

import rx.functions.Action1

class MeetingRoomListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_meeting_room_list

    /**
     * Each condition stays null until the user picks one. The inserted "no limit" entries also
     * have a null id, so both cases send null for that filter.
     */
    private var areaCondition: MeetingRoomCondition? = null
    private var sizeCondition: MeetingRoomCondition? = null
    private var typeCondition: MeetingRoomCondition? = null

    /**
     * The adapter is built on first access, which is the assignment to recyclerView in
     * onViewCreated.
     */
    private val adapterLazy = lazy {
        CommonAdapter<MeetingRoomSelectItem, MeetingRoomSelectHolder>(hostActivity, MeetingRoomSelectHolder::class.java)
    }

    private val adapter: CommonAdapter<MeetingRoomSelectItem, MeetingRoomSelectHolder> by adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pickers are set up only when the categories result is delivered. The list load below
        // does not wait for it and starts with all conditions null.
        fetchCategories()

        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(hostActivity.dip(6)))

        refreshLayout.setOnRefreshListener {
            loadRoomList()
        }

        loadRoomList()
    }

    private fun fetchCategories() {
        exec(officeApi.meetingRoomCategories(), Action1 {
            // 处理选中逻辑
            val noneAreaCondition = MeetingRoomCondition(null, "区域地点不限")
            val noneSizeCondition = MeetingRoomCondition(null, "面积不限")
            val noneTypeCondition = MeetingRoomCondition(null, "类型不限")
            // Inserting at index 0 puts the null-id "no limit" entry at the top of each picker.
            it.project.add(0, noneAreaCondition)
            it.size.add(0, noneSizeCondition)
            it.type.add(0, noneTypeCondition)

            // The current value of areaCondition is read when the categories arrive. On a pick,
            // the label shows the chosen name, the condition is stored and the list reloads with
            // it.
            showSinglePicker(tv_area_picker, areaCondition, { it.name.orEmpty() }, it.project) {
                tv_area_picker.text = it.name
                areaCondition = it
                loadRoomList()
            }

            showSinglePicker(tv_size_picker, sizeCondition, { it.name.orEmpty() }, it.size) {
                tv_size_picker.text = it.name
                sizeCondition = it
                loadRoomList()
            }

            showSinglePicker(tv_type_picker, typeCondition, { it.name.orEmpty() }, it.type) {
                tv_type_picker.text = it.name
                typeCondition = it
                loadRoomList()
            }
        })
    }

    private fun loadRoomList() {
        // The refresh spinner is cleared before the request is sent, so pull-to-refresh ends as
        // soon as a reload starts.
        refreshLayout.isRefreshing = false
        // Each missing filter is passed as null. For example, choosing only a size sends (null,
        // sizeId, null).
        exec(officeApi.meetingRoomList(
            this.areaCondition?.id,
            this.sizeCondition?.id,
            this.typeCondition?.id
        ), Action1 {
            // Clearing before addAll replaces the whole list instead of appending to the previous
            // results.
            adapter.clear()
            adapter.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }
}
