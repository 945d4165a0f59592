/*
 * Binds the text, check box and menu views of a task row from an already inflated included view.
 * Each id must be present, or bind throws with the name of the first one missing, checked in the
 * order check, menu, tvName, tvSource, tvTime.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;

/**
 * The texts of a task row, its check box and its menu button.
 */
public final class TaskInfoBinding {
  @NonNull
  public final CheckBox check;

  /**
   * Kept as a plain View, so only generic calls such as click listeners or visibility apply to it.
   */
  @NonNull
  public final View menu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private TaskInfoBinding(@NonNull CheckBox check, @NonNull View menu, @NonNull TextView tvName,
      @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.check = check;
    this.menu = menu;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @NonNull
  public static TaskInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which backs the NonNull annotations on
      // the fields.
      return new TaskInfoBinding(check, menu, tvName, tvSource, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
