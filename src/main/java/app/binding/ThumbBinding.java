/*
 * Binds a CardView whose single required child, imgThumb, is exposed as thumbImage; bind throws
 * naming imgThumb when it is missing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class ThumbBinding {
    public final AppCompatImageView thumbImage;

    private ThumbBinding(CardView rootView, AppCompatImageView thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * With only one lookup, the id is used directly in both the search and the error message. The
     * root must be a CardView for the constructor cast to succeed.
     */
    public static ThumbBinding bind(View view) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgThumb);
        if (appCompatImageView != null) {
            return new ThumbBinding((CardView) view, appCompatImageView);
        }
        String resourceName = view.getResources().getResourceName(R.id.imgThumb);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
