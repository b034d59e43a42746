/*
 * Shows a property project's detail page from a SampleRoomModel: title, name, address, a
 * collapsible description, a header image, three collapsible three-column image grids, and a
 * button that opens ExperienceCenterActivity. Callers enter through start when they already have a
 * model, or through startWithInfoId, which first fetches a CMS project detail and converts it.
 * onCreate unwraps the model, configures the grids, then binds data into them. Each grid's
 * ExpandableRelativeLayout shrinks to one row once an item's height is measured, and
 * ExpandClickListener keeps its toggle label and arrow in step with the layout's open and close
 * events.
 */
package com.lanmetro.gclub.ui.sampleroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.aakira.expandablelayout.ExpandableLayout
import com.github.aakira.expandablelayout.ExpandableLayoutListener
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.CmsProjectDetail
import com.lanmetro.gclub.network.model.SampleRoomModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.network.retrofit.getCmsApi
import com.lanmetro.gclub.ui.activity.PreviewActivity
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.Once
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.activity_sample_room.*
import kotlinx.android.synthetic.main.item_square_image.view.*

import org.jetbrains.anko.dip
import org.parceler.Parcels

class ProjectDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_SAMPLE_ROOM = "sampleRoom"

        /**
         * Wraps the model with Parceler under EXTRA_SAMPLE_ROOM, which onCreate unwraps.
         */
        fun start(context: Context, model: SampleRoomModel) {
            val intent = Intent(context, ProjectDetailActivity::class.java)
            intent.putExtra(EXTRA_SAMPLE_ROOM, Parcels.wrap(model))
            context.startActivity(intent)
        }

        /**
         * Runs on the given activity so exec can issue the CMS request; the page is opened from
         * the callback, so nothing starts until a detail arrives.
         */
        fun startWithInfoId(context: BaseActivity, infoId: String) = context.apply {
            exec(getCmsApi().projectDetail(infoId), {
                val model = SampleRoomModel()
                model.addr = it.detailed_address
                model.desc = it.detail_desc
                model.title = "房产详情"
                model.image = it.header_image.cmsImageAddress()
                model.name = it.title
                // Both image and image_large take the same converted URL, so a CMS thumbnail and
                // its preview are the same picture.
                val toSampleRoomImage = { bean: CmsProjectDetail.ImageBean ->
                    SampleRoomModel.ImageBean().apply {
                        image = bean.imageUrl.cmsImageAddress()
                        image_large = bean.imageUrl.cmsImageAddress()
                    }
                }
                model.decorating = it.decorateImageList.map(toSampleRoomImage)
                model.displaying = it.sightImageList.map(toSampleRoomImage)
                model.rendering = it.buildingImageList.map(toSampleRoomImage)
                // A blank room_type_lanmu later makes bindSampleRoom disable the experience button
                // instead of loading house types.
                model.houseTypeId = it.room_type_lanmu
                start(context, model)
            })
        }
    }

    /**
     * The three adapters are created lazily on first use in setupRecyclerViews, after the activity
     * exists to serve as their context.
     */
    private val mBuildingAdapter by lazy {
        CommonAdapter<String, SquareImageHolder>(this, SquareImageHolder::class.java)
    }
    private val mDisplayAdapter by lazy {
        CommonAdapter<String, SquareImageHolder>(this, SquareImageHolder::class.java)
    }
    private val mDecoratingAdapter by lazy {
        CommonAdapter<String, SquareImageHolder>(this, SquareImageHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_room)
        // Null when the extra is absent or wraps null; then only the toast shows and the views
        // stay unbound.
        val model = Parcels.unwrap<SampleRoomModel>(intent.getParcelableExtra(EXTRA_SAMPLE_ROOM))
        ViewUtil.bindScrollTitleBar(msv_content,
                titleBar, rl_image)
        // Must run before bindSampleRoom so each adapter has its grid, layout manager and bind
        // listener before bindImageList fills it.
        setupRecyclerViews()
        if (model != null) {
            bindSampleRoom(model)
        } else {
            ToastUtil.show("加载数据失败")
        }
    }

    private fun setupRecyclerViews() {
        rv_buildings.adjustImageBarStatus(mBuildingAdapter, exp_building, ll_building_exp, tv_exp_buildings)
        rv_display.adjustImageBarStatus(mDisplayAdapter, exp_display, ll_display_exp, tv_exp_display)
        rv_decorating.adjustImageBarStatus(mDecoratingAdapter, exp_decorating, ll_decorating_exp, tv_exp_decorating)
    }

    /**
     * Wires one grid: three columns, the adapter, a toggle starting in the collapsed label, and a
     * one-time collapse step driven by the first item bind.
     */
    private fun RecyclerView.adjustImageBarStatus(adapter: CommonAdapter<String, SquareImageHolder>,
                                                  layout: ExpandableRelativeLayout,
                                                  expButton: LinearLayout,
                                                  toggleText: TextView) {
        layoutManager = GridLayoutManager(this@ProjectDetailActivity, 3)
        this.adapter = adapter
        isFocusable = false
        isLayoutFrozen = true
        toggleText.text = "查看更多"
        expButton.setOnClickListener(ExpandClickListener(layout, toggleText, "查看更多", "收起"))
        // One Once per grid, shared by every bind of that grid's adapter.
        val once = Once.create()
        adapter.setOnBindListener(object : CommonAdapter.OnBindListener<String, SquareImageHolder> {
            override fun onBind(pos: Int, data: String, holder: SquareImageHolder) {
                // Collapse to a single row once the item height is known; hide the toggle when one row is enough
                holder.itemView.post {
                    once.run {
                        // The close position is one item's height, so the collapsed layout shows a
                        // single row; the post delays reading the height until the item has been
                        // laid out.
                        layout.setClosePosition(holder.itemView.height)
                        layout.setExpanded(false)
                        // With three columns, up to three items fit in one row, so the toggle is
                        // hidden and the layout is reopened after 100 ms to its full size.
                        if (adapter.itemCount <= 3) {
                            expButton.visibility = View.GONE
                            layout.postDelayed({ layout.expand() }, 100)
                        }
                    }
                }
            }
        })
    }

    private fun bindSampleRoom(model: SampleRoomModel) {
        toolbar.setTitleText(model.title)
        tv_name.text = model.name
        tv_address.text = model.addr
        tv_desc.text = model.desc
        tv_exp_desc.apply {
            // Collapsed height: two lines of text plus vertical padding
            val maxH = tv_desc.lineHeight * 2 + tv_desc.lineSpacingExtra +
                    this@ProjectDetailActivity.dip(12) * 2
            text = "展开详情"
            val expandClickListener = ExpandClickListener(exp_desc, this, "展开详情", "收起")
            // Tapping the text itself only expands; collapsing is left to ll_desc_exp, which
            // toggles both ways.
            exp_desc.setOnClickListener {
                if (!exp_desc.isExpanded()) {
                    expandClickListener.onClick(it)
                }
            }
            exp_desc.orientation = 1
            exp_desc.setClosePosition(maxH.toInt())
            ll_desc_exp.setOnClickListener(expandClickListener)
        }
        // A description under 100 characters, or none, is shown fully open with no toggle and no
        // tap action.
        if (model.desc == null || model.desc.length < 100) {
            ll_desc_exp.visibility = View.GONE
            exp_desc.setOnClickListener(null)
            exp_desc.setExpanded(true)
        }
        Glide.with(this).load(ApiUtils.getImageUrl(model.image))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
        val houseTypeId = model.houseTypeId
        // Without a house type id the button is greyed and inert; with one, it gets a click action
        // only after the house types load.
        if (houseTypeId == null || houseTypeId.isEmpty()) {
            btn_experience.setBackgroundResource(R.color.text_grey)
            btn_experience.setText("敬请期待")
            btn_experience.setOnClickListener(null)
        } else {
            exec(getCmsApi().houseTypes(model.houseTypeId), {
                // A model without its own building (a CMS project has none) gets building 2.
                model.building_id = model.building_id ?: "2"
                // Every house type image, large image and monitor image is turned into a full CMS
                // address before the list is stored on the model and passed on.
                it.forEach {
                    it.images.forEach {
                        it.image = it.image.cmsImageAddress()
                        it.image_large = it.image_large.cmsImageAddress()
                    }
                    it.monitor_image = it.monitor_image.cmsImageAddress()
                }
                model.room_type = it
                btn_experience.setOnClickListener {
                    ExperienceCenterActivity.start(this, model)
                }
            })
        }
        // Null image lists become empty ones on the model; bindImageList hides a section for
        // either null or empty.
        model.rendering = model.rendering ?: ArrayList()
        model.displaying = model.displaying ?: ArrayList()
        bindImageList(ll_building_container, model.rendering, mBuildingAdapter)
        bindImageList(ll_display_container, model.displaying, mDisplayAdapter)
        bindImageList(ll_decorating_container, model.decorating, mDecoratingAdapter)
    }

    /**
     * The grid gets the raw thumbnail paths, which SquareImageHolder resolves at bind time, while
     * the preview list holds resolved large-image URLs; both are filled in the same order, so a
     * tapped position indexes the matching large image.
     */
    private fun bindImageList(view: View, list: List<SampleRoomModel.ImageBean>?, adapter: CommonAdapter<String, SquareImageHolder>) {
        if (list == null || list.isEmpty()) {
            view.visibility = View.GONE
        } else {
            val buildingImages: MutableList<String> = ArrayList()
            val allImages = ArrayList<String>()
            list.forEach {
                allImages.add(ApiUtils.getImageUrl(it.image_large))
                buildingImages.add(it.image)
            }
            // Clearing first keeps a repeat bind from appending to the old images.
            adapter.clear()
            adapter.addAll(buildingImages)
            adapter.notifyDataSetChanged()
            adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<String> {
                override fun onClick(pos: Int, data: String) {
                    PreviewActivity.start(this@ProjectDetailActivity, allImages, pos)
                }
            })
        }
    }

    /**
     * Toggles an ExpandableLayout on click and, through the listener set in init, rewrites the
     * toggle label and arrow just before each open or close.
     */
    private class ExpandClickListener
    internal constructor(private val layout: ExpandableLayout,
                         private val toggleText: TextView,
                         private val expandText: String,
                         private val collapseText: String) : View.OnClickListener {

        init {
            // The label changes in onPreOpen and onPreClose, so it flips at the start of the
            // animation rather than at its end.
            layout.setListener(object : ExpandableLayoutListener {
                override fun onAnimationStart() {}

                override fun onAnimationEnd() {}

                override fun onPreOpen() {
                    updateToggleText(false)
                }

                override fun onPreClose() {
                    updateToggleText(true)
                }

                override fun onOpened() {}

                override fun onClosed() {}

            })
        }

        override fun onClick(v: View) {
            layout.toggle()
        }

        // True selects the expand label and arrow, used before closing; false selects the collapse
        // label and arrow, used before opening.
        private fun updateToggleText(expanded: Boolean) {
            toggleText.text = if (expanded) expandText else collapseText
            val arrow = if (expanded) R.drawable.btn_expand else R.drawable.btn_collapse
            toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0)
        }
    }


    /**
     * Binds one grid cell, loading the resolved image URL into the cell's image view with a
     * placeholder while it loads.
     */
    class SquareImageHolder : CommonHolder<String>() {
        override fun bind(imageUrl: String) {
            itemView.apply {
                Glide.with(context)
                        .load(ApiUtils.getImageUrl(imageUrl))
                        .apply(RequestOptions.placeholderOf(R.drawable.img_default_logo).dontAnimate())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
            }

        }

        override fun getLayoutId() = R.layout.item_square_image
    }
}
