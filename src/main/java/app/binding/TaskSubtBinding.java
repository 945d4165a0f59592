/*
 * Gives typed access to the item_task_subt layout under a ConstraintLayout root. bind resolves
 * head as a FrameLayout and wraps info, percent and thumb in TaskInfoBinding, TaskPercentBinding
 * and TextBinding. It checks head, info, percent and thumb in that order and stops at the first
 * absent one with a NullPointerException naming it.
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

public final class TaskSubtBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout head;

  @NonNull
  public final TaskInfoBinding info;

  @NonNull
  public final TaskPercentBinding percent;

  @NonNull
  public final TextBinding thumb;

  private TaskSubtBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout head,
      @NonNull TaskInfoBinding info, @NonNull TaskPercentBinding percent,
      @NonNull TextBinding thumb) {
    this.rootView = rootView;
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
  public static TaskSubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation. With attachToParent true it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task_subt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSubtBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.head;
      FrameLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Each nested bind receives only its child view, so its lookups start from that included
      // subtree, not from the row root.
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
      // The thumb child is wrapped in TextBinding, so code reading thumb gets that binding's
      // fields, not those of a ThumbBinding or ImageBinding.
      TextBinding binding_thumb = TextBinding.bind(thumb);

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new TaskSubtBinding((ConstraintLayout) rootView, head, binding_info, binding_percent,
          binding_thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
