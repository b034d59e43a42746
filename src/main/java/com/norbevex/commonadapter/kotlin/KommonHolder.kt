/*
 * Abstract holder whose bindModel forwards each model, together with itemView, to the abstract
 * bindView.
 */
package com.norbevex.commonadapter.kotlin

import android.view.View
import com.norbevex.commonadapter.library.holder.CommonHolder

abstract class KommonHolder<T> : CommonHolder<T>() {

    override fun bindModel(model: T) {
        bindView(itemView, model)
    }

    abstract fun bindView(view: View, model: T)
}
