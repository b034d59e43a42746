// Stand-in for Anko support-v4 commons 0.10.x (not served by Maven here): only the members this app calls.
@file:JvmName("SupportIntentsKt")

package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoInternals

/** Starts activity T from a fragment with the given extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
