/*
 * Shows a twelve-key numeric keypad in a grid and types into whichever EditText has focus in the
 * hosting Activity. initView inflates the layout and reads styling attributes. Spacing and column
 * width go straight onto the grid, while per-key text size, colour and background are kept in
 * fields. It then attaches an inner adapter that builds the key views from those fields. Each key
 * press passes the key's label to performActionForUI, which inserts a digit at the cursor, deletes
 * one character before it, or clears the text.
 */
package com.android.mglibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mglibrary.R;
import com.android.mglibrary.util.MGLogUtil;

public class MGKeyboardView extends RelativeLayout {
    private static final String TAG = MGKeyboardView.class.getSimpleName();
    private Context mContext;
    private GridView mGridView;
    private KeyAdapter mAdapter;
    /**
     * Zero means no key text size was given, and getView applies the size only when it is
     * positive. The value is in pixels, as returned by getDimension.
     */
    private float mItemTextSize = 0;
    private ColorStateList mItemTextColor;
    /**
     * Zero means no key background was given, and getView then leaves the key's own background
     * alone.
     */
    private int mItemBackgroundResId;

    public MGKeyboardView(Context context) {
        super(context);
        initView(context, null);
    }

    public MGKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MGKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, true);
        mGridView = findViewById(R.id.keyboardGridView);
        // An attribute is applied only when hasValue reports it, so unset attributes keep the
        // values from the inflated layout, and the defaults passed to getDimension are not used in
        // these branches.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView);
        if (typedArray.hasValue(R.styleable.KeyboardView_keyHSpace)) {
            // getDimension returns pixels as a float, and the cast truncates, so 10.7px becomes
            // 10.
            mGridView.setHorizontalSpacing((int) typedArray.getDimension(R.styleable.KeyboardView_keyHSpace, 10));
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyVSpace)) {
            mGridView.setVerticalSpacing((int) typedArray.getDimension(R.styleable.KeyboardView_keyVSpace, 10));
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyWidth)) {
            mGridView.setColumnWidth((int) typedArray.getDimension(R.styleable.KeyboardView_keyWidth, 100));
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyTextSize)) {
            mItemTextSize = typedArray.getDimension(R.styleable.KeyboardView_keyTextSize, 20);
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyTextColor)) {
            mItemTextColor = typedArray.getColorStateList(R.styleable.KeyboardView_keyTextColor);
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyBackground)) {
            mItemBackgroundResId = typedArray.getResourceId(R.styleable.KeyboardView_keyBackground, 0);
        }
        if (typedArray.hasValue(R.styleable.KeyboardView_keyboardBackground)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.KeyboardView_keyboardBackground);
            if (drawable != null) {
                mGridView.setBackgroundDrawable(drawable);
            }
        }
        typedArray.recycle();
        // The styling fields above are set before the adapter is attached, so the first key views
        // are built with them.
        mAdapter = new KeyAdapter(mContext);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the key's label, so position 9 yields CLEAR_FLAG and position 10
                // yields "0".
                String flag = mAdapter.getItem(position).toString();
                performActionForUI(mContext, flag);
            }
        });
        mGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Applies the pressed key to the EditText that currently has focus in the hosting activity.
    private void performActionForUI(Context context, String flag) {
        MGLogUtil.d(TAG, flag);
        // Only an Activity can report the focused view, so with any other context, or when focus
        // is not on an EditText, a key press changes nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (flag.equals(KeyAdapter.DELETE_FLAG)) {
                    // Removes the one character before the selection start, so "123" with the
                    // cursor at 3 becomes "12". At position 0 nothing is removed.
                    if (editText.getSelectionStart() > 0) {
                        editText.getText().delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
                    }
                } else if (flag.equals(KeyAdapter.CLEAR_FLAG)) {
                    editText.setText("");
                } else {
                    // Inserts at the selection start without replacing any selected text. "12"
                    // with the cursor at 1 and flag "5" gives "152".
                    editText.getText().insert(editText.getSelectionStart(), flag);
                }
            }
        }
    }

    public class KeyAdapter extends BaseAdapter {
        /**
         * performActionForUI matches clicked labels against these constants with equals, so the
         * text shown on the key also decides which action runs.
         */
        public static final String DELETE_FLAG = "删 除";
        public static final String CLEAR_FLAG = "清 空";

        private Context mContext;
        /**
         * Indexes 9 and 11 hold the action keys. Every other label is inserted into the text
         * literally.
         */
        private String[] mKeyNumbers = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", CLEAR_FLAG, "0", DELETE_FLAG};

        public KeyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mKeyNumbers.length;
        }

        @Override
        public Object getItem(int i) {
            return mKeyNumbers[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled view already carries its ViewHolder as a tag, which avoids looking up the
            // TextView again.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_keyboard, null);
                viewHolder = new ViewHolder();
                viewHolder.keyText = view.findViewById(R.id.keyText);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.keyText.setText(mKeyNumbers[position]);
            // Styling is applied on every bind rather than only on inflation, so recycled views
            // always match the current fields.
            if (mItemTextColor != null) {
                viewHolder.keyText.setTextColor(mItemTextColor);
            }
            if (mItemTextSize > 0) {
                viewHolder.keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
            }
            if (mItemBackgroundResId != 0) {
                viewHolder.keyText.setBackgroundResource(mItemBackgroundResId);
            }
            // A new listener is set on each bind and captures this position, so a recycled key
            // view dispatches the label it currently shows. It follows the same path as the grid's
            // item click.
            viewHolder.keyText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String flag = mAdapter.getItem(position).toString();
                    performActionForUI(mContext, flag);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView keyText;
        }
    }
}
