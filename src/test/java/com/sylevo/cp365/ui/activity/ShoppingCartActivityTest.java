/*
 * Drives ShoppingCartActivity under Robolectric against the cart data held by StubServer. Each
 * test signs a user in, opens the screen and waits until the swipe-refresh spinner stops. It then
 * checks the adapter count, the total line and whether the activity is finishing.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.StubServer;

public class ShoppingCartActivityTest extends AppTestBase {
    ShoppingCartActivity a;

    // loads on start (onCreate starts the spinner), pull to refresh picks up the server's change
    @Test
    public void loadsAndRefreshesCart() {
        signIn("1");
        open();
        assertEquals(2, a.adapter.getCount());
        assertEquals("共2件商品  合计：￥105.50", a.tv_total.getText().toString());
        // Removing the first of user 1's two server cart rows leaves one row, so the next pull
        // must show 1 item and ￥45.50. The removed row accounted for the other ￥60.00 of the
        // ￥105.50.
        StubServer.data().getAsJsonObject("carts").getAsJsonArray("1").remove(0);
        pull();
        assertEquals(1, a.adapter.getCount());
        assertEquals("共1件商品  合计：￥45.50", a.tv_total.getText().toString());
        assertFalse(a.isFinishing());
    }

    // a failed refresh (unknown user: code 0201) stops the spinner and keeps the list
    @Test
    public void failedRefreshKeepsList() {
        Account account = signIn("1");
        open();
        // Saving the account under user id 99 makes the next refresh ask for a user the server has
        // no row for.
        account.userId = "99";
        CaiboApp.getInstance().getAccountManager().saveAccount(account);
        pull();
        assertEquals(2, a.adapter.getCount());
        assertEquals("共2件商品  合计：￥105.50", a.tv_total.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyCartClosesScreen() {
        // The test expects user 2's cart to be empty, and an empty cart makes the activity finish
        // once it has loaded.
        signIn("2");
        open();
        assertTrue(a.isFinishing());
    }

    private void open() {
        // setup() runs create, start and resume, so the first load is already under way when
        // stopped() begins waiting.
        a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        stopped();
    }

    private void pull() {
        pull(a.mSwipeRefreshLayout);
        stopped();
    }

    /**
     * Both the first load and a pull end by turning the spinner off, so this one wait serves
     * open() and pull() alike.
     */
    private void stopped() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !a.mSwipeRefreshLayout.isRefreshing();
            }
        });
    }
}
