/*
 * Loads images into views with Glide, as a plain load with a placeholder, a load with a crop
 * transform, or a load of a resource.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * Loads the lists' images with Glide.
 */
public class GlideHelper {

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderId) {
        Glide.with(context).load(url).placeholder(placeholderId).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url,
                                 CropTransformation transformation, int placeholderId) {
        // The crop is applied to the decoded bitmap before it is shown, and the placeholder stays
        // up while the load is running.
        Glide.with(context).load(url).bitmapTransform(transformation).placeholder(placeholderId).into(imageView);
    }

    /**
     * Loads the image from a resource id rather than a URL, with no placeholder.
     */
    public static void loadImage(Context context, ImageView imageView, int resourceId) {
        Glide.with(context).load(resourceId).into(imageView);
    }
}
