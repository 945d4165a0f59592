/*
 * Gives typed access to the item_group_video layout. inflate creates the views, and bind resolves
 * two included children: info as an ItemDownloadBinding and thumb as a ThumbBinding. It stores
 * both with the LinearLayoutCompat root. Children are checked in the order info, then thumb, so a
 * layout lacking both reports info.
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

public final class GroupVideoBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemDownloadBinding info;

  @NonNull
  public final ThumbBinding thumb;

  private GroupVideoBinding(@NonNull LinearLayoutCompat rootView, @NonNull ItemDownloadBinding info,
      @NonNull ThumbBinding thumb) {
    this.rootView = rootView;
    this.info = info;
    this.thumb = thumb;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only shapes its layout params. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_group_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupVideoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      ItemDownloadBinding binding_info = ItemDownloadBinding.bind(info);

      // id is overwritten only after info was found, so a failure here reports thumb.
      id = R.id.thumb;
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }
      ThumbBinding binding_thumb = ThumbBinding.bind(thumb);

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new GroupVideoBinding((LinearLayoutCompat) rootView, binding_info, binding_thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
