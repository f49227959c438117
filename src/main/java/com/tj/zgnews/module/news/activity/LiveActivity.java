/*
 * Shows the activity_live layout and nothing more; it keeps no state and handles no input.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tj.zgnews.R;

public class LiveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
    }
}
