/*
 * Shows a bottom sheet listing WhiteKeyModel aliases and reports the tapped item through
 * OnItemClickListener. All the work happens in the constructor: it inflates the sheet layout,
 * binds grvWhiteList with ButterKnife, fills an adapter from the list, then sizes, positions and
 * shows the sheet. Nothing here dismisses the sheet on a tap.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.WhiteKeyModel;

import java.util.ArrayList;

public class WhiteKeyListDialog {
    private Context context;
    /**
     * Filled by ButterKnife.bind in the constructor and null before that call.
     */
    @BindView(R.id.grv_white_list)
    GRecyclerView grvWhiteList;
    private BottomSheetDialog bottomSheetDialog;


    private final OnItemClickListener itemClickListener;

    /**
     * The instance is not kept, so the caller gets no handle to dismiss the sheet.
     */
    public static void show(Context context, ArrayList<WhiteKeyModel> list,OnItemClickListener listener){
        new WhiteKeyListDialog(context,list,listener);
    }

    public WhiteKeyListDialog(Context context, ArrayList<WhiteKeyModel> list,OnItemClickListener listener){
        this.context = context;
        this.itemClickListener = listener;

        bottomSheetDialog = new BottomSheetDialog(context);
        // Forces night mode on this dialog only, so its theme resolves night resources whatever
        // the app's mode is.
        bottomSheetDialog.getDelegate().setLocalNightMode(
                AppCompatDelegate.MODE_NIGHT_YES);

        View rootView = LayoutInflater.from(context).inflate(
                R.layout.bottom_sheet_whitekey, null);



        // Must run before any use of grvWhiteList.
        ButterKnife.bind(this,rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        grvWhiteList.setLayoutManager(layoutManager);

        // Each row uses item_tv_normal and shows only the model's alias, in tv_itn_name.
        adapter = new GCommonRVAdapter<WhiteKeyModel>(context,R.layout.item_tv_normal,list) {
            @Override
            public void convert(GViewHolder gViewHolder, WhiteKeyModel whiteKeyModel) {

                gViewHolder.setText(R.id.tv_itn_name, whiteKeyModel.getAlias());

            }
        };

        grvWhiteList.setAdapter(adapter);

        adapter.setOnItemClickListener(new GCommonRVAdapter.OnGItemClickListener<WhiteKeyModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, WhiteKeyModel whiteKeyModel, int i) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(whiteKeyModel);
                }
            }
        });

        bottomSheetDialog.setContentView(rootView);

        // Valid only after setContentView has placed rootView inside the sheet container, whose
        // parent is the CoordinatorLayout that BottomSheetBehavior.from relies on.
        View parent = (View) rootView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's full
        // height. Using it as the peek height opens the sheet at its full content height.
        rootView.measure(0, 0);
        behavior.setPeekHeight(rootView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Pins the sheet to the top of its CoordinatorLayout, centered horizontally.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        parent.setLayoutParams(params);


        bottomSheetDialog.show();

    }


    /**
     * Assigned once, in the constructor.
     */
    private final GCommonRVAdapter<WhiteKeyModel> adapter;

    public interface OnItemClickListener{
        void onItemClick(WhiteKeyModel model);
    }
}
