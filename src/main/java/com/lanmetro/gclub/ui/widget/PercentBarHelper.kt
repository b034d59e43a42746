/*
 * Sizes a bar view in proportion to num/sum, between minWidthDip and a maximum width in dp. The
 * maximum comes from the constructor or, when absent, is measured once from the view after layout
 * and cached in a view tag. adjustWidth then reruns itself with that value.
 */
package com.lanmetro.gclub.ui.widget

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import com.lanmetro.gclub.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.px2dip

class PercentBarHelper() {
    var maxWidth: Int? = null

    constructor(maxWidth: Int) : this() {
        this.maxWidth = maxWidth
    }

    private fun fetchWidthAndHide(view: View, function: (Int) -> Unit) {
        // The cache lives on the view while maxWidth lives on the helper, so a reused view skips
        // the post and answers at once.
        if (view.getTag(R.id.view_cached_max_width) as? Int == null) {
            // fetch the max width once the view has been measured
            view.post {
                // measuredWidth is in pixels. It is converted to dp and truncated to match the dp
                // units used in adjustWidth.
                val dipWidth = view.context.px2dip(view.measuredWidth).toInt()
                function(dipWidth)

                view.setTag(R.id.view_cached_max_width, dipWidth)
            }
        } else {
            val dipWidth = view.getTag(R.id.view_cached_max_width) as Int

            function(dipWidth)
        }
    }

    fun adjustWidth(minWidthDip: Int, num: Float, sum: Float, view: View,
                    resultCallback: (Int) -> Unit = {}) {
        if (maxWidth == null) {
            fetchWidthAndHide(view) {
                // can be recursive once
                maxWidth = it
                // On re-entry maxWidth is set, so this recursion happens at most once.
                adjustWidth(minWidthDip, num, sum, view, resultCallback)
            }
            return
        }

        // For example, with min 10, max 110, num 1 and sum 4, the width is 10 + 100 × 0.25, which
        // is 35dp. If num and sum are both 0, the NaN converts to 0, giving 10dp.
        val width = minWidthDip + ((maxWidth!! - minWidthDip) * (num / sum)).toInt()

        (view.layoutParams as? LinearLayout.LayoutParams)?.let {
            // A zero weight keeps LinearLayout from overriding the explicit width.
            it.weight = 0F
            view.layoutParams = it
        }
        view.layoutParams = view.layoutParams.also {
            it.width = view.context.dip(width)
        }

        // An invisible bar still takes its layout space.
        view.isInvisible = (num == 0F)

        // The callback receives the width in dp, not pixels.
        resultCallback(width)
    }
}
