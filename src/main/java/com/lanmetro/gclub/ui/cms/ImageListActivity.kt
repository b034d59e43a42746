/*
 * Shows a titled vertical list of images whose URLs arrive in the launching intent. The Starter
 * parameters are rebuilt lazily from the intent extras by reflection over its first constructor.
 * onCreate then sets the title, attaches the adapter and starts a chain of Glide loads, one at a
 * time. Each decoded Drawable is appended to the adapter, and ImageHolder binds it into a row.
 * Reading params without extras throws, so the activity cannot render without them.
 */
package com.lanmetro.gclub.ui.cms

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.actiivty_image_list.*
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class ImageListActivity : BaseActivity() {

    /**
     * Launch parameters; params looks up each extra under the constructor parameter name, so the
     * intent keys must be exactly title and images.
     */
    class Starter(
            val title: String,
            val images: ArrayList<String>
    ) : SafetyActivityParams(ImageListActivity::class.java)

    // Rebuilds the Starter from the intent extras, matching constructor parameter names to extra keys
    private val params: Starter by lazy<Starter> {
        /**
         * A missing intent or a bundle-less intent skips the whole rebuild and ends at the
         * RuntimeException below.
         */
        val extras = intent?.extras
        if (extras != null) {
            val arguments = HashMap<KParameter, Any?>()
            // Only the first constructor listed by reflection is used; for Starter that is its
            // two-parameter primary constructor.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u6709\u4e00\u4e2a\u4e3b\u6784\u9020\u5668")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u81f3\u5c11\u6709\u4e00\u4e2a\u6784\u9020\u5668\u53c2\u6570")
            }
            for (parameter in constructor.parameters) {
                // The parameter name doubles as the bundle key; a key absent from the extras
                // leaves value null.
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // Non-generic types land here; for title, clazz is String, so the first check
                // matches and getString supplies it.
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
                                    Serializable::class.java.isAssignableFrom(clazz)
                            ).any()) {
                        value = extras.getSerializable(name)
                    }
                } else if (type is ParameterizedType) {
                    val rawType = (parameter.type.javaType as ParameterizedType).rawType
                    val clazz = rawType as Class<*>
                    // Trace for images: ArrayList implements Serializable, so this first check
                    // matches and getSerializable returns the list put into the extras.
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
                // Every parameter gets an entry, null included, so callBy receives an explicit
                // argument for each one rather than falling back to defaults.
                arguments[parameter] = value
            }
            // callBy matches arguments to parameters by KParameter key, not by position, so map
            // order does not matter.
            val instance: SafetyParams? = constructor.callBy(arguments)
            if (instance != null) {
                return@lazy instance as Starter
            }
        }
        /**
         * Reached only when there were no extras, since a successful construction returns above.
         */
        throw RuntimeException("No arguments passed.")
    }

    /**
     * Items are decoded Drawables rather than URLs, so a row appears only after its image has
     * loaded.
     */
    private val adapter: CommonAdapter<Drawable, ImageHolder> by lazy {
        CommonAdapter<Drawable, ImageHolder>(this, ImageHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.actiivty_image_list)
        // First read of params: the lazy rebuild runs here, and a launch without extras throws at
        // this point.
        setTitle(params.title)

        rv_images.layoutManager = LinearLayoutManager(this)
        rv_images.adapter = adapter

        adapter.clear()

        // One iterator is shared by every callback in the chain; with three URLs, exactly three
        // requests run, each starting after the previous one finishes.
        loadImages(params.images.iterator())
    }

    /**
     * Loads the next URL, then continues from the success callback. This keeps the displayed order
     * equal to the URL order. A failed load skips that image and continues with the next URL. An
     * exhausted or empty iterator ends the chain.
     */
    private fun loadImages(iterator: Iterator<String>) {
        if (!iterator.hasNext()) return

        val nextUrl = iterator.next()
        GlideApp.with(this)
                .load(nextUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        // The Drawable is appended before the next request starts, so row order
                        // matches URL order.
                        adapter.add(drawable)
                        adapter.notifyDataSetChanged()
                        // Continuing from inside the callback keeps at most one request in flight.
                        loadImages(iterator)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The error drawable is not added, so a failed URL leaves no row; the
                        // chain still moves on.
                        loadImages(iterator)
                    }
                })
    }

    class ImageHolder : CommonHolder<Drawable>() {

        override fun getLayoutId(): Int = R.layout.item_image_wrap_height

        override fun bind(drawable: Drawable) {
            // The item layout must hold an AppCompatImageView with id image; the view is looked up
            // again on every bind.
            itemView.findViewById<AppCompatImageView>(R.id.image).setImageDrawable(drawable)
        }
    }
}
