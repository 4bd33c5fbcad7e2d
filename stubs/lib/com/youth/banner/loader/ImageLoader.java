// Stand-in for Banner's ImageLoader (com.youth.banner.loader): the abstract loader contract a
// banner uses to create and fill its image views.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * createImageView is abstract here, while Banner's ImageLoader defaults it to a plain ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** May return null, meaning the banner should make a plain ImageView itself. */
    public abstract ImageView createImageView(Context context);
}
