/*
 * main stores its arguments in a system property, since JUnit creates the test itself, and run
 * reads them back. run seeds the fix and the permission answer, then launches and works through
 * the steps. After every launch, tap or return, report drains the looper, answering a new
 * permission request or tapping a new dialog until neither is left. It then writes the chart if
 * there is one and prints started intents, finishing and the update count. The fields carry state
 * across steps: the current activity and its menu, and the last request and dialog handled, so
 * each is answered once.
 */
package com.peldavo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * The start: runs gpsprasnasvg in Robolectric, its host here, as a user would run it on a phone.
 * Arguments: [latitude longitude] [allow | deny | rationale] [menu item id | restart | home]...
 * The launcher gives the device that last known fix (none: no fix), answers the permission
 * request, starts the activity and taps the menu items in order (home: leave the app and come
 * back); after each step it writes the SVG on screen under target/ and prints what the screen
 * shows and how many location update requests are held.
 */
@RunWith(RobolectricTestRunner.class)
public class start {
    /**
     * Numbers the SVG files, one for each report that finds a chart.
     */
    private int step;
    /**
     * getLatestDialog keeps returning a dialog after it is handled; this stops it being tapped
     * again.
     */
    private Dialog lastDialog;
    /**
     * Likewise the latest permission request, so it is answered only once.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Without an allow, deny or rationale argument, the request is allowed.
     */
    private String answer = "allow";
    private gpsprasnasvg activity;
    private Menu menu;

    public static void main(String[] args) {
        // Joined with newlines because a property holds one string; run splits on the same
        // character.
        System.setProperty("start.args", String.join("\n", args));
        Result r = new JUnitCore().run(start.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 only when the run passed, after any failure traces are printed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // No arguments give one empty string, which the step loop skips.
        String[] args = System.getProperty("start.args", "").split("\n");
        int i = 0;
        Application app = RuntimeEnvironment.getApplication();
        // Both of the first two arguments must look like numbers to be taken as latitude and
        // longitude; otherwise the device has no fix.
        if (args.length > 1 && args[0].matches("-?[0-9.]+") && args[1].matches("-?[0-9.]+")) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(args[i++]));
            fix.setLongitude(Double.parseDouble(args[i++]));
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        if (i < args.length && args[i].matches("allow|deny|rationale"))
            answer = args[i++];
        // The rationale answer still grants the request later; only deny refuses.
        if (answer.equals("rationale"))
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // Runs AsyncTask work inline, so the chart is done when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ActivityController<gpsprasnasvg> controller = launch();
        for (; i < args.length; ++i) {
            if (args[i].isEmpty())
                continue;
            if (args[i].equals("restart")) {
                System.out.println("restart");
                // A full restart, after which the new activity keeps only what the app stores
                // beyond its life.
                controller.pause().stop().destroy();
                updates();
                controller = launch();
                continue;
            }
            if (args[i].equals("home")) {
                System.out.println("home");
                // Leaves the app without destroying it; the update count is printed while the
                // activity is stopped.
                controller.pause().stop();
                updates();
                controller.restart().resume();
                report();
                continue;
            }
            // Built once per activity, so a checkable item keeps its state between taps.
            if (menu == null) {
                menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
                activity.onCreateOptionsMenu(menu);
            }
            // The argument is the name of an R.id field; an unknown name throws and ends the run
            // as a failure.
            MenuItem item = menu.findItem(R.id.class.getField(args[i]).getInt(null));
            System.out.println("tap " + args[i] + " (" + item.getTitle() + ")");
            activity.onOptionsItemSelected(item);
            if (item.isCheckable())
                System.out.println(item.getTitle() + " checked: " + item.isChecked());
            report();
        }
        // The final teardown prints the update count left after destroy.
        controller.pause().stop().destroy();
        updates();
    }

    private static void updates() {
        System.out.println("location updates: " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).getLocationUpdateListeners().size());
    }

    private ActivityController<gpsprasnasvg> launch() throws Exception {
        System.out.println("launch");
        ActivityController<gpsprasnasvg> controller = Robolectric.buildActivity(gpsprasnasvg.class).setup();
        activity = controller.get();
        menu = null;
        report();
        return controller;
    }

    /** Answers a permission request and taps dialogs as they come, then shows the screen. */
    private void report() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Loops because answering a dialog can lead to a permission request, and the answer to a
        // new dialog; each pass idles the looper again.
        while (answer() || dialog())
            shadowOf(Looper.getMainLooper()).idle();
        Field f = gpsprasnasvg.class.getDeclaredField("sv");
        f.setAccessible(true);
        // When sv is null, no file is written and step does not advance.
        if (f.get(null) != null) {
            File out = new File("target/start-" + (++step) + ".svg");
            Files.write(out.toPath(), ((String) f.get(null)).getBytes("UTF-8"));
            System.out.println("chart: " + out.getAbsolutePath());
        }
        Intent intent;
        // Drains every intent the app has started since the last report.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            // The permission request is the system's prompt, answered above.
            if (!intent.getAction().equals("android.content.pm.action.REQUEST_PERMISSIONS"))
                System.out.println("intent: " + intent.getAction() + " " + intent.getData());
        if (activity.isFinishing())
            System.out.println("activity finished");
        updates();
    }

    private boolean answer() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same request object means it was answered on an earlier pass.
        if (request == null || request == answered)
            return false;
        answered = request;
        // Both allow and rationale grant the request.
        boolean allow = !answer.equals("deny");
        System.out.println("permission " + String.join(",", request.requestedPermissions) + ": " + (allow ? "allowed" : "denied"));
        // Granted before the callback so the activity's permission check passes.
        if (allow)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return true;
    }

    private boolean dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest, so one that is no longer showing is skipped.
        if (d == null || d == lastDialog || !d.isShowing())
            return false;
        lastDialog = d;
        StringBuilder s = new StringBuilder("dialog: ");
        if (shadowOf(d).getTitle() != null && shadowOf(d).getTitle().length() > 0)
            s.append(shadowOf(d).getTitle()).append(" |");
        texts(d.getWindow().getDecorView(), s);
        System.out.println(s);
        // Alert dialogs get their positive button tapped; any other dialog is dismissed.
        if (d instanceof AlertDialog) {
            TextView b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
            System.out.println("tap " + b.getText());
            b.performClick();
        } else {
            d.dismiss();
        }
        return true;
    }

    /**
     * Depth first, so texts appear in layout order; hidden and empty views are skipped.
     */
    private static void texts(View v, StringBuilder s) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
            s.append(' ').append(((TextView) v).getText()).append(" |");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i)
                texts(((ViewGroup) v).getChildAt(i), s);
    }
}
