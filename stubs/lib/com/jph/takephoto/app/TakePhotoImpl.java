// Stand-in for TakePhoto's implementation (com.jph.takephoto.app.TakePhotoImpl): keeps the
// compression setting across state save/restore. No capture or pick is ever started by the
// app, so activity results are not for it and are ignored.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;

public class TakePhotoImpl implements TakePhoto {

    private static final String KEY_MAX_SIZE = "takephoto.compressMaxSize";
    private CompressConfig compressConfig;

    /** No take is ever started, so neither the activity nor the listener is needed later. */
    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_MAX_SIZE)) {
            compressConfig = new CompressConfig.Builder().setMaxSize(savedInstanceState.getInt(KEY_MAX_SIZE)).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (compressConfig != null) outState.putInt(KEY_MAX_SIZE, compressConfig.getMaxSize());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing was started by this stand-in, so no result belongs to it.
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }
}
