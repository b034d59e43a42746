package com.lanmetro.gclub.ui.main

import android.view.View
import com.lanmetro.gclub.ui.activity.WebPageActivity

/**
 * Long-press handler that opens a bundled asset HTML page in WebPageActivity using the fragment's
 * context; returns true to consume the event.
 */
class TestWebLongClickListener(private val fragment: HomeFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        WebPageActivity.launch(fragment.context, "file:////android_asset/testjs.html")
        return true
    }
}
