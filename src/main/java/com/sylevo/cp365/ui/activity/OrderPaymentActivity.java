/*
 * Runs the payment screen for one order. It reads the order id, amount, role code and service
 * codes from the launching intent, and may subtract a voucher face value to get the amount
 * actually charged from the user's account balance. Each onResume reloads the balance and the
 * voucher count, and the balance decides whether the pay button pays the order or opens
 * ChargeActivity to top up. Paying goes through a confirmation dialog and then payOrder, whose
 * result code picks a success dialog, the recharge screen or an error message. After a recharge,
 * an EventBus event starts a charge order status query, and leaving early passes through a
 * confirmation dialog that returns the chosen voucher to the caller.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * Amounts are kept as strings formatted to two decimals, and they are parsed back with
 * Double.valueOf wherever they are compared or sent.
 */
public class OrderPaymentActivity extends BaseActivity {
    /**
     * Read once when the activity object is built. getCoupons in onResume uses this field, while
     * getUserInfo and payOrder read the current account again.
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
    /**
     * Empty means no voucher. doNextPay sends an empty string in that case, and LeaveCallback
     * hands this value back to the caller.
     */
    String voucherId = "";//代金券ID
    String couponCount = "";//我的代金券数量
    String voucherMoney = "";//代金券面额
    /**
     * Every role branch in onCreate sets this to empty before it is passed to the coupon query and
     * to MyCouponsActivity.
     */
    private String discountCode = "";
    String orderId = "";
    String roleType = "";
    /**
     * Usable balance parsed by UserInfoAction. It stays 0 until the first user info response
     * arrives, so doPay before then takes the recharge path whenever actualMoney is above zero.
     */
    double balance = 0;
    /**
     * Amount actually charged, as a two-decimal string: payAmount minus voucherMoney when a
     * voucher applies, else payAmount. It feeds the balance check, payOrder, the coupon query and
     * MyCouponsActivity.
     */
    String actualMoney = "";
    /**
     * Order amount as given by the caller. It never changes after onCreate, so each voucher is
     * subtracted from the original amount rather than from an already reduced one.
     */
    String payAmount = "";
    /**
     * Passed to PaymentDialog after a successful payment; only role 002 sets it to true.
     */
    boolean isHomeService;//医护到家
    /**
     * Success text shown in PaymentDialog, chosen by roleType in onCreate.
     */
    String tipText = "";

    String serviceCode = "";
    String subServiceCode = "";

    /**
     * Builds an intent with no voucher extras, so onCreate shows the full amount as the amount to
     * pay. The bundle keys must match the ones onCreate reads.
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
     * Same as buildPaymentIntent plus voucher money and id. onCreate reads these two only when
     * roleType is 003.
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
        // Reuses buildPaymentIntent with an empty sub service code. The orderPrice and payType
        // extras are added, but this class's code does not read them.
        Intent intent = buildPaymentIntent(context, orderId, rewardMoney, roleType, serviceCode, "");
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("payType", payType);
        return intent;
    }

    /** the escort's title in the registration notice */
    String getPeizhen() {
        // Prefixed to the role 003 confirmation message in doPay.
        return "陪诊员";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");
        // The toolbar back arrow goes through the same leave dialog as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new BackArrowListener(this));
        // onEventMainThread receives the recharge result
        EventBus.getDefault().register(this);
        // Both factory methods put a bundle, so getExtras is non-null when the screen is started
        // through them.
        orderId = getIntent().getExtras().getString("ORDERID");
        // The default 0 covers only a missing key. A non-numeric value makes Double.valueOf throw
        // below.
        payAmount = getIntent().getExtras().getString("payString", "0");
        serviceCode = getIntent().getExtras().getString("serviceCode", "");
        subServiceCode = getIntent().getExtras().getString("sub_serviceCode", "");
        // %.2f rounds to two decimals, for example payAmount 120.5 shows as ￥120.50.
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(payAmount)));
        // Starts equal to the full amount. The role 003 branch and onActivityResult may lower it
        // by a voucher.
        actualMoney = String.format("%.2f", Double.valueOf(payAmount));
        mactual_money.setText("￥" + actualMoney);


        // Without this extra, roleType stays empty and falls into the default branches below.
        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }
        // Only role 003 takes a voucher from the intent. For example, payAmount 100 and
        // vouchermoney 20 give actualMoney 80.00, and an empty voucher money leaves 100.00.
        if (roleType.equals("003")) {
            voucherMoney = getIntent().getExtras().getString("vouchermoney", "");
            mCouponsMoney.setText(!TextUtils.isEmpty(voucherMoney) ? (voucherMoney + "元") : "");
            if (!StringUtil.isNullOrEmpty(voucherMoney)) {
                actualMoney = String.format("%.2f", Double.valueOf(payAmount) - Double.valueOf(voucherMoney));
            } else {
                actualMoney = String.format("%.2f", Double.valueOf(payAmount));
            }
            mactual_money.setText("￥" + actualMoney);
            // When the extra is absent, getStringExtra gives null, which TextUtils.isEmpty in
            // doNextPay treats as no voucher.
            voucherId = getIntent().getStringExtra("voucherid");
        }
        // Chooses the success tip and the isHomeService flag for PaymentDialog. discountCode is
        // emptied in every branch.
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

    /**
     * Compares the balance from the last user info response with actualMoney. When the balance is
     * short, it opens ChargeActivity with the shortfall. Otherwise it shows a confirmation whose
     * text depends on roleType, and only the confirm button goes on to doNextPay.
     */
    @OnClick(R.id.paynow)
    void doPay(View view) {
        if (balance < Double.valueOf(actualMoney)) {
            //立即充值
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            // Shortfall, for example actualMoney 80.00 and balance 30.5 give 49.50. The 0.00
            // pattern keeps exactly two decimals.
            String needPayMoney = df.format(Double.valueOf(actualMoney) - balance);//返回的是String类型的
            Intent intent = new Intent(this, ChargeActivity.class);
            intent.putExtra("needpaymoney", needPayMoney);
            intent.putExtra("orderId", orderId);
            // Coming back from ChargeActivity runs onResume, which reloads the balance and updates
            // the button.
            startActivity(intent);
        } else if (roleType.equals("003")) {//挂号
            dialogMessage = getPeizhen() + "正在为您办理挂号服务中,取消预约" + "将扣除支付额的25%后退款。";
            // The cancel listener does nothing itself; only the confirm button leads to payment.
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
            // Any role code other than 003 and 002 gets a plain yes or no confirmation.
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
     * Shows a progress dialog and sends payOrder with the current account, actualMoney and the
     * voucher id, or an empty string when there is none. PayOrderAction closes the dialog when a
     * response arrives, and the error handler closes it after the shared error handling.
     */
    private void doNextPay() {

        showDialog("请稍后");
        bindObservable(
                mAppClient.payOrder(orderId, CaiboApp.getInstance().getCurrentAccount().userId, actualMoney,
                        TextUtils.isEmpty(voucherId) ? "" : voucherId),
                new PayOrderAction(this), new ErrorAction(OrderPaymentActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The shared error handling runs first, then the progress dialog is closed
                        // so the screen is not left blocked.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Both the back arrow and the back key land here. The screen only closes through the confirm
     * path handled in LeaveCallback.
     */
    public final void showLeaveDialog() {
        // LeaveCallback finishes the screen only when it is called with flag -1; any other flag
        // keeps the payment screen open.
        AlarmDialog dialog = new AlarmDialog(this, 1, new LeaveCallback(this), "", "您的预约已生成，请在30分钟内完成支付，否则预约将过期。确定返回吗？");
        // The title argument is empty, so the title view is hidden.
        dialog.titleView.setVisibility(View.GONE);
        dialog.setCancelText("我再想想");
        dialog.setConfirmText("去意已决");
        dialog.show();
    }

    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        // Opens the coupon list with request code 0, passing the current actualMoney.
        // onActivityResult reads the chosen voucher back.
        startActivityForResult(MyCouponsActivity.newIntent(this, "1", discountCode, roleType, serviceCode, subServiceCode, orderId, "", "", actualMoney), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Any result other than RESULT_OK leaves the current voucher and amount unchanged.
                if (resultCode == RESULT_OK) {
                    // A missing or empty voucherid becomes an empty string, which means no
                    // voucher.
                    voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
                    // Missing voucher money becomes "0", so the label then reads 0元.
                    voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
                    mCouponsMoney.setText(voucherMoney + "元");
                    // Subtracts only when both the id and the money are set, and always from
                    // payAmount. For example, payAmount 100 with a newly chosen 30 voucher gives
                    // 70.00, even if a 20 voucher was applied before.
                    if (!StringUtil.isNullOrEmpty(voucherMoney) && !StringUtil.isNullOrEmpty(voucherId)) {
                        actualMoney = String.format("%.2f", Double.valueOf(payAmount) - Double.valueOf(voucherMoney));
                    } else {
                        actualMoney = String.format("%.2f", Double.valueOf(payAmount));
                    }
                    // The pay button and tip are not updated here. Android calls onResume right
                    // after this result, and onResume reloads the balance and compares it again
                    // with the new actualMoney.
                    mactual_money.setText("￥" + actualMoney);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; only the leave
        // dialog's confirm path does.
        showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so a destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fired after a recharge to ask for the state of the charge order for this order. The result
     * is handled by ChargeOrderAction and errors by ChargeOrderErrorAction.
     */
    public void onEventMainThread(GetRechargeRecordEvent event) {
        // The event's resultCode goes to getChargeOrder as its first argument, together with this
        // order's id.
        String resultcode = event.resultCode;
        bindObservable(mAppClient.getChargeOrder(resultcode, orderId),
                new ChargeOrderAction(this), new ChargeOrderErrorAction(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        showDialog("请稍后");
        String userid = CaiboApp.getInstance().getCurrentAccount().userId;
        bindObservable(mAppClient.getUserInfo(userid),
                new UserInfoAction(this), new UserInfoErrorAction(this, this));
        // Sends the current actualMoney, so the voucher count is queried against the amount after
        // any voucher already applied.
        bindObservable(mAppClient.getCoupons(this.userId, "1", "1000", "", "0", discountCode, roleType, serviceCode, subServiceCode, orderId, actualMoney),
                new CouponCountAction(this), new CouponCountErrorAction(this, this));

    }

    /**
     * Handles the payOrder response. Code 0000 opens a PaymentDialog built from tipText and
     * isHomeService, code 0502 opens ChargeActivity for this order, and any other code shows the
     * server message. A null response only closes the progress dialog.
     */
    static class PayOrderAction implements Action1<BaseData> {
        final OrderPaymentActivity activity;

        PayOrderAction(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(BaseData data) {
            this.activity.closeDialog();
            if (data != null) {
                if (data.getCode()
                        .equals("0000")) {
                    CustomDialog dialog = new PaymentDialog(
                            this.activity,
                            0,
                            this.activity.tipText,
                            this.activity.isHomeService,
                            false)
                            .setPositiveButton("查看详情",
                                    new ShowDetailListener(
                                            this))
                            .setNegativeButton("返回首页",
                                    new BackHomeListener(
                                            this));
                    // Touches outside do not dismiss it, so the dialog stays until one of its
                    // buttons is used.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (data.getCode()
                        .equals("0502")) {
                    Intent intent = new Intent(
                            this.activity,
                            ChargeActivity.class);
                    // Unlike the recharge path in doPay, no needpaymoney extra is passed here,
                    // only the order id.
                    intent.putExtra("orderId",
                            this.activity.orderId);
                    this.activity.startActivity(intent);
                } else {
                    CustomDialog dialog = new CommonDialog(
                            this.activity,
                            true,
                            "提示", data.getMessage());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

        }

        /**
         * Returns to MainActivity with CLEAR_TOP and the type extra set to order_payment, then
         * finishes this screen.
         */
        static class BackHomeListener implements View.OnClickListener {
            final PayOrderAction parent;

            BackHomeListener(PayOrderAction parent) {
                this.parent = parent;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        this.parent.activity,
                        MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type",
                        "order_payment");
                this.parent.activity.startActivity(intent);
                this.parent.activity.finish();
            }
        }

        /**
         * Opens the detail screen that matches roleType and then finishes this screen. Role codes
         * with no branch, such as 007 or an empty code, only finish.
         */
        static class ShowDetailListener implements View.OnClickListener {
            final PayOrderAction parent;

            ShowDetailListener(PayOrderAction parent) {
                this.parent = parent;
            }

            @Override
            public void onClick(View v) {
                if (this.parent.activity.roleType.equals("003")) {
                    Intent intent = new Intent(
                            this.parent.activity,
                            MGRegistrationOrderActivity.class);
                    intent.putExtra("orderid",
                            this.parent.activity.orderId);
                    // Sets result code 1111 carrying the order id before finish, so a caller that
                    // started this screen for a result receives that intent.
                    this.parent.activity.setResult(1111,
                            intent);
                    this.parent.activity.startActivity(intent);
                } else if (this.parent.activity.roleType
                        .equals("001")) {
                    Intent intent = new Intent(
                            this.parent.activity,
                            OrderDetailActivity.class);
                    intent.putExtra("orderid",
                            this.parent.activity.orderId);
                    intent.putExtra(
                            "fromorderpayment", "1");
                    this.parent.activity.startActivity(intent);
                } else if (this.parent.activity.roleType
                        .equals("002")) {
                    Intent intent = new Intent(
                            this.parent.activity,
                            OrderDetailActivity.class);
                    intent.putExtra("orderid",
                            this.parent.activity.orderId);
                    intent.putExtra(
                            "fromorderpayment", "1");
                    this.parent.activity.startActivity(intent);
                } else if (this.parent.activity.roleType
                        .equals("004")
                        || this.parent.activity.roleType
                        .equals("005")) {
                    Intent intent = new Intent(
                            this.parent.activity,
                            HyOrderNewActivity.class);
                    intent.putExtra("orderid",
                            this.parent.activity.orderId);
                    this.parent.activity.startActivity(intent);
                } else if (this.parent.activity.roleType
                        .equals("006")) {
                    Intent intent = new Intent(
                            this.parent.activity,
                            OrderDetailActivity.class);
                    intent.putExtra("orderid",
                            this.parent.activity.orderId);
                    intent.putExtra(
                            "fromorderpayment", "1");
                    this.parent.activity.startActivity(intent);
                }
                this.parent.activity.finish();
            }
        }
    }

    /**
     * With flag -1, returns the current voucher id and money with RESULT_OK and finishes. Any
     * other flag leaves the screen open, and true is returned in both cases.
     */
    static class LeaveCallback implements IRespCallBack {
        final OrderPaymentActivity activity;

        LeaveCallback(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onResult(int flag) {
            if (flag == -1) {
                Intent intent = new Intent();
                intent.putExtra("voucherid", this.activity.voucherId);
                intent.putExtra("vouchermoney", this.activity.voucherMoney);
                this.activity.setResult(RESULT_OK, intent);
                this.activity.finish();
            }
            return true;
        }
    }

    /**
     * Shows the charge order status after a recharge. Transfer status 0 shows a processing dialog
     * with only a return-home button, 1 shows success with return-home and detail buttons, and any
     * other status toasts the message. A code other than 0000 shows nothing.
     */
    static class ChargeOrderAction implements Action1<GetChargeOrderData> {
        final OrderPaymentActivity activity;

        ChargeOrderAction(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(GetChargeOrderData data) {
            if (data.getCode().equals("0000")) {
                if (data.getData().getTransferStatus()
                        .equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            this.activity);
                    builder.setTitle("支付结果");
                    builder.setMessage("处理中");
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("返回首页",
                             new ProcessingBackHomeListener(this));
                    builder.create().show();
                } else if (data.getData().getTransferStatus()
                        .equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            this.activity);
                    builder.setTitle("支付结果");
                    builder.setMessage("支付成功");
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("返回首页",
                            new ChargedBackHomeListener(this.activity));
                    builder.setPositiveButton("查看详情",
                            new ChargedDetailListener(
                                    this.activity));
                    builder.create().show();
                } else {
                    this.activity.showToast(data.getMessage());
                }
            }
        }

        /**
         * Dismisses the dialog, then follows the same return-home steps as BackHomeListener.
         */
        static class ProcessingBackHomeListener implements DialogInterface.OnClickListener {
            final ChargeOrderAction parent;

            ProcessingBackHomeListener(ChargeOrderAction parent) {
                this.parent = parent;
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent = new Intent(this.parent.activity,
                        MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type",
                        "order_payment");
                this.parent.activity.startActivity(intent);
                this.parent.activity.finish();
            }
        }
    }

    /**
     * Each failure is passed to a new ErrorAction bound to the activity.
     */
    static class ChargeOrderErrorAction implements Action1<Throwable> {
        final OrderPaymentActivity activity;

        ChargeOrderErrorAction(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        /**
         * A failed charge order query shows the network error message.
         */
        @Override
        public void call(Throwable throwable) {
            new ErrorAction(this.activity).call(throwable);
        }
    }

    /**
     * Follows the same steps as ProcessingBackHomeListener but holds the activity directly.
     */
    static class ChargedBackHomeListener implements DialogInterface.OnClickListener {
        final OrderPaymentActivity activity;

        ChargedBackHomeListener(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            Intent intent = new Intent(this.activity,
                    MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type",
                    "order_payment");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * Posts CloseActivityEvent on EventBus first, then opens the detail screen for roleType as
     * ShowDetailListener does, but without the fromorderpayment extra or a result code. It
     * finishes this screen in every case.
     */
    static class ChargedDetailListener implements DialogInterface.OnClickListener {
        final OrderPaymentActivity activity;

        ChargedDetailListener(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            EventBus.getDefault()
                    .post(new CloseActivityEvent());
            if (this.activity.roleType.equals("003")) {
                Intent intent = new Intent(
                        this.activity,
                        MGRegistrationOrderActivity.class);
                intent.putExtra("orderid", this.activity.orderId);
                this.activity.startActivity(intent);
            } else if (this.activity.roleType.equals("001")) {
                Intent intent = new Intent(
                        this.activity,
                        OrderDetailActivity.class);
                intent.putExtra("orderid", this.activity.orderId);
                this.activity.startActivity(intent);
            } else if (this.activity.roleType.equals("002")) {
                Intent intent = new Intent(
                        this.activity,
                        OrderDetailActivity.class);
                intent.putExtra("orderid", this.activity.orderId);
                this.activity.startActivity(intent);
            } else if (this.activity.roleType.equals("004")
                    || this.activity.roleType.equals("005")) {
                Intent intent = new Intent(
                        this.activity,
                        HyOrderNewActivity.class);
                intent.putExtra("orderid", this.activity.orderId);
                this.activity.startActivity(intent);
            } else if (this.activity.roleType.equals("006")) {
                Intent intent = new Intent(
                        this.activity,
                        OrderDetailActivity.class);
                intent.putExtra("orderid", this.activity.orderId);
                this.activity.startActivity(intent);
            }
            this.activity.finish();
        }
    }

    /**
     * Updates the voucher count only when the code is 0000 and the count is non-empty. Otherwise
     * the label keeps its previous text.
     */
    static class CouponCountAction implements Action1<CouponsData> {
        final OrderPaymentActivity activity;

        CouponCountAction(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(CouponsData data) {
            if (data.getCode().equals("0000")) {
                if (!StringUtil.isNullOrEmpty(data
                        .getData().getCount())) {
                    this.activity.couponCount = data
                            .getData().getCount();
                    this.activity.mCouponsNum
                            .setText("您当前有"
                                    + this.activity.couponCount
                                    + "张代金券");
                }
            }
        }
    }

    /**
     * super.call is not called, so a failed count query only sets the label to zero vouchers and
     * shows no error.
     */
    static class CouponCountErrorAction extends ErrorAction {
        final OrderPaymentActivity activity;

        CouponCountErrorAction(OrderPaymentActivity activity, BaseActivity context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            this.activity.mCouponsNum.setText("您当前有0张代金券");
        }
    }

    /**
     * Parses the usable fee into balance and switches the button between pay and recharge text,
     * showing the tip view only when the balance is short. For example, balance 50 and actualMoney
     * 80.00 give the recharge text and a visible tip.
     */
    static class UserInfoAction implements Action1<UserData> {
        final OrderPaymentActivity activity;

        UserInfoAction(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(UserData data) {
            this.activity.closeDialog();
            if (data != null && data.getCode().equals("0000")) {
                // Double.parseDouble throws on a null or non-numeric fee.
                this.activity.balance = Double.parseDouble(data
                        .getUser().getAbleUseFee());
                if (this.activity.balance >= Double
                        .valueOf(this.activity.actualMoney)) {
                    this.activity.btn_paynow.setText("立即支付");
                    this.activity.tv_tips
                            .setVisibility(View.GONE);
                } else {
                    this.activity.btn_paynow.setText("立即充值");
                    this.activity.tv_tips
                            .setVisibility(View.VISIBLE);
                }
                this.activity.tv_balance.setText(String.format(
                        "￥%.2f", this.activity.balance));
            } else {
                if (data != null) {
                    this.activity.showToast(data.getMessage());
                } else {
                    this.activity.showToast("获取余额失败");
                }
            }
        }
    }

    /**
     * Closes the progress dialog after the shared error handling, matching the error path in
     * doNextPay.
     */
    static class UserInfoErrorAction extends ErrorAction {
        final OrderPaymentActivity activity;

        UserInfoErrorAction(OrderPaymentActivity activity, BaseActivity context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            this.activity.closeDialog();
        }
    }

    /**
     * A click on the toolbar navigation icon goes to the same leave dialog as onBackPressed.
     */
    static class BackArrowListener implements View.OnClickListener {
        final OrderPaymentActivity activity;

        BackArrowListener(OrderPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.showLeaveDialog();
        }
    }
}
