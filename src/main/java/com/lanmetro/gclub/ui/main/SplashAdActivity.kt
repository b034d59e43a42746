/*
 * Shows a full-screen ad image with a countdown, then opens MainActivity when the countdown
 * reaches zero or the skip control is tapped. onCreate reads the ad item from the lazily rebuilt
 * params, binds the image and its click handling, and starts a Timer that ticks once a second on a
 * background thread. Each tick moves to the UI thread, where it updates the skip label and
 * decrements skipCountdown. onDestroy sets the volatile timerCancelled flag and cancels the timer
 * so later ticks stop. The companion's selectAdItem chooses which ad item to show from a
 * StoreAdvertise.
 */
package com.lanmetro.gclub.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.StoreAdvertise
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.StatisticsEvent
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.activity_splash_ad.*
import org.jetbrains.anko.startActivity
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class SplashAdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_ad)
        // Reading params here forces the lazy delegate, so absent or unusable extras throw at this
        // point, before the countdown starts.
        bindAd(params.adItem)
        startCountdown()

        layout_skip.setOnClickListener {
            navigateToMain()
            StatisticsEvent.trackAdSkip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set before cancel so a run() on the timer thread that has not yet reached
        // its check returns without posting work to this activity.
        timerCancelled = true
        timer.cancel()
    }

    private fun navigateToMain() {
        // finish() removes the splash screen from the back stack, so Back from MainActivity does
        // not return to the ad.
        startActivity<MainActivity>()
        finish()
    }

    private fun startCountdown() {
        // With delay 0 and period 1000 ms, the first tick shows 5 at once and decrements it. Later
        // ticks show 4, 3, 2 and 1 at one-second steps. The tick that shows 0 navigates, so while
        // the screen stays resumed the ad lasts about five seconds.
        timer.schedule(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                if (timerCancelled) {
                    return
                }
                runOnUiThread {
                    // The countdown holds while another screen (e.g. the ad's link) covers this one.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@runOnUiThread
                    // The label is written before the zero check, so the final tick shows 0 as it
                    // navigates.
                    tv_skip.text = skipCountdown.toString()
                    if (skipCountdown == 0) {
                        navigateToMain()
                    } else {
                        skipCountdown--
                    }
                }
            }
        }, 0, 1000)
    }

    private fun bindAd(item: StoreAdvertise.Item) {
        Glide.with(this).load(item.image).into(img_ad)
        img_ad.setOnClickListener {
            StatisticsEvent.trackAdClick()
            // Neither branch finishes this activity. The countdown therefore pauses while the
            // opened screen covers it and resumes when the user comes back.
            if (PushDispatcher.requiresLogin(item.url)) {
                PushDispatcher.openLink(this, item.url)
            } else {
                MainActivity.startWithUrl(this, item.url)
            }
        }
    }

    class Params(
        val adItem: StoreAdvertise.Item
    ) : SafetyActivityParams(SplashAdActivity::class.java) {
        fun start(context: Context) {
            intent(context).apply {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application or
                // service context, start this screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let(context::startActivity)
        }
    }

    // Rebuilds Params from the intent extras by calling its primary constructor with values looked up by parameter name
    private val params by lazy<Params> {
        val extras = intent?.extras
        if (extras != null) {
            val values = HashMap<KParameter, Any?>()
            // Only the first constructor that reflection reports is used; for Params that is the
            // primary constructor taking adItem.
            val constructor = Params::class.constructors.firstOrNull()
                ?: throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u6709\u4e00\u4e2a\u4e3b\u6784\u9020\u5668")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u81f3\u5c11\u6709\u4e00\u4e2a\u6784\u9020\u5668\u53c2\u6570")
            }
            // Each parameter is looked up in the extras under its own name, so the key here is
            // adItem.
            for (parameter in constructor.parameters) {
                val name = parameter.name
                val type: Type = parameter.type.javaType
                var value: Any? = null
                // Plain classes are tested in order: String, then Parcelable, then the
                // boxed-primitive and Serializable group. A type that is both Parcelable and
                // Serializable is therefore read with getParcelable.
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
                        ).any()
                    ) {
                        value = extras.getSerializable(name)
                    }
                } else if (type is ParameterizedType) {
                    val rawClass = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                    if (Serializable::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getSerializable(name)
                    } else if (Parcelable::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getParcelable<Parcelable>(name)
                    } else if (Array<Boolean>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getBooleanArray(name)
                    } else if (Array<Byte>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getByteArray(name)
                    } else if (Array<Char>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getCharArray(name)
                    } else if (Array<Double>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getDoubleArray(name)
                    } else if (Array<Float>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getFloatArray(name)
                    } else if (Array<Int>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getIntArray(name)
                    } else if (Array<Long>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getLongArray(name)
                    } else if (Array<Short>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getShortArray(name)
                    } else if (Array<String>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getStringArray(name)
                    } else if (Array<CharSequence>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getCharSequenceArray(name)
                    } else if (Array<Parcelable>::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getParcelableArray(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getIntegerArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getParcelableArrayList<Parcelable>(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getStringArrayList(name)
                    } else if (ArrayList::class.java.isAssignableFrom(rawClass)) {
                        value = extras.getCharSequenceArrayList(name)
                    }
                }
                // A missing extra leaves null in the map, and callBy passes it explicitly. For a
                // non-null parameter such as adItem, the constructor call then throws instead of
                // using a default.
                values[parameter] = value
            }
            // Both a null result and absent extras end at the RuntimeException below.
            val result = constructor.callBy(values) as SafetyParams?
            if (result != null) {
                return@lazy result as Params
            }
        }
        throw RuntimeException("No arguments passed.")
    }
    private val timer by lazy { Timer() }
    // Set once the screen is destroyed; a tick already running then does nothing.
    @Volatile private var timerCancelled = false
    /**
     * Seconds shown on the skip label. It is read and written only inside the runOnUiThread block
     * of the timer task.
     */
    var skipCountdown = 5

    companion object {
        /**
         * Indexes items by aname, so a later duplicate name replaces an earlier one. It then
         * prefers the item named 1080x1920 and falls back to default. It returns null if neither
         * exists or if any exception is thrown while reading the list. For example, names
         * [default, 1080x1920] give the 1080x1920 item, and [720x1280] gives null.
         */
        fun selectAdItem(advertise: StoreAdvertise): StoreAdvertise.Item? {
            return try {
                val itemsByName: MutableMap<String, StoreAdvertise.Item> = LinkedHashMap()
                for (item in advertise.advList) {
                    itemsByName[item.aname] = item
                }
                itemsByName["1080x1920"] ?: itemsByName["default"]
            } catch (e: Exception) {
                null
            }
        }
    }
}
