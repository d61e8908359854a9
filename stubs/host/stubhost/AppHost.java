/*
 * Stand-in for the device that hosts the app: it starts the stand-in server, opens the app's
 * launcher activity under Robolectric as a launcher would, follows the screens the app opens past
 * the splash and prints the screen it reached and what its home page shows. Run it with
 *   mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** opens the launcher activity, runs past the splash and returns the screen the app stays on */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            // a screen that moves on after a server answer (the auto-login) gets two more seconds
            for (long end = System.currentTimeMillis() + 2000; (intent = shadowOf(activity).getNextStartedActivity()) == null
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return activity;
    }

    /** waits for the home page's server data and describes it */
    public static String describeHomePage(Activity activity) throws Exception {
        ViewPager banners = (ViewPager) activity.findViewById(R.id.homepage_vp_home_advertisement);
        RecyclerView services = (RecyclerView) activity.findViewById(R.id.homepage_rv_type);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (banners.getAdapter() == null || services.getAdapter() == null); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        services.measure(0, 0);
        services.layout(0, 0, 1080, services.getMeasuredHeight());
        StringBuilder text = new StringBuilder("banners: " + banners.getAdapter().getCount() + "\nservices:");
        for (int i = 0; i < services.getChildCount(); i++) {
            text.append(' ').append(((TextView) services.getChildAt(i).findViewById(R.id.homepage_service_tv_type)).getText());
        }
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        System.out.println("reached: " + activity.getClass().getSimpleName() + "\n" + describeHomePage(activity));
    }
}
