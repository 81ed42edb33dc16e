/*
 * Wires the exit layout's two buttons to two different ways of ending.
 */
package com.melmenia.hindibiriyani.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oceaninfo.hindibiriyani.R;

/**
 * Exit screen: one button closes the app, the other returns.
 */
public class TUBE_AR extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_r);
        // finishAffinity also ends the activities below this one in its task, while finish ends
        // only this screen.
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_no).setOnClickListener(v -> finish());
    }
}
