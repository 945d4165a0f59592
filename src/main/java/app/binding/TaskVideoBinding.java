/*
 * Gives typed access to the item_task_video layout: a ConstraintLayout root with a btnPlay image,
 * a head FrameLayout and the included ctrl, info, percent and thumb sections. bind resolves them
 * in the order btnPlay, ctrl, head, info, percent, thumb, wrapping each included section in its
 * own binding class as soon as it is found. The scan stops at the first absent child with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

public final class TaskVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final TaskControlsBinding ctrl;

  @NonNull
  public final FrameLayout head;

  @NonNull
  public final TaskInfoBinding info;

  @NonNull
  public final TaskPercentBinding percent;

  @NonNull
  public final ThumbBinding thumb;

  private TaskVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull TaskControlsBinding ctrl,
      @NonNull FrameLayout head, @NonNull TaskInfoBinding info,
      @NonNull TaskPercentBinding percent, @NonNull ThumbBinding thumb) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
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
  public static TaskVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached. With
    // attachToParent true, addView is called, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_task_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskVideoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.btnPlay;
      // The lookup's result is cast to AppCompatImageView, so a view of another class with this id
      // throws ClassCastException rather than taking the missing-view path.
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ctrl;
      View ctrl = ViewBindings.findChildViewById(rootView, id);
      if (ctrl == null) {
        break missingId;
      }
      // Nested bindings are created mid-scan, so any failure inside TaskControlsBinding.bind is
      // raised before head and the later ids are checked.
      TaskControlsBinding binding_ctrl = TaskControlsBinding.bind(ctrl);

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
      // Here thumb uses ThumbBinding, while the audio task row binds the same id with
      // ImageBinding, so the two rows' thumb fields have different types.
      ThumbBinding binding_thumb = ThumbBinding.bind(thumb);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TaskVideoBinding((ConstraintLayout) rootView, btnPlay, binding_ctrl, head,
          binding_info, binding_percent, binding_thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
