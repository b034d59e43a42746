/*
 * Shows a single-choice filter list that acts as its own item-click listener. adapter() must be
 * called before setList or any click, since both use that adapter. A click checks the row through
 * the ListView's single-choice mode, which reaches FilterCheckedTextView.setChecked, and then
 * forwards the clicked item to the OnFilterItemClickListener.
 */
package com.pririren.component.main.utils.filterview.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pririren.component.main.utils.filterview.adapter.SimpleTextAdapter;
import com.pririren.component.main.utils.filterview.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * Single-choice filter list: a click checks the item and reports it.
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> adapter;
    private OnFilterItemClickListener<T> onItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // Removes the separators between rows.
        setDivider(null);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Shows the items and checks checkedPosition (-1 for none).
     */
    public void setList(List<T> list, int checkedPosition) {
        adapter.setList(list);
        // Any earlier check is dropped first. Only an in-range index is checked: with 3 items, 2
        // checks the last row, while 3 or -1 leaves nothing checked.
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < list.size()) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            // Reports the adapter item at the clicked index.
            onItemClickListener.onItemClick(adapter.getItem(position));
        }
    }
}
