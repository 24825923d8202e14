/*
 * Turns system properties into one launch Intent, builds that activity and then each activity it
 * starts in turn, at most five, and prints the visible view tree of the last one through the
 * recursive print.
 */
package com.qinyang.yiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's host part (not a test; left out of the plain test run): with the stand-in
 * server started, and logged in when -Dmobile is given, launches the activity -Dactivity (the launcher when none is named) with the
 * extras -Dextra.NAME=VALUE, follows the activities it starts, runs the main looper and prints the
 * shown screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StandIn.start();
        if (System.getProperty("mobile") != null) {
            StandIn.login(System.getProperty("mobile"));
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity",
                "com.health.patient.main.MainActivity"));
        // Every property named extra.NAME becomes a string extra NAME; for example,
        // -Dextra.person_id=x gives the extra person_id with the value x.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
            }
        }
        Activity activity = null;
        // Stops after five activities, when nothing was started, or when the started intent names
        // no component, since such an intent has no class to build.
        for (int i = 0; i < 5 && intent != null && intent.getComponent() != null; i++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Only each activity's first started intent is followed; any later starts are ignored.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Idles the main looper every 20 ms for three seconds so server answers can reach the
        // screen before it is printed.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a positive id get a #name.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            // Children are printed two spaces deeper than their parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
