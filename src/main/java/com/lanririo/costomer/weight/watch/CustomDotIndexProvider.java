/*
 * Renders the image viewer's page index as a single line of white text dots. initialView creates
 * the TextView that onPageChanged later rewrites, so initialView must run first.
 */
package com.lanririo.costomer.weight.watch;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import byc.imagewatcher.ImageWatcher;

import com.lanririo.costomer.R;

import java.util.List;

/**
 * ImageWatcher's page index as a row of dots, the current page filled.
 */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {
    private TextView dots;

    @Override
    public View initialView(Context context) {
        dots = new TextView(context);
        dots.setTextColor(context.getResources().getColor(R.color.color_white));
        return dots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        StringBuilder sb = new StringBuilder();
        // Appends one symbol per picture, filled at the current index: three pictures at position
        // 1 give ○●○.
        for (int i = 0; i < dataList.size(); i++) sb.append(i == position ? "●" : "○");
        dots.setText(sb);
    }
}
