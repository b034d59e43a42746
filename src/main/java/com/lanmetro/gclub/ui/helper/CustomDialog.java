/*
 * Builds a styled hint dialog from the dialog_hint layout. The nested Builder collects title,
 * message, button and content settings through chained setters. create() then inflates the layout,
 * applies only the settings that were given, hides the parts that were not, and returns the
 * dialog. A value of zero for a color, size, drawable or padding counts as unset and leaves the
 * layout's own value. A non-empty text message takes precedence over a custom content view. The
 * dialog keeps its message view so setMessage can change the text later.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetro.gclub.R;

public class CustomDialog extends Dialog {

    /**
     * create sets this only when a non-empty message was given. Otherwise it stays null, and
     * setMessage does nothing.
     */
    private TextView messageView;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The pre-draw check registered in create runs before each draw, so new text that fits on one
     * line is centered as well.
     */
    public void setMessage(String msg){
        if(messageView!=null){
            messageView.setText(msg);
        }
    }

    public static class Builder {
        private static final int STYLE_1 = 0x01;
        private static final int STYLE_2 = 0x02;
        private static final int STYLE_3 = 0x03;
        private static final int STYLE_0 = 0x00;
        private String title;
        private String negativeText;
        private String positiveText;
        private String message;
        private Context context;
        private boolean messageCentered;
        private int positiveTextColor;
        private int negativeTextColor;
        private int titleDrawableRes;
        private int titleDrawablePadding;
        private int titleTextColor;
        private int titleTextSize;
        private int titleGravity;
        private int messageTextSize;
        private int messageTextColor;
        /**
         * -999 marks the gravity as unset, because 0 is itself a valid gravity
         * (Gravity.NO_GRAVITY).
         */
        private int messageGravity = -999;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Called when the custom content view is clicked, with BUTTON_NEGATIVE as the button id.
         */
        private OnClickListener contentButtonListener;
        private View contentView;
        private int cornerRadius;
        /**
         * Chooses the layoutKeepButton container instead of contentLayout for the content view.
         */
        private boolean useKeepButtonLayout = false;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether back press and outside touch close the dialog; true unless set.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Takes a color resource id, which create resolves through getColor. setTitleTextColor, by
         * contrast, takes a color value.
         */
        public Builder setPositiveTextColor(int color) {
            positiveTextColor = color;
            return this;
        }

        public Builder setNegativeTextColor(int color) {
            negativeTextColor = color;
            return this;
        }

        /**
         * The drawable is drawn at the start of the title, sized to its minimum width and height.
         */
        public Builder setTitleDrawable(int resIdOnExtraStart) {
            titleDrawableRes = resIdOnExtraStart;
            return this;
        }

        public Builder setTitleDrawablePadding(int titleDrawablePadding) {
            this.titleDrawablePadding = titleDrawablePadding;
            return this;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            messageGravity = gravity;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        /**
         * When true, create hides the whole title area and centers the message, so any title that
         * was set is not shown.
         */
        public Builder setMessageCentered(boolean isCenter) {
            this.messageCentered = isCenter;
            return this;
        }

        /**
         * Set the Dialog content view
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the Dialog content view, placed in the layout that keeps the buttons
         */
        public Builder setKeepButtonContentView(View v) {
            // Shares contentView with setContentView. This is the only place the layout flag is
            // set, and it is only ever set to true, so a later setContentView call keeps the
            // keep-button layout.
            this.contentView = v;
            useKeepButtonLayout = true;
            return this;
        }

        /**
         * The listener is attached to the whole content view, not to a button inside it.
         */
        public Builder setContentView(View v, OnClickListener listener) {
            this.contentView = v;
            this.contentButtonListener = listener;
            return this;
        }

        /**
         * Applied through TextView.setTextSize(float), so the number is in scaled pixels (sp); the
         * same holds for the title size.
         */
        public Builder setMessageTextSize(int size) {
            this.messageTextSize = size;
            return this;
        }

        public Builder setMessageTextColor(int color) {
            this.messageTextColor = color;
            return this;
        }

        /**
         * A click calls the listener with BUTTON_POSITIVE. create adds no dismiss, so the listener
         * must close the dialog if it needs to.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = (String) context
                    .getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
            // Inflated without a parent; the dialog attaches it further down.
            final View layout = inflater.inflate(R.layout.dialog_hint, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            // set the title
            if (messageCentered) {
                // Centered mode hides the title root and its separator line and gives the message
                // the top-rounded background instead.
                layout.findViewById(R.id.title_root).setVisibility(View.GONE);
                layout.findViewById(R.id.line_0).setVisibility(View.GONE);
                layout.findViewById(R.id.txt_message).setBackgroundResource(R.drawable.dialog_bg_top);
                ((TextView) layout.findViewById(R.id.txt_message)).setGravity(Gravity.CENTER);
            } else if (!TextUtils.isEmpty(title)) {
                TextView titleView = (TextView)layout.findViewById(R.id.txt_title);
                titleView.setText(title);

                // Unlike the button colors, this is a color value applied as it is.
                if( titleTextColor!=0 ){
                    titleView.setTextColor(titleTextColor);
                }

                if(titleTextSize!=0){
                    titleView.setTextSize(titleTextSize);
                }

                if(titleDrawableRes!=0){
                    Drawable drawable = context.getResources().getDrawable(titleDrawableRes);
                    if (drawable != null) {
                        // setCompoundDrawables expects bounds to be set already, so they are taken
                        // from the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                    }
                }

                if( titleDrawablePadding!=0 ){
                    titleView.setCompoundDrawablePadding(titleDrawablePadding);
                }
            }

            // Applied after the centered-mode gravity, so a set messageGravity overrides it. The
            // single-line check at draw time can still switch the gravity to CENTER.
            if (messageGravity != -999) {
                ((TextView) layout.findViewById(R.id.txt_message)).setGravity(messageGravity);
            }

            final View divider = layout.findViewById(R.id.divider);

            // When only one button is shown, it gets the bottom-single background and the divider
            // between the buttons is hidden. With two buttons, both keep the layout's own
            // backgrounds.
            if (positiveText != null) {
                Button btn = ((Button) layout.findViewById(R.id.positiveButton));
                btn.setText(positiveText);
                if( positiveTextColor!=0 ){
                    // positiveTextColor is a resource id here and is resolved to a color.
                    btn.setTextColor(context.getResources().getColor(positiveTextColor));
                }
                if(negativeText==null){
                    btn.setBackgroundResource(R.drawable.dialog_bg_bottom_single);
                    divider.setVisibility(View.GONE);
                }
                // Without a listener, no click handler is attached to the button.
                if (positiveListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            // Mirrors the positive button; a negative-only dialog likewise gets the single
            // background and loses the divider.
            if (negativeText != null) {
                Button btn = ((Button) layout
                        .findViewById(R.id.negativeButton));
                btn.setText(negativeText);
                if( negativeTextColor!=0 ){
                    btn.setTextColor(context.getResources().getColor(negativeTextColor));
                }
                if(positiveText == null){
                    btn.setBackgroundResource(R.drawable.dialog_bg_bottom_single);
                    divider.setVisibility(View.GONE);
                }
                if (negativeListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {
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
            }

            // set the content message
            if (messageTextSize != 0) {
                ((TextView) layout.findViewById(R.id.txt_message)).setTextSize(messageTextSize);
            }

            if (messageTextColor != 0) {
                ((TextView) layout.findViewById(R.id.txt_message)).setTextColor(messageTextColor);
            }

            // The message path and the content path exclude each other. With a non-empty message,
            // any content view that was set is not placed.
            if (!TextUtils.isEmpty(message)) {
                dialog.messageView = (TextView) layout.findViewById(R.id.txt_message);
                dialog.messageView.setText(message);
                // Registered for every dialog that has a message and never removed, so the check
                // runs before each draw.
                dialog.messageView.getViewTreeObserver().addOnPreDrawListener(() -> centerSingleLine(dialog));
            } else {
                layout.findViewById(R.id.txt_message).setVisibility(View.GONE);
                if (contentView != null) {
                    LinearLayout contentLayout = null;
                    // The keep-button container is used only after setKeepButtonContentView;
                    // otherwise contentLayout is used.
                    if (useKeepButtonLayout) {
                        contentLayout = ((LinearLayout) layout.findViewById(R.id.layoutKeepButton));
                    } else {
                        contentLayout = ((LinearLayout) layout.findViewById(R.id.contentLayout));
                    }
                    // Clears whatever the layout put in the container, so only the supplied view
                    // remains.
                    contentLayout.removeAllViews();
                    contentLayout.addView(contentView, new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

                    if (contentButtonListener != null) {
                        contentView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                contentButtonListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                }
            }

            // Makes the same inflated layout the dialog's content, replacing what addContentView
            // attached.
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);

            return dialog;
        }

        /**
         * Centers the message only when it fits on one line and leaves multi-line text with its
         * current gravity. It returns true so the pending draw goes ahead; returning false would
         * cancel that frame.
         */
        private static boolean centerSingleLine(CustomDialog dialog) {
            if (dialog.messageView.getLineCount() == 1) {
                dialog.messageView.setGravity(Gravity.CENTER);
            }
            return true;
        }

        private Drawable createBackground(int buttonCounts) {
            switch (buttonCounts) {
                case STYLE_1:
                    GradientDrawable gdBackground = new GradientDrawable();
                    gdBackground.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        gdBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius,
                                cornerRadius, 0, 0, 0, 0});
                    }
                    return gdBackground;
                case STYLE_2:
                    gdBackground = new GradientDrawable();
                    gdBackground.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        gdBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius,
                                cornerRadius, 0, 0, 0, 0});
                    }
                    return gdBackground;
                case STYLE_3:
                    gdBackground = new GradientDrawable();
                    gdBackground.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        gdBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius,
                                cornerRadius, 0, 0, 0, 0});
                    }
                    return gdBackground;
                case STYLE_0:
                    gdBackground = new GradientDrawable();
                    gdBackground.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        gdBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius,
                                cornerRadius, 0, 0, 0, 0});
                    }
                    return gdBackground;
            }
            return null;
        }
    }
}
