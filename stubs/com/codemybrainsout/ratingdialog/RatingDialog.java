// Stand-in for com.codemybrainsout.rating:ratingdialog:1.0.8. The served library is built on the
// old support library: its dialog inflates AndroidX's abc_screen_simple and casts the AndroidX
// ContentFrameLayout to the support one, so it crashes in an AndroidX app. This dialog takes the
// same builder calls: a title, a rating bar and two buttons; a rating reaches onRatingChanged.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

public class RatingDialog extends AppCompatDialog {
    public interface RatingDialogListener {
        void onRatingSelected(float rating, boolean thresholdCleared);
    }

    public interface RatingDialogFormListener {
        void onFormSubmitted(String feedback);
    }

    private RatingDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(ContextCompat.getColor(context, builder.titleColor));
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingColor)));
        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (builder.ratingListener != null) builder.ratingListener.onRatingSelected(rating, rating >= builder.threshold);
            dismiss();
        });
        root.addView(title);
        root.addView(bar);
        root.addView(button(context, builder.positiveText, builder.positiveColor));
        root.addView(button(context, builder.negativeText, builder.negativeColor));
        setContentView(root);
    }

    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, color));
        button.setOnClickListener(v -> dismiss());
        return button;
    }

    public static class Builder {
        private final Context context;
        private float threshold;
        private String title, positiveText, negativeText;
        private int titleColor, positiveColor, negativeColor, ratingColor;
        private RatingDialogListener ratingListener;

        public Builder(Context context) { this.context = context; }
        /**
         * The session count is ignored, so this dialog shows every time it is asked; the library
         * shows it only once that session is reached.
         */
        public Builder session(int session) { return this; }
        public Builder threshold(float threshold) { this.threshold = threshold; return this; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextColor(int color) { titleColor = color; return this; }
        public Builder positiveButtonText(String text) { positiveText = text; return this; }
        public Builder negativeButtonText(String text) { negativeText = text; return this; }
        public Builder positiveButtonTextColor(int color) { positiveColor = color; return this; }
        public Builder negativeButtonTextColor(int color) { negativeColor = color; return this; }
        public Builder ratingBarColor(int color) { ratingColor = color; return this; }
        public Builder onRatingChanged(RatingDialogListener listener) { ratingListener = listener; return this; }
        /**
         * The form listener is dropped: this dialog has no feedback form, unlike the library's, so
         * onFormSubmitted is never called.
         */
        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) { return this; }
        public RatingDialog build() { return new RatingDialog(this); }
    }
}
