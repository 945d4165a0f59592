/*
 * Binds the main screen layout. inflate builds it with no parent, and bind resolves the navigation
 * bar and then the pager by id, failing with the resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.devgrouph.savetikvideo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: the pager above the bottom navigation, in the container that snackbars
 * anchor to.
 */
public final class MainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ViewPager2 viewPager;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView navView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root that the caller places itself;
    // unlike the dialog and sheet bindings, this one has no attach option.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new MainBinding((ConstraintLayout) rootView, navView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
