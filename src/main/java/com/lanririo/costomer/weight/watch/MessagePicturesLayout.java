package com.lanririo.costomer.weight.watch;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * Holds the callback through which a tapped thumbnail opens the full-screen pictures.
 */
public class MessagePicturesLayout {

    public interface Callback {
        /**
         * Called on a tap of a thumbnail, with the group's thumbnail views and the picture
         * addresses.
         */
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }
}
