/*
 * Lists workstations as cards that are swiped horizontally. The RecyclerView uses a horizontal
 * LinearLayoutManager with a PagerSnapHelper. onCreate fetches officeApi.workstationList once
 * through exec and puts the result in the adapter in place of its old contents.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_project_choose.*
import org.jetbrains.anko.startActivity

class WorkStationChooseActivity : BaseActivity() {
    private val adapter by lazy { CommonAdapter(this, WorkStationChooseHolder::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_choose)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Makes scrolling settle on a single card per swipe, like a pager.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // The lambda receives the fetched list; clearing before adding keeps a repeated delivery
        // from duplicating cards, and notifyDataSetChanged redraws the whole list.
        exec(officeApi.workstationList(), {
            adapter.clear()
            adapter.add(it)
            adapter.notifyDataSetChanged()
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity<WorkStationChooseActivity>()
        }
    }
}
