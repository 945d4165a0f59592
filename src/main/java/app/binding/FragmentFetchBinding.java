/*
 * Maps the fragment_fetch layout, a CoordinatorLayout root, onto public fields for its ad frame,
 * app bar and URL input with clear, paste and reset buttons. Further fields cover the banner
 * image, progress bar, two RecyclerViews, scroll view, tab layout, error and guide labels, plus a
 * nested ToolbarBinding. inflate builds the tree detached, optionally attaches it, then calls
 * bind. bind walks sixteen child ids in a fixed order, each lookup running only after the previous
 * ones succeeded. The id variable tracks the current step, so one shared throw at the end can name
 * the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentFetchBinding {
    private final CoordinatorLayout rootView;

    public final FrameLayout adBanner;

    public final AppBarLayout appBarLayout;

    public final AppCompatImageView btnClear;

    public final MaterialButton btnPaste;

    public final MaterialButton btnReset;

    public final AppCompatEditText edtUrl;

    public final AppCompatImageView imBanner;

    public final LinearProgressIndicator progress;

    public final RecyclerView rcvGuide;

    public final RecyclerView rcvInfo;

    public final NestedScrollView scroll;

    public final TabLayout tabLayout;

    /**
     * A nested binding built from the toolbar child rather than a plain view; its contents come
     * from ToolbarBinding.bind.
     */
    public final ToolbarBinding toolbar;

    public final AppCompatTextView tvError;

    public final AppCompatTextView tvLblGuide;

    /**
     * Parameters follow bind's lookup order. Several arguments share a type (two image views, two
     * buttons, two RecyclerViews, two text views), so reordering them still compiles but wires
     * fields to the wrong views.
     */
    private FragmentFetchBinding(CoordinatorLayout rootView,
            FrameLayout frameLayout,
            AppBarLayout appBarLayout, AppCompatImageView appCompatImageView,
            MaterialButton materialButton, MaterialButton materialButton2,
            AppCompatEditText appCompatEditText, ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView2,
            LinearProgressIndicator progressIndicator,
            RecyclerView recyclerView, RecyclerView recyclerView2,
            NestedScrollView nestedScrollView, TabLayout tabLayout,
            ToolbarBinding toolbar, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2) {
        this.rootView = rootView;
        this.adBanner = frameLayout;
        this.appBarLayout = appBarLayout;
        this.btnClear = appCompatImageView;
        this.btnPaste = materialButton;
        this.btnReset = materialButton2;
        this.edtUrl = appCompatEditText;
        this.imBanner = appCompatImageView2;
        this.progress = progressIndicator;
        this.rcvGuide = recyclerView;
        this.rcvInfo = recyclerView2;
        this.scroll = nestedScrollView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvError = appCompatTextView;
        this.tvLblGuide = appCompatTextView2;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFetchBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets it supply layout parameters for the root.
        // Adding happens afterwards only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_fetch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Precondition: view is the CoordinatorLayout root of fragment_fetch. Any other root type
     * fails the cast in the return with ClassCastException, but only once every child has been
     * found.
     */
    public static FragmentFetchBinding bind(View view) {
        // Declared up front because the toolbar lookup happens inside an if condition below, and
        // that condition needs an already declared variable to assign to.
        View findChildViewById;
        // i2 is overwritten with each id just before that id is searched. If the search returns
        // null, control skips every inner block and reaches the throw with i2 still naming that
        // view. For example, a layout lacking btnReset produces a message naming btnReset.
        int i2 = R.id.adBanner;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i2);
        if (frameLayout != null) {
            i2 = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i2);
            if (appBarLayout != null) {
                i2 = R.id.btnClear;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
                if (appCompatImageView != null) {
                    i2 = R.id.btnPaste;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i2);
                    if (materialButton != null) {
                        i2 = R.id.btnReset;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i2);
                        if (materialButton2 != null) {
                            i2 = R.id.edtUrl;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i2);
                            if (appCompatEditText != null) {
                                // groupUrl must be present for binding to continue; its view is
                                // handed to the constructor but has no field.
                                i2 = R.id.groupUrl;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                if (constraintLayout != null) {
                                    i2 = R.id.imBanner;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
                                    if (appCompatImageView2 != null) {
                                        i2 = R.id.progress;
                                        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, i2);
                                        if (linearProgressIndicator != null) {
                                            i2 = R.id.rcvGuide;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
                                            if (recyclerView != null) {
                                                i2 = R.id.rcvInfo;
                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i2);
                                                if (recyclerView2 != null) {
                                                    i2 = R.id.scroll;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i2);
                                                    if (nestedScrollView != null) {
                                                        i2 = R.id.tab_layout;
                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i2);
                                                        // The condition short-circuits. When tabLayout is
                                                        // null, the assignment of R.id.toolbar never runs,
                                                        // so i2 still holds R.id.tab_layout and the error
                                                        // names the tab layout. Only when tabLayout exists
                                                        // is i2 switched to the toolbar id and that child
                                                        // searched.
                                                        if (tabLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i2 = R.id.toolbar))) != null) {
                                                            // The toolbar child is bound through
                                                            // ToolbarBinding.bind rather than cast. Anything
                                                            // that call throws escapes this method directly,
                                                            // bypassing the shared throw below.
                                                            ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                                                            i2 = R.id.tvError;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                                                            if (appCompatTextView != null) {
                                                                i2 = R.id.tvLblGuide;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                                                                if (appCompatTextView2 != null) {
                                                                    // Reached only when all sixteen lookups succeeded;
                                                                    // the cast here requires the root itself to be a
                                                                    // CoordinatorLayout.
                                                                    return new FragmentFetchBinding((CoordinatorLayout) view, frameLayout, appBarLayout, appCompatImageView, materialButton, materialButton2, appCompatEditText, constraintLayout, appCompatImageView2, linearProgressIndicator, recyclerView, recyclerView2, nestedScrollView, tabLayout, bind, appCompatTextView, appCompatTextView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every null lookup. getResourceName turns i2 into a name of the
        // form package:id/entry, so the message pinpoints the missing view.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
