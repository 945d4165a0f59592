/*
 * Gives typed access to the item_quality layout. inflate creates it under an optional parent, and
 * bind pulls out the img_drop image and the tvBob text view, kept with the ConstraintLayout root.
 * img_drop is checked first, so when both are absent the message names img_drop.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class QualityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDrop;

  @NonNull
  public final AppCompatTextView tvBob;

  private QualityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgDrop,
      @NonNull AppCompatTextView tvBob) {
    this.rootView = rootView;
    this.imgDrop = imgDrop;
    this.tvBob = tvBob;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params at inflation. It is added to afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      // The resource is named img_drop while the field is imgDrop, and an error message shows the
      // resource name.
      id = R.id.img_drop;
      AppCompatImageView imgDrop = ViewBindings.findChildViewById(rootView, id);
      if (imgDrop == null) {
        break missingId;
      }

      id = R.id.tvBob;
      AppCompatTextView tvBob = ViewBindings.findChildViewById(rootView, id);
      if (tvBob == null) {
        break missingId;
      }

      return new QualityBinding((ConstraintLayout) rootView, imgDrop, tvBob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
