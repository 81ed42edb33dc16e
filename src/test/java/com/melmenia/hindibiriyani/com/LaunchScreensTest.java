/*
 * Each test stores settings in CONFIG through AppTest.config, starts one of the two screens under
 * Robolectric and checks what it does: which screen a button starts, which ad container fills,
 * which dialogs show and what back does. ranBefore marks the first run as done, so TUBE_AS goes
 * straight to its own work. clicks and opensLink turn table rows and link controls into
 * assertions. Stored settings persist through a test, so each later row or loop overwrites only
 * the keys it names.
 */
package com.melmenia.hindibiriyani.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenia.hindibiriyani.AppTest;
import com.oceaninfo.hindibiriyani.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The jobs of the launch screen TUBE_AS and the opening screen TUBE_AT. */
public class LaunchScreensTest extends AppTest {
    /**
     * Index 0 is TUBE_AS and index 1 is TUBE_AT; the loops below use the same index s to pick
     * per-screen ids and update_screen values.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(TUBE_AS.class, TUBE_AT.class);

    @Before
    public void ranBefore() {
        // Without this flag, starting TUBE_AS would first start TUBE_AP, as
        // firstRunScreenOpensUntilItsButtonIsPressed shows after clearing it.
        app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
    }

    /** Per row below the names: stores the settings, clicks, checks if a screen opens now, and which. */
    private void clicks(Class<? extends Activity> screen, int button, String[][] table) throws Exception {
        // Row 0 holds the column names (now, next, then one settings key per column), so subList
        // skips it.
        for (String[] row : List.of(table).subList(1, table.length)) {
            // Columns from index 2 on are settings; a row overwrites only those keys, and every
            // other stored setting carries over from earlier rows.
            for (int k = 2; k < row.length; k++) {
                config(table[0][k], row[k]);
            }
            // Each row starts a new instance of the screen before it clicks.
            start(screen).findViewById(button).performClick();
            String at = String.join(" ", row);
            // A non-empty now means the next screen must already be started when performClick
            // returns, before any looper time runs; peek leaves the intent for nextScreenName to
            // take.
            assertEquals(at, !row[0].isEmpty(), shadowOf(app).peekNextStartedActivity() != null);
            // The looper then runs for up to 5 seconds, and a null next means no screen starts in
            // that time. For example, the row {"", "TUBE_AT", "2", "Admob"} expects nothing at the
            // click, then TUBE_AT within the 5 seconds.
            assertEquals(at, row[1], nextScreenName(5));
        }
    }

    private void opensLink(View control, String link) {
        control.performClick();
        // getNextStartedActivity consumes the intent, so a later opensLink sees only the intent
        // from its own click.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    /**
     * Rounds dp to the nearest pixel: with density 1.5, 50 dp gives (int) 75.5 = 75.
     */
    private int dp(int value) {
        return (int) (value * app.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Test
    public void goOpensTheStartScreenAfterTheStartAd() throws Exception {
        // The ad ids stay fixed for every row. start_screen 1 leads to TUBE_SCDS and 2 leads to
        // TUBE_AT, and only start_ad_type NO opens the screen at the click.
        config("four_inter_admob_id", "a", "start_inter_id", "f");
        clicks(TUBE_AS.class, R.id.Go, new String[][] {{"now", "next", "start_screen", "start_ad_type"},
                {"y", "TUBE_SCDS", "1", "NO"}, {"", "TUBE_SCDS", "1", "Admob"}, {"", "TUBE_SCDS", "1", "Facebook"},
                {"y", "TUBE_AT", "2", "NO"}, {"", "TUBE_AT", "2", "Admob"}, {"", "TUBE_AT", "2", "Facebook"}});
    }

    /**
     * With ad_free_mode YES, even the Facebook type opens at the click. With no ids, Admob opens
     * at once. With start_screen 3 and no ad, no screen opens within 5 seconds.
     */
    @Test
    public void goOpensAtOnceWhenAdFreeAndStillOpensWhenTheAdFails() throws Exception {
        // No ad ids: the Admob interstitial never loads, the Facebook one fails.
        clicks(TUBE_AS.class, R.id.Go, new String[][] {
                {"now", "next", "start_screen", "ad_free_mode", "start_ad_type"},
                {"y", "TUBE_SCDS", "1", "NO", "Admob"}, {"", "TUBE_SCDS", "1", "NO", "Facebook"},
                {"", "TUBE_AT", "2", "NO", "Facebook"}, {"y", "TUBE_SCDS", "1", "YES", "Facebook"},
                {"y", "TUBE_AT", "2", "YES", "Facebook"}, {"", null, "3", "NO", "NO"}});
    }

    /**
     * Every row sets both id columns, so the first two rows run with empty ids and the last three
     * with ids a and f; with ids, only type NO opens TUBE_SCDS at the click.
     */
    @Test
    public void startOpensTheMainScreenAfterTheStartAd() throws Exception {
        // Without ids the ads fail; the Admob one comes before an interstitial is loaded.
        clicks(TUBE_AT.class, R.id.Start, new String[][] {
                {"now", "next", "start_ad_type", "four_inter_admob_id", "start_inter_id"},
                {"y", "TUBE_SCDS", "Admob", "", ""}, {"", "TUBE_SCDS", "Facebook", "", ""},
                {"y", "TUBE_SCDS", "NO", "a", "f"}, {"", "TUBE_SCDS", "Admob", "a", "f"},
                {"", "TUBE_SCDS", "Facebook", "a", "f"}});
    }

    @Test
    public void moreAppsOpensTheMoreappLink() throws Exception {
        config("moreapp", "https://m");
        // moreapp_1 is on TUBE_AS and moreapp_2 is on TUBE_AT; each must start an ACTION_VIEW
        // carrying the stored link.
        opensLink(start(TUBE_AS.class).findViewById(R.id.moreapp_1), "https://m");
        opensLink(start(TUBE_AT.class).findViewById(R.id.moreapp_2), "https://m");
    }

    @Test
    public void bannersLoadByTypeIntoTheirContainers() throws Exception {
        config("banner_fb_id", "f", "banner_admob_id", "a", "four_native_admob_id", "n");
        // Row s lists screen s's Facebook banner, Admob banner and shared native banner
        // containers; into[t] picks the one that type t must fill.
        int[][] containers = {{R.id.facebook_banner_1, R.id.adMob_banner_1, R.id.admob_nativbanner_main},
                {R.id.facebook_banner_2, R.id.adMob_banner_2, R.id.admob_nativbanner_main}};
        String[] types = {"Facebook", "Facebook_90", "Admob", "Admob_90", "Admob_Banner_Nativ"};
        // For example, with t = 3 (Admob_90), into gives 1, the Admob banner container, and height
        // expects dp(100) on the ad view.
        int[] into = {0, 0, 1, 1, 2};
        // Only the four plain banner types have a height to check; Admob_Banner_Nativ at t = 4 has
        // none, which is why the check below requires t < 4.
        int[] height = {50, 90, 50, 100};
        for (int s = 0; s < 2; s++) {
            for (int t = 0; t < 5; t++) {
                config("banner_ad_type", types[t]);
                Activity screen = start(SCREENS.get(s));
                // The condition never holds, so the looper runs for the whole second and the ads
                // have time to load.
                runUntil(() -> false, 1);
                int ads = 0;
                for (int id : containers[s]) {
                    // The count is summed over all three containers, so an ad in the wrong
                    // container or a second ad breaks the expected total of 1.
                    ads += ((ViewGroup) screen.findViewById(id)).getChildCount();
                }
                ViewGroup box = screen.findViewById(containers[s][into[t]]);
                assertEquals(s + types[t], 1, ads);
                assertEquals(s + types[t], View.VISIBLE, box.getVisibility());
                if (t < 4) {
                    // The ad view is a grandchild, because the container's first child wraps it.
                    View ad = ((ViewGroup) box.getChildAt(0)).getChildAt(0);
                    assertEquals(s + types[t], dp(height[t]), ad.getLayoutParams().height);
                }
            }
        }
    }

    @Test
    public void nativeAdsFollowTheOneNativeAdTypeAndAdmobOnesLoadAgainOnReturn() throws Exception {
        config("four_native_admob_id", "n");
        for (int s = 0; s < 2; s++) {
            for (String type : new String[] {"Facebook", "Admob_Nativ_Full", "Admob_Nativ", "NO"}) {
                // TUBE_AS reads the banner's Facebook id
                config("native_ad_type", type, "banner_fb_id", s == 0 ? "f" : "", "four_native_fb_id", s == 0 ? "" : "f");
                // The controller is kept so that the same instance can be stopped and restarted
                // below.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(SCREENS.get(s)).setup();
                Activity screen = controller.get();
                runUntil(() -> false, 1);
                String at = s + type;
                ViewGroup facebook = screen.findViewById(s == 0 ? R.id.facebook_native_1 : R.id.facebook_native_2);
                // Only the Facebook type fills the Facebook container, and its ad view must be 350
                // dp tall; any other type leaves the container empty, which counts as 0.
                assertEquals(at, type.equals("Facebook") ? dp(350) : 0,
                        facebook.getChildCount() > 0 ? facebook.getChildAt(0).getLayoutParams().height : 0);
                ViewGroup admob = screen.findViewById(R.id.admob_nativ_main);
                // Both Admob_Nativ_Full and Admob_Nativ fill admob_nativ_main; Facebook and NO
                // leave it empty.
                assertEquals(at, type.startsWith("Admob"), admob.getChildCount() > 0);
                // tube_t alone has ad_store
                assertEquals(at, type.endsWith("Full"), admob.findViewById(R.id.ad_store) != null);
                // Emptying the container first means any children found after the restart come
                // from a new load.
                admob.removeAllViews();
                // Plays a return from another screen on the same instance, so onRestart, onStart
                // and onResume run again.
                controller.pause().stop().restart().start().resume();
                runUntil(() -> false, 1);
                assertEquals(at, type.startsWith("Admob"), admob.getChildCount() > 0);
            }
        }
    }

    @Test
    public void updateDialogShowsTheUpdateAndItsControlsOpenTheLinkAndClose() throws Exception {
        // The update fields stay fixed; only update_screen changes, and it chooses which of the
        // two screens shows the dialog.
        config("update_title", "New", "update_version", "2", "update_description", "Fast", "update_link", "https://u");
        String[] values = {"Update_First", "Update_Second"};
        for (int s = 0; s < 2; s++) {
            // values[1 - s] names the other screen, so this screen must show no dialog; e.g. s = 0
            // stores Update_Second and TUBE_AS shows none.
            config("update_screen", values[1 - s]);
            // Clears Robolectric's dialog record, so getLatestDialog cannot return a dialog from
            // an earlier start.
            ShadowDialog.reset();
            start(SCREENS.get(s));
            assertNull(values[1 - s], ShadowDialog.getLatestDialog());
            config("update_screen", values[s]);
            // Each control (yes, no and playbuttonsgoo) gets a fresh screen and must open the
            // update link and finish that screen.
            for (int control : new int[] {R.id.btn_yes, R.id.btn_no, R.id.playbuttonsgoo}) {
                Activity screen = start(SCREENS.get(s));
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                String texts = "";
                for (int id : new int[] {R.id.UpdatedApp, R.id.AppSize, R.id.AppDescription}) {
                    texts += ((TextView) dialog.findViewById(id)).getText();
                }
                // The three texts joined together: title New, version 2 shown in AppSize, and
                // description Fast.
                assertEquals("New2Fast", texts);
                opensLink(dialog.findViewById(control), "https://u");
                assertTrue(screen.isFinishing());
            }
            // With no app for the link the screen and its dialog stay
            shadowOf(app).checkActivities(true);
            // With activity checking on, an intent that no activity resolves fails to start
            // instead of being recorded; the check is turned off again afterwards, so later loops
            // record intents as before.
            Activity screen = start(SCREENS.get(s));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            assertTrue(!screen.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
            shadowOf(app).checkActivities(false);
        }
    }

    @Test
    public void fullScreenHidesTheNavigationBar() throws Exception {
        // Each value runs both screens; the navigation flag must be set with YES and clear with
        // NO.
        for (String value : new String[] {"YES", "NO"}) {
            config("full_screen", value);
            for (Class<? extends Activity> screen : SCREENS) {
                int flags = start(screen).getWindow().getDecorView().getSystemUiVisibility();
                assertEquals(value, value.equals("YES"), (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
            }
        }
    }

    @Test
    public void vpnDialogShowsWithTheCheckOnAndAVpnConnectedAndCloses() throws Exception {
        int vpn = ConnectivityManager.TYPE_VPN;
        // Each case is "vpn_check state"; the dialog must appear only for YES with the VPN network
        // CONNECTED.
        for (String c : new String[] {"NO CONNECTED", "YES DISCONNECTED", "YES CONNECTED"}) {
            String[] check = c.split(" ");
            config("vpn_check", check[0]);
            // The state word is used both as a DetailedState name and as a State name; both enums
            // have CONNECTED and DISCONNECTED.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(vpn, ShadowNetworkInfo
                    .newInstance(DetailedState.valueOf(check[1]), vpn, 0, true, State.valueOf(check[1])));
            ShadowDialog.reset();
            Activity screen = start(TUBE_AS.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(c, c.equals("YES CONNECTED"), dialog != null);
            if (dialog != null) {
                dialog.findViewById(R.id.vpn_exit).performClick();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void firstRunScreenOpensUntilItsButtonIsPressed() throws Exception {
        // Clears the isFirstRun flag that ranBefore set, so TUBE_AS sees a first run.
        app.getSharedPreferences("PREFERENCE", 0).edit().clear().commit();
        start(TUBE_AS.class);
        assertEquals("TUBE_AP", nextScreenName(1));
        // TUBE_AP is started by hand, because Robolectric only records the intent that TUBE_AS
        // sent.
        Activity first = start(TUBE_AP.class);
        first.findViewById(R.id.first_run_ok).performClick();
        assertTrue(first.isFinishing());
        // The button stored isFirstRun as false, so a second TUBE_AS opens nothing within a
        // second.
        start(TUBE_AS.class);
        assertNull(nextScreenName(1));
    }

    @Test
    public void backOpensTheExitScreenWhoseControlsCloseOrReturn() throws Exception {
        // With no back settings stored, back on TUBE_AS must start TUBE_AR.
        start(TUBE_AS.class).onBackPressed();
        assertEquals("TUBE_AR", nextScreenName(1));
        // Both buttons must finish TUBE_AR: yes through finishAffinity, and no through finish.
        for (int control : new int[] {R.id.exit_yes, R.id.exit_no}) {
            Activity exit = start(TUBE_AR.class);
            exit.findViewById(control).performClick();
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void backOnTheOpeningScreenOpensTheLaunchScreen() throws Exception {
        // Each case is back_press_status, back_press_type and the expected screen. With status NO,
        // types 1 to 3 start TUBE_AS and type 4 starts nothing; status YES with type 1 starts
        // nothing.
        String[][] cases = {{"NO", "1", "TUBE_AS"}, {"NO", "2", "TUBE_AS"}, {"NO", "3", "TUBE_AS"},
                {"NO", "4", null}, {"YES", "1", null}};
        for (String[] c : cases) {
            config("back_press_status", c[0], "back_press_type", c[1]);
            start(TUBE_AT.class).onBackPressed();
            // Unlike the other waits, nextScreenName is given zero seconds here.
            assertEquals(c[0] + c[1], c[2], nextScreenName(0));
        }
    }
}
