/*
 * Binds the dialog_webview layout, exposing its close icon, its WebView and the ConstraintLayout
 * root. bind requires btnClose, tvTitle and webView, checked in that order, and inflate feeds it a
 * freshly inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class DialogWebviewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnClose;

    public final WebView webView;

    private DialogWebviewBinding(ConstraintLayout rootView,
            AppCompatImageView btnClose, AppCompatTextView tvTitle,
            WebView webView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogWebviewBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The root is inflated detached and is added to viewGroup only when z is true. A null
        // viewGroup is therefore workable only when z is false.
        View inflate = layoutInflater.inflate(R.layout.dialog_webview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup reassigns i2 before searching, so the fall-through throw names whichever
     * required child was not found first. A view missing only webView yields a message naming
     * webView. bind also fails when tvTitle is absent, even though no field exposes it.
     */
    public static DialogWebviewBinding bind(View view) {
        int i2 = R.id.btnClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
        if (appCompatImageView != null) {
            i2 = R.id.tvTitle;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
            if (appCompatTextView != null) {
                i2 = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, i2);
                if (webView != null) {
                    return new DialogWebviewBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
