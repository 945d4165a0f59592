/*
 * Gives typed access to the views of the item_group_subt layout. inflate builds the layout and
 * hands its root to bind, which finds the info child and wraps it in an ItemDownloadBinding. The
 * instance keeps the LinearLayoutCompat root and that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class GroupSubtBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemDownloadBinding info;

  private GroupSubtBinding(@NonNull LinearLayoutCompat rootView, @NonNull ItemDownloadBinding info) {
    this.rootView = rootView;
    this.info = info;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params for the
    // root. When attachToParent is true the parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.item_group_subt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSubtBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      ItemDownloadBinding binding_info = ItemDownloadBinding.bind(info);

      return new GroupSubtBinding((LinearLayoutCompat) rootView, binding_info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
