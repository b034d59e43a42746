/*
 * Builds anchored dropdown popups, with an optional dimming layer. showShadowPopup inflates the
 * caller's view and shows it below the anchor. When dimming is requested, it first shows a second
 * full-width translucent popup under the content. The two windows dismiss each other.
 * showRightDropdown uses it to offer a string list whose item click reports the position.
 */
package com.lanmetro.gclub.ui.checking

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import com.lanmetro.gclub.R
import kotlinx.android.synthetic.main.dialog_right_dropdown.view.*

fun showRightDropdown(selections: List<String>, anchor: View,
                      selectListener: (position: Int) -> Unit) {
    // The click handlers read this variable later, so it holds the window that showShadowPopup
    // returns.
    var window: PopupWindow? = null
    window = showShadowPopup(anchor, true, false) {
        View.inflate(anchor.context, R.layout.dialog_right_dropdown, null).apply {
            val ctx = anchor.context
            listView.adapter = ArrayAdapter<String>(ctx, R.layout.item_dialog_company_picker, R.id.tv_company, selections)
            findViewById<ListView>(R.id.listView).run {
                // Reports the clicked index into selections, then closes the dropdown.
                setOnItemClickListener { parent, view, position, id ->
                    selectListener(position)
                    window?.dismiss()
                }
            }
            // A tap on the spacer area closes the dropdown without a selection.
            findViewById<FrameLayout>(R.id.layout_space).setOnClickListener {
                window?.dismiss()
            }
        }
    }
}

/**
 * The view is built first, then the shadow (if any) is shown before the content. This order puts
 * the content on top of the dim layer.
 */
fun showShadowPopup(anchor: View, matchWidth: Boolean, dimBackground: Boolean,
                    viewProvider: () -> View): PopupWindow {
    val view = viewProvider()

    // With matchWidth the popup spans the width of its parent window, otherwise it wraps its
    // content.
    val width = if (matchWidth)
        ViewGroup.LayoutParams.MATCH_PARENT
    else
        ViewGroup.LayoutParams.WRAP_CONTENT

    val popup = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT)
    var shadow: PopupWindow? = null
    if (dimBackground) {
        // Semi-transparent overlay below the anchor; dismissing it also dismisses the popup
        val shadowView = View(anchor.context);
        shadowView.setBackgroundColor(0x99000000.toInt())
        shadow = PopupWindow(shadowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        shadow.setBackgroundDrawable(BitmapDrawable())
        shadow.isFocusable = true
        shadow.isOutsideTouchable = true
        // A tap outside or a back press dismisses the shadow, and this hides the content too.
        shadow.setOnDismissListener {
            popup.dismiss()
        }
        shadow.animationStyle = android.R.style.Animation_Toast
        shadow.showAsDropDown(anchor)
    }
    // A non-null background, together with focusable and outside-touchable, lets outside taps and
    // back presses dismiss the popup.
    popup.setBackgroundDrawable(BitmapDrawable())
    popup.showAsDropDown(anchor)
    // Closing the content also removes the dim layer. Shadow is null when dimBackground is false.
    popup.setOnDismissListener {
        shadow?.dismiss()
    }
    popup.isFocusable = true
    popup.isOutsideTouchable = true
    // Focusable and outside-touchable were set after showing, so update() is needed to apply them
    // to the visible window.
    popup.update()

    return popup
}
