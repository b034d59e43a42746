/*
 * Lets the user tick service tags on and off, then sends the chosen set back through EventBus. The
 * starting selection is rebuilt lazily from Intent extras by reflecting over Starter's
 * constructor. That same list is then changed in place as rows are tapped. onCreate wires the
 * RecyclerView to a CommonAdapter of ServiceTagChooseHolder and loads the full tag list from the
 * check-in API into it. The title bar's right action posts the current list as Event.SelectedTags
 * and closes the screen.
 */
package com.lanmetro.gclub.ui.service.business

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceTagItem
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.retrofit.getCheckInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_service_tag_choose.*

import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.HashMap

import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

import rx.functions.Action1

/**
 * 服务标签选择页面
 */
class ServiceTagChooseActivity : BaseActivity() {

    /**
     * Launch parameters for this screen; the reader below looks extras up by this constructor's
     * parameter names, so the tag list is read from the extra keyed selectedTags.
     */
    data class Starter(val selectedTags: ArrayList<ServiceTagItem>) : SafetyActivityParams(ServiceTagChooseActivity::class.java)

    /**
     * Created on first use; every row is drawn by a ServiceTagChooseHolder built from that class.
     */
    private val adapter by lazy { CommonAdapter<ServiceTagItem, ServiceTagChooseHolder>(this, ServiceTagChooseHolder::class.java) }

    // 按 Starter 构造器参数从 Intent extras 中还原启动参数
    private val checkedTags by lazy<ArrayList<ServiceTagItem>> {
        // Without extras the code falls through to the RuntimeException at the end, so this screen
        // cannot open without launch arguments.
        val extras = intent?.extras
        if (extras != null) {
            val map = HashMap<KParameter, Any?>()
            // Only the first constructor Kotlin reflection reports is used; Starter, as a data
            // class, declares just its primary one.
            val function = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u6709\u4e00\u4e2a\u4e3b\u6784\u9020\u5668")
            if (function.parameters.isEmpty()) {
                throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u81f3\u5c11\u6709\u4e00\u4e2a\u6784\u9020\u5668\u53c2\u6570")
            }
            // The Java type of each parameter picks the Bundle getter, and the parameter name is
            // the key.
            for (parameter in function.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // A plain Class here means a non-generic parameter type such as String or a
                // Parcelable.
                if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    if (String::class.java.isAssignableFrom(clazz)) {
                        value = extras.getString(name)
                    } else if (Parcelable::class.java.isAssignableFrom(clazz)) {
                        value = extras.getParcelable<Parcelable>(name)
                    } else if (arrayOf(
                                    Int::class.javaObjectType.isAssignableFrom(clazz),
                                    Boolean::class.javaObjectType.isAssignableFrom(clazz),
                                    Double::class.javaObjectType.isAssignableFrom(clazz),
                                    Long::class.javaObjectType.isAssignableFrom(clazz),
                                    Short::class.javaObjectType.isAssignableFrom(clazz),
                                    Float::class.javaObjectType.isAssignableFrom(clazz),
                                    Byte::class.javaObjectType.isAssignableFrom(clazz),
                                    Serializable::class.java.isAssignableFrom(clazz)).any()) {
                        value = extras.getSerializable(name)
                    }
                } else if (type is ParameterizedType) {
                    // Generic types are matched on their raw class. For Starter,
                    // ArrayList<ServiceTagItem> has raw type ArrayList, which is Serializable, so
                    // the next check reads it with getSerializable("selectedTags").
                    val clazz = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                    if (Serializable::class.java.isAssignableFrom(clazz)) {
                        value = extras.getSerializable(name)
                    } else if (Parcelable::class.java.isAssignableFrom(clazz)) {
                        value = extras.getParcelable<Parcelable>(name)
                    } else if (Array<Boolean>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getBooleanArray(name)
                    } else if (Array<Byte>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getByteArray(name)
                    } else if (Array<Char>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getCharArray(name)
                    } else if (Array<Double>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getDoubleArray(name)
                    } else if (Array<Float>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getFloatArray(name)
                    } else if (Array<Int>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getIntArray(name)
                    } else if (Array<Long>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getLongArray(name)
                    } else if (Array<Short>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getShortArray(name)
                    } else if (Array<String>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getStringArray(name)
                    } else if (Array<CharSequence>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getCharSequenceArray(name)
                    } else if (Array<Parcelable>::class.java.isAssignableFrom(clazz)) {
                        value = extras.getParcelableArray(name)
                    } else if (ArrayList::class.java.isAssignableFrom(clazz)) {
                        value = extras.getIntegerArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(clazz)) {
                        value = extras.getParcelableArrayList<Parcelable>(name)
                    } else if (ArrayList::class.java.isAssignableFrom(clazz)) {
                        value = extras.getStringArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(clazz)) {
                        value = extras.getCharSequenceArrayList(name)
                    }
                }
                // Every parameter goes into the map, even with a null value, so callBy never uses
                // a default value for it.
                map[parameter] = value
            }
            // Builds a Starter from the collected values.
            val params = function.callBy(map) as SafetyParams?
            if (params != null) {
                // lazy caches this exact list instance; row taps edit it, and the done action
                // posts it.
                return@lazy (params as Starter).selectedTags
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_tag_choose)

        rv_tags.layoutManager = LinearLayoutManager(this)
        rv_tags.adapter = adapter

        // Runs each time a row is bound; whether the item is in checkedTags, by ServiceTagItem's
        // equality, decides its icon.
        adapter.setOnBindListener { position, itemData: ServiceTagItem, holder: ServiceTagChooseHolder ->

            fun updateIcon() {
                // Checked rows get icon_checked and the others icon_check, tinted white and drawn
                // at the right end of the row text.
                val icon = ContextCompat.getDrawable(
                        this,
                        if (checkedTags.contains(itemData)) R.drawable.icon_checked else R.drawable.icon_check) as Drawable
                DrawableCompat.setTint(icon, Color.WHITE)
                holder.tagView?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }

            updateIcon()

            // Toggles the row's item. With checkedTags holding [A], tapping A removes it and shows
            // the unchecked icon, while tapping B appends B. A recycled row gets a new listener
            // for its new item when it is bound again.
            holder.tagView?.setOnClickListener {
                if (checkedTags.contains(itemData)) {
                    checkedTags.remove(itemData)
                } else {
                    checkedTags.add(itemData)
                }
                updateIcon()
            }
        }

        // Whatever queryTagList delivers replaces the whole list; notifyDataSetChanged rebinds
        // every row, so icons are redrawn from checkedTags.
        exec(getCheckInApi().queryTagList(), Action1 {
            adapter.clear()
            adapter.addAll(it)
            adapter.notifyDataSetChanged()
        })

        getTitleBar().setRightText("完成")
        // Done action: posts the live checkedTags list, including launch tags that are still
        // checked, then closes the screen.
        getTitleBar().setRightClickListener {
            EventBus.getDefault().post(Event.SelectedTags(checkedTags))
            finish()
        }
    }
}
