/*
 * Gives typed access to the item_video_info layout. inflate creates the LinearLayoutCompat root,
 * and bind resolves btnDownload, the included thumb section as a ThumbBinding, and the tvBob and
 * tvName text views. Lookups run in that order and stop at the first absent child with a
 * NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.button.MaterialButton;

public final class VideoInfoBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ThumbBinding thumb;

  @NonNull
  public final AppCompatTextView tvBob;

  @NonNull
  public final AppCompatTextView tvName;

  private VideoInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnDownload, @NonNull ThumbBinding thumb,
      @NonNull AppCompatTextView tvBob, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.thumb = thumb;
    this.tvBob = tvBob;
    this.tvName = tvName;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params during inflation only. Attaching is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.btnDownload;
      // The lookup casts to MaterialButton, so a different widget with the btnDownload id throws
      // ClassCastException instead of the missing-view error.
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.thumb;
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }
      // ThumbBinding.bind receives only the thumb child, so its lookups start from that view
      // rather than from the row root.
      ThumbBinding binding_thumb = ThumbBinding.bind(thumb);

      id = R.id.tvBob;
      AppCompatTextView tvBob = ViewBindings.findChildViewById(rootView, id);
      if (tvBob == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new VideoInfoBinding((LinearLayoutCompat) rootView, btnDownload, binding_thumb,
          tvBob, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
