/*
 * Gives typed access to the views of the dialog_setting layout. inflate creates the layout and
 * hands the new root to bind. bind looks up four required children in a fixed order and stops at
 * the first one absent, throwing with that view's resource name. The close button, the
 * RecyclerView and the version text are exposed as fields, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSettingBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnClose;

    public final RecyclerView rcvClub;

    public final AppCompatTextView tvVersion;

    // The title view is looked up but not kept
    private DialogSettingBinding(ConstraintLayout rootView,
            AppCompatImageView appCompatImageView,
            RecyclerView recyclerView, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2) {
        this.rootView = rootView;
        this.btnClose = appCompatImageView;
        this.rcvClub = recyclerView;
        this.tvVersion = appCompatTextView2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSettingBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets viewGroup supply layout parameters for the
        // root. Attaching is done by hand afterwards, so when z is true viewGroup must not be
        // null.
        View inflate = layoutInflater.inflate(R.layout.dialog_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i2 is updated before each lookup, so when the nested checks fall through it still holds the
     * id that failed. For example, with btnClose present and rcvClub absent, control skips the
     * inner blocks and the message names rcvClub.
     */
    public static DialogSettingBinding bind(View view) {
        int i2 = R.id.btnClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
        if (appCompatImageView != null) {
            i2 = R.id.rcvClub;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
            if (recyclerView != null) {
                i2 = R.id.tvTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                if (appCompatTextView != null) {
                    i2 = R.id.tvVersion;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                    if (appCompatTextView2 != null) {
                        return new DialogSettingBinding((ConstraintLayout) view, appCompatImageView, recyclerView, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
