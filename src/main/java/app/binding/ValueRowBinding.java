/*
 * Resolves three text views, tvName, tvTotalValue and tvValue, from an already inflated row. There
 * is no inflate, so callers supply the root. The views are checked in that order, and the first
 * missing one triggers a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class ValueRowBinding {
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvValue;

  private ValueRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTotalValue, @NonNull AppCompatTextView tvValue) {
    this.tvName = tvName;
    this.tvTotalValue = tvTotalValue;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ValueRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.tvName;
      // If tvName is absent the method fails at once, and the later ids are never looked up.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ValueRowBinding((ConstraintLayout) rootView, tvName, tvTotalValue, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
