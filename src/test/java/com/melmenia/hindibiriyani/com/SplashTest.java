/*
 * Tests the splash screen TUBE_AU and the config and ad classes it uses, against the data file
 * that AppTest copies afresh before each test. Most tests grant permissions through startSplash,
 * start TUBE_AU and wait up to 20 seconds for TUBE_AS. Others first edit the data file or the
 * stored CONFIG values, to check how ConfigLoader treats a bad answer, a failed request or stored
 * overrides. The ad tests drive TUBE_AE and AdManager directly, with empty and with set ids.
 */
package com.melmenia.hindibiriyani.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melmenia.hindibiriyani.AppTest;
import com.melmenia.hindibiriyani.Launcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SplashTest extends AppTest {

    private TUBE_AU startSplash() {
        // Without this grant, TUBE_AU asks for permissions first, as
        // deniedPermissionsAreAskedFor... checks.
        shadowOf(app).grantPermissions(Launcher.PERMISSIONS);
        return start(TUBE_AU.class);
    }

    @Test
    public void startFetchesTheConfigAndOpensTheLaunchScreen() throws Exception {
        startSplash();
        assertEquals("TUBE_AS", nextScreenName(20));
        // A new ConfigLoader reads what the splash stored, so these values show that the fetched
        // config was saved.
        AppConfig config = new ConfigLoader(app).getConfig();
        assertEquals("Admob", config.getBannerType());
        assertEquals("banner-admob-1", config.getAdmobBannerId());
    }

    @Test
    public void withoutNetworkRetryGoesOnOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // A null active network means no connection: the splash shows its failure dialog and
        // starts nothing for 20 seconds.
        shadowOf(manager).setActiveNetworkInfo(null);
        startSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Failed", shadowOf(dialog).getTitle().toString());
        assertNull(nextScreen(20));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Retry sees the network that is now connected over Wi-Fi, and the splash goes on to
        // TUBE_AS.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("TUBE_AS", nextScreenName(20));
    }

    @Test
    public void deniedPermissionsAreAskedForAndStorageThatApi33NeverGrantsDoesNotStop() throws Exception {
        TUBE_AU splash = start(TUBE_AU.class);
        assertEquals(Constants.RequestCode.PERMISSION, shadowOf(splash).getLastRequestedPermission().requestCode);
        // All five permissions are asked for in a single request.
        assertEquals(5, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Consumes one started intent, if there is one, so the later nextScreenName reads only
        // what follows the permission answer.
        shadowOf(app).getNextStartedActivity();

        // Only camera and audio are granted; storage stays denied, yet the splash must go on
        // without a toast.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        splash.onRequestPermissionsResult(Constants.RequestCode.PERMISSION, new String[0], new int[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("TUBE_AS", nextScreenName(20));
    }

    @Test
    public void aFalseAnswerStoresEmptyValuesAndAFailedRequestKeepsTheStoredOnes() throws Exception {
        config("banner_ad_type", "Facebook");
        // A body that is not JSON makes the fetch fail, so the Facebook value stored before must
        // survive.
        Files.writeString(DATA, "not json");
        startSplash();
        assertEquals("TUBE_AS", nextScreenName(20));
        assertEquals("Facebook", new ConfigLoader(app).getConfig().getBannerType());

        // An empty object is a valid answer with no fields, so the saved values become empty and
        // the banner type reads "".
        Files.writeString(DATA, "{}");
        startSplash();
        assertEquals("TUBE_AS", nextScreenName(20));
        assertEquals("", new ConfigLoader(app).getConfig().getBannerType());
    }

    @Test
    public void failedRequestsReachOnErrorThenOnComplete() throws Exception {
        List<String> heard = new ArrayList<>();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                heard.add("success");
            }

            @Override
            public void onError(String error) {
                heard.add("error " + error);
            }
        };
        ConfigLoader loader = new ConfigLoader(app);
        // Sending "not json" to the ADID endpoint gets HTTP 400, whose IOException text must reach
        // onError, followed by the completion runnable and no onSuccess.
        loader.execute(new ConfigRequest(Constants.Api.ADID, "not json", listener, () -> heard.add("complete")));
        // Waits up to 20 seconds for both calls, then checks their order.
        assertTrue(runUntil(() -> heard.size() == 2, 20));
        assertEquals("error java.io.IOException: HTTP 400", heard.get(0));
        assertEquals("complete", heard.get(1));

        heard.clear();
        // The test expects nothing to listen on localhost port 1, so the connection is refused and
        // onError receives a ConnectException.
        loader.execute(new ConfigRequest("http://localhost:1/ad_id", "{}", listener, () -> heard.add("complete")));
        assertTrue(runUntil(() -> heard.size() == 2, 20));
        assertTrue(heard.get(0).startsWith("error java.net.ConnectException"));
    }

    @Test
    public void splashAdTypesOpenTheLaunchScreen() throws Exception {
        // Both Open and Admob must reach TUBE_AS using the ids in the data file.
        for (String type : new String[]{"Open", "Admob"}) {
            config("splash_ad_type", type);
            startSplash();
            assertEquals(type, "TUBE_AS", nextScreenName(20));
        }
        // Open above showed its ad over the splash, which it needs; without an id none shows
        Files.writeString(DATA, Files.readString(DATA).replace("open-admob-1", ""));
        config("splash_ad_type", "Open");
        startSplash();
        assertEquals("TUBE_AS", nextScreenName(20));
        // An unknown splash_ad_type starts no screen within 20 seconds.
        config("splash_ad_type", "Other");
        startSplash();
        assertNull(nextScreen(20));
    }

    @Test
    public void appOpenAdCompletesWhenDismissedAndIsUnavailableWithoutAnId() throws Exception {
        int[] completed = {0};
        // The runnable counts completions; the count must reach 1 only after the shown ad is
        // dismissed.
        TUBE_AE ad = new TUBE_AE(app, () -> completed[0]++);
        config("app_open_ID", "");
        ad.loadAd();
        // With an empty app_open_ID, no ad becomes available within 3 seconds.
        assertTrue(!runUntil(ad::isAdAvailable, 3));

        config("app_open_ID", "open-1");
        ad.loadAd();
        assertTrue(runUntil(ad::isAdAvailable, 3));
        // An activity is started first for the ad to show over.
        start(TUBE_AP.class);
        ad.showAd();
        // Showing does not complete at once; completion comes with the dismissal while the looper
        // runs, after which the ad is used up.
        assertEquals(0, completed[0]);
        assertTrue(runUntil(() -> completed[0] == 1, 3));
        assertTrue(!ad.isAdAvailable());
    }

    @Test
    public void interstitialCallsBackOnDismissalOrAtOnceWhenNoneLoaded() throws Exception {
        int[] completed = {0};
        config("four_inter_admob_id", "");
        // AdManager starts fresh in each test, because AppTest clears its instance field.
        AdManager.getInstance().initialize(start(TUBE_AP.class));
        // Idling the main looper runs whatever initialize posted before the interstitial is asked
        // for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AdManager.getInstance().showInterstitial(() -> completed[0]++);
        // With no interstitial loaded, the callback runs inside showInterstitial itself.
        assertEquals(1, completed[0]);

        config("four_inter_admob_id", "inter-1");
        AdManager.getInstance().loadInterstitial(start(TUBE_AP.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AdManager.getInstance().showInterstitial(() -> completed[0]++);
        // With one loaded, the callback waits for the dismissal, so the count stays at 1 until the
        // looper runs.
        assertEquals(1, completed[0]);
        assertTrue(runUntil(() -> completed[0] == 2, 3));
    }

    @Test
    public void storedValuesOverrideTheirDefaults() {
        ConfigLoader loader = new ConfigLoader(app);
        AppConfig config = loader.getConfig();
        // The defaults with nothing stored: empty banner type, splash NO, start screen 1 and extra
        // sites YES.
        assertEquals("", config.getBannerType());
        assertEquals("NO", config.getSplashAdType());
        assertEquals("1", config.getStartScreen());
        assertEquals("YES", config.getShowExtraSites());

        // Saves an AppConfig with only two fields set; getUpdateSize and getAppSize both read back
        // update_version 3.1, and the unset Admob id reads back empty.
        loader.saveConfig(new AppConfig().setBannerAdType("Facebook").setUpdateVersion("3.1"));
        // start_screen is stored straight into CONFIG after saveConfig, and the loader must read
        // back that value.
        config("start_screen", "2");
        config = loader.getConfig();
        assertEquals("Facebook", config.getBannerType());
        assertEquals("3.1", config.getUpdateSize());
        assertEquals("3.1", config.getAppSize());
        assertEquals("", config.getAdmobBannerId());
        assertEquals("2", config.getStartScreen());
    }
}
