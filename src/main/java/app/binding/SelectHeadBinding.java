/*
 * Binds a ConstraintLayout header with three text views (cancel, selected count and select all);
 * FragmentTaskBinding uses it for its headSelect child. bind is the only factory and requires all
 * three text views in order, so the header must already be inflated by its container.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class SelectHeadBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView tvCancel;

    public final AppCompatTextView tvCountSelected;

    public final AppCompatTextView tvSelectAll;

    private SelectHeadBinding(ConstraintLayout rootView,
            AppCompatTextView tvCancel,
            AppCompatTextView tvCountSelected,
            AppCompatTextView tvSelectAll) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCountSelected = tvCountSelected;
        this.tvSelectAll = tvSelectAll;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each search. With tvCancel and tvCountSelected present but tvSelectAll
     * absent, the exception names tvSelectAll. The root passed in must be a ConstraintLayout for
     * the cast in the return.
     */
    public static SelectHeadBinding bind(View rootView) {
        int id = R.id.tvCancel;
        AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCancel != null) {
            id = R.id.tvCountSelected;
            AppCompatTextView tvCountSelected = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountSelected != null) {
                id = R.id.tvSelectAll;
                AppCompatTextView tvSelectAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSelectAll != null) {
                    return new SelectHeadBinding((ConstraintLayout) rootView, tvCancel, tvCountSelected, tvSelectAll);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
