/*
 * Top-level factories for the library's adapters. Three take the holder as a reified type argument
 * and pass its Java class on, so callers name only the type. The multi-type factory instead passes
 * its mapper straight through.
 */
package com.norbevex.commonadapter.kotlin

import android.content.Context
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.adapter.CommonListAdapter
import com.norbevex.commonadapter.library.adapter.MultiTypeAdapter
import com.norbevex.commonadapter.library.adapter.ViewTypeMapper
import com.norbevex.commonadapter.library.adapter.WrapperAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder

inline fun <Model, reified ModelHolder : CommonHolder<Model>> createCommonAdapter(context: Context) = CommonAdapter(context, ModelHolder::class.java)

inline fun <Model, reified ModelHolder : CommonHolder<Model>> createCommonListAdapter(context: Context) = CommonListAdapter(context, ModelHolder::class.java)

fun <Model> createMultiTypeAdapter(context: Context, mapper: ViewTypeMapper<Model>) = MultiTypeAdapter(context, mapper)

inline fun <Model, reified ModelHolder : CommonHolder<Model>> createWrapperAdapter(context: Context) = WrapperAdapter(context, ModelHolder::class.java)
