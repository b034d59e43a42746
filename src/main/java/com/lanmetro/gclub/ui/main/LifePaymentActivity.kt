/*
 * Shows a utility payment screen whose title and icon depend on which of three bill types the
 * caller passes. start puts the enum into the launch intent. onCreate reads it back and picks the
 * matching label and drawable. A missing extra leaves the layout's own defaults.
 */
package com.lanmetro.gclub.ui.main

import android.content.Context
import android.os.Bundle

import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_life_payment.*

import org.jetbrains.anko.startActivity

class LifePaymentActivity : BaseActivity() {

    companion object {

        private const val EXTRA_TYPE = "type"

        fun start(context: Context, type: Type) {
            // Enum values are Serializable, so the type travels as a serializable extra under
            // EXTRA_TYPE.
            context.startActivity<LifePaymentActivity>(EXTRA_TYPE to type)
        }
    }

    enum class Type {
        WATER, ELECTRIC, GAS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_payment)
        // The safe cast gives null instead of throwing when the extra is absent or has another
        // type.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? Type
        if (type != null) {
            setPaymentType(type)
        }
    }

    private fun setPaymentType(type: Type) {
        when (type) {
            Type.WATER -> {
                tv_payment_name.text = "水费"
                img_payment_icon.setImageResource(R.drawable.ic_water_payment)
            }
            Type.ELECTRIC -> {
                tv_payment_name.text = "电费"
                img_payment_icon.setImageResource(R.drawable.ic_electric_payment)
            }
            Type.GAS -> {
                tv_payment_name.text = "燃气费"
                img_payment_icon.setImageResource(R.drawable.ic_gas_payment)
            }
        }
    }
}
