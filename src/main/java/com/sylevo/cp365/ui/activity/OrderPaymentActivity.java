package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

/**
 * Payment screen for one order. It shows the order amount, any voucher deduction and the account
 * balance, then either pays from the balance or sends the user to recharge.
 */
public class OrderPaymentActivity extends BaseActivity {
    /**
     * Read when the activity object is constructed, so a current account must already exist by
     * then.
     */
    String userId = CaiboApp.getInstance().getCurrentAccount().userId;//用户ID
    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;
    @Bind(R.id.orderpayment_tv_balance)
    TextView tv_balance;
    @Bind(R.id.paynow)
    Button btn_paynow;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.orderpayment_couponsnum_tv)
    TextView mCouponsNum;//代金券张数
    @Bind(R.id.orderpayment_getcoupons_tv)
    TextView mCouponsMoney;//代金券面值

    @Bind(R.id.orderpayment_coupons_ll)
    RelativeLayout mCoupons_rl;//代金券面额
    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;//实际付款金额
    private String dialogMessage = "";
    String voucherId = "";//代金券ID
    String couponCount = "";//我的代金券数量
    String voucherMoney = "";//代金券面额
    private String discountCode = "";
    String orderId = "";
    String roleType = "";
    /**
     * Stays 0 until the user info request in onResume succeeds, so until then any positive amount
     * takes the recharge branch in doPay.
     */
    double balance = 0;
    /**
     * Amount actually charged, kept as a two-decimal string. For example, order 100 with voucher
     * 20 gives "80.00". payOrder, the coupon query and the recharge shortfall all read it.
     */
    String actualMoney = "";
    String payAmount = "";
    boolean isHomeService;//医护到家
    String tipText = "";

    String serviceCode = "";
    String subServiceCode = "";

    /**
     * The amount travels as a string that onCreate parses with Double.valueOf, so it must be a
     * plain decimal number.
     */
    public static Intent buildPaymentIntent(Context context, String orderId, String payMoney, String roleType, String serviceCode, String subServiceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payMoney);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as buildPaymentIntent plus voucher amount and ID, but onCreate only reads these when
     * roleType is "003".
     */
    public static Intent buildPaymentIntentWithVoucher(Context context, String orderId, String payMoney, String voucherMoney, String voucherId, String roleType, String serviceCode, String subServiceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payMoney);
        bundle.putString("vouchermoney", voucherMoney);
        bundle.putString("voucherid", voucherId);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Payment of a reward to the server user of an order; the reward amount is the amount to pay.
     */
    public static Intent buildPaymentIntent4Reward(Context context, String orderId, String rewardMoney, String roleType, String serviceCode, String orderPrice, String payType) {
        Intent intent = buildPaymentIntent(context, orderId, rewardMoney, roleType, serviceCode, "");
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("payType", payType);
        return intent;
    }

    /** the escort's title in the registration notice */
    String getPeizhen() {
        return "陪诊员";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");
        getactionBarToolbar().setNavigationOnClickListener(new OrderPaymentActivity$18(this));
        // onEventMainThread receives the recharge result
        EventBus.getDefault().register(this);
        orderId = getIntent().getExtras().getString("ORDERID");
        // A missing amount defaults to "0"; a non-numeric one makes Double.valueOf throw here.
        payAmount = getIntent().getExtras().getString("payString", "0");
        serviceCode = getIntent().getExtras().getString("serviceCode", "");
        subServiceCode = getIntent().getExtras().getString("sub_serviceCode", "");
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(payAmount)));
        // Starts as the full order amount; the voucher handling below may lower it.
        actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payAmount)));
        mactual_money.setText("￥" + actualMoney);


        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }
        // Only this role applies a voucher passed in the intent. For example, payString "150" with
        // vouchermoney "30" gives actualMoney "120.00".
        if (roleType.equals("003")) {
            voucherMoney = getIntent().getExtras().getString("vouchermoney", "");
            mCouponsMoney.setText(!TextUtils.isEmpty(voucherMoney) ? (voucherMoney + "元") : "");
            if (!StringUtil.isNullOrEmpty((Object) voucherMoney)) {
                actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payAmount) - Double.valueOf(voucherMoney)));
            } else {
                actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payAmount)));
            }
            mactual_money.setText("￥" + actualMoney);
            voucherId = getIntent().getStringExtra("voucherid");
        }
        // discountCode is cleared in every branch; isHomeService and tipText feed the success
        // dialog shown after payOrder.
        if (roleType.equals("002")) {
            discountCode = "";
            isHomeService = true;
            tipText = "【医护到家】正在为患者和医护办理保险，保单号将于60分钟内发送到您的手机";
        } else if (roleType.equals("007")) {
            discountCode = "";
            isHomeService = false;
            tipText = "稍后将有驻外专家与您联系";
        } else {
            discountCode = "";
            isHomeService = false;
            tipText = "";
        }


    }

    @OnClick(R.id.paynow)
    void doPay(View view) {
        // When the balance is below the amount, no payment is sent and the shortfall goes to
        // ChargeActivity instead. For example, 120.00 due with a balance of 50 sends "70.00".
        if (balance < Double.valueOf(actualMoney)) {
            //立即充值
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String needPayMoney = df.format(Double.valueOf(actualMoney) - balance);//返回的是String类型的
            Intent intent = new Intent(this, ChargeActivity.class);
            intent.putExtra("needpaymoney", needPayMoney);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (roleType.equals("003")) {//挂号
            dialogMessage = getPeizhen() + "正在为您办理挂号服务中,取消预约" + "将扣除支付额的25%后退款。";
            CommonDialog dialog = new CommonDialog(this, false, "特别提示", dialogMessage);
            dialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doNextPay();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();

        } else if (roleType.equals("002")) {//医护到家
            dialogMessage = "您的预约被抢约成功后,取消预约" + "将扣除支付额的25%后退款。";
            CommonDialog dialog = new CommonDialog(this, false, "特别提示", dialogMessage);
            dialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doNextPay();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            dialogMessage = "是否确定付款？";
            CommonDialog dialog = new CommonDialog(this, false, "特别提示", dialogMessage);
            dialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doNextPay();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    /**
     * Sends the payment with the current user, actualMoney and the voucher ID, or an empty string
     * when there is none. The progress dialog is closed by the success handler or by the error
     * action below.
     */
    private void doNextPay() {

        showDialog("请稍后");
        bindObservable(
                mAppClient.payOrder(orderId, CaiboApp.getInstance().getCurrentAccount().userId, actualMoney,
                        TextUtils.isEmpty(voucherId) ? "" : voucherId),
                new OrderPaymentActivity$7(this), new ErrorAction(OrderPaymentActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Default error handling runs first, then the progress dialog shown above
                        // is closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Both the back arrow and the back key land here. The screen only closes through the confirm
     * path handled in OrderPaymentActivity$9.
     */
    public final void showLeaveDialog() {
        AlarmDialog dialog = new AlarmDialog(this, 1, new OrderPaymentActivity$9(this), "", "您的预约已生成，请在30分钟内完成支付，否则预约将过期。确定返回吗？");
        dialog.titleView.setVisibility(View.GONE);
        dialog.setCancelText("我再想想");
        dialog.setConfirmText("去意已决");
        dialog.show();
    }

    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        // Request code 0 is matched in onActivityResult to receive the chosen voucher.
        startActivityForResult(MyCouponsActivity.newIntent(this, "1", discountCode, roleType, serviceCode, subServiceCode, orderId, "", "", actualMoney), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // -1 is RESULT_OK; any other result leaves the current voucher and amount
                // unchanged.
                if (resultCode == -1) {
                    voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
                    // A missing voucher amount becomes "0", so the subtraction below never parses
                    // an empty string.
                    voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
                    mCouponsMoney.setText(voucherMoney + "元");
                    // Deduct only when both an amount and an ID came back; otherwise charge the
                    // full order amount.
                    if (!StringUtil.isNullOrEmpty((Object) voucherMoney) && !StringUtil.isNullOrEmpty((Object) voucherId)) {
                        actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payAmount) - Double.valueOf(voucherMoney)));
                    } else {
                        actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payAmount)));
                    }
                    mactual_money.setText("￥" + actualMoney);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fired after a recharge to ask for the state of the charge order for this order. The result
     * is handled by OrderPaymentActivity$10 and errors by OrderPaymentActivity$11.
     */
    public void onEventMainThread(GetRechargeRecordEvent event) {
        String resultcode = event.resultCode;
        bindObservable(mAppClient.getChargeOrder(resultcode, orderId),
                new OrderPaymentActivity$10(this), new OrderPaymentActivity$11(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, for example back from ChargeActivity or
        // MyCouponsActivity, so balance and voucher count are refreshed each time.
        showDialog("请稍后");
        String userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // Only the user info handlers close the progress dialog; the coupon request never touches
        // it.
        bindObservable(mAppClient.getUserInfo(userid),
                new OrderPaymentActivity$16(this), new OrderPaymentActivity$17(this, this));
        // Voucher count for this order, queried with the current actualMoney and roleType.
        bindObservable(mAppClient.getCoupons(this.userId, "1", "1000", "", "0", discountCode, roleType, serviceCode, subServiceCode, orderId, actualMoney),
                new OrderPaymentActivity$14(this), new OrderPaymentActivity$15(this, this));

    }
}
