package com.lanririo.costomer.weight.watch;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import byc.imagewatcher.ImageWatcher;

/**
 * ImageWatcher's loading view: a spinner, shown by the watcher while a picture loads.
 */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        return new ProgressBar(context);
    }

    /** The spinner turns by itself while it is shown. */
    @Override
    public void start(View loadView) {
    }

    /**
     * Nothing to stop: the spinner stops turning when it is no longer shown.
     */
    @Override
    public void stop(View loadView) {
    }
}
