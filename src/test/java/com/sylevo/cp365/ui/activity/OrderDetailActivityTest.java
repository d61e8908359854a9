/*
 * Drives the order detail screen against the seeded orders and users of StubServer. open signs in
 * user 1, starts the screen for one order and waits until the service count and the share voucher
 * id have both loaded. The small helpers turn text, visibility and intent extras into one-line
 * strings so a whole screen state is compared as one expected string. Tests change the seed
 * through order() or user(), act through clicks, dialogs and WXEntryActivity responses, then check
 * both the screen and the server's data.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.R;
import com.sylevo.cp365.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class OrderDetailActivityTest extends AppTestBase {
    ActivityController<OrderDetailActivity> c;
    OrderDetailActivity a;

    // opens the order as the payment screen does; waits for the detail, records and share voucher
    void open(String id, String... fromPayment) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", id);
        // Any second argument marks the screen as opened from payment; only the count of arguments
        // matters, not the value.
        if (fromPayment.length > 0) i.putExtra("fromorderpayment", "1");
        // Signing in before the activity is built makes its first requests go out as user 1.
        signIn("1");
        c = Robolectric.buildActivity(OrderDetailActivity.class, i).setup();
        a = c.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.tv_service_number.length() > 0 && a.shareVoucherId.length() > 0;
            }
        });
    }

    /**
     * Tests edit the returned object to change what the server answers next; null for an unknown
     * id.
     */
    static JsonObject order(String id) {
        for (JsonElement e : StubServer.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Joins texts with single spaces: "a" and "b" give "a b"; substring(1) drops the leading
     * space, so a call with no views throws.
     */
    static String t(TextView... vs) {
        String s = "";
        for (TextView v : vs) s += " " + v.getText();
        return s.substring(1);
    }

    static String t(Dialog d, int id) {
        return t((TextView) d.findViewById(id));
    }

    /**
     * Same join over bundle values: a missing key shows as "null" and an empty value leaves a
     * trailing space, as in "1001 100 001 000 ".
     */
    static String ex(Bundle b, String... keys) {
        String s = "";
        for (String k : keys) s += " " + b.get(k);
        return s.substring(1);
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    // waits until the view (null: the latest toast) shows s
    static void awaitText(final String s, final TextView v) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll re-reads the text after a looper pass, so the wait ends as soon as the
                // screen's asynchronous update lands.
                return s.equals(v == null ? ShadowToast.getTextOfLatestToast() : t(v));
            }
        });
    }

    static Dialog notice() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Only a dialog whose layout has dialog_message counts, so confirmation
                // AlertDialogs are waited past.
                return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static void confirm(String message) {
        // The latest dialog must be the confirmation; its message is checked before the positive
        // button is pressed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, t(d, android.R.id.message));
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    void share() {
        click(a.tv_share);
        // Advancing the looper clock 100 ms runs work the tap posts with a delay of up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // status|wait tip|confirm button|service count|what shows: Cancel, pay button, Reward, Flow
    String state() {
        // For order 1003, "待服务||确认第2次服务|已服务1次|RF" means status 待服务, no wait tip, the confirm text,
        // the count, and Reward and Flow shown but neither Cancel nor the pay button.
        return t(a.orderDetailStatus) + "|" + (shown(a.orderDetailWaittingforLl) ? t(a.waitTips) : "") + "|"
                + (shown(a.orderDetailConfirmBtn) ? t(a.orderDetailConfirmBtn) : "") + "|"
                + (shown(a.rl_service_number) ? t(a.tv_service_number) : "") + "|"
                + (shown(a.orderDetailCancleBtn) ? "C" : "") + (shown(a.orderDetailComplainBtn) ? t(a.orderDetailComplainBtn) : "")
                + (shown(a.imgReward) ? "R" : "") + (shown(a.order_detail_liucheng_btn) ? "F" : "");
    }

    Intent next(Class<?> cls) {
        // Fails on timeout when nothing is started; only the component's class name is checked.
        Intent i = awaitNextStarted(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void showsOrderAndPullToRefreshReloads() {
        open("1003");
        assertEquals("待服务||确认第2次服务|已服务1次|RF", state());
        // The nurse's phone 13900000004 shows only its first 2 and last 4 digits.
        assertEquals("打针-3次 李护士 主管护师 市第一医院/护理部 电话 13*****0004 有输液工具 没有必备药品", t(a.tvMakeAppointmentContent,
                a.doctorDetailsTvName, a.doctorDetailsTvType, a.doctorDetailsTvGreed, a.doctor_phone, a.tv_ishas_tool, a.tv_ishas_medicine));
        assertTrue(shown(a.iv_order_toubao));
        assertEquals(a.getString(R.string.order_nurse_tip), t(a.tvOrderTip));
        // One more blank record in the seed makes the next load count 2 services, so the new text
        // proves the pull reached the server.
        order("1003").getAsJsonArray("records").add(new JsonObject());
        pull(a.swiperefreshlayout);
        awaitText("已服务2次", a.tv_service_number);
        // After the second service the button changes from 确认第2次服务 to 确认已上门.
        assertEquals("待服务||确认已上门|已服务2次|RF", state());
        assertFalse(a.swiperefreshlayout.isRefreshing());
    }

    @Test // each role and status
    public void showsEachRoleAndStatus() {
        // Pairs of order id and expected state(); order 1006 also carries a reminder in its wait
        // tip.
        String[] rows = {"1001", "待付款||||C去支付", "1002", "待抢约|正在等待护士抢约... ...|||CF",
                "1004", "待服务||确认已上门|已服务0次|C", "1005", "已服务||评价|已服务2次|RF",
                "1007", "已取消|该订单已取消|||", "1008", "已过期|该预约已过期|||", "1009", "人工取消|该订单已取消|||",
                "1010", "待服务||确认已上门|已服务0次|C",
                "1006", "待服务|特别提醒：为用户挂号的具体时间为2026-08-05 08:30，切记|确认第1次服务|已服务0次|C"};
        for (int i = 0; i < rows.length; i += 2) {
            // Reset so the null check below catches any toast shown while this order loads.
            ShadowToast.reset();
            open(rows[i]);
            assertEquals(rows[i], rows[i + 1], state());
            assertNull(rows[i], ShadowToast.getTextOfLatestToast());
        }
        // These fields belong to 1006, the last order opened in the loop; the ID number shows only
        // its first 3 and last 3 of 18 characters.
        assertEquals("陪诊挂号  专家号-1次 医院 市第一医院 医生 赵医生 科室 心内科 身份证 330************234",
                t(a.tvMakeAppointmentContent, a.tvPzHospital, a.tvPzDoctorName, a.tvPzDepartment, a.tvPzIdcard));
        open("1010");
        assertEquals("陈老师 女 40岁 广东  5年经验 手 机 号 13800000001 护理套餐 500 开始时间 2026-08-02 09:00:00",
                t(a.doctorDetailsTvName, a.doctorDetailsTvGreed, a.tvUserPhone, a.tvUserAddress, a.tvUserDate));
        assertEquals(a.getString(R.string.order_cuiru_tip), t(a.tvOrderTip));
        open("1004");
        assertEquals("父亲 男 60岁 日期 2026-08-02 时间 09:00--11:00", t(a.tvUserOrderforwho, a.tvUserDate, a.tvUserTime));
        assertFalse(shown(a.tv_ishas_tool));
    }

    @Test // a paid nurse order warns of the fee
    public void cancelPaidNurseOrder() {
        open("1002");
        click(a.orderDetailCancleBtn);
        // Order 1002 is paid, so the prompt names the 25% fee, and the server records a
        // refundMoney of 150.00 after that deduction.
        confirm("确定现在取消预约?取消预约将扣除支付额的25%后退款。");
        awaitText("该预约已取消", null);
        awaitText("已取消", a.orderDetailStatus);
        assertEquals("已取消|该订单已取消|||", state());
        assertEquals("150.00", order("1002").get("refundMoney").getAsString());
    }

    @Test // other orders ask to confirm; a refusal shows the server's message
    public void cancelOtherOrders() {
        // payStatus -1 makes 1002 unpaid, so the generic cancel prompt appears instead of the fee
        // warning.
        order("1002").addProperty("payStatus", "-1");
        open("1002");
        click(a.orderDetailCancleBtn);
        confirm(a.getString(R.string.cancel_order_tip));
        awaitText("该预约已取消", null);
        open("1004");
        // The status changes on the server after the screen loaded, so Cancel is still offered and
        // the server's refusal text is what shows.
        order("1004").addProperty("orderStatus", "2");
        click(a.orderDetailCancleBtn);
        confirm(a.getString(R.string.cancel_order_tip));
        awaitText("该预约当前状态不能取消", null);
    }

    @Test
    public void confirmVisitThenEvaluate() {
        open("1004");
        click(a.orderDetailConfirmBtn);
        confirm(a.getString(R.string.confirm_order_tip));
        Bundle b = next(EvaluationActivity.class).getBundleExtra("friendInfo");
        assertEquals("3 1004 王医生 市第一医院 心内科 001 true", ex(b, "userId", "orderId", "userName", "hospitalName", "departmentName", "roleType", "coupons_bl"));
        // The confirmation moved order 1004 to status 2 on the server.
        assertEquals("2", order("1004").get("orderStatus").getAsString());
        open("1005");
        click(a.orderDetailConfirmBtn);
        // Order 1005 is already served, so its button opens evaluation with no confirm dialog; a
        // nurse bundle (roleType 002) is checked without hospital fields.
        b = next(EvaluationActivity.class).getBundleExtra("friendInfo");
        assertEquals("4 1005 李护士 002", ex(b, "userId", "orderId", "userName", "roleType"));
    }

    @Test
    public void goPayOpensPayment() {
        open("1001");
        click(a.orderDetailComplainBtn);
        Bundle b = next(OrderPaymentActivity.class).getExtras();
        assertEquals("1001 100 001 000 ", ex(b, "ORDERID", "payString", "roleType", "serviceCode", "sub_serviceCode"));
    }

    @Test // WeChat pay opens payment, balance pays and closes with the reward
    public void reward() {
        // A price of 300.5 gives a reward of 240.4 below, 80% of it.
        order("1003").addProperty("price", "300.5");
        open("1003");
        click(a.imgReward);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reward_wechat_btn));
        Bundle b = next(OrderPaymentActivity.class).getExtras();
        assertEquals("1003 240.4 002 300.5 19", ex(b, "ORDERID", "payString", "roleType", "orderPrice", "payType"));
        click(a.imgReward);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reward_balance_btn));
        awaitText("打赏成功", null);
        // Paying from balance closes the screen with result code 102 and the reward as a string
        // extra; the user's balance is the seed's less 240.4.
        assertTrue(a.isFinishing());
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("240.4", shadowOf(a).getResultIntent().getStringExtra("reward"));
        assertEquals("759.60", user("1").get("balance").getAsString());
    }

    @Test // short of balance (0805) offers to recharge
    public void rewardShortOfBalance() {
        // A balance of 10.00 cannot cover the reward, so the server refuses and the notice offers
        // recharge.
        user("1").addProperty("balance", "10.00");
        open("1005");
        click(a.imgReward);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reward_balance_btn));
        Dialog d = notice();
        assertEquals("余额不足，请先充值", t(d, R.id.dialog_message));
        click(d.findViewById(R.id.dialog_positive_btn));
        assertEquals("1005", next(ChargeActivity.class).getStringExtra("orderId"));
        // Going to recharge leaves this screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareThenVoucherOnNextResume() {
        open("1003");
        share();
        assertFalse(shown(a.share_qrcode_ll));
        assertTrue(a.shareTitleHeight > 100);
        // The saved screenshot must be exactly shareTitleHeight pixels tall, and that height is
        // over 100.
        assertEquals(a.shareTitleHeight, BitmapFactory.decodeFile(a.shareImagePath).getHeight());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The upload answers on another thread; the dialog gets its image URL only then.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.shareDialog.shareImageUrl != null;
            }
        });
        assertTrue(a.shareDialog.shareImageUrl.startsWith("http://localhost:18365/files/"));
        // The upload is recorded under user 1, the signed-in user.
        assertEquals("1", StubServer.data().getAsJsonArray("uploads").get(0).getAsJsonObject().get("userId").getAsString());
        click(share.findViewById(R.id.share_wechat_btn));
        // No WeChat is installed under Robolectric, so the button only toasts, and the test plays
        // WeChat's answer itself.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // A fresh Resp counts as success here, so WXEntryActivity sends its broadcast.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(new SendMessageToWX.Resp());
        idle();
        // The voucher is granted on the resume that follows the broadcast, not on the broadcast
        // itself.
        c.pause().resume();
        Dialog notice = notice();
        assertTrue(t(notice, R.id.dialog_message).startsWith("恭喜获得10元代金券，有效期至"));
        // The new voucher is the fourth entry after the seed's three, tied to share 303.
        assertEquals("303", StubServer.data().getAsJsonArray("vouchers").get(3).getAsJsonObject().get("shareId").getAsString());
        c.pause().resume();
        // A second resume shows no new dialog: one successful share grants one voucher.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test // cancel, QQ, and a WeChat share that did not succeed grants nothing
    public void shareCancelQqAndFailedShare() {
        open("1003");
        share();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        share();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_btn));
        assertEquals("分享失败：QQ未安装", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A cancelled share must leave the next resume with nothing to grant.
        resp.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        idle();
        Dialog last = ShadowDialog.getLatestDialog();
        c.pause().resume();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(3, StubServer.data().getAsJsonArray("vouchers").size());
    }

    @Test
    public void voicesPicturesRowsCallsAndLeave() {
        // Opened as from payment, which changes what back does below.
        open("1003", "1");
        String voice = "http://localhost:18365/files/voice1.mp3";
        // Registers a 1000 ms clip that takes 500 ms to prepare, so the player stays PREPARING
        // until the clock moves 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(voice)), new ShadowMediaPlayer.MediaInfo(1000, 500));
        assertEquals(2, a.ll_voicecontent.getChildCount());
        a.ll_voicecontent.getChildAt(1).findViewById(R.id.voice_length_tv).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(a.mediaPlayer).getState()); // the tap does not wait
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mediaPlayer).getState());
        click(a.img_two_fl);
        assertEquals("http://localhost:18365/files/banner.png", next(ShowPicActivity.class).getStringExtra("url"));
        click(a.rl_service_number);
        // times is the order's total of 3 services (打针-3次), not the 1 already done.
        assertEquals("3 1003", ex(next(NurseServiceRecordActivity.class).getExtras(), "times", "orderid"));
        click(a.order_detail_liucheng_btn);
        Intent i = next(ServiceProductionActivity.class);
        ServiceProductionActivity web = Robolectric.buildActivity(ServiceProductionActivity.class, i).setup().get();
        // The flow page is built from the started intent to check that its WebView loads exactly
        // the h5_url extra.
        assertEquals(i.getStringExtra("h5_url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Each phone view opens the call dialog, where item 0 dials tel: plus that number.
        String[] calls = {"tel:13900000004", "tel:4000-000-000"};
        View[] views = {a.doctor_phone, a.img_dail};
        for (int k = 0; k < 2; k++) {
            click(views[k]);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            i = awaitNextStarted(a);
            assertEquals(Intent.ACTION_DIAL + calls[k], i.getAction() + i.getDataString());
        }
        a.onBackPressed();
        // Back from a screen opened from payment goes to MainActivity with CLEAR_TOP; opened
        // normally, as 1005 is next, it only finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(MainActivity.class).getFlags());
        assertTrue(a.isFinishing());
        open("1005");
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test // unknown order; a visit the server refuses; a later service's confirmation
    public void refusalsAndLaterServiceConfirmation() {
        signIn("1");
        Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "9999")).setup();
        awaitText("预约不存在", null);
        open("1004");
        // Status 3 is set after the load, so the screen still offers the confirm and the server
        // refuses it.
        order("1004").addProperty("orderStatus", "3");
        click(a.orderDetailConfirmBtn);
        confirm(a.getString(R.string.confirm_order_tip));
        awaitText("该预约当前状态不能确认上门", null);
        open("1003");
        click(a.orderDetailConfirmBtn);
        // For 1003 the prompt names the second service, and unlike a first visit no evaluation
        // screen follows.
        confirm("确认已完成第2次服务");
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
