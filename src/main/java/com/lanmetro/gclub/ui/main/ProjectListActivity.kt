/*
 * Shows a vertical list of SampleRoomModel entries loaded from mogeApi.homePlusInfo through exec.
 * Each row shows the model's image, name and addr, and opens ProjectDetailActivity with that model
 * when tapped. onCreate attaches the adapter to rv_home_plus before the request starts, so the
 * loaded items go into the same adapter the list is already showing.
 */
package com.lanmetro.gclub.ui.main

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.SampleRoomModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration
import com.lanmetro.gclub.ui.sampleroom.ProjectDetailActivity
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.safetyparams.library.SafetyActivityParams

import kotlinx.android.synthetic.main.activity_home_project_list.*
import kotlinx.android.synthetic.main.item_home_plus.view.*

import org.jetbrains.anko.dip

import rx.functions.Action1

class ProjectListActivity : BaseActivity() {

    /**
     * Starter passes this activity's class to SafetyActivityParams.
     */
    class Starter() : SafetyActivityParams(ProjectListActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The layout must be set before rv_home_plus is read, because the synthetic property looks
         * the view up in the inflated layout.
         */
        setContentView(R.layout.activity_home_project_list)
        CommonAdapter<SampleRoomModel, Holder>(this, Holder::class.java).let {
            rv_home_plus.apply {
                layoutManager = LinearLayoutManager(this@ProjectListActivity)
                // dip(12) turns 12 dp into pixels for the screen density, for example 24 px at
                // density 2, which is the gap between rows.
                addItemDecoration(VerticalSpaceItemDecoration(this@ProjectListActivity.dip(12)))
                adapter = it
            }

            exec(mogeApi.homePlusInfo, Action1 {
                data ->
                // replace the adapter's items with the loaded list
                it.clear()
                it.addAll(data)
                // Asks the RecyclerView to rebind every visible row from the new item list.
                it.notifyDataSetChanged()
            })
        }
    }

    /**
     * Links Holder to the item_home_plus layout, whose views the synthetic view imports read
     * through itemView.
     */
    @LayoutId(R.layout.item_home_plus)
    class Holder(itemView: View) : CommonHolder<SampleRoomModel>(itemView) {

        override fun bindData(model: SampleRoomModel) =
                with(itemView) {
                    with(GlideApp.with(context)) {
                        asBitmap().load(ApiUtils.getImageUrl(model.image)).into(ic_home_plus)
                    }

                    tv_name.text = model.name
                    tv_desc.text = model.addr

                    // The listener is set again on each bind, so a recycled row opens the model it
                    // is showing now, not one it showed before.
                    setOnClickListener {
                        ProjectDetailActivity.start(context, model)
                    }
                }
    }
}
