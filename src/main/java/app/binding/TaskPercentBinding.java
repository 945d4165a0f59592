/*
 * bind does no child lookup. It checks the root for null and casts it, so a root that is not a
 * ProgressBar fails with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * The progress bar of a task row; the included view is the bar itself.
 */
public final class TaskPercentBinding {
  @NonNull
  public final ProgressBar progress;

  private TaskPercentBinding(@NonNull ProgressBar progress) {
    this.progress = progress;
  }

  @NonNull
  public static TaskPercentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TaskPercentBinding((ProgressBar) rootView);
  }
}
