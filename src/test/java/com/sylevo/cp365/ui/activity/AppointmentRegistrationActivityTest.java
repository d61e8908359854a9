/*
 * Checks the appointment screen's extra-service rows. After the server fills three rows, checking
 * any row reveals the address section, focuses the address field and scrolls down, and the section
 * hides again only when no row is left checked. click taps a row's checkbox and drains the main
 * looper before the next assertion.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

public class AppointmentRegistrationActivityTest extends AppTestBase {
    AppointmentRegistrationActivity a;

    // short screen, so the address section is below the fold
    @Test
    @Config(qualifiers = "h200dp")
    public void checkedServicesShowAddressSection() {
        a = Robolectric.buildActivity(AppointmentRegistrationActivity.class).setup().get();
        // The rows come from a server answer on another thread, so the test polls instead of
        // asserting at once.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.ll_other_service.getChildCount() == 3;
            }
        });
        View row = a.ll_other_service.getChildAt(2);
        assertEquals("陪同检查", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("80元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, a.ll_address_info.getVisibility());
        click(0);
        assertEquals(View.VISIBLE, a.ll_address_info.getVisibility());
        assertTrue(a.et_address.isFocused());
        // A scroll above 0 shows the screen moved down on the 200dp-high screen.
        assertTrue(a.contentView.getScrollY() > 0);
        // Rows 0 and 1 are now checked; unchecking 0 next leaves 1 checked, so the section must
        // stay.
        click(1);
        click(0);
        assertEquals(View.VISIBLE, a.ll_address_info.getVisibility());
        // Unchecking the last checked row leaves none, so the section hides.
        click(1);
        assertEquals(View.GONE, a.ll_address_info.getVisibility());
    }

    private void click(int row) {
        a.ll_other_service.getChildAt(row).findViewById(R.id.cb_check).performClick();
        // Idling makes any work the click posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
