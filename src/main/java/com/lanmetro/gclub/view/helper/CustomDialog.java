/*
 * Builds a themed hint dialog from the dialog_hint layout. The nested Builder stores an optional
 * title, message, button texts with their listeners, a replacement content view and styling
 * values. create() applies only the values that were set and hides the title, message or button
 * views that have nothing to show. No view is touched before create(), so the setters may be
 * called in any order. A button click hands the dialog itself to the listener with BUTTON_POSITIVE
 * or BUTTON_NEGATIVE and does not dismiss the dialog on its own.
 */
package com.lanmetro.gclub.view.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetro.gclub.R;

/**
 * 自定义dialog
 */
public class CustomDialog extends Dialog {

    /**
     * Builder.create() uses this constructor with the custom_dialog style; the single-argument
     * form keeps the platform default theme.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Fluent builder: each setter stores one value and returns this for chaining. A zero int or a
     * null string means the value was not set, so create() leaves the layout's own default in
     * place.
     */
    public static class Builder {
        /**
         * Type keys for getBackgroundDrawable; any other value makes it return null.
         */
        private static final int TITLE_DRAWABLE = 0;
        private static final int MSG_DRAWABLE = 1;
        private static final int NEGATIVE_BTN_DRAWABLE = 2;
        private static final int POSITIVE_BTN_DRAWABLE = 3;

        /**
         * Used to resolve string and color resources, to obtain the inflater and to construct the
         * dialog.
         */
        private Context context;
        private String title;
        /**
         * When true, create() hides the title area and its divider and ignores the title text and
         * its drawable settings.
         */
        private boolean noTitle;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Each listener receives the built dialog plus BUTTON_POSITIVE or BUTTON_NEGATIVE. A
         * button with text but no listener is shown yet does nothing when tapped, and in neither
         * case is the dialog dismissed.
         */
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        /**
         * 0 keeps the layout's size. Any other value goes to TextView.setTextSize, which reads it
         * as scaled pixels, so 16 means 16sp.
         */
        private int messageTextSize;
        /**
         * Drawable resource id placed to the left of the title, where 0 means none; it is applied
         * only when a non-empty title is shown.
         */
        private int titleDrawableLeft;
        private int titleDrawablePadding;
        /**
         * Read only by getBackgroundDrawable; 0 leaves its corners square.
         */
        private int cornerRadius;
        private int backgroundColor;
        /**
         * Color resource ids, not ARGB values: create() resolves them through
         * getResources().getColor, and 0 keeps the layout's text color.
         */
        private int positiveButtonColor;
        private int negativeButtonColor;


        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            this.positiveButtonColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            this.negativeButtonColor = color;
            return this;
        }

        public Builder setTitleDrawableLeft(int titleDrawableLeft) {
            this.titleDrawableLeft = titleDrawableLeft;
            return this;
        }

        public Builder setTitleDrawablePadding(int titleDrawablePadding) {
            this.titleDrawablePadding = titleDrawablePadding;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the resource with getText and casts the result to String. This works for plain
         * strings, but a styled resource returns another CharSequence type and the cast throws.
         * The same rule holds for every other int overload.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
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

        public Builder setNoTitle(boolean noTitle) {
            this.noTitle = noTitle;
            return this;
        }


        /**
         * Used only when no message is set; when a message is present, create() ignores this view.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        /**
         * A null text hides this button in create(), while an empty string still shows it.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Inflates a new layout and builds a new dialog on each call; the steps below change only
         * the views whose options were set.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
            // Inflated with a null parent, so its size comes from the explicit WRAP_CONTENT params
            // passed when it is added.
            View layout = inflater.inflate(R.layout.dialog_hint, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));

            // noTitle takes precedence over any title text. If noTitle is false and the title is
            // null or empty, the title area stays visible with the layout's own text.
            if (noTitle) {
                layout.findViewById(R.id.title_root).setVisibility(View.GONE);
                layout.findViewById(R.id.line_0).setVisibility(View.GONE);
                layout.findViewById(R.id.txt_message).setBackgroundResource(R.drawable.dialog_bg_top);
                ((TextView) layout.findViewById(R.id.txt_message)).setGravity(Gravity.CENTER);
            } else if (!TextUtils.isEmpty(title)) {
                TextView txtTitle = (TextView) layout.findViewById(R.id.txt_title);
                txtTitle.setText(title);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                // first sized to its minimum width and height.
                if (titleDrawableLeft != 0) {
                    Drawable drawable = context.getResources().getDrawable(titleDrawableLeft);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txtTitle.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                // The padding in pixels between the title text and its left drawable; 0 keeps the
                // layout default.
                if (titleDrawablePadding != 0) {
                    txtTitle.setCompoundDrawablePadding(titleDrawablePadding);
                }
            }

            // The text decides visibility: null hides the button. The click listener is wired only
            // when one was supplied.
            if (positiveButtonText != null) {
                Button positiveBtn = (Button) layout.findViewById(R.id.positiveButton);
                positiveBtn.setText(positiveButtonText);
                if (positiveButtonColor != 0) {
                    positiveBtn.setTextColor(context.getResources().getColor(positiveButtonColor));
                }
                if (positiveButtonClickListener != null) {
                    // The click reports the dialog to the listener, not the tapped view.
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener
                                    .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            if (negativeButtonText != null) {
                Button negativeBtn = (Button) layout.findViewById(R.id.negativeButton);
                negativeBtn.setText(negativeButtonText);
                if (negativeButtonColor != 0) {
                    negativeBtn.setTextColor(context.getResources().getColor(negativeButtonColor));
                }
                if (negativeButtonClickListener != null) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener
                                    .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // Applied before the message text is set, and even when the message view ends up
            // hidden.
            if (messageTextSize != 0) {
                ((TextView) layout.findViewById(R.id.txt_message))
                        .setTextSize(messageTextSize);
            }

            // A non-empty message takes precedence over contentView. An empty message hides the
            // message view and lets contentView, if set, replace the content area.
            if (!TextUtils.isEmpty(message)) {
                // 根据行数设置居中
                final TextView txtMessage = ((TextView) layout.findViewById(R.id.txt_message));
                txtMessage.setText(message);
                ViewTreeObserver vto = txtMessage.getViewTreeObserver();
                // The line count is known only after layout, so it is read just before drawing.
                // The listener stays registered and runs before every draw: a message that fits on
                // one line is centered, while two or more lines keep the layout's gravity.
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int lineCount = txtMessage.getLineCount();
                        if (lineCount == 1) {
                            txtMessage.setGravity(Gravity.CENTER);
                        }
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
            } else {
                layout.findViewById(R.id.txt_message).setVisibility(View.GONE);
                // Clears contentLayout and adds contentView at wrap-content size. The view must
                // not already have a parent, because addView rejects a view that has one.
                if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog
                    ((LinearLayout) layout.findViewById(R.id.contentLayout))
                            .removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.contentLayout))
                            .addView(contentView, new WindowManager.LayoutParams(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT));
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Each listed type yields a new white GradientDrawable, with only the top two corners
         * rounded when cornerRadius is non-zero; any other type returns null.
         */
        private Drawable getBackgroundDrawable(int type) {
            GradientDrawable drawable = null;

            switch (type) {
                case TITLE_DRAWABLE:
                    drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        // The eight values are x/y radius pairs for top-left, top-right,
                        // bottom-right and bottom-left. A cornerRadius of 8 therefore gives
                        // {8,8,8,8,0,0,0,0}: the top corners are rounded by 8px and the bottom
                        // corners stay square.
                        drawable.setCornerRadii(new float[] {
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                0, 0, 0, 0});
                    }
                    break;
                case MSG_DRAWABLE:
                    drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        drawable.setCornerRadii(new float[] {
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                0, 0, 0, 0});
                    }
                    break;
                case NEGATIVE_BTN_DRAWABLE:
                    drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        drawable.setCornerRadii(new float[] {
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                0, 0, 0, 0});
                    }
                    break;
                case POSITIVE_BTN_DRAWABLE:
                    drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    if (cornerRadius != 0) {
                        drawable.setCornerRadii(new float[] {
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                0, 0, 0, 0});
                    }
                    break;
                default:
                    break;
            }
            return drawable;
        }


    }
}
