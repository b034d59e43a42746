/*
 * Spinner normally calls OnItemSelectedListener only when the selection changes. Each setSelection
 * override first notes whether the requested position equals the current one, then delegates. When
 * the position is unchanged, it calls the listener itself with the selected view and id.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that tells its OnItemSelectedListener also when the current item is picked again.
 */
public class ReSpinner extends AppCompatSpinner {

    public ReSpinner(Context context) {
        super(context);
    }

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // This must be checked before super, which updates the selected position.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        notifyReselected(same, position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        notifyReselected(same, position);
    }

    private void notifyReselected(boolean same, int position) {
        if (same && getOnItemSelectedListener() != null) {
            // This call covers an unchanged position only. A changed position already reaches the
            // listener through Spinner, so calling it here as well would report it twice.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
