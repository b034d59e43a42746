/*
 * Opens a company list filtered by one label id. The id is read lazily from the intent extras by
 * rebuilding a Starter through Kotlin reflection, matching constructor parameter names to extra
 * keys. onCreate uses the id twice: to look up the title in labelNames, and to build two
 * ServiceListFragment pages for a ViewPager tied to the tab layout. On API 23 and above it then
 * adds middle dividers to the tab strip.
 */
package com.lanmetro.gclub.ui.service.business

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import kotlinx.android.synthetic.main.activity_service_list.*
import org.jetbrains.anko.startActivity

class ServiceListActivity : BaseActivity() {

    /**
     * The constructor parameter name labelId must equal the extra key that start writes
     * (EXTRA_ID), because the lazy reader fetches each extra by parameter name.
     */
    data class Starter(val labelId: String) : SafetyActivityParams(ServiceListActivity::class.java)

    // Rebuilds a Starter from the intent extras, matching its constructor parameters by name.
    private val labelId: String by lazy {
        /**
         * With no extras, the block skips straight to the final throw; since this is lazy, that
         * happens on first access in onCreate, not at construction.
         */
        val extras = intent?.extras
        if (extras != null) {
            val params = HashMap<KParameter, Any?>()
            // The constructor must exist and take at least one parameter, or a
            // DataBeanNotLegalException is thrown before any extra is read.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in constructor.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                // Dispatches on the parameter's Java type: a plain Class goes to the first branch
                // and a generic type to the ParameterizedType branch; for Starter's String
                // parameter the first branch ends in getString("labelId").
                val value: Any? = when (type) {
                    is Class<*> -> {
                        val clazz = parameter.type.javaType as Class<*>
                        when {
                            // Branches are tried top to bottom and the first match decides which
                            // Bundle getter is used, so String is matched before the other checks.
                            String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                            Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                            arrayOf(
                                    Integer::class.java.isAssignableFrom(clazz),
                                    java.lang.Boolean::class.java.isAssignableFrom(clazz),
                                    java.lang.Double::class.java.isAssignableFrom(clazz),
                                    java.lang.Long::class.java.isAssignableFrom(clazz),
                                    java.lang.Short::class.java.isAssignableFrom(clazz),
                                    java.lang.Float::class.java.isAssignableFrom(clazz),
                                    java.lang.Byte::class.java.isAssignableFrom(clazz),
                                    Serializable::class.java.isAssignableFrom(clazz)
                            ).any() -> extras.getSerializable(name)
                            else -> null
                        }
                    }
                    is ParameterizedType -> {
                        // For generic parameters only the raw class is examined, and the type
                        // arguments are ignored when choosing the getter.
                        val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                        when {
                            Serializable::class.java.isAssignableFrom(rawType) -> extras.getSerializable(name)
                            Parcelable::class.java.isAssignableFrom(rawType) -> extras.getParcelable<Parcelable>(name)
                            Array<Boolean>::class.java.isAssignableFrom(rawType) -> extras.getBooleanArray(name)
                            Array<Byte>::class.java.isAssignableFrom(rawType) -> extras.getByteArray(name)
                            Array<Char>::class.java.isAssignableFrom(rawType) -> extras.getCharArray(name)
                            Array<Double>::class.java.isAssignableFrom(rawType) -> extras.getDoubleArray(name)
                            Array<Float>::class.java.isAssignableFrom(rawType) -> extras.getFloatArray(name)
                            Array<Int>::class.java.isAssignableFrom(rawType) -> extras.getIntArray(name)
                            Array<Long>::class.java.isAssignableFrom(rawType) -> extras.getLongArray(name)
                            Array<Short>::class.java.isAssignableFrom(rawType) -> extras.getShortArray(name)
                            Array<String>::class.java.isAssignableFrom(rawType) -> extras.getStringArray(name)
                            Array<CharSequence>::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArray(name)
                            Array<Parcelable>::class.java.isAssignableFrom(rawType) -> extras.getParcelableArray(name)
                            ArrayList::class.java.isAssignableFrom(rawType) -> extras.getIntegerArrayList(name)
                            ArrayList::class.java.isAssignableFrom(rawType) -> extras.getParcelableArrayList<Parcelable>(name)
                            ArrayList::class.java.isAssignableFrom(rawType) -> extras.getStringArrayList(name)
                            ArrayList::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArrayList(name)
                            else -> null
                        }
                    }
                    else -> null
                }
                // Every constructor parameter gets an entry, so a missing extra is passed as null
                // rather than left to a default value.
                params[parameter] = value
            }
            // callBy builds the Starter from the parameter-to-value map; the result is cast back
            // to Starter to read its labelId.
            val safetyParams = constructor.callBy(params) as SafetyParams?
            if (safetyParams != null) {
                // return@lazy ends the initializer with the value, so the throw below is reached
                // only when extras are absent or no instance was produced.
                return@lazy (safetyParams as Starter).labelId
            }
        }
        throw RuntimeException("No arguments passed.")
    }
    /**
     * Maps label id codes to display titles; an id not in the map yields null for the title lookup
     * in onCreate.
     */
    private val labelNames: Map<String, String> = mapOf(
            "1" to "咨询管理",
            "2" to "商业服务",
            "3" to "金融贸易",
            "4" to "广告传媒",
            "5" to "信息技术",
            "6" to "房产建筑",
            "7" to "政府机关",
            "0" to "其他"
    )

    companion object {

        private const val EXTRA_ID = "labelId"

        fun start(context: Context, id: String) {
            context.startActivity<ServiceListActivity>(EXTRA_ID to id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_list)

        // First access of labelId runs the reflective read, so starting this activity without the
        // extra fails here.
        getTitleBar().setTitleText(labelNames[labelId])

        // Both pages use the same labelId and differ only in the flag, true for the first and
        // false for the second; their order must line up index by index with titles.
        val fragments = listOf(
                ServiceListFragment.newInstance(labelId, true),
                ServiceListFragment.newInstance(labelId, false)
        )
        val titles = listOf("推荐企业", "全部企业")

        val adapter = TabPagerAdapter(supportFragmentManager, titles, fragments)
        viewPager.adapter = adapter
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created while switching tabs.
        viewPager.offscreenPageLimit = 1
        // Listeners already on the pager are removed before setupWithViewPager adds the tab
        // layout's own.
        viewPager.clearOnPageChangeListeners()
        tabLayout.setupWithViewPager(viewPager)

        // Below API 23 the method ends here, so those devices show the tabs without dividers.
        if (Build.VERSION.SDK_INT < 23) return

        // The tab layout's first child is the strip that holds the tab views; it is styled only
        // after checking it is a LinearLayout.
        val slidingTabStrip = tabLayout.getChildAt(0)
        if (slidingTabStrip is LinearLayout) {
            slidingTabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val divider = ContextCompat.getDrawable(this, R.drawable.divider_service_list_tab)
            // setDividerPadding takes pixels, so 10 is not scaled by screen density.
            slidingTabStrip.dividerPadding = 10
            slidingTabStrip.dividerDrawable = divider
        }
    }
}
