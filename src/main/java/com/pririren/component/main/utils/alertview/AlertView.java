/*
 * Builds a dialog entirely in code the first time show() runs and then keeps reusing it. The
 * constructor copies the item arrays into lists and defaults the style. setMarginBottom and
 * addExtView feed the layout that createDialog assembles: a transparent window holding a panel of
 * white rounded cards. Every button, and cancelling by back key or outside touch, goes through
 * notifyClick to the listener. Extra views must be added before the first show(), because the
 * dialog is built once and cached.
 */
package com.pririren.component.main.utils.alertview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Alert dialog or bottom action sheet built in code. Buttons are the destructive items (red) then
 * the other items; a click reports the button index (cancel is -1) to the listener and closes
 * the dialog.
 */
public class AlertView {

    /**
     * ActionSheet is a full-width panel at the bottom that also cancels on an outside touch. Alert
     * is a 270dp-wide card centred in the window.
     */
    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Opaque ARGB text colour for ordinary item buttons and for the separate ActionSheet cancel
     * button.
     */
    private static final int COLOR_ITEM = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;

    private final Context context;
    private final Style style;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> destructive = new ArrayList<>();
    private final List<String> others = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private final List<View> extViews = new ArrayList<>();
    /**
     * Created lazily by show() and kept, so later show() calls reuse the same views.
     */
    private Dialog dialog;
    /**
     * Stays null until createDialog runs, which is why setMarginBottom checks it before touching
     * the layout.
     */
    private LinearLayout panel;
    /**
     * Held in dp and converted to pixels only when it is applied to the panel.
     */
    private int marginBottom;

    /**
     * Null item arrays give empty lists. The arrays' elements are copied, so changing the arrays
     * afterwards does not change the buttons.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            this.destructive.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            this.others.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Adds a view (for example an input form) below the message.
     */
    public AlertView addExtView(View extView) {
        // Only views added before the first show() appear, since createDialog runs once per
        // AlertView.
        extViews.add(extView);
        return this;
    }

    /**
     * Lifts the dialog by the given number of dp, e.g. above the soft keyboard.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        // Once the dialog exists, the live panel's params are updated so the margin changes
        // without a rebuild. Before that, createDialog reads the stored value. The cast holds
        // because the panel always sits in a FrameLayout root. For example, 20 on a density-2.0
        // screen gives a 40px margin.
        if (panel != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) panel.getLayoutParams();
            lp.bottomMargin = dp(marginBottom);
            panel.setLayoutParams(lp);
        }
    }

    public void show() {
        // Showing a dialog for an activity that is finishing is skipped silently.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // Calling show() twice while the dialog is open does nothing the second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cancel listener reports -1 without asking to dismiss, because a cancelled dialog is
        // already closing.
        d.setCanceledOnTouchOutside(style == Style.ActionSheet);
        d.setOnCancelListener(dlg -> notifyClick(-1, false));

        FrameLayout root = new FrameLayout(context);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                style == Style.Alert ? dp(270) : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        // Applies any margin set before the dialog was built.
        lp.bottomMargin = dp(marginBottom);
        root.addView(panel, lp);

        LinearLayout body = card();
        if (title != null) {
            body.addView(text(title, 17, Color.BLACK, true), wrap());
        }
        if (msg != null) {
            body.addView(text(msg, 14, Color.DKGRAY, false), wrap());
        }
        for (View ext : extViews) {
            // A View can have only one parent, and addView throws if it already has one, so each
            // extra view is first detached from wherever it was.
            if (ext.getParent() instanceof ViewGroup) {
                ((ViewGroup) ext.getParent()).removeView(ext);
            }
            body.addView(ext, wrap());
        }

        LinearLayout buttons = new LinearLayout(context);
        // Buttons form a side-by-side row only for an Alert with at most one item and a cancel
        // label. For example, cancel "No" with others {"Yes"} gives [No | Yes], cancel first and
        // equally wide. With two items the buttons form a column instead, and cancel goes last.
        boolean horizontal = style == Style.Alert && destructive.size() + others.size() <= 1 && cancel != null;
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (horizontal) {
            addButton(buttons, cancel, -1, Color.GRAY, true);
        }
        // Positions count destructive items first, then the others. For example, destructive
        // {"Delete"} and others {"Copy","Share"} give Delete=0, Copy=1 and Share=2.
        int position = 0;
        for (String s : destructive) {
            addButton(buttons, s, position++, COLOR_DESTRUCTIVE, horizontal);
        }
        for (String s : others) {
            addButton(buttons, s, position++, COLOR_ITEM, horizontal);
        }
        // True when a cancel label exists but is not already in the row. An Alert puts it at the
        // end of the column. An ActionSheet gives it its own card below.
        boolean cancelApart = !horizontal && cancel != null;
        if (cancelApart && style == Style.Alert) {
            addButton(buttons, cancel, -1, Color.GRAY, false);
        }
        // A bare ActionSheet, with no title, message or extra views, wraps its buttons in a
        // ScrollView so a long list can scroll.
        if (style == Style.ActionSheet && title == null && msg == null && extViews.isEmpty()) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(buttons);
            body.addView(scroll, wrap());
        } else {
            body.addView(buttons, wrap());
        }
        panel.addView(body, wrap());

        // The ActionSheet cancel card sits 8dp below the main card and uses the item colour, not
        // grey.
        if (cancelApart && style == Style.ActionSheet) {
            LinearLayout cancelCard = card();
            addButton(cancelCard, cancel, -1, COLOR_ITEM, false);
            LinearLayout.LayoutParams clp = wrap();
            clp.topMargin = dp(8);
            panel.addView(cancelCard, clp);
        }

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            // A transparent background leaves only the rounded cards visible. A full-width window
            // lets the panel's own width and gravity place it. ADJUST_RESIZE resizes the window
            // when the soft keyboard opens.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return d;
    }

    /**
     * A weighted button gets width 0 and weight 1, so the buttons in a horizontal row share its
     * width equally. Otherwise a button spans the full width. A click reports the position
     * captured here and closes the dialog.
     */
    private void addButton(LinearLayout parent, String label, final int position, int color, boolean weighted) {
        TextView button = text(label, 17, color, false);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(44));
        button.setOnClickListener(v -> notifyClick(position, true));
        LinearLayout.LayoutParams lp = weighted
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : wrap();
        parent.addView(button, lp);
    }

    /**
     * The listener may be null. It receives this AlertView and is called before any dismiss.
     */
    private void notifyClick(int position, boolean close) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
        if (close) {
            dismiss();
        }
    }

    /**
     * White background with 10dp rounded corners and 8dp padding on every side.
     */
    private LinearLayout card() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        layout.setBackground(bg);
        layout.setPadding(dp(8), dp(8), dp(8), dp(8));
        return layout;
    }

    /**
     * Size is in sp so it follows the user's font scale. Bold uses the paint's fake-bold flag
     * rather than a typeface.
     */
    private TextView text(String s, int sp, int color, boolean bold) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(8), dp(12), dp(8));
        if (bold) {
            tv.getPaint().setFakeBoldText(true);
        }
        return tv;
    }

    private LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The int cast truncates. For example, 270dp at density 2.75 is 742.5 and becomes 742px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
