/*
 * Gives typed access to the item_task_audio layout, whose ConstraintLayout root holds a head
 * FrameLayout and four included sections. bind looks up ctrl, head, info, percent and thumb in
 * that order. It wraps ctrl in TaskControlsBinding, info in TaskInfoBinding, percent in
 * TaskPercentBinding and thumb in ImageBinding as soon as each is found. The first absent child
 * stops the scan and raises a NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class TaskAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TaskControlsBinding ctrl;

  @NonNull
  public final FrameLayout head;

  @NonNull
  public final TaskInfoBinding info;

  @NonNull
  public final TaskPercentBinding percent;

  @NonNull
  public final ImageBinding thumb;

  private TaskAudioBinding(@NonNull ConstraintLayout rootView, @NonNull TaskControlsBinding ctrl,
      @NonNull FrameLayout head, @NonNull TaskInfoBinding info,
      @NonNull TaskPercentBinding percent, @NonNull ImageBinding thumb) {
    this.rootView = rootView;
    this.ctrl = ctrl;
    this.head = head;
    this.info = info;
    this.percent = percent;
    this.thumb = thumb;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_task_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAudioBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.ctrl;
      View ctrl = ViewBindings.findChildViewById(rootView, id);
      if (ctrl == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of the checks for head, info, percent and thumb.
      TaskControlsBinding binding_ctrl = TaskControlsBinding.bind(ctrl);

      id = R.id.head;
      // head is kept as a plain FrameLayout with no nested binding, so its own children are not
      // resolved here.
      FrameLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      TaskInfoBinding binding_info = TaskInfoBinding.bind(info);

      id = R.id.percent;
      View percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }
      TaskPercentBinding binding_percent = TaskPercentBinding.bind(percent);

      id = R.id.thumb;
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }
      ImageBinding binding_thumb = ImageBinding.bind(thumb);

      // The cast requires the inflated root to be a ConstraintLayout.
      return new TaskAudioBinding((ConstraintLayout) rootView, binding_ctrl, head, binding_info,
          binding_percent, binding_thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
