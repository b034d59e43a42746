/*
 * Shows a fragment that was handed over in memory rather than through the intent. The launching
 * side stores the fragment in the shared map under its hash code and starts this activity with
 * Params carrying that key and an optional title. Here Params is rebuilt lazily from the intent
 * extras by reflection. The title decides whether the title bar shows. The fragment is then taken
 * from the map, attached synchronously, and its map entry is dropped. The map entry must exist
 * before onCreate runs, or no fragment is attached.
 */
package com.lanmetro.gclub.ui.base

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lanmetro.gclub.R
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class FragmentContainerActivity : BaseActivity() {

    /**
     * The lazy reader below looks each field up as an extra under its constructor parameter name,
     * so renaming a parameter changes the key it is read from.
     */
    class Params(
            val fragmentHashCode: Int, /* Fragment HashCode */
            val title: String? /* 标题 */
    ) : SafetyActivityParams(FragmentContainerActivity::class.java)

    // Rebuilds Params from the intent extras by calling its primary constructor with values looked up by parameter name
    private val params: Params by lazy {
        /**
         * A missing intent or missing extras skips the whole block and ends in the
         * RuntimeException below.
         */
        val extras = intent?.extras
        if (extras != null) {
            val arguments = HashMap<KParameter, Any?>()
            // The first reported constructor is used. Params declares only its primary one, so
            // that is the constructor called here.
            val constructor = Params::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in constructor.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // Class types other than String and Parcelable go to getSerializable. For Params,
                // title (String) uses getString, and fragmentHashCode (an int class) takes the
                // getSerializable path.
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
                    // For generic types only the raw class is tested, so type arguments play no
                    // part in choosing the getter.
                    val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                    if (Serializable::class.java.isAssignableFrom(rawType)) {
                        value = extras.getSerializable(name)
                    } else if (Parcelable::class.java.isAssignableFrom(rawType)) {
                        value = extras.getParcelable<Parcelable>(name)
                    } else if (Array<Boolean>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getBooleanArray(name)
                    } else if (Array<Byte>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getByteArray(name)
                    } else if (Array<Char>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getCharArray(name)
                    } else if (Array<Double>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getDoubleArray(name)
                    } else if (Array<Float>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getFloatArray(name)
                    } else if (Array<Int>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getIntArray(name)
                    } else if (Array<Long>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getLongArray(name)
                    } else if (Array<Short>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getShortArray(name)
                    } else if (Array<String>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getStringArray(name)
                    } else if (Array<CharSequence>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getCharSequenceArray(name)
                    } else if (Array<Parcelable>::class.java.isAssignableFrom(rawType)) {
                        value = extras.getParcelableArray(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawType)) {
                        value = extras.getIntegerArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawType)) {
                        value = extras.getParcelableArrayList<Parcelable>(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawType)) {
                        value = extras.getStringArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawType)) {
                        value = extras.getCharSequenceArrayList(name)
                    }
                }
                // Every parameter is put in the map, even with a null value. callBy therefore
                // passes nulls explicitly and never applies default values.
                arguments[parameter] = value
            }
            val result: SafetyParams? = constructor.callBy(arguments)
            if (result != null) {
                // The reflective call returns the base SafetyParams type, so it is cast back to
                // Params.
                return@lazy result as Params
            }
        }
        /**
         * Reached when the intent or its extras are null.
         */
        throw RuntimeException("No arguments passed.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the title bar and the fragment container below
        // belong to it.
        setContentView(R.layout.activity_fragment_container)

        // A non-null title shows the bar with that text. A null title hides the bar with GONE, so
        // the fragment gets its space.
        params.title?.let {
            titleBar.visibility = View.VISIBLE
            titleBar.setTitleText(params.title)
        } ?: run {
            titleBar.visibility = View.GONE
        }

        // If the entry is missing (already removed by an earlier onCreate, or lost with the
        // process), onCreate returns here; the fragment manager restores a recreated screen's
        // fragment itself.
        val fragment = getFragmentRefs()[params.fragmentHashCode] ?: return

        // replace() swaps in the fragment. commitNow() finishes the transaction before the next
        // line, so the fragment is attached before its map entry is removed.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitNow()

        // Dropping the entry stops the shared map from holding the fragment once the fragment
        // manager owns it.
        getFragmentRefs().remove(params.fragmentHashCode)
    }
}
