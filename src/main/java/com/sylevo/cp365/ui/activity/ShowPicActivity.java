/*
 * Full-screen view of one picture: onCreate loads the intent's "url" extra into the layout's
 * ImageView through GlideUtil, passing -1 so no placeholder is shown.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;

/**
 * Shows the picture at extra "url".
 */
public class ShowPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        GlideUtil.loadImage(this, getIntent().getStringExtra("url"), (ImageView) findViewById(R.id.iv_pic), -1);
    }
}
