/*
 * Binds one employee search result to a list row, showing the user's name and organization.
 * Tapping the row opens CheckInDetailActivity with that user's telephone, and the row layout comes
 * from the LayoutId annotation.
 */
package com.lanmetro.gclub.ui.checking

import android.view.View
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInSearchResult
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.commonadapter.library.holder.ComplexHolder

@LayoutId(R.layout.item_check_in_search)
class CheckInSearchHolder : ComplexHolder<CheckInSearchResult>() {

    override fun onBind(result: CheckInSearchResult?, index: Int,
                        commonAdapter: CommonAdapter<CheckInSearchResult, out CommonHolder<CheckInSearchResult>>?) {
        val view = itemView
        // Only the first row shows the top divider. Visibility is set both ways because a row view
        // can be rebound at another position.
        if (index != 0) {
            view.findViewById<View>(R.id.divider_top).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.divider_top).visibility = View.VISIBLE
        }

        // Divider state is set before this null check, so a null result still gets the right
        // divider, while its text and click listener are left as they are.
        result ?: return

        view.findViewById<TextView>(R.id.tv_name).text = result.userName
        view.findViewById<TextView>(R.id.tv_company).text = result.orgName
        view.setOnClickListener { CheckInDetailActivity.startWithUserAndDate(view.context, result.telephone) }

    }

}
