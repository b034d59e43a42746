/*
 * Expandable-list adapter that shows each group's children as rows of a grid. setData splits every
 * group's children into chunks of three and caches them. Each chunk becomes one child row, built
 * as a horizontal LinearLayout of equal-weight cells with optional divider views between them.
 * Child positions and counts therefore refer to rows, not to single children. Subclasses supply
 * the children, layouts, binding, column count and divider.
 */
package com.lanmetro.gclub.ui.bluetooth;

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

    abstract Divider getDivider();
    private List<Parent> groups = new ArrayList<>();

    /**
     * getDivider runs during this constructor, before subclass fields are assigned, so
     * implementations must not rely on those fields.
     */
    public GridExpandableAdapter(ExpandableListView listView) {
        Divider divider = getDivider();
        if (divider != null) {
            // The list's child-divider color and its divider height both come from the same
            // Divider.
            listView.setChildDivider(new ColorDrawable(divider.color));
            listView.setDividerHeight(divider.height);
        }
    }

    abstract List<Child> getChildren(Parent group);

    abstract void bindGroupView(View convertView, Parent parent);

    abstract void bindChildView(View convertView, Child child);

    abstract int getGroupLayoutRes();

    abstract int getChildLayoutRes();

    abstract int getColumnCount();

    private List<List<List<Child>>> childGroups;

    public void setData(List<Parent> groups) {
        this.groups = groups;
        childGroups=new ArrayList<>();

        // split each group's children into rows of three
        for (Parent parent : this.groups) {
            // The chunk size is the literal 3, not getColumnCount(). For example, six children
            // give two rows of three.
            List<List<Child>> list = Stream.of(getChildren(parent)).slidingWindow(3, 3).toList();
            childGroups.add(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts rows: six children in a group report 2.
        return childGroups.get(groupPosition).size();
    }

    @Override
    public Parent getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole row list rather than a single child.
        return getChildItems(groupPosition, childPosition);
    }

    public List<Child> getChildItems(int groupPosition, int childPosition) {
        return childGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds is true, so ids stay stable only as long as each group's hashCode does.
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        List<Child> items = getChildItems(groupPosition, childPosition);
        // The row id is the hash of the concatenated decimal hash codes. Cells hashing to 12 and
        // 345 give "12345".hashCode(), the same as cells hashing to 1 and 2345.
        String ids = "";
        for (Child item : items) {
            ids += item.hashCode();
        }
        return ids.hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group views are reused when a convertView is passed in. Only new ones are inflated.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), getGroupLayoutRes(), null);

        }
        bindGroupView(convertView, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows ignore convertView, and each call builds a fresh layout and inflates new
        // cells.
        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum equals the column count and each cell has weight 1, so a row of 2 cells
        // in 3 columns fills two thirds of the width. Dividers have a fixed width and no weight.
        linearLayout.setWeightSum(getColumnCount());
        linearLayout.setBackgroundColor(0xa8ffffff);
        List<Child> items = getChildItems(groupPosition, childPosition);
        int size = items.size();

        for (int i=0;i<size;i++) {
            Child item = items.get(i);
            View itemView = View.inflate(parent.getContext(), getChildLayoutRes(), null);
            linearLayout.addView(itemView);
            // The divider is added right after its cell, so the children alternate cell, divider,
            // cell.
            addDividerIfNeeded(linearLayout,size,i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            itemView.setLayoutParams(params);
            bindChildView(itemView, item);
        }
        return linearLayout;
    }
    /**
     * Builds a vertical bar whose width is divider.height and whose height matches the row.
     */
    private void addDividerIfNeeded(ViewGroup parentView, int size, int i) {
        Divider divider = getDivider();
        if (divider == null) {
            return;
        }
        // Skips the divider after the last item of the row and after the last column,
        // e.g. 2 items give item, divider, item.
        if (i >= size - 1 || i == getColumnCount() - 1) {
            return;
        }
        Context context = parentView.getContext();
        View dividerView = new View(context);
        dividerView.setBackgroundColor(divider.color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(divider.height, LinearLayout.LayoutParams.MATCH_PARENT);
        dividerView.setLayoutParams(params);
        parentView.addView(dividerView);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, so taps are handled only by the listeners that bindChildView
        // sets on the cells.
        return false;
    }

    /**
     * color is an ARGB int. height is used both as the list's divider height and as the width of
     * each vertical divider.
     */
    public static class Divider {
        int color;
        int height;
    }
}
