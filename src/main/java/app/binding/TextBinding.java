/*
 * Wraps a layout that is just one AppCompatTextView. bind rejects null, casts the view, and
 * exposes that same view as tvError.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

public final class TextBinding {
    public final AppCompatTextView tvError;

    private TextBinding(AppCompatTextView rootView,
            AppCompatTextView tvError) {
        this.tvError = tvError;
    }

    public static TextBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        return new TextBinding(appCompatTextView, appCompatTextView);
    }
}
