/*
 * Shows a two-column grid of suggested store products, loaded once when the view is created. The
 * tag id comes from the stored dynamic URL settings, with a fixed fallback id. The server response
 * replaces the adapter's contents only when it holds items.
 */
package com.lanmetro.gclub.ui.store.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.DynamicUrlModel
import com.lanmetro.gclub.network.model.StoreProduct
import com.lanmetro.gclub.network.model.SurroundPageModel
import com.lanmetro.gclub.network.retrofit.popApi
import com.lanmetro.gclub.ui.adapter.StoreProductHolder
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_store_hot_sale.*
import org.jetbrains.anko.dip

class HotSaleFragment : BaseFragment() {

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, when activity is already
     * attached.
     */
    private val selectedProductAdapter: CommonAdapter<StoreProduct, StoreProductHolder> by lazy {
        CommonAdapter<StoreProduct, StoreProductHolder>(activity, StoreProductHolder::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_hot_sale
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_selected.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(activity, 2)
            adapter = selectedProductAdapter
            // The 12 dp spacing is converted to pixels for the current screen density.
            addItemDecoration(GridDividerItemDecoration(requireActivity().dip(12), 0))
        }

        // The cast is to a nullable type, so a missing stored value gives null and the fallback
        // tag id is used.
        val urlModel = Settings.get().h5Urls().get() as DynamicUrlModel?
        // Default tag id used when no configured hot sale tag is available
        val tagId = urlModel?.hot_sale_tag_id ?: "51"
        exec(popApi.productSuggestion(tagId)) {
            val surroundPageModel = it as SurroundPageModel<StoreProduct>
            // An empty result leaves the current items in place instead of clearing the grid.
            if (surroundPageModel.result.isNotEmpty()) {
                selectedProductAdapter.clear()
                selectedProductAdapter.addAll(surroundPageModel.result)
                selectedProductAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
