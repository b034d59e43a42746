// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview, not served by Maven here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

/** Up to three wheels side by side; with linkage the second and third follow the first. */
public class WheelOptions<T> {

    private final WheelView wv_option1;
    private final WheelView wv_option2;
    private final WheelView wv_option3;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;

    public WheelOptions(LinearLayout view) {
        wv_option1 = new WheelView(view.getContext());
        wv_option2 = new WheelView(view.getContext());
        wv_option3 = new WheelView(view.getContext());
        for (WheelView wv : new WheelView[]{wv_option1, wv_option2, wv_option3}) {
            view.addView(wv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        wv_option1.setItems(options1Items);
        wv_option1.setCurrentItem(0);
        wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv_option3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            wv_option2.setItems(linkage ? pick(options2Items, 0) : options2Items.isEmpty() ? null : options2Items.get(0));
            wv_option2.setCurrentItem(0);
        }
        if (options3Items != null) {
            ArrayList<ArrayList<T>> third = linkage ? pick(options3Items, 0) : options3Items.isEmpty() ? null : options3Items.get(0);
            wv_option3.setItems(linkage ? pick(third, 0) : third == null || third.isEmpty() ? null : third.get(0));
            wv_option3.setCurrentItem(0);
        }
        wv_option1.setOnItemSelectedListener(index -> {
            if (this.linkage && this.options2Items != null) {
                wv_option2.setItems(pick(this.options2Items, index));
                wv_option2.setCurrentItem(0);
                if (this.options3Items != null) {
                    wv_option3.setItems(pick(pick(this.options3Items, index), 0));
                    wv_option3.setCurrentItem(0);
                }
            }
        });
        wv_option2.setOnItemSelectedListener(index -> {
            if (this.linkage && this.options3Items != null) {
                wv_option3.setItems(pick(pick(this.options3Items, wv_option1.getCurrentItem()), index));
                wv_option3.setCurrentItem(0);
            }
        });
    }

    private static <E> E pick(ArrayList<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
        wv_option3.setCyclic(cyclic);
    }

    public int[] getCurrentItems() {
        return new int[]{wv_option1.getCurrentItem(), wv_option2.getCurrentItem(), wv_option3.getCurrentItem()};
    }
}
