/*
 * Smoke run that starts from the launcher and follows at most three screens. Each screen is built
 * from the intent the previous one started, and the visible text tree of each is printed.
 */
package com.lanririo.costomer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches the manifest's launcher activity with the server stand-in up and
 * prints what each screen it reaches shows. Run alone: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in this package. get(0) throws if the
        // manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Stops after three screens, or as soon as a screen started nothing, because started then
        // returns null.
        for (int screens = 0; intent != null && screens < 3; screens++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume, so its views exist
            // before printing.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            waitFor(() -> true);
            System.out.println("=== " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "");
            intent = started(activity);
        }
    }

    private void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is tested before TextView because it is a subclass of it. An edit box prints as
        // [text | hint], and an image prints only when it has a content description.
        String text = view instanceof EditText ? "[" + ((EditText) view).getText() + " | " + ((EditText) view).getHint() + "]"
                : view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof ImageView && view.getContentDescription() != null ? "(" + view.getContentDescription() + ")" : "";
        if (!text.trim().isEmpty()) System.out.println(indent + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
