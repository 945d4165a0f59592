/*
 * Gives the share sheet's two buttons as typed fields. inflate creates the sheet's view tree,
 * attaches it if asked, and passes it to bind, which finds each button by id and throws with the
 * missing id's resource name if either is absent.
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

/**
 * The sheet a finished row opens: play the audio here, or open the file in the player.
 */
public final class ShareSheetBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed only as View, so a view of any kind with this id binds; callers get generic calls such
   * as click listeners but nothing view-specific.
   */
  @NonNull
  public final View btnOpenExternal;

  @NonNull
  public final View btnPlayAudio;

  private ShareSheetBinding(@NonNull LinearLayoutCompat rootView, @NonNull View btnOpenExternal,
      @NonNull View btnPlayAudio) {
    this.rootView = rootView;
    this.btnOpenExternal = btnOpenExternal;
    this.btnPlayAudio = btnPlayAudio;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOpenExternal;
      View btnOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExternal == null) {
        break missingId;
      }

      id = R.id.btnPlayAudio;
      View btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      return new ShareSheetBinding((LinearLayoutCompat) rootView, btnOpenExternal, btnPlayAudio);
    }
    // Reached only through a break, so id names the first lookup that returned null;
    // getResourceName turns it into the package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
