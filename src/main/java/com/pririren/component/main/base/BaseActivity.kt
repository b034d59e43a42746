/*
 * Base screen that fixes the setup order for every subclass. onCreate makes the status bar
 * translucent on KitKat and later, inflates the layout from getLayoutId and drops the window
 * background. It then runs initData(), the intent hooks (only when an intent exists), the view
 * hooks and finally the loading hooks. handleIntent and initView each call several alternative
 * hook names, all empty unless overridden. getView caches findViewById results by id, and the
 * open/start helpers build explicit intents with optional extras.
 */
package com.pririren.component.main.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import java.util.HashMap

abstract class BaseActivity : AppCompatActivity() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        var contentView = getLayoutId()
        setContentView(contentView)
        // Removing the window's background drawable leaves the inflated layout to paint the whole
        // screen.
        window.setBackgroundDrawable(null)
        val intent = getIntent()
        // initData() runs before handleIntent, so values read from the intent are not yet set
        // inside it.
        initData()
        if (intent != null) {
            handleIntent(intent)
        }
        initView()
        // Screens name their later steps differently; each runs only where it is overridden.
        loadData()
        requestData()
        loadDevices()
        onPostInit()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Reads the starting intent. Screens override this or one of its other names below.
     */
    protected open fun handleIntent(intent: Intent) {
        initIntent(intent)
        readIntent(intent)
        parseIntent(intent)
        loadIntentExtras(intent)
        initData(intent)
    }

    protected open fun initIntent(intent: Intent) {}

    protected open fun readIntent(intent: Intent) {}

    protected open fun parseIntent(intent: Intent) {}

    protected open fun loadIntentExtras(intent: Intent) {}

    protected open fun initData(intent: Intent) {}

    /**
     * 用于初始化数据用（与界面无关的）
     */
    protected open fun initData() {}

    /**
     * Sets up the views. Screens override this or one of its other names below (initViews is
     * internal so that private initViews helpers of Java screens stay separate).
     */
    protected open fun initView() {
        initViews()
        initialize()
        initRecyclerView()
        initAdapter()
    }

    internal open fun initViews() {}

    protected open fun initialize() {}

    protected open fun initRecyclerView() {}

    protected open fun initAdapter() {}

    protected open fun loadData() {}

    protected open fun requestData() {}

    protected open fun loadDevices() {}

    protected open fun onPostInit() {}

    open fun getView(id: Int): View? {
        // The cache is created lazily on first lookup.
        if (viewCache == null) viewCache = hashMapOf()
        var ret = viewCache!!.get(id)
        // A stored null reads the same as a missing entry, so an id not found in the layout is
        // looked up again on every call.
        if (ret == null) {
            ret = findViewById<View>(id)
            viewCache!!.put(id, ret)
        }
        return ret
    }

    /**
     * Cached views belong to the current layout; clear this after replacing the content view, or
     * stale views are returned.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    fun openActivityForResult(clazz: Class<*>, requestCode: Int) {
        openActivityForResult(clazz, null, requestCode)
    }

    fun openActivityForResult(clazz: Class<*>, extra: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, clazz)
        if (extra != null) {
            intent.putExtras(extra)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * Despite the name, this passes the request code along and starts for a result.
     */
    fun openActivity(clazz: Class<*>, extra: Bundle?, requestCode: Int) {
        openActivityForResult(clazz, extra, requestCode)
    }

    @JvmOverloads
    fun startActivity(clazz: Class<*>, extra: Bundle? = null) {
        openActivity(clazz, extra)
    }

    /**
     * Routes to openActivityForResult, so extras are attached only when the bundle is non-null.
     */
    fun startActivityForResult(clazz: Class<*>, extra: Bundle?, requestCode: Int) {
        openActivityForResult(clazz, extra, requestCode)
    }

    @JvmOverloads
    fun openActivity(clazz: Class<*>, extra: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this, clazz)
        if (extra != null) {
            intent.putExtras(extra)
        }
        startActivity(intent)
    }


}
