package com.melmenia.hindibiriyani.oceaninfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melmenia.hindibiriyani.com.TUBE_AD;
import com.oceaninfo.hindibiriyani.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The browser: a WebView over the site shortcuts in main_content. It has no view of its own;
 * "home" is the WebView hidden. Files that a page offers are saved into TUBE_AD.appDirectory.
 */
public class BookmarkFragment extends Fragment {

    private static final int STORAGE_REQUEST = 1;

    /** Downloads still running, read by ProgressFragment. */
    static final List<Download> downloads = new CopyOnWriteArrayList<>();

    private TUBE_SCDS activity;
    private WebView webView;
    private boolean atHome = true;

    static class Download {
        final String name;
        volatile long read;
        volatile long length = -1;

        Download(String name) {
            this.name = name;
        }
    }

    public BookmarkFragment() {
    }

    public BookmarkFragment(TUBE_SCDS activity) {
        this.activity = activity;
    }

    /**
     * Not onCreate: a fragment restored after a recreation gets onCreate before the activity's
     * setContentView, while onActivityCreated always comes after it and before the activity's
     * onStart, which may call loadUrl.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (TUBE_SCDS) getActivity();
        webView = new WebView(activity);
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                startDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype)));
        webView.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(R.id.main_content)).addView(webView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void loadUrl(String url) {
        atHome = false;
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        TUBE_S.record(activity, url);
    }

    public void goHome() {
        atHome = true;
        webView.setVisibility(View.GONE);
    }

    public void pauseBrowser() {
        webView.onPause();
    }

    public void resumeBrowser() {
        webView.onResume();
    }

    public void hideBrowser() {
        webView.setVisibility(View.GONE);
    }

    public void showBrowser() {
        if (!atHome) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for storage first when it is not granted; the download starts on a grant.
     */
    private void startDownload(String url, String name) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            download(url, name);
            return;
        }
        activity.setPermissionCallback((requestCode, permissions, grantResults) -> {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download(url, name);
            }
        });
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

    /**
     * Runs on its own thread and leaves the downloads list when it ends.
     */
    private void download(String url, String name) {
        Download download = new Download(name);
        downloads.add(download);
        new Thread(() -> {
            try {
                TUBE_AD.appDirectory.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                download.length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(TUBE_AD.appDirectory, name))) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        download.read += count;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                downloads.remove(download);
            }
        }).start();
    }
}
