/*
 * Creates adapters from a reified holder type, so callers write createCommonAdapter<Item,
 * ItemHolder>(context) instead of passing a Class object.
 */
package com.lanmetro.gclub.ui.base

import android.content.Context
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.adapter.WrapperAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder

class KtAdapter {
    companion object {
        /**
         * Must stay inline, because reified VH needs it to obtain VH::class.java.
         */
        inline fun <T, reified VH : CommonHolder<T>> createCommonAdapter(context: Context): CommonAdapter<T, VH> {
            return CommonAdapter(context, VH::class.java)
        }

        inline fun <T, reified VH : CommonHolder<T>> createWrapperAdapter(context: Context): WrapperAdapter<T, VH> {
            return WrapperAdapter(context, VH::class.java)
        }
    }
}
