/*
 * Passes fragment objects to FragmentContainerActivity through a process-wide map keyed by hash
 * code. Only the key travels in the launch extras, and the activity removes each entry after
 * showing the fragment.
 */
@file:JvmName("FragmentContainerActivityKt")

package com.lanmetro.gclub.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.concurrent.ConcurrentHashMap

private val fragmentRefs = ConcurrentHashMap<Int, Fragment>()

fun getFragmentRefs() = fragmentRefs

fun Fragment.launchWithActivity(context: Context, title: String? = null) {
    val hashCode = hashCode() // Fragment本身的hashCode
    // The entry is stored before the launch, so it already exists when the activity's onCreate
    // reads it.
    getFragmentRefs()[hashCode] = this
    FragmentContainerActivity.Params(hashCode, title).launch(context)
}

/**
 * Opens fragment in its own screen titled title; nothing happens without a context.
 */
fun showFragmentInContainer(fragment: Fragment, context: Context?, title: String?) {
    context?.let { fragment.launchWithActivity(it, title) }
}
