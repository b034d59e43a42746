/*
 * Builds the cells of a household's member grid. Every item but the last shows a member's avatar
 * and name, with a badge and background for the master. The last position, or any position when
 * there are no items, shows the add-member layout.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class HomeGroupAdapter extends BaseCachedListAdapter<GUserModel> {

    /**
     * These fields only hold the views of the latest getView call, because each call inflates and
     * looks them up again.
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private ImageView masterIcon;
    private RelativeLayout headerLayout;

    public HomeGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        // With 4 items, positions 0 to 2 bind members and position 3 gets the add-member layout,
        // so the last item's data is not shown.
        if (items == null || i >= items.size() - 1) {
            inflate = LayoutInflater.from(context).inflate(R.layout.layout_add_member, null);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_homegroup, viewGroup, false);
            avatarView = (CircleImageView) inflate.findViewById(R.id.iv_member);
            nameView = (TextView) inflate.findViewById(R.id.tv_name);
            masterIcon = (ImageView) inflate.findViewById(R.id.iv_master);
            headerLayout = (RelativeLayout) inflate.findViewById(R.id.rl_header);

            GUserModel member = items.get(i);

            // Other members need no reset, because every cell is freshly inflated with the
            // layout's defaults and the passed-in view is never reused.
            if (FunctionUtils.isMaster(member)) {
                masterIcon.setVisibility(View.VISIBLE);
                headerLayout.setBackgroundResource(R.drawable.house_bg);
            }

            nameView.setText(member.getCmname());
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(member.getCmptname()), avatarView, R.drawable.default_avatar);
        }
        return inflate;
    }
}
