/*
 * Shows one appointment fetched from the server by id and handles what the user can do with it:
 * cancel it, confirm a visit or a numbered service, evaluate, pay, reward the server, call, view
 * pictures, play voice notes and share a screenshot. onResume calls loadOrderDetail, which fills
 * the views and copies order fields into activity fields, then calls updateOrderView.
 * updateOrderView sets the buttons and status texts from orderStatus, roleType and payStatus, and
 * unless the status is "2" it calls loadServiceRecord to work out the next service number. The
 * click handlers branch on the confirm button's current label and on those stored fields, so they
 * depend on a load having finished. A broadcast receiver saves a successful share in CaiboSetting,
 * and a later onResume turns that flag into a voucher request.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.io.IOException;

import rx.functions.Action1;

/**
 * 预约详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Block that is shown only while the share screenshot is taken; restoreShareLayout hides it
     * again.
     */
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.order_detail_rl)
    RelativeLayout rl_order_detail;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    /**
     * View that ScreenShot.captureView turns into the share image, using its height measured after
     * the layout pass.
     */
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    /**
     * Hidden during the screenshot so it is not in the image, then shown again by
     * restoreShareLayout.
     */
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.tv_user_pzhospital)
    TextView tvPzHospital;
    @Bind(R.id.tv_user_pzdoctorname)
    TextView tvPzDoctorName;
    @Bind(R.id.tv_user_pzdepartment)
    TextView tvPzDepartment;
    @Bind(R.id.tv_user_pzidcard)
    TextView tvPzIdcard;
    @Bind(R.id.doctor_details_ll_left)
    LinearLayout doctorDetailsLlLeft;
    @Bind(R.id.doctor_details_img_head)
    CircleImageView doctorDetailsImgHead;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @Bind(R.id.doctor_details_tv_type)
    TextView doctorDetailsTvType;
    @Bind(R.id.doctor_details_tv_skill)
    TextView tv_doctor_skill;
    @Bind(R.id.doctor_details_tv_price)
    TextView doctorDetailsTvPrice;
    @Bind(R.id.doctor_details_tv_greed)
    TextView doctorDetailsTvGreed;
    @Bind(R.id.doctor_details_tv_distance)
    TextView doctorDetailsTvDistance;
    @Bind(R.id.doctor_details_ll_middle_top)
    LinearLayout doctorDetailsLlMiddleTop;
    @Bind(R.id.doctor_tv_greed_two)
    TextView doctorTvGreedTwo;
    @Bind(R.id.doctor_tv_distance_two)
    TextView doctorTvDistanceTwo;
    @Bind(R.id.doctor_details_ll_middle_bottom)
    LinearLayout doctorDetailsLlMiddleBottom;
    @Bind(R.id.doctor_details_tv_introduction)
    TextView doctorDetailsTvIntroduction;
    @Bind(R.id.doctor_details_middle)
    LinearLayout doctorDetailsMiddle;
    @Bind(R.id.employed_doctor_rl_picture_content)
    LinearLayout employedDoctorRlPictureContent;
    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_make_appointment_content)
    TextView tvMakeAppointmentContent;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_sex_age)
    TextView tvUserSexAge;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.tv_user_date)
    TextView tvUserDate;
    @Bind(R.id.tv_user_time)
    TextView tvUserTime;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_remarks)
    TextView tvUserRemarks;
    @Bind(R.id.tv_order_tip)
    TextView tvOrderTip;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.order_fee_type)
    TextView order_fee_type;
    /**
     * Its text follows payStatus, but loadOrderDetail hides it on every load.
     */
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.order_user_info_ll)
    LinearLayout orderUserInfoLl;
    @Bind(R.id.order_detail_waittingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.order_detail_statusinfo_ll)
    LinearLayout orderDetailStatusinfoLl;
    /**
     * Shown or hidden by updateOrderView and again by loadServiceRecord, which finishes later and
     * has the final say.
     */
    @Bind(R.id.order_detail_cancle_btn)
    TextView orderDetailCancleBtn;
    /**
     * Only the label "去支付" has an action here (clickGotoPay); updateOrderView sets that label for
     * status "0" orders.
     */
    @Bind(R.id.order_detail_complain_btn)
    Button orderDetailComplainBtn;
    /**
     * The label is the state: clickConfirmBtn decides what to do by comparing this text to the
     * strings set by updateOrderView and loadServiceRecord.
     */
    @Bind(R.id.order_detail_confirm_btn)
    Button orderDetailConfirmBtn;
    @Bind(R.id.order_detail_confirm_ll)
    LinearLayout confirm_ll;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.id_waittips)
    TextView waitTips;
    @Bind(R.id.order_toubao_iv)
    ImageView iv_order_toubao;
    @Bind(R.id.reward)
    ImageView imgReward;
    /**
     * Server's card; made visible only for order status "1" (to serve) and "2" (served).
     */
    @Bind(R.id.order_detail_doctor_info_ll)
    LinearLayout orderDetailhadHandlell;
    @Bind(R.id.insert_pic_one)
    ImageView img_one;
    @Bind(R.id.insert_pic_two)
    ImageView img_two;
    @Bind(R.id.insert_pic_three)
    ImageView img_three;
    @Bind(R.id.insert_pic_four)
    ImageView img_four;
    @Bind(R.id.insert_pic_fram_one)
    FrameLayout img_one_fl;
    @Bind(R.id.insert_pic_fram_two)
    FrameLayout img_two_fl;
    @Bind(R.id.insert_pic_fram_three)
    FrameLayout img_three_fl;
    @Bind(R.id.insert_pic_fram_four)
    FrameLayout img_four_fl;
    /**
     * Shown for roles 001 and 002 by updateOrderView, but hidden again when picture1 is empty,
     * because that check runs after updateOrderView returns.
     */
    @Bind(R.id.order_Checkinformation_ll)
    LinearLayout order_Checkinfo_ll;
    @Bind(R.id.order_disease_explain_ll)
    LinearLayout order_DiseaseExplain_ll;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.tv_order_insurance2)
    TextView tvOrderInsurance2;
    @Bind(R.id.order_detail_liucheng_btn)
    Button order_detail_liucheng_btn;
    /**
     * Taken from the "orderid" extra with ".0" removed in onCreate; every server request on this
     * screen is keyed by it.
     */
    String orderId;
    @Bind(R.id.service_number_rl)
    RelativeLayout rl_service_number;
    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    /**
     * Set on each successful load; the reward click, the re-booking branch of clickConfirmBtn and
     * the role 003 reminder read it, so they need a finished load.
     */
    MakeAppointmentDetailData.DataEntity orderData;
    /**
     * Codes copied from the latest detail response; updateOrderView and the click handlers branch
     * on them.
     */
    String orderStatus,roleType,orderType,prizeStatus;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    @Bind(R.id.order_picc_dialog_ll)
    LinearLayout ll_order_picc;
    @Bind(R.id.tv_ishas_tool)
    TextView tv_ishas_tool;
    @Bind(R.id.tv_ishas_medicine)
    TextView tv_ishas_medicine;

    /**
     * Unmasked server number, dialed by clickHotLine; the screen shows only a masked form.
     */
    String serverUserMobile;

    /**
     * Kept in a field so rewardByBalance can dismiss the dialog that started it.
     */
    RewardConfirmDialog rewardDialog;
    /**
     * serviceTimes holds the planned number of services as a string; loadServiceRecord parses it
     * and compares it with the finished and current counts.
     */
    String serviceCode = "", isHasTool = "", isHasMedicine = "", price = "", serviceTimes = "";

    private boolean hasLoaded = false;
    /**
     * Asks the user to confirm, then runs one of two requests: actionType 1 confirms the visit,
     * any other value cancels the appointment. Both requests treat code "0000" as success and show
     * the server message otherwise.
     */
    private void showActionDialog(int actionType) {
        String actionTip;
        if (actionType == 1) {
            actionTip = getResources().getString(R.string.confirm_order_tip);
        } else {
            actionTip = getResources().getString(R.string.cancel_order_tip);
        }
        new AlertDialog.Builder(this).setTitle("").setMessage(actionTip)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // actionType is read inside the listener, so it must be effectively final;
                        // that holds because it is never reassigned.
                        if (actionType == 1) {
                            bindObservable(mAppClient.confirmDoor(orderId, userId), new Action1<Door>() {
                                @Override
                                public void call(Door door) {
                                    // On success the user goes straight to evaluation. The bundle
                                    // matches the one clickConfirmBtn builds for "评价", plus
                                    // coupons_bl set to "true".
                                    if (door.getCode().equals("0000")) {
                                        Intent intent = new Intent(OrderDetailActivity.this,
                                                EvaluationActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", targetUserId);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("headUrl", headUrl);
                                        bundle.putString("userName", serverUserName);
                                        bundle.putString("hospitalName", hospitalName);
                                        bundle.putString("title", professionName);
                                        bundle.putString("departmentName", departmentName);
                                        bundle.putString("type", "1");
                                        bundle.putString("roleType", roleType);
                                        bundle.putString("experience", experience);
                                        bundle.putString("nativePlace", nativePlace);
                                        bundle.putString("coupons_bl", "true");
                                        // EvaluationActivity gets all values in one bundle under
                                        // the key "friendInfo", not as separate extras.
                                        intent.putExtra("friendInfo", bundle);
                                        startActivity(intent);
                                    } else {
                                        showToast(door.getMessage());
                                    }
                                }
                            }, new ErrorAction(OrderDetailActivity.this));
                        } else {
                            // 取消预约
                            bindObservable(mAppClient.cancelOrder(orderId, userId, "0"), new Action1<Cancel>() {
                                @Override
                                public void call(Cancel cancel) {
                                    if (cancel.getCode().equals("0000")) {
                                        // Reloads so the screen switches to the cancelled layout
                                        // as soon as the server accepts.
                                        loadOrderDetail();
                                        showToast("该预约已取消");
                                    } else {
                                        showToast(cancel.getMessage());
                                    }
                                }
                            }, new ErrorAction(OrderDetailActivity.this));
                        }
                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
    }

    /**
     * Requests the order by id, copies its fields into activity fields that the buttons and
     * updateOrderView use, then fills every section of the screen. Pull-to-refresh, onResume and a
     * successful cancel call it. The second argument is always "0" here.
     */
    final void loadOrderDetail() {
        bindObservable(mAppClient.getOrderDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                // Stops the pull-to-refresh spinner on any response, success or not; the error
                // action below does the same for failures.
                swiperefreshlayout.setRefreshing(false);
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    orderData = makeAppointmentDetailData.getData();
                    // 状态0，刚发布。1：待服务，2已服务,3已取消
                    orderStatus = makeAppointmentDetailData.getData().getOrderStatus();
                    // 身份001是医生，002护士
                    roleType = makeAppointmentDetailData.getData().getRoleType();
                    // orderType, prizeStatus and payStatus are needed by updateOrderView, so they
                    // are set before it runs.
                    orderType = makeAppointmentDetailData.getData().getOrderType();
                    prizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                    serverUserMobile = makeAppointmentDetailData.getData().getServerUserMobile();
                    serviceType = makeAppointmentDetailData.getData().getService();
                    // Both buttons are hidden first; updateOrderView then shows the ones that fit
                    // the status.
                    orderDetailConfirmBtn.setVisibility(View.GONE);
                    orderDetailComplainBtn.setVisibility(View.GONE);
                    // onlyPrice is the amount later passed to payment and reward; if the server
                    // sends none, the reward click computes one.
                    onlyPrice= makeAppointmentDetailData.getData().getOnlyPrice();
                    payStatus = makeAppointmentDetailData.getData().getPayStatus();
                    serverUserId = makeAppointmentDetailData.getData().getServerUserId();
                    price = makeAppointmentDetailData.getData().getPrice();
                    experience = makeAppointmentDetailData.getData().getExperienced();
                    communicateFlag = makeAppointmentDetailData.getData().getCommunicateFlag();
                    // subServiceCode is only replaced by a non-empty value, so an empty response
                    // field keeps the earlier value ("" at start).
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubServiceCode()))
                        subServiceCode = makeAppointmentDetailData.getData().getSubServiceCode();
                    // Set to "" so the evaluation bundle never gets null for these keys.
                    if(StringUtil.isNullOrEmpty(experience)){
                        experience = "";
                    }
                    nativePlace = makeAppointmentDetailData.getData().getNativePlace();
                    if(StringUtil.isNullOrEmpty(nativePlace)){
                        nativePlace = "";
                    }
                    // serviceTimes is only refreshed for roles 001, 002 and 006; for other roles
                    // it keeps its earlier value, which starts as "", and loadServiceRecord skips
                    // its count check when it is empty.
                    if (roleType.equals("001") || roleType.equals("002") || roleType.equals("006")) {
                        // 服务次数
                        serviceTimes = makeAppointmentDetailData.getData().getTimes();
                        if (roleType.equals("002")) {
                            if ("1".equals(makeAppointmentDetailData.getData().getInsuranceStatus()))
                                iv_order_toubao.setVisibility(View.VISIBLE);
                        }
                    }

                    // Keeps the first ten characters, the date part of a "yyyy-MM-dd HH:mm:ss"
                    // value; a value shorter than ten characters would make substring throw.
                    String createTimeContent = makeAppointmentDetailData.getData().getCreateTime()
                            .substring(0, 10);
                    tvCreateTime.setText("发布时间 " + createTimeContent);

                    // Removes every ".0", e.g. "12345.0" becomes "12345"; onCreate has already
                    // done this for the usual case.
                    if (orderId.contains(".0")) {
                        tvOrderId.setText("预约号 " + orderId.replace(".0", ""));
                    } else {
                        tvOrderId.setText("预约号 " + orderId);
                    }

                    // Runs before the rest of this method, so it only sees fields set above. Later
                    // steps here can still override it, e.g. hiding the check-info block when
                    // picture1 is empty.
                    updateOrderView();

                    // The server card is filled only when the order has a non-empty server user
                    // id; otherwise the card keeps its layout defaults.
                    if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                .getServerUserHeadPicUrl())) {
                            headUrl = makeAppointmentDetailData.getData()
                                    .getServerUserHeadPicUrl();
                            GlideUtil.loadCircleImage(OrderDetailActivity.this,
                                    makeAppointmentDetailData.getData().getServerUserHeadPicUrl(),
                                    doctorDetailsImgHead, R.drawable.icon_head_default);
                        }
                        // Role 006 shows name, sex and age in one line, with sex "0" as 男 and any
                        // other value as 女, and shows native place and experience in place of
                        // hospital and skills.
                        if (roleType.equals("006")) {
                            String sex = "";
                            if (makeAppointmentDetailData.getData().getServerUserSex().equals("0"))
                                sex = "男";
                            else
                                sex = "女";
                            doctorDetailsTvName
                                    .setText(((!TextUtils.isEmpty(makeAppointmentDetailData
                                            .getData().getServerUserName()) ? makeAppointmentDetailData
                                            .getData().getServerUserName()
                                            : ""))
                                            + " "
                                            + sex
                                            + " "
                                            + makeAppointmentDetailData.getData()
                                            .getServerUserAge() + "岁");
                            doctorDetailsTvName.setVisibility(View.VISIBLE);
                            StringBuilder sb = new StringBuilder();
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                    .getNativePlace())) {
                                // Only the part before the first dash is used: "Hunan-Changsha"
                                // with experience "5" gives "Hunan  5年经验".
                                if (makeAppointmentDetailData.getData().getNativePlace()
                                        .contains("-")) {
                                    String[] split = makeAppointmentDetailData.getData()
                                            .getNativePlace().split("-");
                                    sb.append(split[0] + "  ");
                                } else {
                                    sb.append(makeAppointmentDetailData.getData().getNativePlace()
                                            + "  ");
                                }
                            }
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                    .getExperienced())) {
                                sb.append(makeAppointmentDetailData.getData().getExperienced()
                                        + "年经验");
                            }
                            doctorDetailsTvGreed.setText(sb.toString());
                            doctorDetailsTvGreed.setVisibility(View.VISIBLE);
                            doctorDetailsTvIntroduction.setVisibility(View.GONE);
                            doctorDetailsTvType.setVisibility(View.GONE);
                        } else {
                            doctorDetailsTvName
                                    .setText(!TextUtils.isEmpty(makeAppointmentDetailData
                                            .getData().getServerUserName()) ? makeAppointmentDetailData
                                            .getData().getServerUserName() : "");
                            serverUserName = makeAppointmentDetailData.getData().getServerUserName();
                            doctorDetailsTvType
                                    .setText(!TextUtils.isEmpty(makeAppointmentDetailData
                                            .getData().getServerUserProfessionName()) ? makeAppointmentDetailData
                                            .getData().getServerUserProfessionName() : "");
                            professionName = makeAppointmentDetailData.getData()
                                    .getServerUserProfessionName();
                            StringBuffer sb = new StringBuffer();
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                    .getServerUserHospital())) {
                                sb.append(makeAppointmentDetailData.getData()
                                        .getServerUserHospital());
                                hospitalName = makeAppointmentDetailData.getData()
                                        .getServerUserHospital();
                            }
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                    .getServerUserDepartment())) {
                                sb.append(
                                        "/" + makeAppointmentDetailData.getData()
                                                .getServerUserDepartment());
                                departmentName = makeAppointmentDetailData.getData()
                                        .getServerUserDepartment();
                            }
                            doctorDetailsTvGreed.setText(sb.toString());
                            // Empty introduction gives an empty line; otherwise "擅长 " is put in
                            // front of it.
                            doctorDetailsTvIntroduction.setText(TextUtils
                                    .isEmpty(makeAppointmentDetailData.getData()
                                            .getServerUserIntroduction()) ? "" : "擅长 "
                                    + makeAppointmentDetailData.getData()
                                    .getServerUserIntroduction());
                        }
                        // The displayed number goes through StringUtil.hideMiddle with 2 and 4;
                        // the unmasked number stays in serverUserMobile for dialing.
                        doctor_phone.setText("电话 "+ StringUtil.hideMiddle(makeAppointmentDetailData.getData().getServerUserMobile(),2,4));

                        doctorTvDistanceTwo.setVisibility(View.GONE);
                        // Passed to EvaluationActivity as "userId": the person being evaluated,
                        // not the current user.
                        targetUserId = makeAppointmentDetailData.getData().getServerUserId();
                    }

                    orderDoorFee.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                            .getPrice()) ? makeAppointmentDetailData.getData().getPrice() : "");
                    // Pay status "0" and "2" set their text and "1" hides the row, but the line
                    // after this block hides the row in every case.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayStatus())) {
                        if (makeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setVisibility(View.GONE);
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
                        }
                    }
                    orderPaymentStatus.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserHeadPicUrl())) {
                        GlideUtil.loadCircleImage(OrderDetailActivity.this,
                                makeAppointmentDetailData.getData().getUserHeadPicUrl(), ivUserHead,
                                -1);
                    }

                    tvUserName.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                            .getUserName()) ? makeAppointmentDetailData.getData().getUserName() : "");
                    // Sex "0" gives 男 and "1" gives 女, other values give nothing; age follows
                    // after two spaces, e.g. "男  30岁".
                    StringBuffer sb = new StringBuffer();

                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                        if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                            sb.append("男");
                        } else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                            sb.append("女");
                        }
                    }
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                        sb.append("  " + makeAppointmentDetailData.getData().getUserAge() + "岁");
                    }

                    tvUserSexAge.setText(sb);
                    // Service, sub-service and, for role 003, the registration type are joined,
                    // e.g. "输液" with times "3" gives "输液-3次".
                    StringBuffer sbService = new StringBuffer();
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getService())) {
                        sbService.append(makeAppointmentDetailData.getData().getService());
                    }
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getSubService())) {
                        sbService.append(makeAppointmentDetailData.getData().getSubService());
                    }
                    if (roleType.equals("003") && !TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getPzGhType())) {
                        sbService.append("  " + makeAppointmentDetailData.getData().getPzGhType());
                    }
                    // The text is only set when times is neither null nor the literal string
                    // "null"; the view is made visible either way, keeping any earlier text.
                    if ((makeAppointmentDetailData.getData().getTimes() != null) && !makeAppointmentDetailData.getData().getTimes().equals("null")) {
                        tvMakeAppointmentContent
                                .setText(sbService + "-" + makeAppointmentDetailData.getData()
                                        .getTimes() + "次");
                    }
                    tvMakeAppointmentContent.setVisibility(View.VISIBLE);
                    tvPatientName.setVisibility(View.GONE);
                    // Role 006 uses a different label for the same mobile field; with no mobile
                    // the row keeps its earlier state.
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                        if (roleType.equals("006")) {
                            tvUserPhone.setText("手 机 号 " + makeAppointmentDetailData
                                    .getData().getMobile());
                        } else {
                            tvUserPhone.setText("电话 " + makeAppointmentDetailData
                                    .getData().getMobile());
                        }
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }
                    // For role 006 the address row shows the nursing package from the price field;
                    // the address itself moves to the time row below.
                    if (roleType.equals("006")) {
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPrice())) {
                            tvUserAddress.setText("护理套餐 " + makeAppointmentDetailData.getData()
                                    .getPrice());
                            tvUserAddress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                            tvUserAddress.setText("地址 " + makeAppointmentDetailData.getData()
                                    .getAddress());
                            tvUserAddress.setVisibility(View.VISIBLE);
                        }
                    }

                    // Role 003 (accompanied registration) shows hospital, doctor, department and a
                    // masked ID card, each only when present.
                    if (roleType.equals("003")) {
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getPzGhHospital())) {
                            tvPzHospital.setText("医院 " + makeAppointmentDetailData.getData()
                                    .getPzGhHospital());
                            tvPzHospital.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getPzDoctorName())) {
                            tvPzDoctorName.setText("医生 " + makeAppointmentDetailData.getData()
                                    .getPzDoctorName());
                            tvPzDoctorName.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getDepartName())) {
                            tvPzDepartment.setText("科室 " + makeAppointmentDetailData.getData()
                                    .getDepartName());
                            tvPzDepartment.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getPzUserIdcard())) {
                            tvPzIdcard.setText(
                                    "身份证 " + StringUtil
                                            .hideMiddle(makeAppointmentDetailData.getData().getPzUserIdcard(),3,3));
                            tvPzIdcard.setVisibility(View.VISIBLE);
                        }
                    }

                    // Role 006 shows the start time as is and puts the address in the time row.
                    if (roleType.equals("006")) {
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                .getServiceTimeStart())) {
                            tvUserDate.setText("开始时间 " + makeAppointmentDetailData.getData()
                                    .getServiceTimeStart());
                            tvUserDate.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                            tvUserTime.setText("服务地点 " + makeAppointmentDetailData.getData()
                                    .getAddress());
                            tvUserTime.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Other roles split start and end at the space into date and time. The
                        // last three characters of each time are dropped, so "14:30:00" is shown
                        // as "14:30".
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                .getServiceTimeStart())
                                && !TextUtils
                                .isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart())) {
                            String serviceTimeStart = makeAppointmentDetailData.getData()
                                    .getServiceTimeStart();
                            String serviceTimeEnd = makeAppointmentDetailData.getData()
                                    .getServiceTimeEnd();
                            // Same start and end: one date and one time. This needs a space in the
                            // value; without one, neither row is filled.
                            if (serviceTimeStart.equals(serviceTimeEnd)) {
                                if (serviceTimeStart.contains(" ")) {
                                    String[] serviceTimes = serviceTimeStart.split(" ");
                                    tvUserDate.setText("日期 " + serviceTimes[0]);
                                    tvUserTime.setText("时间 "
                                            + serviceTimes[1].substring(0, serviceTimes[1].length()
                                            - 3));
                                    tvUserDate.setVisibility(View.VISIBLE);
                                    tvUserTime.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (!serviceTimeStart.equals(serviceTimeEnd)) {
                                    String[] serviceTimesStart = serviceTimeStart.split(" ");
                                    String[] serviceTimesEnd = serviceTimeEnd.split(" ");

                                    if (serviceTimesStart.length > 1
                                            && serviceTimesEnd.length > 1) {
                                        // Same day, different times: "时间 14:30--16:00" under a
                                        // single date.
                                        if (serviceTimesStart[0].equals(serviceTimesEnd[0])) {
                                            tvUserDate.setText("日期 " + serviceTimesStart[0]);
                                            tvUserDate.setVisibility(View.VISIBLE);
                                            tvUserTime.setText("时间 "
                                                    + serviceTimesStart[1].substring(0,
                                                    serviceTimesStart[1].length() - 3) + "--"
                                                    + serviceTimesEnd[1].substring(0,
                                                    serviceTimesEnd[1].length() - 3));
                                            tvUserTime.setVisibility(View.VISIBLE);
                                        } else {
                                            // Different days: only a date range "start--end" is
                                            // shown, and the time row is left unchanged.
                                            if (serviceTimesStart.length > 1
                                                    && serviceTimesEnd.length > 1
                                                    && !serviceTimesStart[0]
                                                    .equals(serviceTimesEnd[0])) {
                                                tvUserDate.setText("日期 " + serviceTimesStart[0]
                                                        + "--" + serviceTimesEnd[0]);
                                                tvUserDate.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Booking for someone else shows relationship, patient sex ("0" as 男, anything
                    // else as 女) and age; an empty relationship means the user booked for
                    // themselves.
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                        tvUserOrderforwho.setText(makeAppointmentDetailData.getData()
                                .getRelationship()
                                + " "
                                + (makeAppointmentDetailData.getData().getPatientSex()
                                .equals("0") ? "男" : "女")
                                + " "
                                + makeAppointmentDetailData.getData().getPatientAge() + "岁");
                        tvUserOrderforwho.setVisibility(View.VISIBLE);
                    } else {
                        tvUserOrderforwho.setText("为自己预约");
                        tvUserOrderforwho.setVisibility(View.VISIBLE);
                    }

                    tvUserRemarks.setVisibility(View.GONE);
                    // These three are read from every response, so they are never left over from
                    // an earlier load.
                    serviceCode = makeAppointmentDetailData.getData().getServiceCode();
                    isHasTool = makeAppointmentDetailData.getData().getIsHasTool();
                    isHasMedicine = makeAppointmentDetailData.getData().getIsHasMedicina();
                    //护士，显示输液工具和必备药品
                    if ("002".equals(roleType)) {
                        if ("001".equals(serviceCode) || "002".equals(serviceCode) || "003".equals(serviceCode)) {
                            tv_ishas_tool.setText((!TextUtils.isEmpty(isHasTool) && "1".equals(isHasTool)) ? "有输液工具" : "没有输液工具");
                            tv_ishas_medicine.setText((!TextUtils.isEmpty(isHasMedicine) && "1".equals(isHasMedicine)) ? "有必备药品" : "没有必备药品");
                            tv_ishas_tool.setVisibility(View.VISIBLE);
                            tv_ishas_medicine.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_ishas_tool.setVisibility(View.GONE);
                        tv_ishas_medicine.setVisibility(View.GONE);
                    }

                    // The inner isEmpty check repeats the outer one, so the text is always the
                    // description.
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getDesc())) {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(TextUtils.isEmpty(makeAppointmentDetailData.getData()
                                .getDesc()) ? "" : makeAppointmentDetailData.getData().getDesc());
                    } else {
                        descTv.setVisibility(View.GONE);
                    }

                    // Non-empty voice URLs are joined with commas and split again, e.g. voice1 "a"
                    // and voice3 "c" give "a,c," and then ["a","c"], because String.split drops
                    // trailing empty strings. URLs containing commas would be cut apart.
                    StringBuilder voiceUrls = new StringBuilder();
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getVoice1())) {
                        voiceUrls.append(makeAppointmentDetailData.getData().getVoice1() + ",");
                    }
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getVoice2())) {
                        voiceUrls.append(makeAppointmentDetailData.getData().getVoice2() + ",");
                    }
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getVoice3())) {
                        voiceUrls.append(makeAppointmentDetailData.getData().getVoice3() + ",");
                    }
                    if (!TextUtils
                            .isEmpty(makeAppointmentDetailData.getData().getVoice4())) {
                        voiceUrls.append(makeAppointmentDetailData.getData().getVoice4());
                    }
                    // Rows are numbered by position in this array, so in the example above voice3
                    // becomes "语音2". With no voices, "" splits to [""], and showVoiceContents
                    // skips that element.
                    showVoiceContents(voiceUrls.toString().split(","));

                    //图片
                    String strOne = makeAppointmentDetailData.getData().getPicture1();
                    String strTwo = makeAppointmentDetailData.getData().getPicture2();
                    String strThree = makeAppointmentDetailData.getData().getPicture3();
                    String strFour = makeAppointmentDetailData.getData().getPicture4();
                    // Each non-empty picture shows its frame and opens ShowPicActivity with that
                    // URL on tap. Only an empty picture1 hides the whole check-info block, which
                    // overrides the visibility updateOrderView set earlier.
                    if (!TextUtils.isEmpty(strOne)) {
                        img_one_fl.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(getApplicationContext(), strOne, img_one, -1);
                        img_one_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看大图
                                Intent intent = new Intent(OrderDetailActivity.this, ShowPicActivity.class);
                                intent.putExtra("url", strOne);
                                startActivity(intent);
                            }
                        });
                    } else {
                        order_Checkinfo_ll.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(strTwo)) {
                        img_two_fl.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(getApplicationContext(), strTwo, img_two, -1);
                        img_two_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看大图
                                Intent intent = new Intent(OrderDetailActivity.this, ShowPicActivity.class);
                                intent.putExtra("url", strTwo);
                                startActivity(intent);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(strThree)) {
                        img_three_fl.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(getApplicationContext(), strThree, img_three, -1);
                        img_three_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看大图
                                Intent intent = new Intent(OrderDetailActivity.this, ShowPicActivity.class);
                                intent.putExtra("url", strThree);
                                startActivity(intent);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(strFour)) {
                        img_four_fl.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(getApplicationContext(), strFour, img_four, -1);
                        img_four_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看大图
                                Intent intent = new Intent(OrderDetailActivity.this, ShowPicActivity.class);
                                intent.putExtra("url", strFour);
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    // On a non-"0000" code the fields and views keep what the previous load set.
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Copied from the server card during loading and passed to EvaluationActivity. They stay null
     * until a load returns a server.
     */
    String headUrl;
    String serverUserName;
    String hospitalName;
    String professionName;
    String departmentName;
    String serverUserId;
    String serviceType = "";
    String userId, targetUserId;

    /**
     * Pull-to-refresh runs loadOrderDetail. Each call replaces the listener, so calling it again
     * from onResume and from clickConfirmBtn changes nothing.
     */
    private void setupRefresh() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
            }
        });
    }

    /**
     * Rebuilds the voice list from scratch: clears the container, then adds one inflated row per
     * non-empty path. Tapping the length text plays the path at that row's index. The count and
     * delete views from the shared layout are hidden because nothing is recorded here.
     */
    public final void showVoiceContents(String[] voicePath) {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voicePath.length; i++) {
            if (!TextUtils.isEmpty(voicePath[i])) {
                View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voice_title = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView voice_length = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView voice_num = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView voice_delete = (TextView) view.findViewById(R.id.voice_right_delete_tv);
                voice_title.setText("语音" + (i + 1));
                voice_num.setVisibility(View.GONE);
                voice_delete.setVisibility(View.GONE);
                // The index is copied into a final local so each click listener plays its own URL.
                final int position = i;
                voice_length.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playNetworkAudio(voicePath[position]);
                    }
                });
                ll_voicecontent.addView(view);

            }
        }
    }

    /**
     * One player is reused for every voice note; onStop and onResume release it while playing, and
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer; // 正在播放的mediaplayer
    /**
     * "1" means the screen was opened from payment, so exitActivity goes back to MainActivity.
     */
    String fromPayment = "";
    /**
     * Binds the views, reads the order id and the payment origin from the intent, and sets up the
     * reward and back-navigation clicks. Data loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 3000);
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        // The id is normalised once here, e.g. "12345.0" becomes "12345", because the requests and
        // the displayed number use it.
        if(orderId.contains(".0")){
            orderId = orderId.replace(".0","");
        }

        if (getIntent().hasExtra("fromorderpayment")) {
            fromPayment = getIntent().getStringExtra("fromorderpayment");
        }
        // The id of the signed-in account; it is sent with confirm, cancel, upload and voucher
        // requests.
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no onlyPrice from the server, the amount is price minus price × rate: price
                // "100" and rate "0.2" give 100 − 20 = 80.0, so "80.0". Both fields must parse as
                // doubles, and orderData must be loaded.
                if (TextUtils.isEmpty(onlyPrice)) {
                    double price =Double.parseDouble(orderData.getPrice());
                    double rate =Double.parseDouble(orderData.getRate());
                    onlyPrice = String.valueOf(price-price*rate);
                }
                //打赏
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean onResult(int types) {
                        // Callback type 1010 pays the reward from balance. Type 1020 opens
                        // OrderPaymentActivity for a reward, passing onlyPrice, the full order
                        // price and the fixed value "19".
                        if(types == 1010){
                            // 余额打赏
                            rewardByBalance(onlyPrice);
                        } else if(types == 1020){
                            //微信打赏
                            startActivity(OrderPaymentActivity.buildPaymentIntent4Reward(OrderDetailActivity.this,
                                    orderId, onlyPrice, roleType, "",orderData.getPrice() , "19"));
                        }
                        return false;
                    }
                });
            }
        });
        // Toolbar back goes through exitActivity, so the payment-origin redirect also applies
        // there.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }

    /**
     * 展示打赏对话框
     *
     * */
    public final void showRewardDialog(IRespCallBack call){
        // A new dialog each time; the field is overwritten so rewardByBalance dismisses the latest
        // one.
        rewardDialog = new RewardConfirmDialog(this, call);
        rewardDialog.show();
    }

    /**
     * 用余额打赏服务人员
     */
    private void rewardByBalance(final String amount) {
        // Needs rewardDialog to be set; this holds because only that dialog's callback calls this
        // method.
        rewardDialog.dismiss();
        showDialog("请稍后");
        // Sends the reward request with the current account, the assigned server and the amount,
        // with "1" as the last argument; a progress dialog is shown until it finishes.
        bindObservable(mAppClient.rewardServer(orderId, CaiboApp.getInstance().getCurrentAccount().userId,
                serverUserId, amount, "1"),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        if (baseData != null) {
                            // On success the amount is returned to the caller under "reward" with
                            // result code 102, and the screen closes.
                            if (baseData.getCode().equals("0000")) {
                                showToast("打赏成功");
                                Intent intent = new Intent();
                                intent.putExtra("reward", amount);
                                setResult(rewardResultCode, intent);
                                finish();
                            } else if(baseData.getCode().equals("0805")){
                                showRechargeDialog();
                            }
                            else
                                showToast(baseData.getMessage());
                        }
                    }
                }, new ErrorAction(OrderDetailActivity.this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * 余额不足时提示充值
     */
    private void showRechargeDialog() {
        // Confirming opens ChargeActivity with this order id, so recharging can be linked to the
        // order.
        new PaymentDialog(this,1,"余额不足，请先充值",false,false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, ChargeActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Result code returned by rewardByBalance on a successful balance reward.
     */
    static int rewardResultCode = 102;
    /**
     * Amount used for payment and reward: from the server if present, otherwise computed on the
     * first reward click and then kept.
     */
    String onlyPrice;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // The receiver is only set after the first onResume, so the null check covers an activity
        // destroyed before that.
        if (receiver != null)
            unregisterReceiver(receiver);

        super.onDestroy();
    }

    /**
     * When opened from payment ("1"), MainActivity is started with CLEAR_TOP so the screens above
     * it in the task are removed; this screen then finishes in every case.
     */
    final void exitActivity(){
        if (!StringUtil.isNullOrEmpty(fromPayment) && fromPayment.equals("1")) {
            Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Message msg0 = Message.obtain();
                    msg0.what = 2;
                    handler.sendMessageDelayed(msg0, 3000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set to "" when the server sends none, so the evaluation bundle never carries null.
     */
    String experience = "";
    String nativePlace = "";
    String subServiceCode = "";
    /**
     * On each resume: reload the order, set up refresh, fetch the share-voucher id, re-register
     * the share receiver, recreate the QQ share objects and stop any playing audio. Then, if a
     * share succeeded and a voucher id is known, request the voucher.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
        setupRefresh();
        bindObservable(mAppClient.getShareVoucher(orderId), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData data) {
                // The id is stored only on success with a non-empty id; the error action has an
                // empty body, so a failed lookup is silent.
                if(data.getCode().equals("0000") && !StringUtil.isNullOrEmpty(data.getData().getId())){
                    shareVoucherId = data.getData().getId();
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {

            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // The old receiver is removed before a new one is registered, so repeated resumes never
        // leave two registered.
        if (receiver != null)
            unregisterReceiver(receiver);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                // Only a true "key_weixinshare" extra sets the persistent flag; the voucher
                // request happens on the next onResume, not here.
                boolean shareResult = intent.getBooleanExtra("key_weixinshare",
                        false);
                if (shareResult) {
                    //分享成功
                    CaiboSetting.putBoolean(OrderDetailActivity.this, "iscreatesharedialog",true);
                }
            }
        };
        registerReceiver(receiver, filter);
        // The SDK instance and the listener go to ShareToWhereDialog in clickShare, and the
        // listener also gets results in onActivityResult.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        shareListener = new BaseUiListener();
        // A player that is not playing is kept for reuse; one still playing is released so audio
        // stops when the screen is shown again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The voucher-id request above completes asynchronously, so this check reads
        // shareVoucherId from an earlier request. On a first resume it is still "", and no voucher
        // is requested.
        if(CaiboSetting.getBoolean(this,"iscreatesharedialog",false) && !StringUtil.isNullOrEmpty(shareVoucherId)){
            //分享成功，请求生成红包
            showDialog("请稍后");
            // The voucher request passes the fixed amount "10", the share voucher id and the order
            // id; a progress dialog covers it.
            bindObservable(mAppClient.createVoucher(userId, "", "", "0", "0",
                    "", "10", shareVoucherId,orderId),
                    new Action1<CreateVoucherData>() {
                        @Override
                        public void call(CreateVoucherData data) {
                            closeDialog();
                            // The flag is cleared only on "0000", so a failed or errored request
                            // is retried on the next resume.
                            if (data.getCode().equals("0000")) {
                                CaiboSetting.putBoolean(OrderDetailActivity.this, "iscreatesharedialog", false);
                                // The dialog is shown only when voucher_flag is "1", with the same
                                // "10" that was requested and the end date from the response.
                                if(data.getVoucher_flag().equals("1")){
                                    showRedPacketDialog("10",data.getVoucher_end_date());
                                }
                                if(!StringUtil.isNullOrEmpty(data.getData())){
                                    data.getData().size();
                                }
                            }
                        }
                    }, new ErrorAction(this){
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        }
    }
    /**
     * Tells the user that a voucher of this money was granted, valid to endDate.
     */
    final void showRedPacketDialog(String money, String endDate) {
        new PaymentDialog(this, 1, "恭喜获得" + money + "元代金券，有效期至" + endDate, false, false)
                .setConfirmButton("知道了", null).show();
    }

    /**
     * Registered in onResume and removed in onDestroy or before the next registration.
     */
    BroadcastReceiver receiver;
    ShareToWhereDialog shareDialog;
    Tencent tencent;
    public BaseUiListener shareListener;
    /**
     * Builds a share image. Private rows and the bottom bar are hidden and the QR block is shown;
     * after 100 ms the title block is captured, the layout is restored and the share dialog opens.
     * The image is uploaded in the background at the same time.
     */
    @OnClick(R.id.tv_share)
    void clickShare(){
        IRespCallBack cb = new IRespCallBack() {

            @Override
            public final boolean onResult(int result) {

                // The dialog reports -1 to close; the layout is restored again before it is
                // dismissed.
                if (result == -1) {

                    restoreShareLayout();
                    shareDialog.dismiss();
                }

                return false;
            }
        };
        shareTitleHeight = 0;
        tvPatientName.setVisibility(View.GONE);
        tvPzIdcard.setVisibility(View.GONE);
        tvUserPhone.setVisibility(View.GONE);
        share_bottom_ll.setVisibility(View.GONE);
        share_qrcode_ll.setVisibility(View.VISIBLE);
        // The 100 ms delay lets the visibility changes above be laid out, so getHeight and the
        // capture match the reduced layout.
        share_title_ll.postDelayed(new Runnable() {

            @Override
            public void run() {
                shareTitleHeight = share_title_ll.getHeight();
                String shareImagePath = ScreenShot.captureView(OrderDetailActivity.this, share_title_ll, shareTitleHeight);
                OrderDetailActivity.this.shareImagePath = shareImagePath;
                // The screen is restored right after the capture, so hidden rows are gone only for
                // that moment.
                restoreShareLayout();
                shareDialog = new ShareToWhereDialog(OrderDetailActivity.this, OrderDetailActivity.this,cb, shareImagePath,shareListener,tencent);
                //上传分享截图
                bindObservable(mAppClient.uploadSharePic(userId,shareImagePath),
                        new Action1<UploadPicData>() {
                            @Override
                            public void call(UploadPicData data) {
                                // The dialog is shown without waiting for this upload; the
                                // returned URL is written into it whenever the response arrives.
                                uploadedPicUrl = data.getUrl();
                                if (shareDialog != null)
                                    shareDialog.shareImageUrl = uploadedPicUrl;
                            }
                        }, new ErrorAction(OrderDetailActivity.this));


                // The dialog width is set to the full display width through its window attributes
                // before it is shown.
                Display display = OrderDetailActivity.this.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                p.width = display.getWidth();
                shareDialog.getWindow().setAttributes(p);
                shareDialog.show();
            }
        }, 100);

    }
    String shareImagePath = "";
    int shareTitleHeight;
    String shareVoucherId = "";
    String uploadedPicUrl = "";
    /**
     * Undoes clickShare's changes: the private rows and bottom bar become visible and the QR block
     * is hidden. The three rows are made visible whatever state the load gave them.
     */
    public final void restoreShareLayout() {

        tvPatientName.setVisibility(View.VISIBLE);
        tvPzIdcard.setVisibility(View.VISIBLE);
        tvUserPhone.setVisibility(View.VISIBLE);
        share_bottom_ll.setVisibility(View.VISIBLE);
        share_qrcode_ll.setVisibility(View.GONE);
    }

    /**
     * "1" on a served order (status "2") enables the phone row and its icon; any other value
     * disables it.
     */
    String communicateFlag = "0";
    /**
     * Passes activity results to the Tencent SDK, which reports QQ share results to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * 拨打服务人员电话
     */
    @OnClick(R.id.doctor_phone)
    void clickHotLine() {
        // The dialog offers serverUserMobile, the value stored by the last load; before that it is
        // null.
        Util.showCallDialog(this, "是否拨打服务人员电话？",
                new String[]{serverUserMobile, "取消"});
    }

    /**
     * exitActivity already calls finish; super.onBackPressed then runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        exitActivity();
        super.onBackPressed();
    }

    /**
     * Playback stops when the screen is hidden; a player that is not playing stays for reuse.
     */
    @Override
    protected void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    /**
     * 播放网络音频
     *
     * @param url
     */
    private void playNetworkAudio(String url) {
        // Streams a voice note: the shared player is reset, given the URL and prepared
        // asynchronously, and starts in onPrepared. Any exception from these calls is printed and
        // nothing plays.
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns the player to its idle state, the only state in which MediaPlayer
            // accepts setDataSource, so reusing it after an earlier clip works.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            // prepared off the main thread; playback starts once the audio is ready
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once, so a slow network does not block the UI thread; a
            // second tap before preparation finishes resets and replaces the first clip.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Branches on the button's current label. "确认第N次服务" asks for confirmation while the finished
     * count differs from the planned count; "确认已上门" goes to the confirm-visit dialog; "评价" opens
     * evaluation. Any other label starts a new booking screen chosen by the order's service name.
     */
    @OnClick(R.id.order_detail_confirm_btn)
    void clickConfirmBtn() {
        final String clickBtnStr = orderDetailConfirmBtn.getText().toString();
        // The label must be rebuilt exactly: currentServiceNum 3 gives "确认第3次服务". If
        // loadServiceRecord has changed the number since the label was set, this branch no longer
        // matches.
        if (clickBtnStr.equals("确认第" + currentServiceNum + "次服务")) {
            setupRefresh();
            // Compares counts as strings: finished 2 against planned "3" gives "2" ≠ "3", so the
            // dialog is shown.
            if(!String.valueOf(finishedServiceCount).equals(serviceTimes)){
                // 确定已经完成第XX次服务
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("确认已完成第" + currentServiceNum + "次服务")
                        .setPositiveButton(R.string.common_confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton(R.string.common_cancle, null).show();
            }
        } else if (clickBtnStr.equals("确认已上门")) {
            setupRefresh();
            showActionDialog(1);
        } else if (clickBtnStr.equals("评价")) {
            // Same bundle as the one built after a confirmed visit, but without coupons_bl.
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", targetUserId);
            bundle.putString("orderId", orderId);
            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", serverUserName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", professionName);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("roleType", roleType);
            bundle.putString("roleType", roleType);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else {
            // Maps the service name to the screen used to book it again; these names must match
            // the server's service text exactly.
            Intent intent = new Intent();
            String service = orderData.getService();
            if ("慢病回访".equals(service)) {
                intent.setClass(OrderDetailActivity.this, AppointmentMessageActivity.class);

            } else if ("打针".equals(service) || "输液".equals(service)) {
                intent.setClass(OrderDetailActivity.this, InfusionActivity.class);

            } else if ("排队挂号".equals(service) || "陪诊挂号".equals(service)) {
                intent.setClass(OrderDetailActivity.this, AppointmentRegistrationActivity.class);

            } else if ("中医理疗".equals(service)) {
                intent.setClass(OrderDetailActivity.this, AppointmentChineseMedicineTherapy.class);

            }
            startActivity(intent);
        }
    }

    /**
     * Opens payment only when the button reads "去支付"; updateOrderView shows that label only for
     * unpaid status "0" orders. It passes onlyPrice, roleType and both service codes.
     */
    @OnClick(R.id.order_detail_complain_btn)
    void clickGotoPay() {
        final String clickBtnStr = orderDetailComplainBtn.getText().toString();
        if (clickBtnStr.equals("去支付")) {
            startActivity(OrderPaymentActivity.buildPaymentIntent(this, orderId, onlyPrice, roleType, serviceCode,subServiceCode));
        }
    }

    /**
     * 拨打客服电话
     */
    @OnClick(R.id.img_dail)
    void clickServicedail() {
        // The dialog gets the fixed customer service number followed by the cancel label.
        Util.showCallDialog(this, "是否拨打客服电话？",
                new String[]{"4000-000-000", "取消"});
    }

    /**
     * Next service to confirm; loadServiceRecord sets it to finishedServiceCount + 1.
     */
    int currentServiceNum = 1;
    // 已服务的次数
    int finishedServiceCount = 0;
    String payStatus;
    /**
     * Sets the status text, hint block, buttons, phone row and role-specific sections from
     * orderStatus, payStatus, orderType, prizeStatus, roleType and communicateFlag. These must be
     * loaded first, and orderStatus, payStatus and roleType must not be null. For any status other
     * than "2" it also starts loadServiceRecord, which later rewrites the confirm label and the
     * cancel button.
     */
    public final void updateOrderView() {
        invalidateOptionsMenu();
        if (!TextUtils.isEmpty(orderId)) {
            // A finished order shows the planned count as the served count, with no record
            // request.
            if ("2".equals(orderStatus)) {
                tv_service_number.setText("已服务" + serviceTimes + "次");
            } else {
                loadServiceRecord();
            }
        }

        // A non-empty prizeStatus other than "0" hides the confirm button and the call icon;
        // otherwise the button shows "评价". The status branches below can change both.
        if (!TextUtils.isEmpty(prizeStatus) && !prizeStatus.equals("0")) {
            orderDetailConfirmBtn.setVisibility(View.GONE);
            img_dail.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
            doctor_phone.setCompoundDrawables(null, null, null, null);
        } else {
            orderDetailConfirmBtn.setVisibility(View.VISIBLE);
            orderDetailConfirmBtn.setText("评价");
            img_dail.setVisibility(View.GONE);
        }

        orderDetailComplainBtn.setVisibility(View.GONE);
        // Status codes handled: "0" new, "1" to serve, "2" served, "3" cancelled, "-1" expired,
        // "7" cancelled by staff. Any other code keeps the setup from the prize block above.
        if (orderStatus.equals("0")) {
            //显示正在等待抢约
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);

            // The waiting text names the role being waited for; other roles keep the layout's
            // text.
            if (roleType.equals("001")) {
                waitTips.setText("正在等待医生抢约... ...");
            } else if (roleType.equals("002")) {
                waitTips.setText("正在等待护士抢约... ...");
            } else if (roleType.equals("006")) {
                waitTips.setText("正在等待催乳师抢约... ...");
            }
            orderDetailhadHandlell.setVisibility(View.GONE);

            // payStatus "-1" means unpaid and wins over orderType. For roles 001 and 002 the
            // waiting block is hidden, because the user has to pay first.
            if(payStatus.equals("-1")){
                //待付款
                orderDetailStatus.setText("待付款");
                if(roleType.equals("001") || roleType.equals("002"))
                    orderDetailWaittingforLl.setVisibility(View.GONE);
            }else if(orderType.equals("1")){
                orderDetailStatus.setText("待抢约");
            }else{
                //待确认
                orderDetailStatus.setText("待确认");
            }

            orderDetailCancleBtn.setVisibility(View.VISIBLE);
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.VISIBLE);
            // The pay button is visible only while unpaid; the label is set in both branches so
            // clickGotoPay still matches it.
            if(payStatus.equals("-1")){
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.VISIBLE);
            }else{
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.GONE);
            }
            rl_service_number.setVisibility(View.GONE);
        } else if (orderStatus.equals("3")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            // Removes the phone icon and disables the tap, so clickHotLine cannot start.
            doctor_phone.setCompoundDrawables(null, null, null, null);
            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (orderStatus.equals("2")) {
            //显示服务已经完成
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailhadHandlell.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("已服务");
            orderDetailComplainBtn.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(communicateFlag) && communicateFlag.equals("1")){
                Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // intrinsic minimum size or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                doctor_phone.setCompoundDrawables(null, null, drawable, null);
                doctor_phone.setEnabled(true);
            }else{
                doctor_phone.setCompoundDrawables(null, null, null, null);
                doctor_phone.setEnabled(false);
            }
            rl_service_number.setVisibility(View.VISIBLE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (orderStatus.equals("1")) {
            isServing = true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailhadHandlell.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待服务");
            // A single-service order asks to confirm the visit; others ask for service
            // currentServiceNum. loadServiceRecord, started above, finishes later and sets the
            // final label.
            if ("1".equals(serviceTimes)) {
                orderDetailConfirmBtn.setText("确认已上门");
            } else {
                orderDetailConfirmBtn.setText("确认第" + currentServiceNum + "次服务");
            }
            orderDetailComplainBtn.setText("");
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setEnabled(true);
            rl_service_number.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            doctor_phone.setCompoundDrawables(null, null, drawable, null);
            // 挂号服务类型状态
            if (roleType.equals("003")) {
                // Role 003 orders with a registration date show it as a reminder in the waiting
                // block.
                if (orderData.getGhDate() != null && orderData.getGhDate().length() > 0) {
                    orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                    waitTips.setText("特别提醒：为用户挂号的具体时间为" + orderData.getGhDate() + "，切记");
                }
            }
        } else if (orderStatus.equals("-1")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            waitTips.setText("该预约已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if(orderStatus.equals("7")){
            //人工取消的订单
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setCompoundDrawables(null, null, null, null);
            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        }

        // Role-specific section: tip text, disease and check-info blocks and fee label. For nurses
        // (002), the reward icon shows only for status "1" or "2"; roles 003 and 006 leave the
        // reward icon as it was.
        if (roleType.equals("001")) {
            tvOrderTip.setText(getResources().getString(R.string.order_doctor_tip));
            order_DiseaseExplain_ll.setVisibility(View.VISIBLE);
            order_Checkinfo_ll.setVisibility(View.VISIBLE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            imgReward.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        } else if (roleType.equals("002")) {
            tvOrderTip.setText(getResources().getString(R.string.order_nurse_tip));
            order_DiseaseExplain_ll.setVisibility(View.VISIBLE);
            order_Checkinfo_ll.setVisibility(View.VISIBLE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            //未服务时不显示打赏
            if(orderStatus.equals("1") || orderStatus.equals("2"))
                imgReward.setVisibility(View.VISIBLE);
            else
                imgReward.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        } else if (roleType.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
            order_DiseaseExplain_ll.setVisibility(View.GONE);
            order_Checkinfo_ll.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        } else if (roleType.equals("006")) {
            tvOrderTip.setText(getResources().getString(R.string.order_cuiru_tip));
            order_DiseaseExplain_ll.setVisibility(View.GONE);
            order_Checkinfo_ll.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        }

        // The nurse service-process button is hidden for expired and cancelled orders ("-1", "3",
        // "7") and shown for all others.
        if(!StringUtil.isNullOrEmpty(roleType) ){
            if(roleType.equals("002")){
                if(orderStatus.equals("-1") || (orderStatus.equals("3") || orderStatus.equals("7"))){
                    order_detail_liucheng_btn.setVisibility(View.GONE);
                }
                else{
                    order_detail_liucheng_btn.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Reads the service records. finishedServiceCount is the number of records and the next
     * service is one more. Cancel stays available only while nothing is done and the order is new
     * or waiting for service. Then the served count and the confirm label are set.
     */
    public final void loadServiceRecord() {
        bindObservable(mAppClient.getServiceRecords(orderId), new Action1<NurseServiceRecordData>() {
            @Override
            public void call(NurseServiceRecordData nurseServiceRecordData) {
                if ("0000".equals(nurseServiceRecordData.getCode())) {
                    finishedServiceCount = nurseServiceRecordData.getList().size();
                    // E.g. two records give finished 2 and current 3.
                    currentServiceNum = finishedServiceCount + 1;
                    if (finishedServiceCount == 0 && (orderStatus.equals("0") || orderStatus.equals("1"))) {
                        orderDetailCancleBtn.setVisibility(View.VISIBLE);
                    } else {
                        orderDetailCancleBtn.setVisibility(View.GONE);
                    }
                }
                // Also runs when the code is not "0000"; the count then stays at its previous
                // value (0 at first).
                tv_service_number.setText("已服务" + finishedServiceCount + "次");
                // an order without a count of services (role 003, or none given) has no last service
                if (!TextUtils.isEmpty(serviceTimes) && (Integer.parseInt(serviceTimes) == currentServiceNum || Integer.parseInt(serviceTimes) == finishedServiceCount)) {
                    orderDetailConfirmBtn.setText("确认已上门");
                } else {
                    orderDetailConfirmBtn.setText("确认第" + currentServiceNum + "次服务");
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    boolean isReady = false;
    private boolean isServing = false;

    /**
     * 取消预约
     */
    @OnClick(R.id.order_detail_cancle_btn)
    void clickCancleOrder() {
        // A nurse order that has been paid (payStatus present and not "-1") gets a warning that
        // 25% of the payment is kept, then cancels directly. Every other order goes through
        // showActionDialog(0). Both paths send the same cancel request and reload on success.
        if (roleType.equals("002") && !StringUtil.isNullOrEmpty(payStatus) && !payStatus.equals("-1")) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("确定现在取消预约?取消预约将扣除支付额的25%后退款。")
                    .setPositiveButton(R.string.common_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 护士取消预约
                                    bindObservable(mAppClient.cancelOrder(orderId, userId, "0"), new Action1<Cancel>() {
                                        @Override
                                        public void call(Cancel cancel) {
                                            if (cancel.getCode().equals("0000")) {
                                                loadOrderDetail();
                                                showToast("该预约已取消");
                                            } else {
                                                showToast(cancel.getMessage());
                                            }
                                        }
                                    }, new ErrorAction(OrderDetailActivity.this));
                                }
                            }).setNegativeButton(R.string.common_cancle, null).show();
        } else {
            showActionDialog(0);
        }
    }

    /**
     * 查看服务流程
     */
    @OnClick(R.id.order_detail_liucheng_btn)
    void clickLiuCheng() {
        // Opens the nurse service-process page in ServiceProductionActivity, passing a fixed page
        // address as "h5_url".
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.app.example/hzb/project-dzsycklc.shtml");
        startActivity(intent);
    }
    @OnClick(R.id.service_number_rl)
    void goToServiceRecord() {
        // Passes the planned count and the order id to the record list, using the same "orderid"
        // key this screen reads.
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", serviceTimes);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }
}
