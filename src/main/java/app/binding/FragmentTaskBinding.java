/*
 * Binds the fragment_task layout, whose ConstraintLayout root holds an app bar, a circular
 * progress indicator, a RecyclerView of tasks, an empty-state container and a path label. It also
 * holds three children bound as nested bindings. bind searches eight child ids in turn and hands
 * three of those children to SelectHeadBinding.bind, ShareMenuBinding.bind and DelAllBinding.bind.
 * SelectHeadBinding and DelAllBinding throw for their own missing children, so binding can stop at
 * either level. A missing direct child ends in the shared NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentTaskBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    public final SelectHeadBinding headSelect;

    public final CircularProgressIndicator progress;

    public final RecyclerView rcvTask;

    public final ShareMenuBinding selectAction;

    /**
     * Despite the field name, this wraps the toolbar child as a DelAllBinding, so its only exposed
     * view is btnDelAll.
     */
    public final DelAllBinding toolbar;

    public final LinearLayoutCompat tvEmptyContent;

    public final AppCompatTextView tvPath;

    private FragmentTaskBinding(ConstraintLayout rootView,
            AppBarLayout appBarLayout, SelectHeadBinding headSelect,
            CircularProgressIndicator progress, RecyclerView rcvTask,
            ShareMenuBinding selectAction, DelAllBinding toolbar,
            LinearLayoutCompat tvEmptyContent, AppCompatTextView tvPath) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headSelect = headSelect;
        this.progress = progress;
        this.rcvTask = rcvTask;
        this.selectAction = selectAction;
        this.toolbar = toolbar;
        this.tvEmptyContent = tvEmptyContent;
        this.tvPath = tvPath;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTaskBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters during inflation, while attaching is deferred to
        // addView when attachToParent is true. A null parent is only workable when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTaskBinding bind(View rootView) {
        // id is set before each search so the final throw reports the first absent child. With
        // app_bar_layout and headSelect found but progress missing, the message names progress.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.headSelect;
            View headSelectRoot = ViewBindings.findChildViewById(rootView, id);
            if (headSelectRoot != null) {
                // The nested bind runs right after its root is found, before later siblings are
                // looked up. If headSelect lacks tvCancel, SelectHeadBinding throws naming
                // tvCancel and the remaining ids here are never searched.
                SelectHeadBinding headSelect = SelectHeadBinding.bind(headSelectRoot);
                id = R.id.progress;
                CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = R.id.rcvTask;
                    RecyclerView rcvTask = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rcvTask != null) {
                        id = R.id.selectAction;
                        View selectActionRoot = ViewBindings.findChildViewById(rootView, id);
                        if (selectActionRoot != null) {
                            ShareMenuBinding selectAction = ShareMenuBinding.bind(selectActionRoot);
                            id = R.id.toolbar;
                            View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarRoot != null) {
                                // DelAllBinding.bind casts the toolbar child to ConstraintLayout
                                // and requires btnDelAll inside it, so the toolbar in this layout
                                // must meet both conditions.
                                DelAllBinding toolbar = DelAllBinding.bind(toolbarRoot);
                                id = R.id.tvEmptyContent;
                                LinearLayoutCompat tvEmptyContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                if (tvEmptyContent != null) {
                                    id = R.id.tvPath;
                                    AppCompatTextView tvPath = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPath != null) {
                                        return new FragmentTaskBinding((ConstraintLayout) rootView, appBarLayout, headSelect, progress, rcvTask, selectAction, toolbar, tvEmptyContent, tvPath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Failure path shared by the direct lookups only; nested bindings raise their own
        // exceptions before control could get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
