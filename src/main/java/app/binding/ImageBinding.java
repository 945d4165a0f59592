/*
 * Wraps a layout made of a single AppCompatImageView. bind requires a non-null view, casts it, and
 * passes that same view as both the root and the imageView field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

public final class ImageBinding {
    public final AppCompatImageView imageView;

    private ImageBinding(AppCompatImageView rootView,
            AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        AppCompatImageView appCompatImageView = (AppCompatImageView) view;
        return new ImageBinding(appCompatImageView, appCompatImageView);
    }
}
