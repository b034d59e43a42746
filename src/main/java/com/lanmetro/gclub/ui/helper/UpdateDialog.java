/*
 * Builds the app's custom dialog from one inflated layout: a title row, a message or a
 * caller-supplied content view, a confirm button, a cancel button and a close icon. Callers set
 * options on UpdateDialog.Builder, which only stores them in fields. Nothing touches views until
 * build(), which inflates the layout, applies each option that differs from its default, wires
 * clicks to the listeners with the built dialog as the DialogInterface, and returns the dialog
 * without showing it. Zero means "not set" for most options (-999 for messageGravity), so the
 * layout's defaults stay. Calling setMessage on the dialog afterwards only works when build()
 * received a non-empty message.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanmetro.gclub.R;

/**
 * 自定义的Dialog，实现了通用的标题、内容、及一个或两个按钮
 *
 */
public class UpdateDialog extends Dialog {


    /**
     * Set by build() only when a non-empty message was given; otherwise it stays null and
     * setMessage does nothing.
     */
    private TextView messageView;

    /**
     * build() uses this constructor with R.style.custom_dialog. The transparent window background
     * removes the default dialog frame, so only the layout's own backgrounds show.
     */
    public UpdateDialog(Context context, int theme) {
        super(context, theme);

        //消除边框
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Same transparent-window setup as the theme constructor, but with the context's default
     * dialog theme.
     */
    public UpdateDialog(Context context) {
        super(context);

        //消除边框
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Lets the text change after build(). It has no effect when the dialog was built without a
     * message, because no message view was kept then.
     */
    public void setMessage(String msg){
        if (this.messageView != null){
            this.messageView.setText(msg);
        }
    }

    /**
     * Holds every option as a plain field. Setters return this for chaining and touch no views, so
     * they can be called in any order before build(). A value of 0 means unset for colors, sizes,
     * resources and padding.
     */
    public static class Builder {
        /**
         * Mode keys for createBackground; all four produce the same drawable.
         */
        private static final int SHAPE_DEFAULT = 0;
        private static final int SHAPE_ONE = 1;
        private static final int SHAPE_TWO = 2;
        private static final int SHAPE_THREE = 3;
        private String message;
        private String title;
        private int titleIconRes;
        private String positiveText;
        /**
         * Read as a color resource id, not a color value, because build() passes it through
         * getResources().getColor. A value of 0 equals Color.TRANSPARENT and leaves the layout's
         * color.
         */
        private int positiveTextColor;

        private String negativeText;
        private int negativeTextColor;

        /**
         * Radius in pixels, applied by createBackground to the top two corners; 0 leaves the
         * corners square.
         */
        private int cornerRadius;
        private int titleDrawableRes;
        private int drawablePadding;

        /**
         * Read in the last step of build() to choose between the text negative button and the
         * close icon, overriding the visibility set from negativeText.
         */
        private boolean singleButton;
        private View contentView;
        //如果设置了内容，增加监听
        private DialogInterface.OnClickListener contentListener;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
         * Dialog, so the positive, negative and content listeners all share one type.
         */
        private OnClickListener positiveListener;
        /**
         * When true, build() hides the title row and its divider, gives the message the top
         * background and centers it, and skips every title option.
         */
        private boolean compactMode;
        private OnClickListener negativeListener;
        private Context context;
        /**
         * A color value used as is. A value of 0 equals Color.TRANSPARENT and keeps the layout
         * color, so an explicit transparent title color is treated as unset.
         */
        private int titleTextColor;
        /**
         * In sp, as TextView.setTextSize(float) interprets it; 0 keeps the layout size.
         */
        private int titleTextSize;
        private int messageTextSize;
        private int messageTextColor;
        /**
         * -999 marks "unset" because 0 is Gravity.NO_GRAVITY, a value a caller could pass on
         * purpose.
         */
        private int messageGravity = -999;
        /**
         * When true, build() puts the content view into layoutKeepButton instead of contentLayout.
         */
        private boolean keepButtonLayout = false;

        /**
         * 将内容视图放入layoutKeepButton布局中
         * @param contentView
         * @return
         */
        public Builder setKeepContentView(View contentView){
            // Like setContentView, but build() routes the view into layoutKeepButton. The view is
            // still only added when no message is set.
            this.contentView = contentView;
            this.keepButtonLayout = true;
            return this;
        }

        /**
         * Constructor using a context for this builder and the {@link UpdateDialog} it creates.
         *
         */
        public Builder(Context context) {
            // This context inflates the layout, resolves strings and colors, and becomes the
            // dialog's context.
            this.context = context;
        }

        public Builder setTitleIconRes(int titleIconRes){
            this.titleIconRes = titleIconRes;
            return this;
        }

        public Builder setCornerRadius(int radius){
            this.cornerRadius = radius;
            return this;

        }
        public Builder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;

        }

        public Builder setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;

        }
        public Builder setTitleDrawableRes(int resId){
            this.titleDrawableRes = resId;
            return this;
        }

        public Builder setDrawablePadding(int padding){
            this.drawablePadding = padding;
            return this;
        }


        /**
         * Set the UpdateDialog message from string
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the UpdateDialog message from String resource
         *
         * @param message
         * @return
         */
        public Builder setMessageRes(int message) {
            // The resource is resolved at call time, so whichever of setMessage and setMessageRes
            // runs last wins.
            this.message = (String)context.getText(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }
        /**
         * Set the UpdateDialog title from String resource
         *
         * @param title
         * @return
         */
        public Builder setTitleRes(int title) {
            this.title = (String)context.getText(title);
            return this;
        }

        /**
         * Set the UpdateDialog title from string
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Set the UpdateDialog title text color
         *
         * @param color
         * @return
         */
        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }
        //set compact mode
        public Builder setCompactMode(boolean compact){
            this.compactMode = compact;
            return this;
        }



        /**
         * Used only when the message is empty; the view then replaces everything in contentLayout.
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 增加监听
         *
         * @param contentView
         * @param listener
         * @return
         */
        public Builder setContentViewWithListener(View contentView,@NonNull DialogInterface.OnClickListener listener) {
            this.contentView = contentView;
            this.contentListener = listener;
            return this;
        }

        public Builder setMessageTextSize(int msgSize) {
            this.messageTextSize = msgSize;
            return this;
        }
        public Builder setMessageTextColor(int msgColor) {
            this.messageTextColor = msgColor;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButtonRes(int positiveButtonText,
                                            @NonNull DialogInterface.OnClickListener listener) {
            this.positiveText = (String)context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }


        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         @NonNull OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButtonRes(int negativeButtonText,
                                            @NonNull OnClickListener listener) {
            this.negativeText = (String)context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         @NonNull OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Whether is it contains only one button
         *
         * @param contains
         * @return
         */
        public Builder setSingleButton(boolean contains) {
            // Applied after the button setup, so it overrides it. true shows the text negative
            // button and hides the close icon; false hides that button and shows the close icon,
            // even when no negative text was set.
            this.singleButton = contains;
            return this;
        }

        /**
         * Create the custom UpdateDialog
         */
        public UpdateDialog build() {
            // Each build() inflates a fresh layout and creates a new dialog from the stored
            // options.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the UpdateDialog with the custom Theme
            final UpdateDialog dialog = new UpdateDialog(context, R.style.custom_dialog);

            /*
            弹出框的根布局
             */
            View layout = inflater.inflate(R.layout.dialog_update, null);
            // The layout is attached here and again by setContentView at the end, which replaces
            // the content with the same configured view tree.
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));

            // Compact mode centers the message here, but a messageGravity set on the builder still
            // overrides this because it is applied after this branch.
            if (compactMode)//紧凑模式，隐藏标题
            {
                //隐藏标题
                layout.findViewById(R.id.title_root).setVisibility(View.GONE);
                //隐藏线
                layout.findViewById(R.id.line_0).setVisibility(View.GONE);
                //修改背景
                layout.findViewById(R.id.txt_message).setBackgroundResource(R.drawable.dialog_bg_top);
                ((TextView)layout.findViewById(R.id.txt_message)).setGravity(Gravity.CENTER);

            }
            else
            {
                // set the UpdateDialog title
                if (!TextUtils.isEmpty(title)) {
                    // Title options apply only when the title text is non-empty; otherwise the
                    // title row stays as inflated.
                    TextView titleTv = ((TextView) layout.findViewById(R.id.txt_title));
                    titleTv.setText(title);
                    if (titleTextColor != Color.TRANSPARENT ) {
                        titleTv.setTextColor(titleTextColor);
                    }
                    if (titleTextSize != 0 ) {
                        titleTv.setTextSize(titleTextSize);
                    }
                    // setCompoundDrawables draws nothing without bounds, so the bounds are first
                    // set to the drawable's minimum size. The icon sits to the left of the title
                    // text.
                    if (titleDrawableRes != 0){
                        Drawable drawable = context.getResources().getDrawable(titleDrawableRes);
                        if (drawable != null){
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            titleTv.setCompoundDrawables(drawable,null,null,null);

                        }
                    }

                    // This padding is the gap, in pixels, between the icon and the text. It is
                    // applied even when no drawable was set.
                    if (drawablePadding != 0){
                        titleTv.setCompoundDrawablePadding(drawablePadding);
                    }
                }
            }
            if (messageGravity != -999){
                ((TextView)layout.findViewById(R.id.txt_message)).setGravity(messageGravity);
            }
            // This divider is hidden when only the negative button is present.
            final View headerDecorView = layout.findViewById(R.id.divider);

            // set the confirm button
            if (positiveText != null) {
                TextView positiveTv = ((TextView) layout
                        .findViewById(R.id.positiveButton));
                if (positiveTextColor != Color.TRANSPARENT){//自定义了颜色，就用自定义的
                    positiveTv
                            .setTextColor(context.getResources().getColor(positiveTextColor));
                }
                positiveTv.setText(positiveText);

                // The click is forwarded with the built dialog and BUTTON_POSITIVE. The dialog is
                // not dismissed here, so the listener must dismiss it itself.
                if (positiveListener != null) {
                    positiveTv
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton)
                        .setVisibility(View.GONE);
            }
            // iv_cancle is the close icon, which shares negativeListener with the negative button.
            final ImageView closeImg = (ImageView) layout
                    .findViewById(R.id.iv_cancle);

            // set the cancel button
            if (negativeText != null) {
                TextView negTv = ((TextView) layout
                        .findViewById(R.id.negativeButton));
                if (negativeTextColor != Color.TRANSPARENT){//自定义了颜色，就用自定义的
                    negTv
                            .setTextColor(context.getResources().getColor(negativeTextColor));
                }
                negTv
                        .setText(negativeText);

                // With no positive button, the negative button takes the single-button bottom
                // background and the divider between the buttons disappears.
                if (positiveText == null){
                    negTv.setBackgroundResource(R.drawable.dialog_bg_bottom_single);
                    headerDecorView.setVisibility(View.GONE);
                }
                if (negativeListener != null) {
                    negTv
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });

                    // The close icon also reports BUTTON_NEGATIVE, so a listener cannot tell it
                    // apart from the text button.
                    closeImg
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
                // Hidden here, but the singleButton block below may show it again.
                closeImg.setVisibility(View.GONE);
            }

            // Independent of compact mode and gravity; 0 keeps the layout size.
            if (messageTextSize != 0 ) {
                ((TextView)layout.findViewById(R.id.txt_message)).setTextSize(messageTextSize);
            }

            // A color value used directly, unlike the button colors, which are resource ids.
            if (messageTextColor != 0 ) {
                ((TextView)layout.findViewById(R.id.txt_message)).setTextColor(messageTextColor);
            }

            // set the content message
            if (!TextUtils.isEmpty(message)) {
                // Only this branch keeps a reference to the message view, which is what setMessage
                // on the dialog relies on.
                dialog.messageView = (TextView) layout.findViewById(R.id.txt_message);
                dialog.messageView.setText(message);
                // The pre-draw listener is never removed, so it runs before every frame and
                // re-centers whenever the text fits on one line. Longer text keeps the gravity set
                // above.
                dialog.messageView.getViewTreeObserver().addOnPreDrawListener(()->centerSingleLineText(dialog));
            } else {
                // The message and the content view are exclusive: with a non-empty message the
                // content view is ignored.
                layout.findViewById(R.id.txt_message).setVisibility(View.GONE);
                // if no message set
                // add the contentView to the UpdateDialog body
                if (contentView != null) {
                    LinearLayout layoutContent = null;
                    if (keepButtonLayout){
                        layoutContent = (LinearLayout) layout.findViewById(R.id.layoutKeepButton);
                    }else {
                        layoutContent = (LinearLayout) layout.findViewById(R.id.contentLayout);

                    }
                    // Clears whatever the layout placed in the target container, so the content
                    // view becomes its only child.
                    layoutContent.removeAllViews();
                    // addView throws IllegalStateException for a view that already has a parent,
                    // so one content view cannot go into two built dialogs.
                    layoutContent.addView(contentView,
                            new WindowManager.LayoutParams(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT));

                    if (contentListener != null) {
                        contentView
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Content clicks are reported as BUTTON_NEGATIVE.
                                        contentListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }
                }
            }


            if (singleButton) {
                layout.findViewById(R.id.negativeButton).setVisibility(View.VISIBLE);

                closeImg.setVisibility(View.GONE);
            }else{
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                closeImg.setVisibility(View.VISIBLE);
            }



            // Returned without being shown; callers call show() and set cancelability themselves.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns true so the pending draw goes ahead; returning false would cancel that frame.
         * getLineCount is valid here because layout has already run before pre-draw.
         */
        private static boolean centerSingleLineText(UpdateDialog dialog){
            if (dialog.messageView.getLineCount() == 1){
                dialog.messageView.setGravity(Gravity.CENTER);
            }
            return true;
        }

        /**
         * Builds a white GradientDrawable. The radii array lists x,y pairs for top-left,
         * top-right, bottom-right and bottom-left, so a cornerRadius of 12 rounds only the two top
         * corners by 12px and leaves the bottom square. All four modes give this same shape; any
         * other mode returns null.
         */
        private Drawable createBackground(int mode) {

            switch (mode){
                case SHAPE_DEFAULT:
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    if (this.cornerRadius != 0){
                        drawable.setCornerRadii(new float[]{this.cornerRadius,this.cornerRadius,this.cornerRadius,this.cornerRadius,0,0,0,0});
                    }
                    return drawable;
                case SHAPE_ONE:
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(context.getResources().getColor(R.color.white));
                    if (this.cornerRadius != 0){
                        drawable1.setCornerRadii(new float[]{this.cornerRadius,this.cornerRadius,this.cornerRadius,this.cornerRadius,0,0,0,0});
                    }
                    return drawable1;

                case SHAPE_TWO:
                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setColor(context.getResources().getColor(R.color.white));
                    if (this.cornerRadius != 0){
                        drawable2.setCornerRadii(new float[]{this.cornerRadius,this.cornerRadius,this.cornerRadius,this.cornerRadius,0,0,0,0});
                    }
                    return drawable2;
                case SHAPE_THREE:
                    GradientDrawable drawable3 = new GradientDrawable();
                    drawable3.setColor(context.getResources().getColor(R.color.white));
                    if (this.cornerRadius != 0){
                        drawable3.setCornerRadii(new float[]{this.cornerRadius,this.cornerRadius,this.cornerRadius,this.cornerRadius,0,0,0,0});
                    }
                    return drawable3;
            }
            return null;
        }
    }


}
