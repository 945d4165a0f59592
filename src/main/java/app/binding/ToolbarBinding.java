/*
 * Binds the toolbar's two image buttons from an already inflated view. rootView is kept as a plain
 * View, so the toolbar's root may be of any type, and bind throws with the missing id's name if
 * either button is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

/**
 * The fetch page's toolbar: the purchase and the settings buttons.
 */
public final class ToolbarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView purchaseButton;

  @NonNull
  public final AppCompatImageView settingsButton;

  private ToolbarBinding(@NonNull View rootView, @NonNull AppCompatImageView purchaseButton,
      @NonNull AppCompatImageView settingsButton) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchaseButton;
      AppCompatImageView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AppCompatImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so bind never fails on the root's type, only on a
      // button's type or absence.
      return new ToolbarBinding(rootView, purchaseButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
