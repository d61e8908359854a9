/*
 * Sets up the home screen: on first creation it places the home fragment in main_container and
 * inflates the main menu. Both the settings menu item and the fragment's banner callback lead to
 * SettingActivity through readyGo.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;

/**
 * 首页: hosts HomeFirstPageFragment; Settings is the other page, opened from the menu or a banner.
 */
public class MainActivity extends BaseActivity implements HomeFirstPageFragment.OnBannarSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("首页");
        // the home screen has no back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new HomeFirstPageFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            readyGo(SettingActivity.class);
            return true;
        }
        // Any other item falls through to BaseActivity's handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBannarJump() {
        readyGo(SettingActivity.class);
    }
}
