/*
 * Robolectric tests of the settings screen, opened either signed out from a direct intent or
 * signed in through the start screen and MainActivity's settings menu item. Each test taps rows on
 * the latest controller, held in `sc`, and checks the started intent, the stored setting, the
 * dialog outcome, files on external storage or the stub server's sessions. `open` must run first,
 * because `click` and the pause/resume calls act on `sc`.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class SettingActivityTest extends AppTestBase {
    /**
     * Set by each `open` and replaced, not destroyed, when a test opens the screen again.
     */
    ActivityController<SettingActivity> sc;

    // signed in: patient 1's stored login through the splash, then MainActivity's menu; else by its intent
    private SettingActivity open(boolean signedIn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        if (signedIn) {
            // A stored login makes the start screen sign in and start MainActivity; that intent
            // builds MainActivity, and its menu item then supplies the settings intent, extras
            // included.
            CaiboSetting.put(CaiboApp.getInstance(), CaiboApp.KEY_STORED_LOGIN, "{\"mobile\":\"13800000001\",\"password\":\"123456\"}");
            Intent main = awaitNextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
            MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            shadowOf(m).clickMenuItem(R.id.action_settings);
            intent = shadowOf(m).getNextStartedActivity();
        }
        sc = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        return sc.get();
    }

    private Intent click(int id) {
        sc.get().findViewById(id).performClick();
        // Runs pending work after the tap, then returns the next started intent, or null if the
        // tap started nothing.
        idle();
        return shadowOf(sc.get()).getNextStartedActivity();
    }

    private static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    // the box shows the stored setting (default on); a row tap flips and stores it
    @Test
    public void messageNotify() {
        // Before anything is stored the box is checked, matching the default of true.
        assertTrue(((CheckBox) open(false).findViewById(R.id.voicecheckbox)).isChecked());
        click(R.id.message_rl);
        // One row tap stores false under "messagenotify", and a freshly opened screen then shows
        // the box unchecked.
        assertFalse(CaiboSetting.get(sc.get(), "messagenotify", true));
        assertFalse(((CheckBox) open(false).findViewById(R.id.voicecheckbox)).isChecked());
    }

    // signed in, the rows open their screens, the password one with the true name
    @Test
    public void accountRowsSignedIn() {
        open(true);
        Intent pwd = click(R.id.fixpassword_rl);
        assertEquals(ChangePassWordActivity.class.getName(), cls(pwd));
        // Opened through the menu, the password screen receives the signed-in user's true name as
        // an extra.
        assertEquals("张三", pwd.getStringExtra(ChangePassWordActivity.EXTRA_TRUE_NAME));
        assertEquals(PersonalInfoActivity.class.getName(), cls(click(R.id.personinfo_rl)));
        assertEquals(PersonalFeedBackActivity.class.getName(), cls(click(R.id.personal_feedback_info)));
    }

    // signed out: no quit button and the rows open LoginActivity; a later sign-in shows it on resume
    @Test
    public void signedOutGate() {
        open(false);
        assertEquals(View.GONE, sc.get().findViewById(R.id.quit_btn).getVisibility());
        // While signed out, every one of these rows starts LoginActivity instead of its own
        // screen.
        for (int id : new int[]{R.id.fixpassword_rl, R.id.personinfo_rl, R.id.personal_feedback_info}) {
            assertEquals(LoginActivity.class.getName(), cls(click(id)));
        }
        signIn("1");
        // Signing in later and resuming the same screen makes the quit button visible.
        sc.pause().resume();
        assertEquals(View.VISIBLE, sc.get().findViewById(R.id.quit_btn).getVisibility());
    }

    // cancel keeps the files; OK deletes them, empties the image memory cache and toasts
    @Test
    public void clearCache() throws Exception {
        // Marking storage as mounted lets the test create a cache folder, a camera folder and an
        // image file for the clear action to remove.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File[] files = {new File(root, "cache"), new File(root, "demo/Camera"), new File(root, "camera.jpg")};
        files[0].mkdirs();
        files[1].mkdirs();
        files[2].createNewFile();
        ImageLoader.getInstance().getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        open(false);
        // Cancel runs first and every file must survive; OK runs second and every file must be
        // gone.
        for (int b : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(R.id.clearcache_rl);
            ShadowAlertDialog.getLatestAlertDialog().getButton(b).performClick();
            idle();
            for (File f : files) {
                assertEquals(b == DialogInterface.BUTTON_NEGATIVE, f.exists());
            }
        }
        // After OK the image loader's memory cache is empty and the done toast is shown.
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    // the customer service dialog dials 4000-000-000
    @Test
    public void customerServiceCall() {
        open(false);
        click(R.id.customerservice_rl);
        // Choosing the first item of the service dialog starts a dial intent with the tel: number
        // shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = shadowOf(sc.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    // confirming logout signs out here and on the server and opens LoginActivity
    @Test
    public void logout() {
        open(true);
        assertEquals(View.VISIBLE, sc.get().findViewById(R.id.quit_btn).getVisibility());
        click(R.id.quit_btn);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), cls(shadowOf(sc.get()).getNextStartedActivity()));
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(CaiboApp.getInstance().getStoredLogin());
        // Clearing the server session finishes after the screen moves on, so the test polls until
        // no session is left.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.data().getAsJsonObject("sessions").size() == 0;
            }
        });
    }

    // the terms row shows the h5_url page
    @Test
    public void terms() {
        open(false);
        Intent terms = click(R.id.userservice_rl);
        // The terms intent builds the web screen, whose web view must have loaded the configured
        // terms page.
        WebView web = (WebView) Robolectric.buildActivity(ServiceProductionActivity.class, terms).setup().get().findViewById(R.id.webview);
        assertEquals("http://m.sample-app.example/terms.shtml", shadowOf(web).getLastLoadedUrl());
    }
}
