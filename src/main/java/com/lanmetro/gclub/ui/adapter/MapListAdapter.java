/*
 * Feeds an AdapterView with one text row per map name. getView reuses convertView when one is
 * given and keeps its ViewHolder under the default_tag_id key. ButterKnife binds tv_map_name only
 * once per inflated view, not on every call.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

import java.util.List;

public class MapListAdapter extends BaseAdapter
{
    private Context      context;
    private List<String> mapNames;

    public MapListAdapter(Context context, List<String> list) {
        this.context = context;
        mapNames = list;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null; the adapter holds the caller's list, not a copy.
        return mapNames.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mapNames.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.default_tag_id, viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag(R.id.default_tag_id);
        viewHolder.tvMapName.setText(mapNames.get(position));
        return convertView;
    }

    class ViewHolder
    {
        @BindView(R.id.tv_map_name)
        TextView tvMapName;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
