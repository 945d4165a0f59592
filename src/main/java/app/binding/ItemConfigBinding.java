/*
 * Binds the item_config layout, a LinearLayoutCompat row with a status image and a name label.
 * inflate creates the row and calls bind, which requires imageStatus then tvName and throws naming
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class ItemConfigBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView imageStatus;

    public final AppCompatTextView tvName;

    private ItemConfigBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView imageStatus,
            AppCompatTextView tvName
    ) {
        this.rootView = rootView;
        this.imageStatus = imageStatus;
        this.tvName = tvName;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemConfigBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The row is inflated without attaching, so parent only provides layout parameters. A null
        // parent is acceptable only when attachToParent is false, since addView would otherwise be
        // called on null.
        View view = inflater.inflate(R.layout.item_config, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * id tracks the current lookup. If imageStatus exists but tvName does not, id already equals
     * R.id.tvName when the throw is reached. The root must be a LinearLayoutCompat for the final
     * cast.
     */
    public static ItemConfigBinding bind(View view) {
        int id = R.id.imageStatus;
        AppCompatImageView imageStatus = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageStatus != null) {
            id = R.id.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvName != null) {
                return new ItemConfigBinding((LinearLayoutCompat) view, imageStatus, tvName);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
