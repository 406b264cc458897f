package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

/**
 * Shows a violation picture full screen; opened from CarPeccancyListAdepter's picture grid.
 */
public class BigImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        setTextTitle(getString(R.string.cars_big_image), true);
    }
}
