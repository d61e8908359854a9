package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.provider.PedometerDB;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs each test against a freshly seeded stand-in server in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        // each test runs in a new app: a fresh step database, not the last test's
        ReflectionHelpers.setStaticField(PedometerDB.class, "instance", null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a pull to refresh: the spinner shows and the layout's listener runs, as a swipe does */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** runs the main looper until the condition holds (network answers arrive on other threads) */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** waits until the activity has started another screen and returns its intent */
    public static Intent awaitNextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** signs in the seed user as AutoLoginAction does after a successful auto-login */
    public static Account signIn(String userId) {
        JsonObject user = user(userId);
        Account account = new Account();
        account.userId = userId;
        account.userMobile = user.get("userMobile").getAsString();
        account.userType = user.get("userType").getAsString();
        account.userStatus = user.get("userStatus").getAsString();
        account.userSex = user.get("userSex").getAsString();
        account.height = user.get("height").getAsString();
        account.weight = user.get("weight").getAsString();
        CaiboApp.getInstance().getAccountManager().saveAccount(account);
        CaiboApp.getInstance().onLoginSuccess();
        return account;
    }

    public static JsonObject user(String userId) {
        for (com.google.gson.JsonElement e : StubServer.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(userId);
    }
}
