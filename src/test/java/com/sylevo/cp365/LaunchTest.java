package com.sylevo.cp365;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sylevo.cp365.ui.activity.MainActivity;

import org.junit.Test;

import stubhost.AppHost;

public class LaunchTest extends AppTestBase {

    // the app started as the README's run command starts it reaches a home page filled by the server
    @Test
    public void launcherReachesHomePageFilledFromServer() throws Exception {
        Activity activity = AppHost.launch();
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals("banners: 7\nservices: 门诊 注射输液 慢病走药", AppHost.describeHomePage(activity));
    }
}
