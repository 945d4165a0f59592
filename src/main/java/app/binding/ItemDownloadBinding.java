/*
 * Binds a LinearLayoutCompat row holding a download button, a quality spinner and two text views.
 * Only bind is offered, so the row must already be inflated, as with the info child found by
 * ItemGroupAudioBinding. The four children are required in the order btnDownload, quality_spinner,
 * tvBob, tvName.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ItemDownloadBinding {
    public final MaterialButton btnDownload;

    /**
     * Backed by the view with id quality_spinner.
     */
    public final AppCompatSpinner qualitySpinner;

    public final AppCompatTextView tvBob;

    public final AppCompatTextView tvName;

    private ItemDownloadBinding(LinearLayoutCompat rootView,
            MaterialButton btnDownload,
            AppCompatSpinner qualitySpinner, AppCompatTextView tvBob,
            AppCompatTextView tvName) {
        this.btnDownload = btnDownload;
        this.qualitySpinner = qualitySpinner;
        this.tvBob = tvBob;
        this.tvName = tvName;
    }

    /**
     * i2 follows the lookups, so a missing child is named in the exception. For example, a row
     * with btnDownload and quality_spinner but no tvBob throws naming tvBob. The root must be a
     * LinearLayoutCompat, or the constructor call fails its cast.
     */
    public static ItemDownloadBinding bind(View view) {
        int i2 = R.id.btnDownload;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i2);
        if (materialButton != null) {
            i2 = R.id.quality_spinner;
            AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, i2);
            if (appCompatSpinner != null) {
                i2 = R.id.tvBob;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                if (appCompatTextView != null) {
                    i2 = R.id.tvName;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                    if (appCompatTextView2 != null) {
                        return new ItemDownloadBinding((LinearLayoutCompat) view, materialButton, appCompatSpinner, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
