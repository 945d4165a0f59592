/*
 * Binds an already inflated share menu view. bind finds the copy, delete and share
 * LinearLayoutCompat children and the tvName text view in that order, and throws a
 * NullPointerException naming the first missing id. The resulting binding exposes the three option
 * containers and, through getRoot, the LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class ShareMenuBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat copy;

  @NonNull
  public final LinearLayoutCompat delete;

  @NonNull
  public final LinearLayoutCompat share;

  private ShareMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat copy,
      @NonNull LinearLayoutCompat delete, @NonNull LinearLayoutCompat share,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.share = share;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMenuBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Each lookup overwrites id before testing, so after a break id holds exactly the id that
    // failed. For example, if share is absent, copy and delete were found and the message names
    // share.
    missingId: {
      id = R.id.copy;
      LinearLayoutCompat copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayoutCompat delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayoutCompat share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new ShareMenuBinding((LinearLayoutCompat) rootView, copy, delete, share, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
