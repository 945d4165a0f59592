/*
 * Binds the dialog_submit layout: a ConstraintLayout root with a close icon, a MaterialButton and
 * two text views. inflate builds the view tree and passes its root to bind. bind fetches each
 * child by id in sequence and returns a wrapper only when all four are found. A missing child
 * stops the chain and raises a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class DialogSubmitBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnClose;

    public final MaterialButton btnSubmit;

    public final AppCompatTextView tvHead;

    public final AppCompatTextView tvTitle;

    private DialogSubmitBinding(ConstraintLayout rootView,
            AppCompatImageView btnClose,
            MaterialButton btnSubmit, AppCompatTextView tvHead,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.tvHead = tvHead;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSubmitBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed here only so it can provide layout parameters. The view is added by
        // hand when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSubmitBinding bind(View rootView) {
        // id always holds the id being looked up, so the error path reports the first absent view.
        // If btnClose and btnSubmit are found but tvHead is missing, the thrown message ends with
        // the tvHead resource name. The root must be a ConstraintLayout for the constructor cast.
        int id = R.id.btnClose;
        AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnSubmit;
            MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit != null) {
                id = R.id.tvHead;
                AppCompatTextView tvHead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHead != null) {
                    id = R.id.tvTitle;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new DialogSubmitBinding((ConstraintLayout) rootView, btnClose, btnSubmit, tvHead, tvTitle);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
