/*
 * Each test builds the activity with Robolectric and feeds a fake last-known fix into the shadowed
 * LocationManager that the location client reads. It then answers the permission prompt and drains
 * the main looper before checking. AsyncTask work runs inline, so the chart is finished when idle
 * returns, and the chart is read from the activity's static field sv by reflection. A fix must be
 * set before the permission is granted to appear in the first chart; later fixes show only after
 * Recalc. Menu taps go through a menu built once per activity, which keeps check marks between
 * taps.
 */
package com.peldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** The app's jobs, run through the activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class gpsprasnasvgTest {
    private ShadowLocationManager locations;
    private ActivityController<gpsprasnasvg> controller;
    private Menu menu;

    @Before
    public void setUp() {
        // The same service the location client stub queries, so the fixes and update listeners set
        // or counted here are the ones the activity sees.
        locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // Runs AsyncTask work on the calling thread, so the chart exists as soon as the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // A current time keeps this fix the newest, since the client stub picks the last fix by
        // time.
        l.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private gpsprasnasvg launch() {
        // setup takes the activity through create, start and resume. The menu is cleared because
        // it belonged to the previous activity.
        controller = Robolectric.buildActivity(gpsprasnasvg.class).setup();
        menu = null;
        return controller.get();
    }

    private gpsprasnasvg launchAnswered(boolean allow) {
        return answer(launch(), allow);
    }

    private gpsprasnasvg answer(gpsprasnasvg a, boolean allow) {
        // Null when the activity has asked nothing yet, as when it first shows its rationale, and
        // then nothing is answered.
        if (shadowOf(a).getLastRequestedPermission() != null) {
            if (allow)
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
        // Runs whatever the activity posted, the drawing included.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private boolean tap(int id) {
        gpsprasnasvg a = controller.get();
        if (menu == null) {
            // Inflated once per activity and kept, so a checkable item's state carries from one
            // tap to the next.
            menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
            a.onCreateOptionsMenu(menu);
        }
        a.onOptionsItemSelected(menu.findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
        // The item's checked state after the tap, which the chart-style toggle test relies on.
        return menu.findItem(id).isChecked();
    }

    private static String svg() throws Exception {
        Field f = gpsprasnasvg.class.getDeclaredField("sv");
        f.setAccessible(true);
        return (String) f.get(null);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedPermissionStartsUpdatesAndDrawsChartThenStopRemovesThem() throws Exception {
        fix(12.97, 77.59);
        gpsprasnasvg a = launch();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // No listeners before the answer, since updates start only once permission is granted.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        answer(a, true);
        assertEquals(1, locations.getLocationUpdateListeners().size());
        assertTrue(svg().contains("Last Known Location"));
        // Stopping the activity must remove its single listener.
        controller.pause().stop();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutFixStopStillRemovesUpdatesAndComingBackRequestsThem() {
        launchAnswered(true);
        assertEquals(1, locations.getLocationUpdateListeners().size());
        controller.pause().stop();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // Coming back to the foreground registers one listener again.
        controller.restart().resume();
        assertEquals(1, locations.getLocationUpdateListeners().size());
    }

    @Test
    public void rationaleExplainsBeforeAsking() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        gpsprasnasvg a = launch();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a rationale due, the dialog comes first and no permission has been requested yet.
        assertEquals(a.getString(R.string.permsMsg), text(d, android.R.id.message));
        assertNull(shadowOf(a).getLastRequestedPermission());
        // Only the positive button leads on to the real request.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void refusalShowsExitDialogWhoseButtonCloses() {
        gpsprasnasvg a = launchAnswered(false);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.exitMsg), text(d, android.R.id.message));
        // The exit dialog alone does not finish the activity; its button does.
        assertFalse(a.isFinishing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fixDrawsNorthChartWithHeaderAndTable() throws Exception {
        fix(12.97, 77.59);
        launchAnswered(true);
        String[] lines = svg().split("\n");
        // The header's first line carries the date, the time and a zone token; the next two carry
        // the location label and the coordinates.
        assertTrue(lines[0].matches(".*>\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\S+</text>"));
        assertTrue(lines[1].contains(">Last Known Location<"));
        // 77.59 E is 77 degrees and 0.59 * 60 = 35.4 minutes, shown as 77E35; 12.97 N gives 58.2
        // minutes, shown as 12N58.
        assertTrue(lines[2].contains(">77E35 12N58<"));
        // North style: the diagonals; each body once in the houses and once in the table.
        assertTrue(svg().contains("<line x1=\"0\" y1=\"60\" x2=\"319\" y2=\"359\"/>"));
        for (String b : new String[]{"As", "Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke"})
            assertEquals(b, 2, svg().split(">" + b + "R?[ <]", -1).length - 1);
        // Requires at least one table cell of degrees, a sign abbreviation and two-digit minutes.
        assertTrue(svg().matches("(?s).*>\\d+(Ar|Ta|Ge|Cn|Le|Vi|Li|Sc|Sg|Cp|Aq|Pi)\\d\\d<.*"));
    }

    @Test
    public void noFixDrawsChartForZeroAskingForRecalc() throws Exception {
        launchAnswered(true);
        assertTrue(svg().contains(">Select Recalc<"));
        // With no fix, the chart is drawn for latitude and longitude zero.
        assertTrue(svg().contains(">0W00 0N00<"));
    }

    @Test
    public void recalcUsesTheNewLastKnownFix() throws Exception {
        fix(12.97, 77.59);
        launchAnswered(true);
        // The new fix is set after launch, so only Recalc can pick it up.
        fix(-33.87, -70.65);
        tap(R.id.MENU_RECALC);
        // -70.65 gives 0.65 * 60 = 39 minutes west, and -33.87 gives 52.2 minutes south.
        assertTrue(svg().contains(">70W39 33S52<"));
    }

    @Test
    public void southChartTogglesAndIsKeptAfterRestart() throws Exception {
        fix(12.97, 77.59);
        launchAnswered(true);
        // A line found only in the south-style grid.
        String southGrid = "<line x1=\"80\" y1=\"60\" x2=\"80\" y2=\"360\"/>";
        assertFalse(svg().contains(southGrid));
        assertTrue(tap(R.id.MENU_SCHART));
        assertTrue(svg().contains(southGrid));
        assertFalse(tap(R.id.MENU_SCHART));
        assertFalse(svg().contains(southGrid));
        assertTrue(tap(R.id.MENU_SCHART));
        // Destroying and relaunching checks that the toggle is stored beyond the activity's life.
        controller.pause().stop().destroy();
        launchAnswered(true);
        assertTrue(svg().contains(southGrid));
        // Still checked after relaunch, so this tap clears it.
        assertFalse(tap(R.id.MENU_SCHART));
    }

    @Test
    public void aboutShowsVersionAndTappableLink() {
        launchAnswered(true);
        tap(R.id.MENU_ABOUT);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("About", shadowOf(d).getTitle().toString());
        assertEquals("1.51", text(d, R.id.VersText));
        // The link text holds at least one URL span, which makes it tappable.
        assertTrue(((TextView) d.findViewById(R.id.AboutLinkTxt)).getUrls().length > 0);
    }

    @Test
    public void helpShowsHelpText() {
        gpsprasnasvg a = launchAnswered(true);
        tap(R.id.MENU_HELP);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The help layout's root is a ScrollView whose first child holds the text.
        ScrollView v = (ScrollView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.helptxt), ((TextView) v.getChildAt(0)).getText().toString());
    }

    @Test
    public void privacyOpensPolicyAddress() {
        launchAnswered(true);
        tap(R.id.MENU_PRIVACY);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started activities, such as the permission prompt, that are not the view intent.
        while (i != null && !Intent.ACTION_VIEW.equals(i.getAction()))
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app-vendor.example/privacy.html", i.getDataString());
    }
}
