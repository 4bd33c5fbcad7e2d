// Stand-in for MagicScreenAdapter (cn.leo.magic.screen): screen density adaptation is not
// performed here, so cancelling it is a no-op.
package cn.leo.magic.screen;

import android.app.Activity;

public final class MagicScreenAdapter {

    private MagicScreenAdapter() {
    }

    public static void cancelAdapt(Activity activity) {
        // Nothing was adapted, so there is nothing to undo.
    }
}
