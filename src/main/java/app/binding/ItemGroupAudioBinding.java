/*
 * Binds the item_group_audio layout: a LinearLayoutCompat root with a FrameLayout head, an info
 * child bound through ItemDownloadBinding and a thumb child bound through ImageBinding. inflate
 * builds and optionally attaches the tree, then bind resolves the three children in order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.devgrouph.savetikvideo.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGroupAudioBinding {
    private final LinearLayoutCompat rootView;

    /**
     * Backed by the view with id head.
     */
    public final FrameLayout headLayout;

    public final ItemDownloadBinding infoBinding;

    private ItemGroupAudioBinding(LinearLayoutCompat rootView,
            FrameLayout headLayout,
            ItemDownloadBinding infoBinding, ImageBinding imageBinding) {
        this.rootView = rootView;
        this.headLayout = headLayout;
        this.infoBinding = infoBinding;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemGroupAudioBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_group_audio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Nested binds run as soon as their child is found. A failure inside ItemDownloadBinding.bind
     * escapes before thumb is searched. A missing head, info or thumb child reaches the throw
     * below with i2 naming it. The thumb view must be an AppCompatImageView, because ImageBinding
     * casts it.
     */
    public static ItemGroupAudioBinding bind(View view) {
        int i2 = R.id.head;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i2);
        if (frameLayout != null) {
            i2 = R.id.info;
            View findChildViewById = ViewBindings.findChildViewById(view, i2);
            if (findChildViewById != null) {
                ItemDownloadBinding bind = ItemDownloadBinding.bind(findChildViewById);
                i2 = R.id.thumb;
                View findChildViewById2 = ViewBindings.findChildViewById(view, i2);
                if (findChildViewById2 != null) {
                    return new ItemGroupAudioBinding((LinearLayoutCompat) view, frameLayout, bind, ImageBinding.bind(findChildViewById2));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
