package app.util;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows an animated GIF in an image view; Glide starts the animation once the
 * GIF is set and stops it with the view's lifecycle.
 */
public class GifViewTarget extends ImageViewTarget<GifDrawable> {

    public GifViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(GifDrawable resource) {
        // The drawable is set as it is; this target applies no sizing or scaling of its own.
        view.setImageDrawable(resource);
    }
}
