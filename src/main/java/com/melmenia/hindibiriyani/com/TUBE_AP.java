package com.melmenia.hindibiriyani.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oceaninfo.hindibiriyani.R;

/**
 * First-run screen: its button stores that the app has run and returns.
 */
public class TUBE_AP extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_p);
        findViewById(R.id.first_run_ok).setOnClickListener(v -> {
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
            finish();
        });
    }
}
