/*
 * Connects OrderDetailActivity to its layout. bind looks up each view ID in source, casts it to
 * the type of the matching target field and stores it. For eight of these views it also installs a
 * debounced click listener that calls a no-argument method on the activity. unbind undoes the
 * field part by nulling the same fields. Both methods first defer to the BaseActivity binder, so
 * the base class's views are handled before this class's own. bind needs the layout holding these
 * IDs to be in source already, and unbind is meant to follow bind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds OrderDetailActivity's views and click methods. */
public class OrderDetailActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OrderDetailActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Lookups run in order and stop at the first failure: a missing ID makes findRequiredView throw
   * IllegalStateException, so any field later in the list is left unassigned. The finder hides
   * where views come from, so the same code works for an activity or a view source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills BaseActivity's own fields first. Dropping this call would leave those
    // null while this class's fields still bind.
    super.bind(finder, target, source);

    // One View local is reused for every lookup. Each listener below attaches to whatever it holds
    // at that moment, the raw view just found.
    View view;
    // The quoted text is used only in the exception message when the lookup or cast fails, so it
    // names the target field, such as field 'share_qrcode_ll', to aid debugging.
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // castView infers the wanted type from the field being assigned, so changing a field's
    // declared type changes the check. A view of another class throws IllegalStateException rather
    // than ClassCastException. Fields are written directly, so none may be private in
    // OrderDetailActivity.
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // Field names need not match IDs: order_detail_rl fills rl_order_detail, and share_top_ll
    // below fills share_title_ll, so search by both names when renaming either side.
    view = finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'");
    target.rl_order_detail = finder.castView(view, R.id.order_detail_rl, "field 'rl_order_detail'");
    // The description also names clickServicedail because this view is both stored and wired for
    // clicks. Every clickable view in this binder is marked the same way.
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail' and method 'clickServicedail'");
    target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
    // DebouncingOnClickListener shares one static enabled flag. A click disables all such
    // listeners until a posted runnable re-enables them on the next main-thread loop, so rapid
    // taps on any two of these views run only the first handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is not passed on, so clickServicedail takes no arguments. Giving
          // that method a View parameter would need p0 passed here.
          target.clickServicedail();
        }
      });
    // share_top_ll and share_bottom_ll are bound separately from share_qrcode_ll. All three are
    // required, so each must exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    // The tvPz fields are plain required views that are found and cast with no listener. The same
    // holds for every lookup here whose description names only a field.
    view = finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvPzHospital'");
    target.tvPzHospital = finder.castView(view, R.id.tv_user_pzhospital, "field 'tvPzHospital'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvPzDoctorName'");
    target.tvPzDoctorName = finder.castView(view, R.id.tv_user_pzdoctorname, "field 'tvPzDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvPzDepartment'");
    target.tvPzDepartment = finder.castView(view, R.id.tv_user_pzdepartment, "field 'tvPzDepartment'");
    view = finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvPzIdcard'");
    target.tvPzIdcard = finder.castView(view, R.id.tv_user_pzidcard, "field 'tvPzIdcard'");
    // Views from doctor_details_ IDs mostly map to doctorDetails* fields of the same words in
    // camel case.
    view = finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    target.doctorDetailsLlLeft = finder.castView(view, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    target.doctorDetailsImgHead = finder.castView(view, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    target.doctorDetailsTvType = finder.castView(view, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    // ID doctor_details_tv_skill goes to tv_doctor_skill, not to a doctorDetails* name like its
    // neighbours.
    view = finder.findRequiredView(source, R.id.doctor_details_tv_skill, "field 'tv_doctor_skill'");
    target.tv_doctor_skill = finder.castView(view, R.id.doctor_details_tv_skill, "field 'tv_doctor_skill'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    target.doctorDetailsTvPrice = finder.castView(view, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    target.doctorDetailsTvGreed = finder.castView(view, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    target.doctorDetailsTvDistance = finder.castView(view, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    target.doctorDetailsLlMiddleTop = finder.castView(view, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    // doctorTvGreedTwo and doctorTvDistanceTwo lack the Details segment of doctorDetailsTvGreed
    // and doctorDetailsTvDistance, so the two pairs are easy to confuse. Each pair has its own IDs
    // and is filled independently.
    view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    target.doctorTvGreedTwo = finder.castView(view, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    view = finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    target.doctorTvDistanceTwo = finder.castView(view, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    target.doctorDetailsLlMiddleBottom = finder.castView(view, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    target.doctorDetailsTvIntroduction = finder.castView(view, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    view = finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    target.doctorDetailsMiddle = finder.castView(view, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    view = finder.findRequiredView(source, R.id.employed_doctor_rl_picture_content, "field 'employedDoctorRlPictureContent'");
    target.employedDoctorRlPictureContent = finder.castView(view, R.id.employed_doctor_rl_picture_content, "field 'employedDoctorRlPictureContent'");
    // This binder never uses an optional lookup, so none of the user and order views that follow
    // may be absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvMakeAppointmentContent = finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    target.tvUserSexAge = finder.castView(view, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'");
    target.tvUserDate = finder.castView(view, R.id.tv_user_date, "field 'tvUserDate'");
    view = finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'");
    target.tvUserTime = finder.castView(view, R.id.tv_user_time, "field 'tvUserTime'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    target.tvUserRemarks = finder.castView(view, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    // order_door_fee, order_fee_type and order_payment_status fill orderDoorFee, order_fee_type
    // and orderPaymentStatus. The middle field keeps the ID's snake_case spelling, so both naming
    // styles appear in the activity.
    view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
    target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
    view = finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'");
    target.order_fee_type = finder.castView(view, R.id.order_fee_type, "field 'order_fee_type'");
    view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
    target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
    view = finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    target.orderUserInfoLl = finder.castView(view, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    view = finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
    target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
    view = finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.orderDetailStatusinfoLl = finder.castView(view, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    // Stored in orderDetailCancleBtn, and through the debounced listener it calls
    // clickCancleOrder.
    view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn' and method 'clickCancleOrder'");
    target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCancleOrder();
        }
      });
    // The view with ID order_detail_complain_btn, stored as orderDetailComplainBtn, runs
    // clickGotoPay when clicked, so its behaviour comes from that method and not from its name.
    view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn' and method 'clickGotoPay'");
    target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Called with no arguments. The button itself stays reachable through
          // orderDetailComplainBtn if the method needs it.
          target.clickGotoPay();
        }
      });
    // The confirm button and the order_detail_confirm_ll container below are separate IDs, stored
    // in orderDetailConfirmBtn and confirm_ll.
    view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickConfirmBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_confirm_ll, "field 'confirm_ll'");
    target.confirm_ll = finder.castView(view, R.id.order_detail_confirm_ll, "field 'confirm_ll'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    // id_waittips fills waitTips, and order_toubao_iv fills iv_order_toubao, with the word order
    // reversed between ID and field.
    view = finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'");
    target.waitTips = finder.castView(view, R.id.id_waittips, "field 'waitTips'");
    view = finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    target.iv_order_toubao = finder.castView(view, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    // ID reward fills imgReward, and order_detail_doctor_info_ll fills orderDetailhadHandlell.
    // These two pairs share little naming, so the ID is the reliable link.
    view = finder.findRequiredView(source, R.id.reward, "field 'imgReward'");
    target.imgReward = finder.castView(view, R.id.reward, "field 'imgReward'");
    view = finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailhadHandlell'");
    target.orderDetailhadHandlell = finder.castView(view, R.id.order_detail_doctor_info_ll, "field 'orderDetailhadHandlell'");
    // The four insert_pic_ image views pair by position with the four insert_pic_fram_ frames: one
    // through four go to img_* and img_*_fl respectively.
    view = finder.findRequiredView(source, R.id.insert_pic_one, "field 'img_one'");
    target.img_one = finder.castView(view, R.id.insert_pic_one, "field 'img_one'");
    view = finder.findRequiredView(source, R.id.insert_pic_two, "field 'img_two'");
    target.img_two = finder.castView(view, R.id.insert_pic_two, "field 'img_two'");
    view = finder.findRequiredView(source, R.id.insert_pic_three, "field 'img_three'");
    target.img_three = finder.castView(view, R.id.insert_pic_three, "field 'img_three'");
    view = finder.findRequiredView(source, R.id.insert_pic_four, "field 'img_four'");
    target.img_four = finder.castView(view, R.id.insert_pic_four, "field 'img_four'");
    view = finder.findRequiredView(source, R.id.insert_pic_fram_one, "field 'img_one_fl'");
    target.img_one_fl = finder.castView(view, R.id.insert_pic_fram_one, "field 'img_one_fl'");
    view = finder.findRequiredView(source, R.id.insert_pic_fram_two, "field 'img_two_fl'");
    target.img_two_fl = finder.castView(view, R.id.insert_pic_fram_two, "field 'img_two_fl'");
    view = finder.findRequiredView(source, R.id.insert_pic_fram_three, "field 'img_three_fl'");
    target.img_three_fl = finder.castView(view, R.id.insert_pic_fram_three, "field 'img_three_fl'");
    view = finder.findRequiredView(source, R.id.insert_pic_fram_four, "field 'img_four_fl'");
    target.img_four_fl = finder.castView(view, R.id.insert_pic_fram_four, "field 'img_four_fl'");
    // order_Checkinformation_ll has an uppercase C. R.id constants are case-sensitive, so the
    // spelling must match the layout resource exactly.
    view = finder.findRequiredView(source, R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'");
    target.order_Checkinfo_ll = finder.castView(view, R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'");
    view = finder.findRequiredView(source, R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'");
    target.order_DiseaseExplain_ll = finder.castView(view, R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'");
    // The two numbered insurance IDs map one-to-one to tvOrderInsurance1 and tvOrderInsurance2.
    view = finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    target.tvOrderInsurance1 = finder.castView(view, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    view = finder.findRequiredView(source, R.id.tv_order_insurance2, "field 'tvOrderInsurance2'");
    target.tvOrderInsurance2 = finder.castView(view, R.id.tv_order_insurance2, "field 'tvOrderInsurance2'");
    // order_detail_liucheng_btn is both stored and the trigger for clickLiuCheng.
    view = finder.findRequiredView(source, R.id.order_detail_liucheng_btn, "field 'order_detail_liucheng_btn' and method 'clickLiuCheng'");
    target.order_detail_liucheng_btn = finder.castView(view, R.id.order_detail_liucheng_btn, "field 'order_detail_liucheng_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickLiuCheng();
        }
      });
    // The service_number_rl view, not the tv_service_number view bound next, carries the
    // goToServiceRecord listener.
    view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
    target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToServiceRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'");
    target.tv_service_number = finder.castView(view, R.id.tv_service_number, "field 'tv_service_number'");
    // doctor_phone runs clickHotLine while img_dail at the top runs clickServicedail. They are
    // separate IDs with separate handlers.
    view = finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone' and method 'clickHotLine'");
    target.doctor_phone = finder.castView(view, R.id.doctor_phone, "field 'doctor_phone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickHotLine();
        }
      });
    // The toolbar_actionbar view lands in sharetoolbar, a field of this activity, apart from
    // anything the base binder handled in super.bind.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    // tv_share is the last clickable view bound, so any earlier lookup failure leaves it without
    // its clickShare listener.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickShare();
        }
      });
    // Only stored: this binder attaches no refresh listener to swiperefreshlayout.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // voice_content_ll fills ll_voicecontent, and order_picc_dialog_ll fills ll_order_picc, with
    // the ll part moved to the front.
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.order_picc_dialog_ll, "field 'll_order_picc'");
    target.ll_order_picc = finder.castView(view, R.id.order_picc_dialog_ll, "field 'll_order_picc'");
    // The last two lookups fill tv_ishas_tool and tv_ishas_medicine, whose field names match their
    // IDs exactly.
    view = finder.findRequiredView(source, R.id.tv_ishas_tool, "field 'tv_ishas_tool'");
    target.tv_ishas_tool = finder.castView(view, R.id.tv_ishas_tool, "field 'tv_ishas_tool'");
    view = finder.findRequiredView(source, R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'");
    target.tv_ishas_medicine = finder.castView(view, R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'");
  }

  /**
   * Runs super.unbind first so the base binder clears its own fields, then nulls every field bound
   * above so the activity holds no view references. Each field added to bind needs its own null
   * line here. The click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared in the order they were bound. The order has no effect, but it makes a
    // missing entry easy to spot against bind.
    target.share_qrcode_ll = null;
    target.rl_order_detail = null;
    target.img_dail = null;
    target.share_title_ll = null;
    target.share_bottom_ll = null;
    target.tvPzHospital = null;
    target.tvPzDoctorName = null;
    target.tvPzDepartment = null;
    target.tvPzIdcard = null;
    target.doctorDetailsLlLeft = null;
    target.doctorDetailsImgHead = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvType = null;
    target.tv_doctor_skill = null;
    target.doctorDetailsTvPrice = null;
    target.doctorDetailsTvGreed = null;
    target.doctorDetailsTvDistance = null;
    target.doctorDetailsLlMiddleTop = null;
    target.doctorTvGreedTwo = null;
    target.doctorTvDistanceTwo = null;
    target.doctorDetailsLlMiddleBottom = null;
    target.doctorDetailsTvIntroduction = null;
    target.doctorDetailsMiddle = null;
    target.employedDoctorRlPictureContent = null;
    target.ivUserHead = null;
    target.tvMakeAppointmentContent = null;
    target.tvUserName = null;
    target.tvUserSexAge = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.descTv = null;
    target.tvUserDate = null;
    target.tvUserTime = null;
    target.tvUserOrderforwho = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvUserRemarks = null;
    target.tvOrderTip = null;
    target.tvPatientName = null;
    target.orderDoorFee = null;
    target.order_fee_type = null;
    target.orderPaymentStatus = null;
    target.orderUserInfoLl = null;
    target.orderDetailWaittingforLl = null;
    target.orderDetailStatusinfoLl = null;
    target.orderDetailCancleBtn = null;
    target.orderDetailComplainBtn = null;
    target.orderDetailConfirmBtn = null;
    target.confirm_ll = null;
    target.orderDetailStatus = null;
    target.waitTips = null;
    target.iv_order_toubao = null;
    target.imgReward = null;
    target.orderDetailhadHandlell = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.img_one_fl = null;
    target.img_two_fl = null;
    target.img_three_fl = null;
    target.img_four_fl = null;
    target.order_Checkinfo_ll = null;
    target.order_DiseaseExplain_ll = null;
    target.tvOrderInsurance1 = null;
    target.tvOrderInsurance2 = null;
    target.order_detail_liucheng_btn = null;
    target.rl_service_number = null;
    target.tv_service_number = null;
    target.doctor_phone = null;
    target.sharetoolbar = null;
    target.tv_share = null;
    target.swiperefreshlayout = null;
    target.ll_voicecontent = null;
    target.ll_order_picc = null;
    target.tv_ishas_tool = null;
    target.tv_ishas_medicine = null;
  }
}
