// Stand-in for ImageWatcher (byc.imagewatcher.ImageWatcher): a full-screen black view showing
// one picture of a list at a time. Pictures come from a Loader; an IndexProvider's view shows
// the page, a LoadingUIProvider's view shows while loading. Fling left/right to page, tap to
// close, long-press to notify the long-press listener. Opened and closed by ImageWatcherHelper.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows one picture of the list at a time in a black full-screen view, paging by horizontal fling,
 * closing on a single tap and reporting long presses. Open and close happen at once: each calls
 * onStateChangeUpdate a single time, with animatedValue already at 1 or 0, and then calls
 * onStateChanged. The library instead animates opening from the clicked view and closing back to
 * it. Each page load gets a new token, so callbacks from an older load, or from a load made before
 * close, change nothing.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    /** state: 1 when the watcher opens, 2 when it closes; animatedValue is 1 when open, 0 when closed. */
    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);

        interface LoadCallback {
            void onResourceReady(Drawable resource);

            void onLoadStarted(Drawable placeholder);

            void onLoadFailed(Drawable errorDrawable);
        }
    }

    private static final int STATE_OPENED = 1, STATE_CLOSED = 2;

    private final ImageView picture;
    private final GestureDetector gestures;
    Loader loader;
    int errorImageRes;
    OnPictureLongPressListener longPressListener;
    OnStateChangedListener stateListener;
    private IndexProvider indexProvider;
    private View indexView;
    private LoadingUIProvider loadingUIProvider;
    private View loadingView;
    private List<Uri> uris;
    private ImageView clicked;
    private int position;
    private int loadToken;

    ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                close();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null && uris != null) {
                    longPressListener.onPictureLongPress(picture, uris.get(position), position);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy) || uris == null) return false;
                int next = position + (vx < 0 ? 1 : -1);
                if (next >= 0 && next < uris.size()) showPage(next);
                return true;
            }
        });
    }

    void setIndexProvider(IndexProvider provider, int topOffset) {
        indexProvider = provider;
        if (provider == null) return;
        indexView = provider.initialView(getContext());
        if (indexView == null) return;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = topOffset;
        addView(indexView, lp);
    }

    void setLoadingUIProvider(LoadingUIProvider provider) {
        loadingUIProvider = provider;
        if (provider == null) return;
        loadingView = provider.initialView(getContext());
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    void open(ImageView clicked, List<Uri> uris, int position) {
        if (uris == null || uris.isEmpty()) return;
        this.clicked = clicked;
        this.uris = uris;
        setVisibility(VISIBLE);
        bringToFront();
        showPage(Math.max(0, Math.min(position, uris.size() - 1)));
        notifyState(1f, STATE_OPENED);
    }

    void close() {
        if (!isOpen()) return;
        loadToken++;
        setLoading(false);
        setVisibility(GONE);
        picture.setImageDrawable(null);
        notifyState(0f, STATE_CLOSED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void notifyState(float value, int state) {
        if (stateListener == null) return;
        Uri uri = uris.get(position);
        stateListener.onStateChangeUpdate(this, clicked, position, uri, value, state);
        stateListener.onStateChanged(this, position, uri, state);
    }

    private void showPage(int page) {
        position = page;
        final int token = ++loadToken;
        picture.setImageDrawable(null);
        if (indexProvider != null) indexProvider.onPageChanged(this, page, uris);
        if (loader == null) return;
        loader.load(getContext(), uris.get(page), new Loader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (token != loadToken) return;
                setLoading(false);
                picture.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (token != loadToken) return;
                setLoading(true);
                picture.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (token != loadToken) return;
                setLoading(false);
                if (errorDrawable != null || errorImageRes == 0) picture.setImageDrawable(errorDrawable);
                else picture.setImageResource(errorImageRes);
            }
        });
    }

    private void setLoading(boolean on) {
        if (loadingView == null) return;
        loadingView.setVisibility(on ? VISIBLE : GONE);
        if (on) loadingUIProvider.start(loadingView);
        else loadingUIProvider.stop(loadingView);
    }
}
