/*
 * Long-press handler: passes "4" to GameRequest.log and returns true, consuming the event.
 */
package com.lanmetro.gclub.ui.main

import android.view.View
import com.lanmetro.gclub.network.model.GameRequest

class GameLogLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        GameRequest.log("4")
        return true
    }
}
