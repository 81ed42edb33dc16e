/*
 * Robolectric tests that drive TUBE_SCDS through its view ids and check the WebView's last loaded
 * URL, view visibilities, fragments found by tag and the screens started next. Each test calls
 * open, sometimes after config, and open builds the activity with an optional data URL and idles
 * the main looper. web, url, click, shown, bar and overlay all read the screen field that open
 * sets, so they work only after open, and a later open moves them to the new activity. The
 * download test serves a file from a local HTTP server that stalls halfway, so the Progress row
 * can be read at 50%.
 */
package com.melmenia.hindibiriyani.oceaninfo;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmenia.hindibiriyani.AppTest;
import com.melmenia.hindibiriyani.com.TUBE_AD;
import com.oceaninfo.hindibiriyani.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MainScreenTest extends AppTest {
    /**
     * Replaced on each open call, so tests that open a second activity check only the newest one.
     */
    private ActivityController<TUBE_SCDS> controller;
    private TUBE_SCDS screen;

    private TUBE_SCDS open(String url) {
        // setup drives the activity through create, start and resume; a null url gives an intent
        // with no data, the case where the browser stays hidden.
        controller = Robolectric.buildActivity(TUBE_SCDS.class,
                new Intent(app, TUBE_SCDS.class).setData(url == null ? null : Uri.parse(url))).setup();
        screen = controller.get();
        // Runs work posted to the main thread, such as the stub ads' Handler posts, before any
        // assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Scans only the direct children of main_content for a WebView and returns null if none is
     * found.
     */
    private WebView web() {
        ViewGroup content = screen.findViewById(R.id.main_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                return (WebView) content.getChildAt(i);
            }
        }
        return null;
    }

    private String url() {
        // ShadowWebView keeps the URL of the last loadUrl call, so null means nothing has loaded
        // yet, as the Admob test checks right after its click.
        return shadowOf(web()).getLastLoadedUrl();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private EditText bar() {
        return screen.findViewById(R.id.et_search_bar);
    }

    private Fragment overlay(String tag) {
        return screen.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Keeps adapter order, so assertions compare whole lists including order; an empty adapter
     * gives an empty list.
     */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    private List<Object> overlayItems(String tag) {
        // overlay gives null when no fragment has the tag, and getView then throws, so call this
        // only while that overlay is shown.
        return items(overlay(tag).getView().findViewById(R.id.list_items));
    }

    private List<Object> history() {
        return items(start(TUBE_S.class).findViewById(R.id.history_list));
    }

    private Intent next(String screenName) throws Exception {
        Intent next = nextScreen(1);
        // Strips everything up to the last dot, e.g. com.melmenia.hindibiriyani.oceaninfo.TUBE_S
        // becomes TUBE_S, so only the simple class name is compared.
        assertEquals(screenName, next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next;
    }

    /** All texts under a view, joined. */
    private static String texts(View view) {
        // Depth first: each TextView, buttons included, adds its text and a pipe, so a single box
        // showing Ad gives "Ad|" and a group with no text gives "".
        String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void intentDataLoadsOnceOnStart() throws Exception {
        open("https://example.org/page");
        assertEquals("https://example.org/page", url());
        assertEquals(View.VISIBLE, web().getVisibility());
        // With no config set, no dialog may appear on start.
        assertNull(ShadowDialog.getLatestDialog());
        bar().setText("https://example.org/other");
        click(R.id.btn_search);
        click(R.id.History);
        next("TUBE_S");
        // After another page was searched and TUBE_S opened, the restart must not load the
        // intent's data URL again, so the searched page stays loaded and heads the history.
        controller.pause().stop().restart().start().resume();
        assertEquals("https://example.org/other", url());
        assertEquals("https://example.org/other", history().get(0));
    }

    @Test
    public void shortcutsLoadTheirSitesAtOnce() {
        open(null);
        assertEquals(View.GONE, web().getVisibility());
        int[] ids = {R.id.instagram_btn, R.id.fb_btn, R.id.twitter_btn, R.id.dailymotion, R.id.vk, R.id.vline, R.id.vlive};
        String[] sites = {"https://www.instagram.com/", "https://www.facebook.com/", "https://www.twitter.com/",
                "https://www.dailymotion.com/", "https://m.vk.com", "https://vine.co", "https://m.vlive.tv"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(View.VISIBLE, shown(ids[i]));
            click(ids[i]);
            assertEquals(sites[i], url());
        }
        assertEquals(View.VISIBLE, web().getVisibility());
    }

    @Test
    public void withAdmobShortcutLoadsWhenTheInterstitialIsDismissed() throws Exception {
        config("navigation_ad_type", "Admob", "four_inter_admob_id", "inter");
        open(null);
        click(R.id.vk);
        // With an Admob navigation ad the click loads nothing at first; the vk page must load
        // within the runUntil limit once the interstitial is dismissed.
        assertNull(url());
        assertTrue(runUntil(() -> "https://m.vk.com".equals(url()), 1));
    }

    @Test
    public void extraSitesOtherThanYesAreHiddenWithTheirLabels() {
        // Any value other than YES must hide instagram and vlive with their labels while the other
        // shortcuts stay.
        config("show_extra_sites", "NO");
        open(null);
        for (int id : new int[]{R.id.instagram_btn, R.id.instatxtt, R.id.vlive, R.id.dggjghg}) {
            assertEquals(View.GONE, shown(id));
        }
        assertEquals(View.VISIBLE, shown(R.id.fb_btn));
    }

    @Test
    public void searchLoadsAnAddressAsItIsOrAWebSearchAndEmptyNothing() {
        open(null);
        bar().setText("http://example.org/a?b=c");
        click(R.id.btn_search);
        // A scheme present: the text loads unchanged, query included.
        assertEquals("http://example.org/a?b=c", url());
        bar().setText("example.org/x");
        bar().onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org/x", url());
        bar().setText(" cats & dogs ");
        click(R.id.btn_search);
        // Other text is trimmed and percent-encoded into a Google search, e.g. " cats & dogs "
        // gives q=cats%20%26%20dogs, with a space as %20, not +.
        String search = "https://www.google.com/search?q=cats%20%26%20dogs";
        assertEquals(search, url());
        bar().setText("other");
        // IME_ACTION_DONE must not search, and blank text must load nothing, so the last URL stays
        // the search.
        bar().onEditorAction(EditorInfo.IME_ACTION_DONE);
        bar().setText("   ");
        click(R.id.btn_search);
        bar().onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(search, url());
    }

    @Test
    public void cancelShowsWhileTextIsNotBlankAndHomeClearsAndHidesTheBrowser() {
        open("https://example.org/");
        assertEquals(View.GONE, shown(R.id.btn_search_cancel));
        // The cancel button follows whether the trimmed text is empty: "a " shows it, "  " hides
        // it.
        bar().setText("a ");
        assertEquals(View.VISIBLE, shown(R.id.btn_search_cancel));
        bar().setText("  ");
        assertEquals(View.GONE, shown(R.id.btn_search_cancel));
        bar().setText("abc");
        click(R.id.btn_search_cancel);
        assertEquals("", bar().getText().toString());
        assertEquals(View.GONE, shown(R.id.btn_search_cancel));
        bar().setText("abc");
        click(R.id.btn_home);
        assertEquals("", bar().getText().toString());
        assertEquals(View.GONE, web().getVisibility());
        // After home has hidden the browser, going to Downloads and back must keep it hidden.
        click(R.id.navigation_downloads);
        click(R.id.navigation_home);
        assertEquals(View.GONE, web().getVisibility());
    }

    @Test
    public void historyListsPagesNewestFirstAndATapReopensOne() throws Exception {
        open("https://a.example/");
        click(R.id.fb_btn);
        click(R.id.twitter_btn);
        click(R.id.fb_btn);
        click(R.id.History);
        ListView list = start(TUBE_S.class, next("TUBE_S")).findViewById(R.id.history_list);
        // Newest first, with no duplicates: facebook was visited twice but appears once, at the
        // top.
        assertEquals(List.of("https://www.facebook.com/", "https://www.twitter.com/", "https://a.example/"), items(list));
        // Position 1 is the twitter entry, which must start TUBE_SCDS with that URL as its data.
        list.performItemClick(null, 1, 1);
        assertEquals("https://www.twitter.com/", next("TUBE_SCDS").getDataString());
    }

    @Test
    public void navigationShowsDownloadsOrProgressAndHomeReturnsToTheBrowser() throws Exception {
        TUBE_AD.appDirectory.mkdirs();
        // Written out of order, so the expected list requires Downloads to sort names, a.mp4
        // before b.txt.
        Files.write(new File(TUBE_AD.appDirectory, "b.txt").toPath(), new byte[1]);
        Files.write(new File(TUBE_AD.appDirectory, "a.mp4").toPath(), new byte[1]);
        open("https://example.org/");
        click(R.id.navigation_downloads);
        assertEquals(List.of("a.mp4", "b.txt"), overlayItems("Downloads"));
        assertEquals(View.GONE, web().getVisibility());
        // Progress must replace Downloads, not stack on top of it.
        click(R.id.Progreess);
        assertNull(overlay("Downloads"));
        assertTrue(overlay("Progress") instanceof ProgressFragment);
        assertEquals(View.GONE, web().getVisibility());
        click(R.id.navigation_home);
        assertNull(overlay("Progress"));
        assertEquals(View.VISIBLE, web().getVisibility());
    }

    @Test
    public void settingsShowsTheFolderAndClearsHistoryWithNavigationHidden() {
        open("https://example.org/");
        click(R.id.btn_settings);
        View settings = overlay("Settings").getView();
        assertEquals(TUBE_AD.appDirectory.getAbsolutePath(), ((TextView) settings.findViewById(R.id.settings_folder)).getText().toString());
        assertEquals(View.GONE, shown(R.id.nav_view));
        assertEquals(View.GONE, web().getVisibility());
        // Opening with a URL stores one history entry, which settings_clear must remove.
        assertEquals(1, history().size());
        settings.findViewById(R.id.settings_clear).performClick();
        assertEquals(0, history().size());
    }

    @Test
    public void downloadAsksForStorageAndShowsInProgressThenInDownloads() throws Exception {
        // The server declares 8 bytes, sends 4 and then waits on half, so the Progress row reads
        // 4/8 = 50% until the rest is released.
        CountDownLatch half = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, read back through server.getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            OutputStream body = exchange.getResponseBody();
            body.write(new byte[4]);
            body.flush();
            try {
                half.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            body.write(new byte[4]);
            exchange.close();
        });
        server.start();
        try {
            open(null);
            // Starts a download of f.zip with content length 8, as the WebView would when a link
            // is a file.
            shadowOf(web()).getDownloadListener().onDownloadStart("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/f.zip", "", null, "application/zip", 8);
            assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
            // The result is delivered by hand with request code 1 after the permission is granted.
            screen.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            click(R.id.Progreess);
            // A row is the file name, two spaces and the percent.
            assertTrue(runUntil(() -> overlayItems("Progress").equals(List.of("f.zip  50%")), 10));
            half.countDown();
            File file = new File(TUBE_AD.appDirectory, "f.zip");
            // A finished download must leave the Progress list, and the file must hold all 8
            // bytes.
            assertTrue(runUntil(() -> overlayItems("Progress").isEmpty() && file.length() == 8, 10));
            click(R.id.navigation_downloads);
            assertEquals(List.of("f.zip"), overlayItems("Downloads"));
        } finally {
            // Counting down again releases the server's handler thread even if an assertion failed
            // while it was still waiting.
            half.countDown();
            server.stop(0);
        }
    }

    @Test
    public void backClosesOverlaysThenOpensTheExitScreen() throws Exception {
        open("https://example.org/");
        click(R.id.btn_settings);
        screen.onBackPressed();
        assertNull(overlay("Settings"));
        assertEquals(View.VISIBLE, shown(R.id.nav_view));
        assertEquals(View.VISIBLE, web().getVisibility());
        // Closing an overlay must also resume the WebView.
        assertTrue(shadowOf(web()).wasOnResumeCalled());
        // Settings over Downloads: back closes both
        click(R.id.navigation_downloads);
        click(R.id.btn_settings);
        screen.onBackPressed();
        assertNull(overlay("Settings"));
        assertNull(overlay("Downloads"));
        assertEquals(View.VISIBLE, shown(R.id.nav_view));
        assertEquals(View.VISIBLE, web().getVisibility());
        assertEquals("https://example.org/", url());
        // The first back only closes overlays and starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.onBackPressed();
        // With no overlay open, back starts TUBE_AS by default, TUBE_AT when exit_screen is 2, and
        // nothing in ad-free mode.
        next("TUBE_AS");
        config("exit_screen", "2");
        open(null).onBackPressed();
        next("TUBE_AT");
        config("ad_free_mode", "YES");
        open(null).onBackPressed();
        assertNull(nextScreen(1));
    }

    @Test
    public void updateScreenShowsTheUpdateDialog() {
        config("update_screen", "Update_Therd", "update_description", "Fixes", "update_link", "https://example.org/app");
        open(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The description is searched through every text under AppDescription, so its exact place
        // in the dialog does not matter.
        assertTrue(texts(dialog.findViewById(R.id.AppDescription)).contains("Fixes"));
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app", view.getDataString());

        // checkActivities(true) makes startActivity throw when no activity can handle the intent;
        // the second tap must then leave the dialog open and the screen not finishing.
        shadowOf(app).checkActivities(true);
        open(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(!screen.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannersGoIntoTheContainerOfTheirType() {
        config("banner_ad_type", "Facebook", "banner_fb_id", "fb", "banner_admob_id", "am");
        open(null);
        assertEquals(View.VISIBLE, shown(R.id.facebook_banner_main));
        // Ad| is the text of the box that the stub AdView adds, so only the container of
        // banner_ad_type may hold it; ad-free mode leaves it empty.
        assertEquals("Ad|", texts(screen.findViewById(R.id.facebook_banner_main)));
        assertEquals("", texts(screen.findViewById(R.id.adMob_banner_main)));
        config("banner_ad_type", "Admob");
        open(null);
        assertEquals(View.GONE, shown(R.id.facebook_banner_main));
        assertEquals("Ad|", texts(screen.findViewById(R.id.adMob_banner_main)));
        config("ad_free_mode", "YES");
        open(null);
        assertEquals("", texts(screen.findViewById(R.id.adMob_banner_main)));
    }

    @Test
    public void admobNativeAdFillsItsContainer() {
        config("native_ad_type", "Admob", "four_native_admob_id", "native");
        open(null);
        assertTrue(texts(screen.findViewById(R.id.admob_nativ_main)).contains("Sample ad"));
    }

    @Test
    public void fullScreenHidesTheNavigationBar() {
        config("full_screen", "YES");
        open(null);
        // Masks only these two flags, so other system UI flags set on the decor view do not affect
        // the check.
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(immersive, screen.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }
}
