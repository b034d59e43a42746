/*
 * Binds the six views of a RecyclerView activity row, including the clickable content layout, to
 * the ActiveViewHolder fields by id, and nulls them all on unbind. Each lookup is required: a
 * missing id or a view of another type stops binding with an error naming the field. The content
 * field maps to the ll_content id, so its quoted name differs from the id.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ActiveRVAdapter$ActiveViewHolder$$ViewBinder<T extends ActiveRVAdapter.ActiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activityImage, "field 'activityImage'");
    target.activityImage = finder.castView(view, R.id.activityImage, "field 'activityImage'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.locationText, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.locationText, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'content'");
    target.content = finder.castView(view, R.id.ll_content, "field 'content'");
  }

  /**
   * Must null the same six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.activityImage = null;
    target.titleText = null;
    target.timeText = null;
    target.locationText = null;
    target.state = null;
    target.content = null;
  }
}
