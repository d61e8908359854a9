/*
 * Exercises StartActivity, the splash screen. After three seconds it starts MainActivity and
 * finishes. It registers the device with the server depending on the stored first-use and version
 * settings, and replays a stored login against the server's users. Tests advance the main looper
 * by hand to pass the splash delay, and poll the server's JSON data for requests made in the
 * background.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

public class StartActivityTest extends AppTestBase {

    @Test
    public void noStoredLoginOpensHomePageAfterSplash() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // At 2900 ms the splash is still just short of its delay, so nothing may have started yet.
        // The next 100 ms crosses the 3000 ms mark, and MainActivity must follow.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(start.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());

        // Building MainActivity from the splash's own intent checks that the screen it lands on
        // lays out the type list and the step count view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.homepage_rv_type_top));
        assertNotNull(main.findViewById(R.id.home_step_tv));

        // a splash destroyed before the 3 s opens nothing
        start = Robolectric.buildActivity(StartActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    // a fresh install registers the device
    @Test
    public void registersDevice() {
        Robolectric.buildActivity(StartActivity.class).setup();
        awaitDevices(1);
    }

    // none once "isFirstUse" is set, one for a changed version, two for both
    @Test
    public void registrationFollowsFirstUseAndVersion() {
        CaiboApp app = CaiboApp.getInstance();
        CaiboSetting.put(app, "isFirstUse", true);
        Robolectric.buildActivity(StartActivity.class).setup();
        CaiboSetting.put(app, "isVersionUpdate", "0.9");
        Robolectric.buildActivity(StartActivity.class).setup();
        // awaitDevices waits for an exact size. The first two launches give 0 + 1 = 1
        // registration, and the third adds two more for 3; a launch registering more often than
        // expected would keep the count from ever matching.
        awaitDevices(1);
        CaiboSetting.put(app, "isFirstUse", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        awaitDevices(3);
    }

    // a patient's stored login signs in with a server session and starts the step service
    @Test
    public void patientAutoLogin() {
        // The mobile and password must match a server user row; the test expects this one to be
        // user 1, a patient.
        login("13800000001", "123456");
        CaiboApp app = CaiboApp.getInstance();
        assertTrue(app.isLogin());
        assertEquals("1", app.getCurrentAccount().userId);
        assertEquals("张三", app.getCurrentAccount().trueName);
        assertNotNull(app.getStoredLogin());
        assertEquals(BackGroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The test expects one session, so the first key in sessions is the one this login
        // created, and it must map to user id "1".
        JsonObject sessions = StubServer.data().getAsJsonObject("sessions");
        assertEquals("1", sessions.get(sessions.keySet().iterator().next()).getAsString());
    }

    // another user type and a wrong password clear the stored login, still opening MainActivity
    @Test
    public void rejectedLoginsAreCleared() {
        CaiboApp app = CaiboApp.getInstance();
        // These credentials are valid but belong to a user who is not a patient, so the app is
        // expected to show a toast and drop the stored login.
        login("13900000003", "123456");
        assertEquals("请用患者账号登录", ShadowToast.getTextOfLatestToast());
        assertNull(app.getStoredLogin());
        // Clearing the toast record lets the later null check prove that the wrong-password case
        // shows no toast of its own.
        ShadowToast.reset();
        login("13800000001", "000000");
        assertNull(app.getStoredLogin());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        assertNull(app.getCurrentAccount());
        // Neither login succeeded, so no step service may have been started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** stores the login, starts the app and returns the MainActivity intent of the finished splash */
    static Intent login(String mobile, String password) {
        // The stored login is a JSON object with mobile and password. It is written under the
        // app's stored-login key before the splash is built, so that launch reads it.
        CaiboSetting.put(CaiboApp.getInstance(), CaiboApp.KEY_STORED_LOGIN,
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The auto-login goes to the server, so the next started activity is awaited rather than
        // read at once.
        Intent next = awaitNextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return next;
    }

    /**
     * Polls the server's devices array until it holds exactly n entries. Each device registration
     * appends one entry.
     */
    private static void awaitDevices(final int n) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.data().getAsJsonArray("devices").size() == n;
            }
        });
    }
}
