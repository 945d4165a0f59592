/*
 * Binds the play controls included in a task row. There is no inflate and no root getter, so a row
 * binding calls bind on the included view and keeps the five children it finds. Lookups run in
 * field order and stop at the first absent id, which the thrown message names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.devgrouph.savetikvideo.R;
import com.garbedor.snap.ui.home.board.task.PlayPauseView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

/**
 * The play controls of a task row: equalizer, play/pause, the done mark and their containers.
 */
public final class TaskControlsBinding {
  /**
   * The plain View fields accept any view type under their ids; only equalizer and playPause are
   * tied to concrete classes.
   */
  @NonNull
  public final View active;

  @NonNull
  public final View done;

  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final PlayPauseView playPause;

  @NonNull
  public final View playing;

  private TaskControlsBinding(@NonNull View active, @NonNull View done,
      @NonNull EqualizerView equalizer, @NonNull PlayPauseView playPause, @NonNull View playing) {
    this.active = active;
    this.done = done;
    this.equalizer = equalizer;
    this.playPause = playPause;
    this.playing = playing;
  }

  @NonNull
  public static TaskControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active;
      View active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.done;
      View done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.equalizer;
      // findChildViewById is generic, so this assignment casts to EqualizerView; a view of another
      // type under this id throws ClassCastException instead of taking the missing-id path.
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.playPause;
      PlayPauseView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playing;
      View playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      return new TaskControlsBinding(active, done, equalizer, playPause, playing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
