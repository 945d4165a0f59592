/*
 * Gives typed access to the item_guide layout's views. inflate creates the row, and bind looks up
 * imageStatus, tvGuide and tvOrder in that order. It stops at the first absent view with a
 * NullPointerException that names its resource. On success the binding exposes the two text views
 * and the LinearLayoutCompat root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class GuideBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvOrder;

  private GuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageStatus, @NonNull AppCompatTextView tvGuide,
      @NonNull AppCompatTextView tvOrder) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
    this.tvOrder = tvOrder;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still gives the root the parent's layout params.
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.imageStatus;
      // The generic lookup's result is cast to the assigned type, so a view of another class under
      // this id fails with ClassCastException rather than returning null.
      AppCompatImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      return new GuideBinding((LinearLayoutCompat) rootView, imageStatus, tvGuide, tvOrder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
