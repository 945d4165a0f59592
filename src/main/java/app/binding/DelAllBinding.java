/*
 * Wraps a layout whose ConstraintLayout root holds one required LinearLayoutCompat, btnDelAll. The
 * static bind method checks for that child and either returns the wrapper or throws an exception
 * naming the missing id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class DelAllBinding {
    private final ConstraintLayout rootView;

    public final LinearLayoutCompat btnDelAll;

    private DelAllBinding(ConstraintLayout rootView,
            LinearLayoutCompat linearLayoutCompat) {
        this.rootView = rootView;
        this.btnDelAll = linearLayoutCompat;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: view must be the ConstraintLayout root, or the cast in the return throws
     * ClassCastException. A missing btnDelAll child ends in the NullPointerException below, with
     * getResourceName turning the id into a readable name.
     */
    public static DelAllBinding bind(View view) {
        int i2 = R.id.btnDelAll;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i2);
        if (linearLayoutCompat != null) {
            return new DelAllBinding((ConstraintLayout) view, linearLayoutCompat);
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
