/*
 * Shows each group of an ExpandableListView as a header followed by grid rows, where each child
 * position is one row of several items. setGroups asks the subclass for each group's items, slices
 * them into rows and caches them in childRows, which the count, lookup and id methods then read by
 * position. Subclasses supply the layouts, the binding and an optional Divider drawn between rows
 * and between columns.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public abstract class GridExpandableAdapter<Parent, Child> extends BaseExpandableListAdapter {

    private List<Parent> groups = new ArrayList<>();
    /**
     * Per group, in the same order as groups, that group's rows of items. It is null until
     * setGroups runs, while groups starts empty, so no child is asked for before then.
     */
    private List<List<List<Child>>> childRows;

    public GridExpandableAdapter(ExpandableListView expandableListView) {
        // getDivider is called from this constructor, before a subclass's own fields are
        // initialised, so overrides must not rely on instance state.
        Divider divider = getDivider();
        if (divider != null) {
            expandableListView.setChildDivider(new ColorDrawable(divider.color));
            expandableListView.setDividerHeight(divider.height);
        }
    }

    /**
     * groups is kept by reference but the rows are computed only here, so call this again after
     * the group list or any group's items change.
     */
    public void setGroups(List<Parent> groups) {
        this.groups = groups;
        childRows = new ArrayList<>();
        for (Parent group : groups) {
            // split the group's children into rows of three
            List<List<Child>> rows = Stream.of(getGroupChildren(group))
                    .slidingWindow(3, 3)
                    .toList();
            childRows.add(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts rows, not items: a group of six items has two children.
        return childRows.get(groupPosition).size();
    }

    @Override
    public Parent getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItems(groupPosition, childPosition);
    }

    public List<Child> getChildItems(int groupPosition, int childPosition) {
        return childRows.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Equal groups share an id, and stable ids assume hashCode stays the same across rebuilds.
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Joins each item's decimal hashCode into a string and hashes that string. Item hashes 12
        // and 345 give the hash of "12345", so the same items in the same order keep their id.
        String hashCodeString = "";
        List<Child> childItems = getChildItems(groupPosition, childPosition);
        for (Child child : childItems) {
            hashCodeString += child.hashCode();
        }
        return hashCodeString.hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), getGroupLayoutId(), null);
        }

        Parent group = getGroup(groupPosition);
        bindGroupView(convertView, group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is built on each call and convertView is ignored, so no stale items or
        // listeners carry over.
        LinearLayout rootView = new LinearLayout(parent.getContext());
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum equals the column count and each item has weight 1 at zero width. So two
        // items in a three-column row fill two thirds and leave the last third empty.
        rootView.setWeightSum(getColumnCount());
        rootView.setBackgroundColor(0xa8ffffff);

        List<Child> rowChildItems = getChildItems(groupPosition, childPosition);
        int rowChildCount = rowChildItems.size();
        for (int i = 0; i < rowChildCount; i++) {
            Child child = rowChildItems.get(i);
            View childView = View.inflate(parent.getContext(), getChildLayoutId(), null);
            rootView.addView(childView);
            addColumnDivider(rootView, rowChildCount, i);

            LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            keyLayoutParams.weight = 1.0f;
            childView.setLayoutParams(keyLayoutParams);

            bindChildView(childView, child);
        }
        return rootView;
    }

    private void addColumnDivider(ViewGroup rootView, int rowChildCount, int column) {
        Divider divider = getDivider();
        if (divider != null && column < rowChildCount) {
            // Only an item in the final column gets no divider. With three columns, a row of two
            // items gets a divider after each of them.
            boolean isLastColumn = column == getColumnCount() - 1;
            if (!isLastColumn) {
                Context context = rootView.getContext();
                View columnDivider = new View(context);
                columnDivider.setBackgroundColor(divider.color);
                columnDivider.setLayoutParams(new LinearLayout.LayoutParams(divider.height, ViewGroup.LayoutParams.MATCH_PARENT));
                rootView.addView(columnDivider);
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    abstract int getGroupLayoutId();

    abstract List<Child> getGroupChildren(Parent model);

    abstract int getColumnCount();

    abstract Divider getDivider();

    abstract void bindGroupView(View groupView, Parent model);

    abstract int getChildLayoutId();

    abstract void bindChildView(View childView, Child model);

    /**
     * Holds a colour int and a thickness in pixels. A null Divider from getDivider turns off both
     * row and column dividers.
     */
    public static class Divider {
        int color;
        int height;
    }
}
