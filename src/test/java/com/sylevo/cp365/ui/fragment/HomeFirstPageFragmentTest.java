/*
 * Tests the home page fragment inside MainActivity: banners, the service list with badges and
 * online counts, the red-packet dialog, the paged success list and the step figures. It also tests
 * BackGroundService turning step-counter readings into the day's row in PedometerDB. Each test
 * edits the server's JSON or the ACache before open(), builds MainActivity, then uses await() on
 * fragment fields until the background loads land. Holding the StubServer class lock around open()
 * blocks the server's request handling, so cached state can be checked before the server's data
 * replaces it.
 */
package com.sylevo.cp365.ui.fragment;

import static android.content.Context.SENSOR_SERVICE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.*;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.*;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.ui.activity.*;
import com.sylevo.cp365.util.ACache;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class HomeFirstPageFragmentTest extends AppTestBase {
    ActivityController<MainActivity> c;
    HomeFirstPageFragment f;
    ServiceController<BackGroundService> s;
    final CaiboApp app = CaiboApp.getInstance();
    PedometerDB db;
    /**
     * Today's date as the yyyyMMdd key under which step rows are saved and read.
     */
    final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * A step-counter sensor. It is added to the shadow SensorManager only in startService(), so
     * tests that skip that call run with no step sensor.
     */
    final Sensor step = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void openDb() {
        db = PedometerDB.getInstance(app);
    }

    @After
    public void close() {
        // Destroying here rather than in each test also covers tests that rebuild the activity,
        // because c holds the latest one built.
        if (c != null) c.destroy();
        if (s != null) s.destroy();
    }

    void open() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        // The home fragment is the one MainActivity places in main_container during setup.
        f = (HomeFirstPageFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    // waits for the list, the banners and the first success page
    void loaded() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // All three must hold together: voucherItem from the service list response, at
                // least one success row, and the banner cache entry written once the banner list
                // arrives.
                return f.voucherItem != null && f.successList.size() > 0 && ACache.get(app).getAsString("banner") != null;
            }
        });
    }

    static void click(View v) {
        // Idling the main looper runs whatever the click posted, such as an activity start or a
        // dialog.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent opens(Class<?> k) {
        Intent i = awaitNextStarted(c.get());
        assertEquals(k.getName(), i.getComponent().getClassName());
        return i;
    }

    // taps banner i; types 1-6 start a screen
    Intent tap(int i) {
        f.vpHomeAdvertisement.setCurrentItem(i, false);
        click(f.bannerViews.get(i));
        // Index 6 and above are read without waiting, which lets the tests assert null where a tap
        // opens nothing. Lower indexes are awaited because they are expected to start a screen.
        return i < 6 ? awaitNextStarted(c.get()) : shadowOf(c.get()).getNextStartedActivity();
    }

    String extras(Intent i) {
        return i.getExtras().toString();
    }

    int dot(int i) {
        // The drawable resource a dot was created from tells selected and unselected dots apart.
        return shadowOf(f.llViewpagerDots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    View row(int i) {
        return f.expertRecyclerView.getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    void awaitPage(final int item) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return f.vpHomeAdvertisement.getCurrentItem() == item;
            }
        });
        assertEquals(R.drawable.icon_pager_select, dot(item));
        // 1 - item is the other dot, so this helper assumes exactly two banners.
        assertEquals(R.drawable.icon_pager_unselect, dot(1 - item));
    }

    // scrolls down and waits for the page; the list then holds n rows
    void more(int n) {
        // Scrolling far past the end reaches the last row, which triggers the next page load.
        // loadingMore turning false means that request has finished, whether it succeeded or
        // failed.
        f.rvType.scrollBy(0, 100000);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !f.loadingMore;
            }
        });
        assertEquals(n, f.successList.size());
    }

    void refresh() {
        pull(f.swiperefreshlayout);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !f.swiperefreshlayout.isRefreshing();
            }
        });
    }

    void figures(String steps_calories_burn) {
        // Step count, calories and burn joined by spaces, for example "4000 157 17".
        assertEquals(steps_calories_burn, f.home_step_tv.getText() + " " + f.home_calorie_tv.getText() + " " + f.home_burn_tv.getText());
    }

    void stepRowOpens(Class<?> k) {
        // The step row and the get-money button must both open the same screen, and which screen
        // depends on whether a user is signed in.
        click(f.home_step_ll);
        opens(k);
        click(f.home_getmoney_btn);
        opens(k);
    }

    @Test // cached banners at once (server held), then the server's, cached too; dots; bounce auto-scroll; swipe;
          // the view made again
    public void bannersFromCacheThenServerWithDotsAndAutoScroll() {
        // The cache keeps the full seed list (seven dots below), while the server keeps only its
        // first two banners, so the seven dots must give way to two.
        JsonArray banners = StubServer.data().getAsJsonArray("banners");
        JsonObject cached = new JsonObject();
        cached.add("data", banners.deepCopy());
        ACache.get(app).put("banner", cached.toString());
        while (banners.size() > 2) banners.remove(2);
        for (JsonElement b : banners) b.getAsJsonObject().addProperty("ROTATION", "1");
        // Holding the server's lock blocks the banner request, so the dots counted here come from
        // the cache alone.
        synchronized (StubServer.class) {
            open();
            assertEquals(7, f.llViewpagerDots.getChildCount());
            f.vpHomeAdvertisement.setCurrentItem(3);
        }
        await(new Callable<Boolean>() {
            public Boolean call() {
                return f.llViewpagerDots.getChildCount() == 2;
            }
        });
        // The server's two banners must have overwritten the cached seven.
        assertEquals(2, new Gson().fromJson(ACache.get(app).getAsString("banner"), BannarData.class).getData().size());
        // With two pages, auto-scroll moves forward to page 1 and then turns back to page 0.
        awaitPage(1);
        awaitPage(0);
        // A manual swipe to page 1 updates the dot and bannerPosition at once. Auto-scroll then
        // carries on back to 0.
        f.vpHomeAdvertisement.setCurrentItem(1);
        assertEquals(R.drawable.icon_pager_select, dot(1));
        assertEquals(1, f.bannerPosition);
        awaitPage(0);
        // Detaching and attaching rebuilds the fragment's view. Auto-scroll must run again on the
        // new view and move on to page 1.
        c.get().getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        c.get().getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        awaitPage(1);
    }

    @Test // each JUMP_TYPE's tap; type 1 without a role code does nothing
    public void bannerTapsByJumpType() {
        // Appends an eighth banner of type 1 with no role code. As index 7, its tap must open
        // nothing.
        StubServer.data().getAsJsonArray("banners").add(new Gson().fromJson("{\"JUMP_TYPE\":\"1\",\"ROTATION\":\"3\"}", JsonObject.class));
        open();
        loaded();
        // Only the extras are compared, because a fresh intent from newIntent with the expected
        // arguments is a different object from the started one.
        assertEquals(extras(BaseHomePageActivity.newIntent(c.get(), "3", "001", 1, "1.2", "000")), extras(tap(0)));
        assertEquals(SettingActivity.class.getName(), tap(1).getComponent().getClassName());
        assertEquals("http://m.app.example/banner3.html", tap(2).getStringExtra("h5_url"));
        Intent i = tap(3);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://m.app.example/banner4.html", i.getDataString());
        assertEquals(VoiceTextViewActivity.class.getName(), tap(4).getComponent().getClassName());
        i = tap(5);
        assertEquals(MGMedicineListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("01102", i.<ServiceItemData.ServiceItem>getParcelableExtra("selectedItem").getCode());
        assertEquals(3, i.getParcelableArrayListExtra("items").size());
        // Banner 6 depends on sign-in. Signed out, it opens LoginActivity. User 1 gets an H5 page
        // carrying their userId. User 2 gets a dialog instead of a screen.
        assertEquals(LoginActivity.class.getName(), tap(6).getComponent().getClassName());
        assertNull(tap(7));
        signIn("1");
        assertEquals("http://m.app.example/flow.html?userId=1", tap(6).getStringExtra("h5_url"));
        signIn("2");
        assertNull(tap(6));
        // Confirming the dialog shown for user 2 opens PersonalInfoActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alarm_confirm_btn));
        opens(PersonalInfoActivity.class);
    }

    @Test // cached list at once, then the server's 000/002/011 with badges; online counts on resume; taps
    public void serviceListFromCacheThenServerWithBadgesCountsAndTaps() {
        // Of the cached codes 001 and 011, only 011 is expected to become a row, shown under its
        // cached name "c".
        ACache.get(app).put("HomePageListData", "{\"voucher_item\":\",011\",\"data\":[{\"code\":\"001\"},{\"code\":\"011\",\"name\":\"c\"}]}");
        synchronized (StubServer.class) {
            open();
            assertEquals(1, f.expertRecyclerView.getChildCount());
            assertEquals("c", text(row(0), R.id.homepage_service_tv_type));
            // The cached row's badge is expected hidden even though the cached voucher_item lists
            // ",011".
            assertEquals(View.GONE, row(0).findViewById(R.id.quan).getVisibility());
        }
        loaded();
        // The online counts are expected only after this resume, so the wait polls the first row
        // until it shows 12.
        c.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(row(0), R.id.homepage_service_tv_online_number).equals("12");
            }
        });
        String[] names = {"门诊", "注射输液", "慢病走药"}, online = {"12", "8", "5"};
        // In the server's data, the first and third rows (000 and 011) are expected badged and 002
        // is not.
        int[] badge = {View.VISIBLE, View.GONE, View.VISIBLE};
        Class<?>[] screens = {RegisterWithDiagnosisActivity.class, InjectionInfusionActivity.class, MGMTHDeseaseListActivity.class};
        assertEquals(3, f.expertRecyclerView.getChildCount());
        for (int k = 0; k < 3; k++) {
            assertEquals(names[k], text(row(k), R.id.homepage_service_tv_type));
            assertEquals(online[k], text(row(k), R.id.homepage_service_tv_online_number));
            assertEquals(badge[k], row(k).findViewById(R.id.quan).getVisibility());
            click(row(k));
            // Each row's tap passes its PageItem as the "item" extra, and its name must match the
            // row that was tapped.
            assertEquals(names[k], ((HomePageListData.PageItem) opens(screens[k]).getSerializableExtra("item")).getName());
        }
    }

    @Test // badge: a code matches only after a comma
    public void badgeNeedsCommaBeforeCode() {
        // In "000,002", 000 comes first with no comma before it and stays unbadged, while ",002"
        // badges the second row.
        StubServer.data().getAsJsonObject("homePage").addProperty("voucher_item", "000,002");
        open();
        loaded();
        assertEquals(View.GONE, row(0).findViewById(R.id.quan).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.quan).getVisibility());
    }

    @Test // its button opens sign-up; the red packet shows once per activity id (same id: not again, new id: again)
    public void redPacketOncePerActivityId() {
        open();
        loaded();
        // The red-packet dialog is expected to be the latest dialog shown after the first load.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("¥50", text(d.getWindow().getDecorView(), R.id.red_packet_price));
        click(d.findViewById(R.id.red_packet_btn));
        Intent i = opens(RegisterWithDiagnosisActivity.class);
        assertEquals("0", i.getStringExtra("from"));
        // actid 1 is the seeded activity id, which the loop below relies on.
        assertEquals(1, i.getIntExtra("actid", 0));
        // ShadowDialog counts every dialog shown in this test, so n is cumulative. Id 1 equals the
        // seeded id, so reopening shows no new dialog and n stays 1. Id 2 is new, so one more
        // shows and n becomes 2.
        for (int id = 1; id < 3; id++) {
            StubServer.data().getAsJsonObject("homePage").getAsJsonObject("activity").addProperty("activityId", "" + id);
            c.destroy();
            open();
            loaded();
            int n = 0;
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof RegisterRedPacketDialog) n++;
            assertEquals(id, n);
        }
    }

    @Test
    public void searchOpensSearchActivity() {
        open();
        click(f.llSearch);
        opens(SearchActivity.class);
    }

    @Test // first 3 rows and the total; pages of 10 until a short page; row tap; pull to refresh
    public void successListPagesTapAndRefresh() {
        open();
        loaded();
        // 15 is the server's total row count, while the first page carries only 3 rows.
        assertEquals("15", f.successNumberTv.getText().toString());
        assertEquals(3, f.successList.size());
        // Pages hold 10 rows: 3 + 10 = 13. The later page brings only 2 rows, giving 15 and ending
        // the paging.
        more(13);
        // Position 4 is the fifth row, and its data must produce the same extras as newIntent with
        // these values.
        click(f.rvType.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(extras(BaseHomePageActivity.newIntent(c.get(), "5", "003", 0, "2.5", "")), extras(opens(BaseHomePageActivity.class)));
        more(15);
        JsonArray rows = StubServer.data().getAsJsonArray("successList");
        // Rows must arrive in server order with no duplicate or gap across pages, checked by
        // create_time.
        for (int k = 0; k < 15; k++) assertEquals(rows.get(k).getAsJsonObject().get("create_time").getAsString(), f.successList.get(k).getCreate_time());
        f.rvType.scrollBy(0, 100000);
        // At 15 of 15, another scroll starts no load, so loadingMore is already false.
        assertFalse(f.loadingMore);
        refresh();
        // A refresh resets the list to the first 3 rows, and paging then starts over from there.
        assertEquals(3, f.successList.size());
        more(13);
    }

    @Test // a failed refresh or page stops the spinner, keeps the rows and can be retried
    public void failedPageStopsSpinnerAndIsRetried() {
        open();
        loaded();
        // Without successList, the server answers the success-list request with an error until the
        // rows are put back.
        JsonElement rows = StubServer.data().remove("successList");
        refresh();
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failed page keeps the 3 rows and shows a second failure toast after the refresh's.
        more(3);
        assertEquals(2, ShadowToast.shownToastCount());
        StubServer.data().add("successList", rows);
        // A small upward scroll first means the next scroll to the bottom reaches the end anew and
        // retries the page.
        f.rvType.scrollBy(0, -50);
        more(13);
    }

    @Test // zeros and LoginActivity signed out; today's figures, StepChangeEvent, PedometerActivity signed in
    public void stepFiguresAndStepRow() {
        open();
        figures("0 0 0");
        stepRowOpens(LoginActivity.class);
        signIn("1");
        // Saved rows are read on resume, hence pause().resume(). 4000 steps are expected to give
        // 157 calories and 17 burn.
        db.saveStep("1", today, 4000);
        c.pause().resume();
        figures("4000 157 17");
        // A StepChangeEvent updates the figures at once. 8000 steps give 315 and 35.
        EventBus.getDefault().post(new StepChangeEvent(8000));
        figures("8000 315 35");
        stepRowOpens(PedometerActivity.class);
        app.logout();
        // After logout, the same event leaves the figures at zero.
        EventBus.getDefault().post(new StepChangeEvent(8000));
        figures("0 0 0");
    }

    @Test // figures: height by sex when unset; zeros without today's row
    public void figuresUseDefaultHeightAndNeedTodaysRow() {
        // User 2 has no height set, so the default for their sex applies. 10000 steps are expected
        // to give 360 calories and 40 burn.
        signIn("2");
        open();
        figures("0 0 0");
        // Without a saved row for today, the event alone changes nothing.
        EventBus.getDefault().post(new StepChangeEvent(10000));
        figures("0 0 0");
        db.saveStep("2", today, 10000);
        EventBus.getDefault().post(new StepChangeEvent(10000));
        figures("10000 360 40");
    }

    void sense(float counter) {
        // Sends one step-counter reading, a running total, to every listener registered with the
        // shadow SensorManager.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(step, new float[]{counter}).build());
    }

    SensorManager sensors() {
        return (SensorManager) app.getSystemService(SENSOR_SERVICE);
    }

    void startService() {
        shadowOf(sensors()).addSensor(step);
        // Only create() runs, and the tests expect that to be enough for readings sent by sense()
        // to reach the service.
        s = Robolectric.buildService(BackGroundService.class).create();
    }

    @Test // the service adds the sensor's steps to today's row and the home page shows them
    public void serviceCountsStepSensorIntoHomePage() {
        signIn("1");
        db.saveStep("1", today, 100);
        startService();
        open();
        // 5000 is only the baseline; 5030 adds 30. Today's row goes from 100 to 130, shown as 130
        // steps, 5 calories and 0 burn.
        sense(5000);
        sense(5030);
        assertEquals(130, db.getStep("1", today).getNumber());
        figures("130 5 0");
    }

    @Test // the first reading is only a baseline; steps made signed out are not counted
    public void serviceCountsOnlyIncreasesWhileSignedIn() {
        startService();
        // Readings taken while signed out move the baseline to 1010 without writing a row. After
        // user 2 signs in, 1025 adds 15.
        sense(1000);
        sense(1010);
        assertNull(db.getStep("1", today));
        signIn("2");
        sense(1025);
        assertEquals(15, db.getStep("2", today).getNumber());
    }
}
