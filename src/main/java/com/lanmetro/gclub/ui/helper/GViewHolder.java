/*
 * Row holder used by GCommonRVAdapter, adding inflation and two setters to the component library's
 * BaseViewHolder. Each setter looks up the child through getView and returns this, so calls can be
 * chained on one holder.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.pririren.component.main.baseadapter.BaseViewHolder;

/**
 * Holder of GCommonRVAdapter rows. It shares the view cache and the setters (setText, getView,
 * setTextColor, ...) of the component library's BaseViewHolder.
 */
public class GViewHolder extends BaseViewHolder {

    public GViewHolder(View itemView) {
        super(itemView);
    }

    public static GViewHolder create(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GViewHolder(itemView);
    }

    public GViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public GViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
