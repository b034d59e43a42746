/*
 * Shows a list of employee search results passed in by another screen, with each row drawn by
 * CheckInSearchHolder through CommonAdapter. start puts the list into the intent under
 * EXTRA_RESULTS, and onCreate reads it back, wires the RecyclerView and fills the adapter.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInSearchResult
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import org.jetbrains.anko.startActivity

class CheckInQueryResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RESULTS = "results"

        fun start(context: Context, results: ArrayList<CheckInSearchResult>) {
            context.startActivity<CheckInQueryResultActivity>(
                    EXTRA_RESULTS to results
            )
        }
    }

    /**
     * Created on first access, which is in onCreate when it is attached to the RecyclerView, so it
     * exists before showResults runs.
     */
    private val adapter by lazy {
        CommonAdapter<CheckInSearchResult, CheckInSearchHolder>(this, CheckInSearchHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_query_result)

        findViewById<RecyclerView>(R.id.rv_query_result).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_query_result).adapter = this.adapter

        // A missing extra, or one of another type, gives null, and the list then stays empty.
        val result = intent.getSerializableExtra(EXTRA_RESULTS) as? ArrayList<CheckInSearchResult>
        if (result != null) {
            showResults(result)
        }
    }

    private fun showResults(results: ArrayList<CheckInSearchResult>) {
        // Clearing first keeps repeated calls from adding duplicate rows.
        adapter.clear()
        adapter.addAll(results)
        adapter.notifyDataSetChanged()
    }

}
