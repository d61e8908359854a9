/*
 * Robolectric tests drive the order payment screen against a stub server. Each test signs a user
 * in, builds the screen from an intent made by the screen's own builders, and waits until the
 * balance and voucher count have loaded. It then clicks, checks labels, dialogs and started
 * intents, and reads back what the stub server stored. Every controller built here is kept in
 * `live` and destroyed after each test, and `open` destroys the earlier ones before it builds the
 * next screen. The helpers poll with `await`, find the latest real dialog, click and then drain
 * the main looper, and check the target of the next started activity.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.R;
import com.sylevo.cp365.events.GetRechargeRecordEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class OrderPaymentActivityTest extends AppTestBase {
    /**
     * Controllers built during the current test, in build order; `destroyAll` empties it so a
     * controller is never destroyed twice.
     */
    private final List<ActivityController<?>> live = new ArrayList<ActivityController<?>>();

    @After
    public void destroyAll() {
        // Both `open` and the `@After` hook call this, and the list is cleared after each pass, so
        // the second call finds nothing to destroy.
        for (ActivityController<?> c : live) c.destroy();
        live.clear();
    }

    <T extends Activity> T build(Class<T> c, Intent i) {
        // `setup()` takes the activity through create, start and resume before the controller is
        // recorded for later destruction.
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        live.add(ac);
        return ac.get();
    }

    // the app's "去支付" intent
    static Intent pay(String order, String money, String role) {
        // The last two builder arguments are always "000" and "", so tests vary only the order,
        // the amount and the role.
        return OrderPaymentActivity.buildPaymentIntent(RuntimeEnvironment.getApplication(), order, money, role, "000", "");
    }

    OrderPaymentActivity open1() {
        return open("1", pay("1001", "100", "001"));
    }

    static Intent withVoucher(String money, String voucherMoney, String voucherId, String role) {
        // The order id is always 1001 and the fixed code is "006"; the voucher money and id may be
        // empty strings to test missing vouchers.
        return OrderPaymentActivity.buildPaymentIntentWithVoucher(RuntimeEnvironment.getApplication(), "1001", money, voucherMoney, voucherId, role, "006", "");
    }

    // the only live screen, loaded
    OrderPaymentActivity open(String user, Intent i) {
        // Earlier screens are destroyed before signing in, so only the newly built payment screen
        // is still alive.
        destroyAll();
        signIn(user);
        final OrderPaymentActivity a = build(OrderPaymentActivity.class, i);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both views are filled only after both the balance answer and the voucher-count
                // answer have arrived, so tests never read half-loaded text.
                return a.tv_balance.length() > 0 && a.mCouponsNum.length() > 0;
            }
        });
        return a;
    }

    static void awaitText(final TextView v, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return s(v).equals(text);
            }
        });
    }

    static Dialog dialog() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Progress dialogs shown during requests are skipped; the poll ends at the first
                // showing dialog of any other kind.
                return d != null && d.isShowing() && !(d instanceof ProgressDialog);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static String s(TextView v) {
        return v.getText().toString();
    }

    static String text(Dialog d, int id) {
        return s((TextView) d.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        // Draining the main looper runs work the click posted, such as showing a dialog, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    // pays through the confirm dialog, returns its message
    static String confirmPay(OrderPaymentActivity a) {
        // Runs the full confirm path: pay button, confirm dialog, positive button; the message is
        // read before the click dismisses the dialog.
        click(a.btn_paynow);
        Dialog d = dialog();
        String m = text(d, R.id.dialog_message);
        click(d, R.id.dialog_positive_btn);
        return m;
    }

    static Intent next(Activity a, Class<?> c) {
        // Waits for the next started intent, then fails unless its component is exactly the given
        // class.
        Intent i = awaitNextStarted(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static JsonObject row(String array, int i) {
        // Returns a live row of the stub data, so tests can both read what the server stored and
        // edit what it will answer next.
        return StubServer.data().getAsJsonArray(array).get(i).getAsJsonObject();
    }

    // amounts; a role-003 intent's voucher
    @Test
    public void showsAmounts() {
        OrderPaymentActivity a = open1();
        assertEquals("￥100.00", s(a.tv_paymoney));
        assertEquals("￥100.00", s(a.mactual_money));
        // Role 003 reads the voucher from the intent: 150 due less a 30 voucher gives 120.00.
        a = open("1", withVoucher("150", "30", "2", "003"));
        assertEquals("30元", s(a.mCouponsMoney));
        assertEquals("￥120.00", s(a.mactual_money));
    }

    // balance and voucher count on each resume
    @Test
    public void loadsBalanceOnEachResume() {
        OrderPaymentActivity a = open1();
        assertEquals("￥1000.00", s(a.tv_balance));
        assertEquals("立即支付", s(a.btn_paynow));
        assertEquals(View.GONE, a.tv_tips.getVisibility());
        assertEquals("您当前有2张代金券", s(a.mCouponsNum));
        // The stored balance drops to 50, below the 100 due, and the pause/resume makes the screen
        // reload it; the button then switches to the recharge label and the tip appears.
        user("1").addProperty("balance", "50.00");
        live.get(0).pause().resume();
        awaitText(a.tv_balance, "￥50.00");
        assertEquals("立即充值", s(a.btn_paynow));
        assertEquals(View.VISIBLE, a.tv_tips.getVisibility());
        // Replacing the first voucher's money with an empty object makes the freshly opened screen
        // count 0 vouchers instead of 2.
        row("vouchers", 0).add("money", new JsonObject());
        assertEquals("您当前有0张代金券", s(open1().mCouponsNum));
    }

    // confirm, pay, the success dialog's buttons
    @Test
    public void paysFromBalance() {
        OrderPaymentActivity a = open1();
        assertEquals("是否确定付款？", confirmPay(a));
        Dialog d = dialog();
        assertEquals("支付成功", text(d, R.id.dialog_title));
        // 1000 balance less the 100 paid leaves 900.00, and the order records 100.00 as paid.
        assertEquals("900.00", user("1").get("balance").getAsString());
        assertEquals("100.00", row("orders", 0).get("paidMoney").getAsString());
        click(d, R.id.dialog_positive_btn);
        Intent i = next(a, OrderDetailActivity.class);
        assertEquals("1001", i.getStringExtra("orderid"));
        assertEquals("1", i.getStringExtra("fromorderpayment"));
        assertTrue(a.isFinishing());

        // The stub data is restored so the second round again starts from a 1000 balance and an
        // unpaid order.
        StubServer.reset();
        a = open1();
        confirmPay(a);
        // The success dialog's negative button opens MainActivity with type "order_payment"
        // instead of the order detail.
        click(dialog(), R.id.dialog_negative_btn);
        assertEquals("order_payment", next(a, MainActivity.class).getStringExtra("type"));
        assertTrue(a.isFinishing());
    }

    // recharge the shortfall
    @Test
    public void rechargesTheShortfall() {
        // User 2 holds 10 against 100 due, so the pay button recharges and passes the 90.00
        // shortfall with the order id.
        OrderPaymentActivity a = open("2", pay("1011", "100", "001"));
        assertEquals("立即充值", s(a.btn_paynow));
        click(a.btn_paynow);
        Intent i = next(a, ChargeActivity.class);
        assertEquals("90.00", i.getStringExtra("needpaymoney"));
        assertEquals("1011", i.getStringExtra("orderId"));
    }

    // the chosen voucher lowers the amount and is used
    @Test
    public void paysWithChosenVoucher() {
        OrderPaymentActivity a = open1();
        click(a.mCoupons_rl);
        Intent request = next(a, MyCouponsActivity.class);
        // The coupons screen is built from the request intent itself and shows 2 vouchers once
        // they load.
        MyCouponsActivity m = build(MyCouponsActivity.class, request);
        final ListView lv = (ListView) m.findViewById(R.id.lv_coupons);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() == 2;
            }
        });
        assertEquals("20元 新用户代金券  有效期至2026-12-31", s((TextView) lv.getAdapter().getView(0, null, lv)));
        shadowOf(lv).performItemClick(0);
        assertTrue(m.isFinishing());
        // The coupons screen's result code and intent are handed back to the payment screen by
        // hand.
        shadowOf(a).receiveResult(request, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("20元", s(a.mCouponsMoney));
        // 100 due less the chosen 20 voucher gives 80.00; paying then marks voucher 0 with status
        // "1" and leaves 1000 − 80 = 920.00.
        assertEquals("￥80.00", s(a.mactual_money));
        confirmPay(a);
        dialog();
        assertEquals("1", row("vouchers", 0).get("status").getAsString());
        assertEquals("920.00", user("1").get("balance").getAsString());
    }

    // back key and arrow ask; confirm returns the voucher
    @Test
    public void leaveDialog() {
        OrderPaymentActivity a = open("1", withVoucher("100", "20", "1", "003"));
        // The back key opens a leave dialog, and its cancel button closes it while the screen
        // stays open.
        a.onBackPressed();
        Dialog d = dialog();
        assertEquals("我再想想", text(d, R.id.alarm_cancel_btn));
        click(d, R.id.alarm_cancel_btn);
        assertFalse(d.isShowing() || a.isFinishing());
        Toolbar t = a.getactionBarToolbar();
        // The toolbar's navigation arrow is an ImageButton child, so clicking every such child
        // opens the same leave dialog.
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i) instanceof ImageButton) click(t.getChildAt(i));
        }
        d = dialog();
        assertEquals("去意已决", text(d, R.id.alarm_confirm_btn));
        click(d, R.id.alarm_confirm_btn);
        assertTrue(a.isFinishing());
        // Confirming leaving finishes with RESULT_OK and hands back the voucher id and money it
        // was opened with.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("voucherid"));
        assertEquals("20", shadowOf(a).getResultIntent().getStringExtra("vouchermoney"));
    }

    static AlertDialog recharged(String resultCode) {
        // Posting a recharge-record event with a result code stands for the answer to a recharge
        // check.
        EventBus.getDefault().post(new GetRechargeRecordEvent(resultCode));
        return (AlertDialog) dialog();
    }

    // processing, paid or the message
    @Test
    public void rechargeResult() {
        OrderPaymentActivity a = open1();
        // Code 5001 shows a processing dialog whose negative button goes to MainActivity; 5002
        // shows success and its positive button opens the order detail; 5003 only shows a toast.
        AlertDialog d = recharged("5001");
        assertEquals("处理中", shadowOf(d).getMessage().toString());
        click(d.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("order_payment", next(a, MainActivity.class).getStringExtra("type"));
        assertTrue(a.isFinishing());

        a = open1();
        d = recharged("5002");
        assertEquals("支付成功", shadowOf(d).getMessage().toString());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1001", next(a, OrderDetailActivity.class).getStringExtra("orderid"));
        assertTrue(a.isFinishing());

        a = open1();
        EventBus.getDefault().post(new GetRechargeRecordEvent("5003"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "充值失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    // balance equal to the amount due pays, a cent short recharges
    @Test
    public void balanceVersusDue() {
        // A balance equal to the amount due pays: 10 − 10 leaves 0.00; a second order of 0.01 then
        // exceeds the zero balance and recharges exactly 0.01.
        OrderPaymentActivity a = open("2", pay("1011", "10", "001"));
        assertEquals("立即支付", s(a.btn_paynow));
        confirmPay(a);
        assertEquals("支付成功", text(dialog(), R.id.dialog_title));
        assertEquals("0.00", user("2").get("balance").getAsString());
        a = open("2", pay("1011", "0.01", "001"));
        assertEquals("立即充值", s(a.btn_paynow));
        click(a.btn_paynow);
        assertEquals("0.01", next(a, ChargeActivity.class).getStringExtra("needpaymoney"));
    }

    // 0502 opens ChargeActivity; another code shows its message
    @Test
    public void payAnswers() {
        OrderPaymentActivity a = open1();
        // The balance is lowered on the server after the screen loaded, so the screen still offers
        // to pay; the server's refusal then opens ChargeActivity with the order id but no
        // shortfall.
        user("1").addProperty("balance", "50.00");
        confirmPay(a);
        Intent i = next(a, ChargeActivity.class);
        assertEquals("1001", i.getStringExtra("orderId"));
        assertNull(i.getStringExtra("needpaymoney"));
        // For order 1004 the server answers with its own message; the positive button only closes
        // that dialog, and nothing is started.
        a = open("1", pay("1004", "50", "001"));
        confirmPay(a);
        Dialog d = dialog();
        assertEquals("该预约已支付", text(d, R.id.dialog_message));
        click(d, R.id.dialog_positive_btn);
        assertFalse(d.isShowing() || a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static Intent chosen(String id, String money) {
        return new Intent().putExtra("voucherid", id).putExtra("vouchermoney", money);
    }

    // a voucher needs id and money, comes off the order amount; only 003 reads the intent's
    @Test
    public void voucherArithmetic() {
        OrderPaymentActivity a = open1();
        // A second result replaces the first voucher, so 100 − 10 gives 90.00, and a cancelled
        // result changes nothing.
        a.onActivityResult(0, Activity.RESULT_OK, chosen("1", "20"));
        a.onActivityResult(0, Activity.RESULT_OK, chosen("2", "10"));
        assertEquals("￥90.00", s(a.mactual_money));
        a.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals("￥90.00", s(a.mactual_money));
        // With an empty id the money label still shows 20 but the amount stays 100; with a null
        // money the label shows 0 and the amount stays 100.
        a.onActivityResult(0, Activity.RESULT_OK, chosen("", "20"));
        assertEquals("20元", s(a.mCouponsMoney));
        assertEquals("￥100.00", s(a.mactual_money));
        a.onActivityResult(0, Activity.RESULT_OK, chosen("1", null));
        assertEquals("0元", s(a.mCouponsMoney));
        assertEquals("￥100.00", s(a.mactual_money));
        // Under role 003 an empty voucher leaves 150 due; under role 001 the intent's voucher is
        // ignored, so 150 is due as well.
        a = open("1", withVoucher("150", "", "", "003"));
        assertEquals("￥150.00", s(a.mactual_money));
        a = open("1", withVoucher("150", "30", "2", "001"));
        assertEquals("￥150.00", s(a.mactual_money));
    }

    // role branches: confirm text, tip, detail screen, result
    @Test
    public void roleBranches() {
        // Each case holds the role, the confirm-message prefix, the success-message prefix (empty
        // when hidden), the detail screen's simple class name or null, the "fromorderpayment"
        // extra and the expected result code as a string.
        String[][] cases = {{"002", "您的预约被抢约", "【医护到家】", "OrderDetailActivity", "1", "0"},
                {"003", "陪诊员正在为您", "", "MGRegistrationOrderActivity", null, "1111"},
                {"004", "是否确定付款", "", "HyOrderNewActivity", null, "0"},
                {"007", "是否确定付款", "稍后将有驻外专家", null, null, "0"}};
        for (String[] c : cases) {
            // Each case resets the stub data so every role pays from the same balance and order.
            StubServer.reset();
            OrderPaymentActivity a = open("1", pay("1001", "100", c[0]));
            assertTrue(confirmPay(a).startsWith(c[1]));
            Dialog d = dialog();
            assertTrue(text(d, R.id.dialog_message).startsWith(c[2]));
            // The success message view is hidden exactly when the expected prefix is empty.
            assertEquals(c[2].isEmpty(), d.findViewById(R.id.dialog_message).getVisibility() == View.GONE);
            click(d, R.id.dialog_positive_btn);
            Intent i = shadowOf(a).getNextStartedActivity();
            // A null class name means the positive button starts nothing and only finishes the
            // screen.
            assertEquals(c[3] == null, i == null);
            if (i != null) {
                assertTrue(i.getComponent().getClassName().endsWith(c[3]));
                assertEquals(c[4], i.getStringExtra("fromorderpayment"));
            }
            assertEquals(c[5], "" + shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        }
    }
}
