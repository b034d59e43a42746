/*
 * Binds a list of sample rooms to a panel with three fixed slots. Each slot is an image, a title,
 * an address and a clickable layout. Slot i shows the entry IgnoredNull finds at models[i]. A
 * filled slot has its views re-shown and its click target reset, and an empty slot is blanked, so
 * a view bound earlier to a longer list ends up with no stale slot.
 */
package com.lanmetro.gclub.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.SampleRoomModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.ui.sampleroom.ProjectDetailActivity
import com.lanmetro.gclub.util.IgnoredNull
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.view_home_plus_page)
class HomePlusHolder() : CommonHolder<List<SampleRoomModel>>() {

    /**
     * A null list returns without changes, leaving all three slots as they were from the previous
     * bind.
     */
    override fun bindData(models: List<SampleRoomModel>?) {
        itemView.run {
            models?.run {
                // The four arrays are index-aligned: element i of each belongs to slot i. For
                // example, index 1 pairs img_zone_2, tv_zone_2, tv_address_2 and layout_home_2.
                val imgZones = arrayOf(findViewById<ImageView>(R.id.img_zone_1), findViewById<ImageView>(R.id.img_zone_2), findViewById<ImageView>(R.id.img_zone_3))
                val titleZones = arrayOf(findViewById<TextView>(R.id.tv_zone_1), findViewById<TextView>(R.id.tv_zone_2), findViewById<TextView>(R.id.tv_zone_3))
                val subTitleZones = arrayOf(findViewById<TextView>(R.id.tv_address_1), findViewById<TextView>(R.id.tv_address_2), findViewById<TextView>(R.id.tv_address_3))
                val layouts = arrayOf(findViewById<LinearLayout>(R.id.layout_home_1), findViewById<LinearLayout>(R.id.layout_home_2), findViewById<LinearLayout>(R.id.layout_home_3))
                (0..2).forEach { i ->
                    IgnoredNull.of { models[i] }
                            .ifPresent { plusPage ->
                                imgZones[i].visibility = View.VISIBLE
                                // Visibility is set back to VISIBLE because an earlier bind with
                                // fewer entries may have hidden this slot through the ifAbsent
                                // branch.
                                titleZones[i].visibility = View.VISIBLE

                                val url = ApiUtils.getImageUrl(plusPage.image)
                                // The default icon is shown while the image loads.
                                Glide.with(itemView.context)
                                        .load(url)
                                        .apply(RequestOptions.placeholderOf(R.drawable.icon_default))
                                        .into(imgZones[i])

                                titleZones[i].apply { text = plusPage.name }
                                subTitleZones[i].apply { text = plusPage.addr }

                                // Each bind replaces the earlier listener, so a tap always opens
                                // the room currently bound to this slot, not one captured by a
                                // previous bind.
                                layouts[i].setOnClickListener {
                                    // A room with a null or empty name ignores taps, so no detail
                                    // screen opens for it.
                                    if (!TextUtils.isEmpty(plusPage.name)) {
                                        ProjectDetailActivity.start(context, plusPage)
                                    }
                                }
                            }
                            .ifAbsent {
                                // INVISIBLE keeps the empty slot's space so the other slots stay
                                // in place. The address text and the click listener from an
                                // earlier bind are cleared.
                                imgZones[i].visibility = View.INVISIBLE
                                titleZones[i].visibility = View.INVISIBLE
                                subTitleZones[i].text = ""
                                layouts[i].setOnClickListener(null)
                            }
                }
            }
        }


    }

}
