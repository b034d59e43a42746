/*
 * Lets the user pick one of eight thumbnails and hands the chosen index back to the calling
 * activity. Each of iv_0 to iv_7 passes its fixed index 0 to 7 to returnResult, which sets the
 * result and closes; the back arrow closes without setting any result.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.widget.ImageView
import com.pririren.component.R
import com.pririren.component.main.base.BaseActivity

class SceneThumbActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.os_activity_scene_thumb
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // 0 - 7 的点击事件
        findViewById<ImageView>(R.id.iv_0).setOnClickListener {
            returnResult(0)
        }
        findViewById<ImageView>(R.id.iv_1).setOnClickListener {
            returnResult(1)
        }
        findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            returnResult(2)
        }
        findViewById<ImageView>(R.id.iv_3).setOnClickListener {
            returnResult(3)
        }
        findViewById<ImageView>(R.id.iv_4).setOnClickListener {
            returnResult(4)
        }
        findViewById<ImageView>(R.id.iv_5).setOnClickListener {
            returnResult(5)
        }
        findViewById<ImageView>(R.id.iv_6).setOnClickListener {
            returnResult(6)
        }
        findViewById<ImageView>(R.id.iv_7).setOnClickListener {
            returnResult(7)
        }
    }

    /**
     * 返回选择的缩略图索引
     */
    private fun returnResult(thumbId: Int) {
        val intent = Intent()
        // The index is stored under extra "id", which the caller reads from the returned Intent.
        intent.putExtra("id", thumbId)
        // The result code is 200, not RESULT_OK (-1), so the caller must compare against 200.
        setResult(200, intent)
        finish()
    }

    override fun initData() {}

    override fun parseIntent(intent: Intent) {}
}
