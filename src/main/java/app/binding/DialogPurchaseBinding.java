/*
 * Holds typed references to the purchase dialog's views so callers skip repeated id lookups.
 * inflate builds the view tree detached and hands it to bind, which looks up each required child
 * and wraps the two included layouts in their own bindings. A missing child stops bind with an
 * exception naming the absent id, so a layout edit that drops or renames one of these ids fails at
 * bind time rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

/**
 * Views of R.layout.dialog_purchase: the close button, the price row and the pay block.
 */
public final class DialogPurchaseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final PurchaseBinding purchase;

  @NonNull
  public final ValueRowBinding valueRow;

  private DialogPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull PurchaseBinding purchase,
      @NonNull ValueRowBinding valueRow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.purchase = purchase;
    this.valueRow = valueRow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view by hand still gives the root layout params from
    // parent while bind works on the root alone; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path with id still holding the id
    // that was missing, e.g. a null purchase leaves id at R.id.purchase.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.purchase;
      View purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.valueRow;
      View valueRow = ViewBindings.findChildViewById(rootView, id);
      if (valueRow == null) {
        break missingId;
      }

      return new DialogPurchaseBinding((ConstraintLayout) rootView, closeButton,
          PurchaseBinding.bind(purchase), ValueRowBinding.bind(valueRow));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
