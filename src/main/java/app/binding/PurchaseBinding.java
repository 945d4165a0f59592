/*
 * Resolves the btnPay button and the tvRestore text view from an already inflated purchase view.
 * There is no inflate here, so callers pass a root they created themselves. bind checks btnPay
 * before tvRestore and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.button.MaterialButton;

public final class PurchaseBinding {
  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final AppCompatTextView tvRestore;

  private PurchaseBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnPay,
      @NonNull AppCompatTextView tvRestore) {
    this.btnPay = btnPay;
    this.tvRestore = tvRestore;
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.btnPay;
      // The found view is cast to MaterialButton, so a different widget type under btnPay throws
      // ClassCastException.
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, otherwise this cast fails before any binding is
      // returned.
      return new PurchaseBinding((LinearLayoutCompat) rootView, btnPay, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
