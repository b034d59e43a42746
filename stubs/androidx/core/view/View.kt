// Stand-in for androidx core-ktx (not served by Maven here): only the members this app calls.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/**
 * True when the view is INVISIBLE; setting false makes it VISIBLE.
 */
var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
