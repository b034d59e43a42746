/*
 * Builds filter drop-down panels in the same way as DropMenuAdapter, with three differences: a
 * 140dp bottom margin, an empty FrameLayout for menu position 2, and only three device types in
 * the type list. Selections are written to the FilterUrl singleton with index 0 for areas and 1
 * for types, and then OnFilterDoneListener is called with fixed arguments.
 */
package com.pririren.component.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pririren.component.R;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.utils.filterview.adapter.MenuAdapter;
import com.pririren.component.main.utils.filterview.adapter.SimpleTextAdapter;
import com.pririren.component.main.utils.filterview.entity.FilterUrl;
import com.pririren.component.main.utils.filterview.interfaces.OnFilterDoneListener;
import com.pririren.component.main.utils.filterview.interfaces.OnFilterItemClickListener;
import com.pririren.component.main.utils.filterview.typeview.SingleListView;
import com.pririren.component.main.utils.filterview.util.UIUtil;
import com.pririren.component.main.utils.filterview.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DropMenuAnotherAdapter implements MenuAdapter {
    private final Context context;
    /**
     * Menu titles: the array length gives the menu count, and getMenuTitle indexes into it
     * directly.
     */
    private String[] items;
    private OnFilterDoneListener listener;

    public DropMenuAnotherAdapter(Context context, String[] items, OnFilterDoneListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getMenuCount() {
        return items.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return items[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3 has no margin. All others get 140dp in pixels, so the panel ends well above
        // the bottom of the screen.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp2px(context, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child is returned only for positions above 2. Positions 0 to 2 are rebuilt
        // on every call.
        View contentView = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                contentView = createAreaMenu();
                break;
            case 1:
                contentView = createTypeMenu();
                break;
            case 2:
                // Position 2 gets a blank panel, so opening that menu shows no list.
                contentView = createEmptyView();
                break;
        }

        return contentView;
    }

    private View createEmptyView() {
        FrameLayout frameLayout = new FrameLayout(context);
        return frameLayout;
    }

    private View createAreaMenu() {
        // The text adapter starts with null data and is filled by setList. Its rows are padded
        // 15dp on every side except the right.
        SingleListView<String> typeMenu = new SingleListView<String>(context).adapter(new SimpleTextAdapter<String>(null, context) {

            @Override
            protected void initCheckedTextView(FilterCheckedTextView filterCheckedTextView) {
                int p = UIUtil.dp2px(DropMenuAnotherAdapter.this.context, 15);
                filterCheckedTextView.setPadding(p, p, 0, p);
            }

            @Override
            public String provideText(String string) {
                return string;
            }
        }).onItemClick(new OnFilterItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                // FilterUrl is updated before notifyDone; position 0 identifies the area list.
                FilterUrl.instance().selectedValue = item;
                FilterUrl.instance().position = 0;
                FilterUrl.instance().positionTitle = item;
                notifyDone();
            }
        });
        // Loaded on each build. With no rows the loop does nothing, and only the "all areas" entry
        // is shown.
        List<TableRoomArea> tableRoomAreas = LitePal.findAll(TableRoomArea.class);
        List<String> brands = new ArrayList<>();
        brands.add(context.getString(R.string.all_area));
        for (int i = 0; i < tableRoomAreas.size(); i++) {
            brands.add(tableRoomAreas.get(i).getRoomName());
        }
        typeMenu.setVerticalScrollBarEnabled(false);
        // Preselects index 0, the "all areas" entry.
        typeMenu.setList(brands, 0);
        return typeMenu;
    }

    private View createTypeMenu() {
        SingleListView<String> typeMenu = new SingleListView<String>(context).adapter(new SimpleTextAdapter<String>(null, context) {

            @Override
            protected void initCheckedTextView(FilterCheckedTextView filterCheckedTextView) {
                int p = UIUtil.dp2px(DropMenuAnotherAdapter.this.context, 15);
                filterCheckedTextView.setPadding(p, p, 0, p);
            }

            @Override
            public String provideText(String string) {
                return string;
            }
        }).onItemClick(new OnFilterItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                FilterUrl.instance().selectedValue = item;
                // Position 1 identifies the device-type list to FilterUrl readers.
                FilterUrl.instance().position = 1;
                FilterUrl.instance().positionTitle = item;
                notifyDone();
            }
        });
        List<String> brands = new ArrayList<>();
        brands.add(context.getString(R.string.tv_all_device));
        // Uses the first three deviceTypeArray entries, so the array needs at least three items.
        brands.add(context.getResources().getStringArray(R.array.deviceTypeArray)[0]);
        brands.add(context.getResources().getStringArray(R.array.deviceTypeArray)[1]);
        brands.add(context.getResources().getStringArray(R.array.deviceTypeArray)[2]);
        typeMenu.setVerticalScrollBarEnabled(false);
        typeMenu.setList(brands, 0);
        return typeMenu;
    }

    /**
     * A null listener means a pick only changes FilterUrl.
     */
    private void notifyDone() {
        if (listener != null) {
            listener.onFilterDone(0, "", "");
        }
    }
}
