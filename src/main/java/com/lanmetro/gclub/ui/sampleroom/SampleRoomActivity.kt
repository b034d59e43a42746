/*
 * Displays one sample room passed in as a Parceler-wrapped extra: title, name, address, a
 * collapsible description, a cover image, an experience button and three image grids. onCreate
 * unwraps the model, sets up the scroll header and the three grid sections, then bindModel fills
 * the views and feeds each grid's adapter through bindImageList. Each grid sits in an expandable
 * layout that collapses to the height of one item, so only its first row shows, and a toggle row
 * opens the rest. Tapping a thumbnail opens PreviewActivity on the large-image URLs at the same
 * index.
 */
package com.lanmetro.gclub.ui.sampleroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.aakira.expandablelayout.ExpandableLayout
import com.github.aakira.expandablelayout.ExpandableLayoutListener
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.SampleRoomModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.ui.activity.PreviewActivity
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.SquareImageView
import com.lanmetro.gclub.util.Once
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.activity_sample_room.*
import org.parceler.Parcels

class SampleRoomActivity : BaseActivity() {

    /**
     * Each section adapter is created on first access, in initSections. bindImageList later fills
     * the same instance, so each adapter must stay paired with its own recycler and container.
     */
    private val mBuildingAdapter: CommonAdapter<String, SquareImageHolder> by lazy {
        CommonAdapter(this, SquareImageHolder::class.java)
    }

    private val mDisplayAdapter: CommonAdapter<String, SquareImageHolder> by lazy {
        CommonAdapter(this, SquareImageHolder::class.java)
    }

    private val mDecoratingAdapter: CommonAdapter<String, SquareImageHolder> by lazy {
        CommonAdapter(this, SquareImageHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_room)

        // The result is null when the extra is absent or unwraps to nothing; then a toast is shown
        // and no model data is bound.
        val sampleRoom: SampleRoomModel? = Parcels.unwrap(intent.getParcelableExtra(EXTRA_SAMPLE_ROOM))

        ViewUtil.bindScrollHeader(msv_content, contentView, rl_image)

        // This runs before bindModel, so each adapter already has its grid and bind listener by
        // the time bindImageList adds data.
        initSections()

        sampleRoom?.let { model ->
            // bindModel clears this listener again when the room is not open for experience.
            btn_experience.setOnClickListener { ExperienceCenterActivity.start(this@SampleRoomActivity, model) }
            bindModel(model)
        } ?: ToastUtil.show("加载数据失败")
    }

    private fun initSections() {
        adjustImageBarStatus(rv_buildings, mBuildingAdapter, exp_building, ll_building_exp, tv_exp_buildings)
        adjustImageBarStatus(rv_display, mDisplayAdapter, exp_display, ll_display_exp, tv_exp_display)
        adjustImageBarStatus(rv_decorating, mDecoratingAdapter, exp_decorating, ll_decorating_exp, tv_exp_decorating)
    }

    private fun adjustImageBarStatus(recycler: RecyclerView,
                                     adapter: CommonAdapter<String, SquareImageHolder>,
                                     layout: ExpandableRelativeLayout,
                                     poster: LinearLayout,
                                     infoView: TextView) {
        // There are three columns per row, and the close position set below is one item's height,
        // so the collapsed section shows exactly the first row.
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = adapter
        recycler.isFocusable = false
        recycler.isLayoutFrozen = true

        infoView.text = "查看更多"

        poster.setOnClickListener(ExpandClickListener(layout, infoView, "查看更多", "收起"))

        val once = Once.create()
        adapter.setOnBindListener(object : CommonAdapter.OnBindListener<String, SquareImageHolder> {
            override fun onBind(position: Int, value: String, holder: SquareImageHolder) {
                // Posting defers the work until the item has been laid out and its height is
                // known. It repeats on every bind, so each bind resets the close position and
                // collapses the section again. For example, five images make two rows, shown
                // collapsed to one row with the toggle visible, while three images hide the toggle
                // and expand after 100 ms.
                holder.itemView.post {
                    val closePosition = holder.itemView.height
                    layout.setClosePosition(closePosition)
                    layout.setExpanded(false)

                    // 图片不超过一行时隐藏"查看更多"
                    if (adapter.itemCount <= 3) {
                        poster.visibility = View.GONE
                        layout.postDelayed({ layout.expand() }, 100)
                    }
                }
            }
        })
    }

    private fun bindModel(model: SampleRoomModel) {
        titleBar.setTitleText(model.title)

        tv_name.text = model.name
        tv_address.text = model.addr
        tv_desc.text = model.desc

        val tvExpDesc = findViewById<View>(R.id.tv_exp_desc) as TextView
        tvExpDesc.text = "展开详情"
        // One listener serves both the label row and the text area. The text area itself only
        // opens the description and never closes it, so collapsing goes through the label row.
        val expandListener = ExpandClickListener(exp_desc, tvExpDesc, "展开详情", "收起")

        exp_desc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!exp_desc.isExpanded()) {
                    expandListener.onClick(v)
                }
            }
        })
        exp_desc.orientation = LinearLayout.VERTICAL
        // 收起时的高度为3行文字高度
        exp_desc.setClosePosition(3 * tv_desc.lineHeight)
        ll_desc_exp.setOnClickListener(expandListener)
        // With an 80-character or null description, the toggle row is hidden, the area's click is
        // removed and the text stays fully expanded.
        if (model.desc == null || model.desc.length < 100) { // 不足100字就不显示"展开详情"
            ll_desc_exp.visibility = View.GONE
            exp_desc.setOnClickListener(null)
            exp_desc.setExpanded(true)
        }

        Glide.with(activity).load(ApiUtils.getImageUrl(model.image)).into(image)

        // Any value other than 1 greys the button, replaces its label and removes the click
        // listener that onCreate set.
        if (model.show != 1) {
            btn_experience.setBackgroundResource(R.color.text_grey)
            btn_experience.text = "敬请期待"
            btn_experience.setOnClickListener(null)
        }

        // Null rendering and displaying lists become empty lists. A null decorating list is passed
        // on as null, which bindImageList handles the same way by hiding its container.
        model.rendering = model.rendering ?: arrayListOf()

        model.displaying = model.displaying ?: arrayListOf()

        bindImageList(findViewById<View>(R.id.ll_building_container), model.rendering, mBuildingAdapter)
        bindImageList(findViewById<View>(R.id.ll_display_container), model.displaying, mDisplayAdapter)
        bindImageList(findViewById<View>(R.id.ll_decorating_container), model.decorating, mDecoratingAdapter)
    }

    /**
     * If the list is null or empty, the whole section container is hidden and the adapter is left
     * untouched.
     */
    private fun bindImageList(container: View, data: List<SampleRoomModel.ImageBean>?, adapter: CommonAdapter<String, SquareImageHolder>) {
        if (data == null || data.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        // The two lists are filled in parallel. Thumbnails keep the raw path, which the holder
        // resolves, while previews hold resolved large-image URLs. Because each index matches, a
        // clicked position opens the same image in PreviewActivity.
        val previewList = ArrayList<String>()
        val images = ArrayList<String>()

        for (imageBean in data) {
            previewList.add(ApiUtils.getImageUrl(imageBean.image_large))
            images.add(imageBean.image)
        }

        // Clearing first means a repeated bind replaces the thumbnails instead of appending to
        // them.
        adapter.clear()
        adapter.addAll(images)
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<String> {
            override fun onClick(position: Int, value: String) {
                PreviewActivity.start(this@SampleRoomActivity, previewList, position)
            }
        })
    }

    /**
     * Binds one thumbnail path into a square image view. The path is resolved through ApiUtils,
     * and a default logo is shown until the image loads.
     */
    class SquareImageHolder : CommonHolder<String>() {

        override fun getLayoutId(): Int = R.layout.item_square_image

        override fun bind(imageUrl: String) {
            val view = itemView

            Glide.with(view.context)
                    .load(ApiUtils.getImageUrl(imageUrl))
                    .apply(RequestOptions.placeholderOf(R.drawable.img_default_logo).autoClone())
                    .into(view.findViewById<SquareImageView>(R.id.image))
        }
    }

    /**
     * 展开收起监听点击监听器.
     */
    private class ExpandClickListener(private val mLayout: ExpandableLayout,
                                      private val mToggleText: TextView,
                                      private val mExpand: String,
                                      private val mCollapse: String) : View.OnClickListener {

        /**
         * The toggle label and icon change before the animation starts. Opening shows the collapse
         * label with its icon, and closing shows the expand label. The caller sets the initial
         * label itself.
         */
        init {
            mLayout.setListener(object : ExpandableLayoutListener {
                override fun onAnimationStart() {}
                override fun onAnimationEnd() {}
                override fun onPreOpen() { updateToggleText(false) }
                override fun onPreClose() { updateToggleText(true) }
                override fun onOpened() {}
                override fun onClosed() {}
            })
        }

        override fun onClick(v: View) {
            mLayout.toggle()
        }

        private fun updateToggleText(isExpand: Boolean) {
            mToggleText.text = if (isExpand) mExpand else mCollapse
            val iconRes = if (isExpand) R.drawable.btn_expand else R.drawable.btn_collapse
            mToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        }
    }

    companion object {
        const val EXTRA_SAMPLE_ROOM = "sampleRoom"

        /**
         * Wraps the model with Parcels under EXTRA_SAMPLE_ROOM, the key that onCreate unwraps.
         */
        fun start(context: Context, model: SampleRoomModel) {
            val intent = Intent(context, SampleRoomActivity::class.java)
            intent.putExtra(EXTRA_SAMPLE_ROOM, Parcels.wrap(model))
            context.startActivity(intent)
        }
    }
}
