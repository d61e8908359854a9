/*
 * Builds a home screen whose main RecyclerView stacks a banner header, then a header with a
 * success count and a nested list of service types, then a paged list of completed orders. Banner
 * and service-type data are drawn first from JSON cached in ACache, then redrawn from the network
 * response, which rewrites the cache. Two Timers post to handler: scrollTimer flips banner pages
 * back and forth, and refreshTimer reloads online counts every ten minutes. Step totals come from
 * PedometerDB on resume and from EventBus step events. onCreateView must run before any loading,
 * and onDestroyView cancels the timers and unregisters.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.NurseHomeOrderSuccessAdapter;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.PedometerActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 医生护士首页
 */
public class HomeFirstPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /* 首页头部滚动广告条 */
    ViewPager vpHomeAdvertisement;
    /**
     * Holds one dot per banner page; the dot at child index i marks page i, which onPageSelected
     * relies on.
     */
    LinearLayout llViewpagerDots;
    LinearLayout llSearch;
    /**
     * bannerList, bannerUrls and bannerViews are rebuilt together and kept index-aligned: entry i
     * of each describes banner page i.
     */
    List<BannarData.BannarContent> bannerList;
    List<String> bannerUrls;
    List<ImageView> bannerViews;
    /**
     * Full service list from the last response; displayItems holds the rows actually shown.
     */
    List<HomePageListData.PageItem> pageItems;
    /**
     * Online counts shared by reference with typeAdapter; loadOnlineNumbers refills this same list
     * so the adapter sees new counts without being rebuilt.
     */
    List<HomePageOnlineNumData.OnlineItem> onlineItems;
    /**
     * Index of the currently highlighted dot, reset to 0 whenever the dots are rebuilt.
     */
    private int lastPosition = 0;
    @Bind(R.id.home_step_ll)
    LinearLayout home_step_ll;
    @Bind(R.id.home_getmoney_btn)
    Button home_getmoney_btn;

    @Bind(R.id.home_step_tv)
    TextView home_step_tv;
    @Bind(R.id.home_calorie_tv)
    TextView home_calorie_tv;
    @Bind(R.id.home_burn_tv)
    TextView home_burn_tv;
    /**
     * Both start at 0 and are filled by loadUserHeightWeight; the step math multiplies by them, so
     * a 0 here shows 0 calories.
     */
    int heightCm;
    int weightKg;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Made in onCreateView and cancelled in onDestroyView; a cancelled Timer accepts no new tasks,
     * so each new view needs new timers.
     */
    private Timer scrollTimer;
    private Timer refreshTimer;
    /**
     * At most one banner task is scheduled at a time, because startBannerTimer cancels the
     * previous one before scheduling another.
     */
    private TimerTask bannerTask;
    private TimerTask refreshTask;
    /**
     * -1 means no page picked yet; the first timer tick turns it into 0. The timer thread writes
     * it and the handler reads it.
     */
    int bannerPosition = -1;
    /**
     * Overwritten from the banners' ROTATION field before startBannerTimer schedules anything, so
     * the starting 3000 is not what drives the timer.
     */
    long bannerIntervalMs = 3000;
    /**
     * +1 while moving toward the last banner, -1 while moving back to the first.
     */
    int scrollDirection = 1;
    /**
     * Raw string from the service-list response; a row shows its tvQuan badge when this contains a
     * comma followed by the row's code.
     */
    String voucherItem;

    /**
     * Converts dp to whole pixels, rounding to nearest: at density 3.0, 6.5dp gives 19.5 + 0.5 =
     * 20 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rebuilds the dot row for number pages: each dot is a disabled 6.5dp square with an 8.5dp
     * left margin and an id equal to its index, and only the first is drawn selected. With number
     * 0 the row is left empty. lastPosition is reset so onPageSelected clears the right dot next
     * time.
     */
    private void addViewpagerDots(int number) {
        //去除原有的所有原点
        llViewpagerDots.removeAllViews();
        //逐一添加原点
        for (int i = 0; i < number; i++) {
            View dotView = new View(getActivity());
            int unselectWidth = dpToPx(getActivity(), 6.5f);
            int unselectRightMargin = dpToPx(getActivity(), 8.5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(unselectWidth, unselectWidth);
            layoutParams.leftMargin = unselectRightMargin;
            dotView.setLayoutParams(layoutParams);
            dotView.setBackgroundResource(R.drawable.icon_pager_unselect);
            dotView.setId(i);
            dotView.setEnabled(false);
            llViewpagerDots.addView(dotView);
        }
        //显示第一个高亮原点
        if (number > 0) {
            View dotView = llViewpagerDots.getChildAt(0);
            dotView.setBackgroundResource(R.drawable.icon_pager_select);
        }
        lastPosition = 0;
    }

    /**
     * 轮播翻页及定时刷新在线人数
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    try {
                        // The range check keeps a stale index from reaching the pager, and any
                        // exception from the flip is dropped.
                        if (bannerPosition >= 0 && bannerPosition <= bannerList.size() - 1) {
                            vpHomeAdvertisement.setCurrentItem(bannerPosition);
                        }
                    } catch (Exception e) {
                        //忽略翻页异常
                    }
                }
                break;
                case 100:
                    //刷新在线人数
                    loadOnlineNumbers();
                    break;
            }
        }
    };

    /**
     * The host activity must implement this; banner jump type 2 hands control to it.
     */
    public interface OnBannarSelectListener {
        public void onBannarJump();
    }

    OnBannarSelectListener bannarListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // OnBannarSelectListener.
        bannarListener = (OnBannarSelectListener) activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moves the highlight from the lastPosition dot to the new one and copies the page into
     * bannerPosition, so after a swipe the timer carries on from the page the user chose. It needs
     * a dot for each page, which holds while dots and pages come from the same list.
     */
    @Override
    public void onPageSelected(int position) {
        View dotView;
        dotView = llViewpagerDots.getChildAt(lastPosition);
        dotView.setBackgroundResource(R.drawable.icon_pager_unselect);

        dotView = llViewpagerDots.getChildAt(position);
        dotView.setBackgroundResource(R.drawable.icon_pager_select);
        bannerPosition = position;
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages are the prebuilt ImageViews themselves: instantiateItem adds the view to the pager and
     * returns it as its key, and isViewFromObject matches by identity.
     */
    public class BannarPagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public BannarPagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The listener is set each time the page is instantiated, and the banner data is
            // looked up only when clicked.
            images.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the fragment's current bannerList by page index, so it must stay
                    // aligned with the images list this adapter was built from.
                    BannarData.BannarContent bannarContent = bannerList.get(position);
                    String jumpType = bannarContent.getJUMP_TYPE();
                    Intent intent = null;
                    String user_id = "";
                    String roleCode = "";
                    String distance = "";
                    String serviceCode = "";
                    String isservice = "";
                    // Optional fields fall back to empty strings so the values passed on are never
                    // null.
                    if (!TextUtils.isEmpty(bannarContent.getUSER_ID())) {
                        user_id = bannarContent.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(bannarContent.getROLECODE())) {
                        roleCode = bannarContent.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(bannarContent.getDISTANCE())) {
                        distance = bannarContent.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(bannarContent.getSERVICE_CODE())) {
                        serviceCode = bannarContent.getSERVICE_CODE();
                    }
                    if (!TextUtils.isEmpty(bannarContent.getROLENAME())) {
                        isservice = bannarContent.getROLENAME();
                    }
                    // Chooses the action by JUMP_TYPE: 1 opens a home page and needs a role code,
                    // 2 defers to the host activity, 3 and 7 open the in-app web page, 4 hands the
                    // URL to another app, 5 opens the voice screen, 6 loads service items first.
                    // Any other type, or 1 without a role code, does nothing because intent stays
                    // null.
                    if ("1".equals(jumpType) && !TextUtils.isEmpty(roleCode)) {
                        intent = BaseHomePageActivity.newIntent(getActivity(), user_id, roleCode, 1, distance, serviceCode);
                    } else if ("2".equals(jumpType)) {
                        bannarListener.onBannarJump();
                    } else if ("3".equals(jumpType)) {
                        //H5
                        intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", bannarContent.getANDROID_URL());
                    } else if ("4".equals(jumpType)) {
                        // ACTION_VIEW with the parsed URL lets the system pick an app to open it.
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(bannarContent.getANDROID_URL());
                        intent.setData(content_url);
                    } else if ("5".equals(jumpType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(jumpType)) {
                        String gotoSecondType = bannarContent.getGOTO_SECOND_TYPE();
                        if (gotoSecondType == null) {
                            gotoSecondType = "";
                        }
                        final String secondType = gotoSecondType;
                        // Type 6 starts nothing until the service list arrives; the callback then
                        // looks for the item whose code equals GOTO_SECOND_TYPE and passes it as
                        // selectedItem together with the full list.
                        bindObservable(appClient.getServiceItems("008", "", "011"), new Action1<ServiceItemData>() {
                            @Override
                            public void call(ServiceItemData caiboResp) {
                                closeDialog();
                                ArrayList<ServiceItemData.ServiceItem> items = new ArrayList<ServiceItemData.ServiceItem>();
                                items.addAll(caiboResp.getData());
                                ServiceItemData.ServiceItem targetServiceItem = null;
                                // An empty second type skips the search, so selectedItem is sent
                                // as null.
                                if (secondType.length() > 0) {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).getCode().equals(secondType)) {
                                            targetServiceItem = items.get(i);
                                            break;
                                        }
                                    }
                                }
                                Intent mgmIntent = new Intent(getActivity(), MGMedicineListActivity.class);
                                mgmIntent.putExtra("selectedItem", targetServiceItem);
                                mgmIntent.putParcelableArrayListExtra("items", items);
                                startActivity(mgmIntent);
                            }
                        }, new ErrorAction(getActivity()) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });


                    } else if ("7".equals(jumpType)) {
                        // Type 7 has three outcomes: no login opens LoginActivity, a logged-in
                        // account whose userStatus is not "2" gets a dialog pointing to
                        // PersonalInfoActivity, and otherwise the web page opens.
                        if (!isLogin()) {
                            intent = new Intent(getActivity(), LoginActivity.class);
                        } else {
                            if (!CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2")) {
                                AlarmDialog dialog = new AlarmDialog(
                                        getActivity(),
                                        1,
                                        new IRespCallBack() {
                                            @Override
                                            public boolean onResult(int status) {
                                                // Status -1 opens PersonalInfoActivity; every status
                                                // returns true.
                                                if (status == -1) {//完善信息
                                                    Intent intent = new Intent(getActivity(),
                                                            PersonalInfoActivity.class);
                                                    startActivity(intent);
                                                    return true;
                                                }
                                                return true;
                                            }

                                        }, "", "请先完善信息");
                                dialog.setSubMessage("再返回首页领取流量");
                                dialog.setCancelText("我就不领");
                                dialog.setConfirmText("完善信息");
                                dialog.show();
                            } else {
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                // The user id is appended straight onto ANDROID_URL with no
                                // separator, so the URL must already end where the id belongs.
                                intent.putExtra("h5_url", bannarContent.getANDROID_URL() + CaiboApp.getInstance().getCurrentAccount().userId);
                            }
                        }
                    }
                    // Types 2 and 6 and the dialog path of 7 leave intent null and act on their
                    // own.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });

            // The same view is added and returned, which is what isViewFromObject compares
            // against.
            container.addView(images.get(position));
            return images.get(position);
        }
    }


    /*服务RecycleView*/
    @Bind(R.id.homepage_rv_type_top)
    RecyclerView rvType;
    RecyclerView expertRecyclerView;
    View topView;
    FullyLinearLayoutManager layoutManager;

    MyRecyclerViewAdapter typeAdapter;


    /**
     * Opens the pedometer screen when an account is present, else the login screen; ButterKnife
     * wires this to the step row.
     */
    @OnClick(R.id.home_step_ll)
    void jumpToPedometer() {

        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            Intent intent = new Intent(getActivity(), PedometerActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }

    }

    /**
     * Behaves the same as jumpToPedometer, bound to the reward button instead.
     */
    @OnClick(R.id.home_getmoney_btn)
    void getMoneyToPedometer() {
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            Intent intent = new Intent(getActivity(), PedometerActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Shows the service-type rows inside registerHeaderView. It keeps the lists it was given by
     * reference, so changes made to those lists show after a notify, while a field later pointed
     * at a new list does not.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {
        private MyClickListener clickListener;
        private List<HomePageListData.PageItem> pageItems;
        private List<HomePageOnlineNumData.OnlineItem> onlineItems;

        public MyRecyclerViewAdapter(List<HomePageListData.PageItem> pageItems, List<HomePageOnlineNumData.OnlineItem> onlineItems, MyClickListener clickListener) {
            this.pageItems = pageItems;
            this.onlineItems = onlineItems;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // The row count comes from the list passed as pageItems, which callers fill with
            // displayItems.
            return pageItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            HomePageListData.PageItem item = pageItems.get(i);
            holder.tvType.setText(item.getName());
            holder.tvExplain.setText(item.getDescrip());
            holder.tvOpenCity.setText(item.getOpen_city());
            // Example: with voucherItem ",000,011", rows with codes 000 and 011 show the badge and
            // 002 does not; a null voucherItem hides it on every row.
            if (voucherItem != null && voucherItem.indexOf("," + item.getCode()) >= 0) {
                holder.tvQuan.setVisibility(View.VISIBLE);
            } else {
                holder.tvQuan.setVisibility(View.GONE);
            }
            // Glide loads the picture into the row's ImageView, using the fragment's activity for
            // the request.
            Glide.with(getActivity()).load(item.getPic()).into(holder.ivType);
            String itemCode = item.getCode();
            // Each row looks up its own code in the online list; a row without a count shows none.
            holder.tvOnlineNumber.setText("");
            // The reset above matters because holders are reused; without it a row with no match
            // would keep a count from its earlier code.
            for (int k = 0; k < onlineItems.size(); k++) {
                if (itemCode.equals(onlineItems.get(k).getCode())) {
                    holder.tvOnlineNumber.setText(onlineItems.get(k).getOn_line_number());
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_ys, viewGroup, false);
            return new ViewHolder(view, clickListener);
        }

        /**
         * Binds its row views with ButterKnife and makes the whole row clickable, passing the
         * clicked row's position to the listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.homepage_service_tv_type)
            TextView tvType;

            @Bind(R.id.homepage_service_tv_explain)
            TextView tvExplain;

            @Bind(R.id.homepage_service_tv_open_city)
            TextView tvOpenCity;

            @Bind(R.id.quan)
            TextView tvQuan;

            @Bind(R.id.homepage_service_tv_online_number)
            TextView tvOnlineNumber;

            @Bind(R.id.homepage_service_iv_type)
            ImageView ivType;

            @Bind(R.id.homepage_ll_id1)
            LinearLayout ll_homepage_item;


            private MyClickListener itemClickListener;

            public ViewHolder(View root, MyClickListener myClick) {
                super(root);
                ButterKnife.bind(this, root);
                itemClickListener = myClick;
                root.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is taken in expertRecyclerView, which has no header rows, so it
                    // indexes displayItems directly.
                    itemClickListener.onItemClick(v, getPosition());
                }
            }
        }
    }

    /**
     * Order matters: views and headers are found before any loading, and both timers exist before
     * loadBannerData, because a cached banner list calls startBannerTimer at once and schedules on
     * scrollTimer. loadHomePageList likewise needs expertRecyclerView. The first success-list load
     * relies on refreshing starting true.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root element's layout_ attributes are ignored; the fragment
        // manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_home_firstpage, null);
        ButterKnife.bind(this, rootView);
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both headers are inflated against rvType for layout params but not attached;
        // HeaderViewRecyclerAdapter places them.
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_topview, rvType, false);
        registerHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_register_expert, rvType, false);
        successNumberTv = (TextView) registerHeaderView.findViewById(R.id.tv_success_number);
        expertRecyclerView = (RecyclerView) registerHeaderView.findViewById(R.id.homepage_rv_type);

        vpHomeAdvertisement = (ViewPager) topView.findViewById(R.id.homepage_vp_home_advertisement);
        llViewpagerDots = (LinearLayout) topView.findViewById(R.id.homepage_ll_viewpager_dots);
        llSearch = (LinearLayout) topView.findViewById(R.id.homepage_ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首页搜索
                Intent searchItent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchItent);
            }
        });
        scrollTimer = new Timer();
        refreshTimer = new Timer();
        vpHomeAdvertisement.setOnPageChangeListener(this);
        loadBannerData();
        loadHomePageList();
        nurseSuccessAdapter = new NurseHomeOrderSuccessAdapter(getActivity(), successList, new MyClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row view's tag is cast to int and used as the index into successList, so the
                // adapter must tag each row with its Integer index.
                int index = (int) v.getTag();
                DoctorHomeOrderSuccessData.SuccessData data = successList.get(index);
                Intent intent = BaseHomePageActivity.newIntent(getActivity(), data.getUser_id() + "", data.getRole_code() + "", 0, "" + data.getDistance(), "");
                getActivity().startActivity(intent);
            }
        });
        // Wraps the order list so topView comes first, registerHeaderView second, then the order
        // rows.
        HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(nurseSuccessAdapter);
        adapter.addHeaderView(topView);
        adapter.addHeaderView(registerHeaderView);
        rvType.setAdapter(adapter);

        // Load-more asks for pageSize rows starting at successOffset and sets loadingMore, which
        // picks the append branch of the response.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                loadSuccessList(successOffset + "", pageSize + "");
            }
        }, rvType, adapter, true);

        // Pull-to-refresh asks for the first firstPageSize rows and sets refreshing, which picks
        // the replace branch.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadSuccessList(0 + "", firstPageSize + "");
            }
        });

        refreshTask = new TimerTask() {
            @Override
            public void run() {
                Message msgRefresh = handler.obtainMessage();
                msgRefresh.what = 100;
                msgRefresh.sendToTarget();
            }
        };

        // Delay 0 fires once right away, then every 10 × 60 × 1000 = 600000 ms; each run only
        // posts what 100 to handler.
        refreshTimer.schedule(refreshTask, 0, 10 * 60 * 1000);
        loadSuccessList(0 + "", firstPageSize + "");
        // Registered after the step views are bound, so step events can write to them;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);

        return rootView;
    }

    View registerHeaderView;
    NurseHomeOrderSuccessAdapter nurseSuccessAdapter;
    TextView successNumberTv;
    /**
     * The first page loads 3 rows and each further page 10.
     */
    final int firstPageSize = 3;
    private final int pageSize = 10;
    /**
     * Offset of the next row to request: set to firstPageSize after a refresh and advanced by the
     * returned row count after each load-more.
     */
    int successOffset = 0;
    /**
     * Starts true so the very first loadSuccessList result is handled as a refresh.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    /**
     * Limits the loading dialog to the first call; later refreshes and load-mores rely on their
     * own indicators.
     */
    private boolean firstLoad = true;
    List<DoctorHomeOrderSuccessData.SuccessData> successList = new ArrayList<>();

    RecyclerViewUtil recyclerViewUtil;

    /**
     * Fetches a page of completed orders and puts the total into successNumberTv. The response
     * goes to whichever flag is set: refreshing replaces successList, loadingMore appends to it,
     * and with neither set only the count changes. Example: a refresh returns 3 rows, offset 3;
     * load-more returns 10, offset 13, more allowed; the next returns 4, offset 17, and
     * setNoMoreData(true).
     */
    private void loadSuccessList(String offset, String pageSize) {
        if (firstLoad) {
            showDialog(getResources().getString(R.string.inloading));
            firstLoad = false;
        }
        bindObservable(appClient.getOrderSuccessList(offset, pageSize), new Action1<DoctorHomeOrderSuccessData>() {
            @Override
            public void call(DoctorHomeOrderSuccessData caiboResp) {
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess orderSuccess = caiboResp.getData();
                String number = orderSuccess.getNumber();
                successNumberTv.setText(number);
                if (refreshing) {
                    successList.clear();
                    successList.addAll(orderSuccess.getSucc_list());
                    nurseSuccessAdapter.notifyDataSetChanged();
                    // Set to firstPageSize, not the returned size, so the next load-more starts at
                    // row 3 even if fewer came back.
                    successOffset = firstPageSize;
                    refreshing = false;
                    // Fewer than 3 rows means there is nothing more to load.
                    recyclerViewUtil.setNoMoreData(!(orderSuccess.getSucc_list().size() >= firstPageSize));
                    swiperefreshlayout.setRefreshing(false);
                } else if (loadingMore) {
                    successOffset += orderSuccess.getSucc_list().size();
                    successList.addAll(orderSuccess.getSucc_list());
                    nurseSuccessAdapter.notifyDataSetChanged();
                    loadingMore = false;
                    // The parameter pageSize is a String that shadows the field, so the int field
                    // is reached through HomeFirstPageFragment.this.
                    recyclerViewUtil.setNoMoreData(!(orderSuccess.getSucc_list().size() >= HomeFirstPageFragment.this.pageSize));
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // On failure both flags clear, so a later response is handled as neither refresh
                // nor load-more, and the footer and spinner are reset.
                refreshing = false;
                loadingMore = false;
                recyclerViewUtil.loadMoreFailed();
                swiperefreshlayout.setRefreshing(false);
                super.call(throwable);
                closeDialog();
            }
        });
    }


    /**
     * Draws the banner twice: at once from the JSON cached under "banner", then again when the
     * network response arrives, which also rewrites the cache. Each draw rebuilds dots, image
     * views and the pager adapter from the same list so their indexes match, and starts
     * auto-scroll only for two or more banners. ROTATION must hold an integer string, or parseInt
     * throws.
     */
    private void loadBannerData() {
        showDialog(getResources().getString(R.string.inloading));

        String value = ACache.get(getActivity()).getAsString("banner");
        if (value != null) {
            bannerList = new Gson().fromJson(value, BannarData.class).getData();
            //添加到fragment之中的view
            bannerUrls = new ArrayList<>();
            bannerViews = new ArrayList<>();
            //在dots中添加原点
            addViewpagerDots(bannerList.size());
            for (int i = 0; i < bannerList.size(); i++) {
                BannarData.BannarContent bannarContent = bannerList.get(i);
                //图片地址
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm");
                Date date = new Date(System.currentTimeMillis());
                String timeStamp = formatter.format(date);
                // The minute-level timestamp changes the URL each minute, so Glide, which keys its
                // cache by URL, fetches the picture again.
                String url = bannarContent.getPIC_URL() + "?time=" + timeStamp;
                //网络资源逐一加入到images中
                ImageView imageView = new ImageView(getActivity());
                imageView.setBackgroundResource(R.drawable.background_default_bigpic);
                bannerUrls.add(url);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity()).load(url).into(imageView);
                //添加到viewpager的图片渲染队列中
                bannerViews.add(imageView);
            }
            BannarPagerAdapter pagerAdapter = new BannarPagerAdapter(bannerViews);
            //初始化ViewPager
            vpHomeAdvertisement.setAdapter(pagerAdapter);
            if (bannerList.size() > 1) {
                //如果轮播资源超过1个则自动滚动
                bannerIntervalMs = Integer.parseInt(bannerList.get(0).getROTATION());
                startBannerTimer();
            }
        }
        bindObservable(appClient.getBannerList(), new Action1<BannarData>() {
            @Override
            public void call(BannarData caiboResp) {
                closeDialog();
                bannerList = caiboResp.getData();
                Gson gson = new Gson();
                // The whole response is cached, so the next cached draw parses it back as
                // BannarData.
                ACache.get(getActivity()).put("banner", gson.toJson(caiboResp));
                //添加到fragment之中的view
                bannerUrls = new ArrayList<>();
                bannerViews = new ArrayList<>();
                //在dots中添加原点
                addViewpagerDots(bannerList.size());
                for (int i = 0; i < bannerList.size(); i++) {
                    BannarData.BannarContent bannarContent = bannerList.get(i);
                    //图片地址
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm");
                    Date date = new Date(System.currentTimeMillis());
                    String timeStamp = formatter.format(date);
                    String url = bannarContent.getPIC_URL() + "?time=" + timeStamp;
                    //网络资源逐一加入到images中
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setBackgroundResource(R.drawable.background_default_bigpic);
                    bannerUrls.add(url);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getActivity()).load(url).into(imageView);
                    //添加到viewpager的图片渲染队列中
                    bannerViews.add(imageView);
                }
                BannarPagerAdapter pagerAdapter = new BannarPagerAdapter(bannerViews);
                //初始化ViewPager
                vpHomeAdvertisement.setAdapter(pagerAdapter);
                if (bannerList.size() > 1) {
                    //如果轮播资源超过1个则自动滚动
                    bannerIntervalMs = Integer.parseInt(bannerList.get(0).getROTATION());
                    startBannerTimer();
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }


    /**
     * Schedules auto-scroll on scrollTimer with a period of the first banner's ROTATION times
     * 1000, so "3" gives 3000 ms. Timer fixes the period when scheduling, so later writes to
     * bannerIntervalMs inside the task do not change the pace. The old task is cancelled first, so
     * the cached and network draws together leave one task.
     */
    final void startBannerTimer() {
        bannerIntervalMs = Integer.parseInt(bannerList.get(0).getROTATION())*1000;
        if (bannerTask != null) {
            bannerTask.cancel();
        }
        bannerTask = new TimerTask() {
            @Override
            public void run() {
                // Stops once the fragment is detached.
                if (!isAdded() || getActivity() == null || handler == null) return;
                // Moves back and forth: with 3 banners and bannerPosition -1 the ticks give 0, 1,
                // 2, 1, 0, 1 and so on, turning at each end.
                bannerPosition += scrollDirection;
                // Clamping keeps the index within the current list when a reload made it shorter.
                if (bannerPosition > bannerUrls.size()-1) {
                    bannerPosition = bannerUrls.size()-1;
                } else if (bannerPosition < 0) {
                    bannerPosition = 0;
                }

                if(bannerPosition == bannerUrls.size()-1) {
                    scrollDirection = -1;
                } else if(bannerPosition == 0) {
                    scrollDirection = 1;
                }
                if(bannerPosition<-1) {
                    bannerPosition=0;
                    scrollDirection = 1;
                }
                // Posts only when bannerList has that index; handler checks the range again on its
                // own thread before flipping.
                if (bannerList.size() > bannerPosition && bannerPosition!=-1) {
                    bannerIntervalMs = Integer.parseInt(bannerList.get(bannerPosition).getROTATION())*1000;
                    //消息传递
                    if (handler == null) return;
                    handler.sendEmptyMessage(0);
                }


            }
        };
        scrollTimer.schedule(bannerTask, 0, bannerIntervalMs);
    }


    /**
     * Rows shown in the service list: entries of pageItems whose code is 000, 002 or 011, in
     * response order. Click handlers read this field when clicked.
     */
    List<HomePageListData.PageItem> displayItems;
    /**
     * Fills heightCm and weightKg from the current account only while either is still 0 or less,
     * so once both are positive they stay for the fragment's life. An empty or "0" height becomes
     * 160 when userSex is "1" and 175 otherwise; an empty or "0" weight becomes 100 or 130 the
     * same way. Other values must parse as integers.
     */
    private void loadUserHeightWeight() {
        if (heightCm <= 0 || weightKg <= 0) {
            Account account = CaiboApp.getInstance().getCurrentAccount();
            if (account != null) {
                heightCm = (TextUtils.isEmpty(account.height) || account.height.equals("0")) ? ((account
                        .userSex.equals("1")) ? 160 : 175):Integer.parseInt(account.height);
                weightKg = (TextUtils.isEmpty(account.weight) || account.weight.equals("0")) ? (account
                        .userSex
                        .equals("1")) ? 100 : 130 : Integer.parseInt(account.weight);

            }
        }

    }

    /**
     * Fetches online counts, keeps only codes 000, 002 and 011, and refills onlineItems in place
     * so typeAdapter, which holds the same list, redraws on notifyDataSetChanged. Called from
     * onResume and from the ten-minute refresh message.
     */
    final void loadOnlineNumbers() {
        bindObservable(appClient.getOnlineNumbers(), new Action1<HomePageOnlineNumData>() {
            @Override
            public void call(HomePageOnlineNumData caiboResp) {
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> items = caiboResp.getData();
                if (onlineItems != null) {
                    onlineItems.clear();
                } else {
                    // A list made here before any adapter exists is later handed to typeAdapter,
                    // because the network list load keeps a non-null onlineItems.
                    onlineItems = new ArrayList<HomePageOnlineNumData.OnlineItem>();
                }
                for (int i = 0; i < items.size(); i++) {
                    HomePageOnlineNumData.OnlineItem item = items.get(i);
                    if (item.getCode().equals("000") || item.getCode().equals("002") || item.getCode().equals("011")) {
                        onlineItems.add(item);
                    }
                }
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(getActivity(), "数据获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    /**
     * Shows the service-type list from the JSON cached under "HomePageListData" if present, then
     * loads it from the network, rewrites the cache and builds the adapter again with the voucher
     * string. The network result may also show the registration red-packet dialog. Each build
     * makes a new typeAdapter over displayItems and onlineItems.
     */
    public final void loadHomePageList() {
        vpHomeAdvertisement.requestFocus();
        String value = ACache.get(getActivity()).getAsString("HomePageListData");
        if (value != null) {
            HomePageListData listData = new Gson().fromJson(value, HomePageListData.class);
            displayItems = new ArrayList<>();
            // The cached draw starts onlineItems as a new empty list, so counts show again only
            // after the next loadOnlineNumbers.
            onlineItems = new ArrayList<HomePageOnlineNumData.OnlineItem>();
            pageItems = listData.getData();
            for (int i = 0; i < pageItems.size(); i++) {
                HomePageListData.PageItem pageItem = pageItems.get(i);
                // Only these three codes become rows; the click mapping below lists more codes,
                // but a code reaches it only if it is added to this filter as well.
                if (pageItem.getCode().equals("000") || pageItem.getCode().equals("002") || pageItem.getCode().equals("011")) {
                    displayItems.add(displayItems.size(), pageItem);
                }
            }

            layoutManager = new FullyLinearLayoutManager(getActivity());
            expertRecyclerView.setLayoutManager(layoutManager);
            typeAdapter = new MyRecyclerViewAdapter(displayItems, onlineItems, new MyClickListener() {
                @Override
                public void onItemClick(View v, int i) {
                    final int position = i;
                    // The click indexes displayItems but checks pageItems, which is set in the
                    // same pass, so an empty response ends the click here.
                    if (pageItems == null || pageItems.size() <= 0) {
                        //首页未获取到数据
                        return;
                    }
                    final HomePageListData.PageItem item = displayItems.get(position);
                    Intent intent = null;

                    String itemCode = item.getCode();
                    if ("000".equals(itemCode)) {
                        //门诊
                        intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                    } else if ("001".equals(itemCode)) {
                        //中药理疗
                        intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                    } else if ("002".equals(itemCode)) {
                        //注射输液
                        intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                    } else if ("003".equals(itemCode)) {
                        //居家保健
                        intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                    } else if ("007".equals(itemCode)) {

                        intent = new Intent(getActivity(), NurseWorkerActivity.class);
                    } else if ("008".equals(itemCode)) {
                        //孕产护理
                        intent = new Intent(getActivity(), MaternalServiceActivity.class);
                    } else if ("009".equals(itemCode)) {

                        intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                    } else if ("010".equals(itemCode)) {
                        //国际医疗
                        intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                    } else if ("011".equals(itemCode)) {
                        //慢病走药
                        intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                    }
                    if (intent != null) {
                        // The clicked PageItem travels to the opened screen as the "item" extra.
                        intent.putExtra("item", item);
                        startActivity(intent);
                    }
                }
            });
            expertRecyclerView.setAdapter(typeAdapter);
        }
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(appClient.getHomePageList(), new Action1<HomePageListData>() {
            @Override
            public void call(HomePageListData caiboResp) {
                closeDialog();
                Gson gson = new Gson();
                ACache.get(getActivity()).put("HomePageListData", gson.toJson(caiboResp));
                displayItems = new ArrayList<>();
                // Counts that arrived before this list are kept.
                if (onlineItems == null) {
                    onlineItems = new ArrayList<HomePageOnlineNumData.OnlineItem>();
                }
                pageItems = caiboResp.getData();
                for (int i = 0; i < pageItems.size(); i++) {
                    HomePageListData.PageItem pageItem = pageItems.get(i);
                    if (pageItem.getCode().equals("000") || pageItem.getCode().equals("002") || pageItem.getCode().equals("011")) {
                        displayItems.add(pageItem);
                    }

                }
                // Only the network result sets voucherItem, so a cached draw shows badges only
                // from a voucher string set earlier in this fragment.
                voucherItem = caiboResp.getVoucher_item();

                layoutManager = new FullyLinearLayoutManager(getActivity());
                expertRecyclerView.setLayoutManager(layoutManager);
                typeAdapter = new MyRecyclerViewAdapter(displayItems, onlineItems, new MyClickListener() {
                    @Override
                    public void onItemClick(View v, int i) {
                        final int position = i;
                        if (pageItems == null || pageItems.size() <= 0) {
                            //首页未获取到数据
                            return;
                        }
                        final HomePageListData.PageItem item = displayItems.get(position);
                        Intent intent = null;

                        String itemCode = item.getCode();
                        if ("000".equals(itemCode)) {
                            //门诊
                            intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                        } else if ("001".equals(itemCode)) {
                            //中药理疗
                            intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                        } else if ("002".equals(itemCode)) {
                            //注射输液
                            intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                        } else if ("003".equals(itemCode)) {
                            //居家保健
                            intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                        } else if ("007".equals(itemCode)) {

                            intent = new Intent(getActivity(), NurseWorkerActivity.class);
                        } else if ("008".equals(itemCode)) {
                            //孕产护理
                            intent = new Intent(getActivity(), MaternalServiceActivity.class);
                        } else if ("009".equals(itemCode)) {

                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("010".equals(itemCode)) {
                            //国际医疗
                            intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                        } else if ("011".equals(itemCode)) {
                            //慢病走药
                            intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                        } else if ("012".equals(itemCode)) {
                            // Code 012 is mapped only in this network-built handler.
                            intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("item", item);
                            startActivity(intent);
                        }
                    }
                });
                expertRecyclerView.setAdapter(typeAdapter);
                // The dialog needs an activity with both a name and an id. The stored id decides:
                // a new id sets redpacket_register true and shows the dialog, the same id sets it
                // false. Example: stored "x" and response "y" show it and store "y"; the next load
                // with "y" does not.
                if (caiboResp.getActivity() != null && !TextUtils.isEmpty(caiboResp.getActivity().getActivityName()) &&
                        !TextUtils.isEmpty(caiboResp.getActivity().getActivityId())) {
                    //代表不需要显示
                    if (CaiboSetting.getString(getActivity(), "redpacket_registerid", "").equals(caiboResp.getActivity().getActivityId())) {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", false);
                    } else {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", true);
                    }
                    CaiboSetting.putString(getActivity(), "redpacket_registerid", caiboResp.getActivity().getActivityId());
                    if (CaiboSetting.getBoolean(getActivity(), "redpacket_register")) {
                        RegisterRedPacketDialog redPacketDialog = new RegisterRedPacketDialog(getActivity(), new RegisterRedPacketDialog.OnRegister() {
                            @Override
                            public void onRegister() {
                                // Registering from the dialog opens RegisterWithDiagnosisActivity
                                // with the extras from "0" and actid 1.
                                Intent intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                                intent.putExtra("from", "0");
                                intent.putExtra("actid", 1);
                                startActivity(intent);
                            }
                        }, caiboResp.getActivity().getActivityPrice(), caiboResp.getActivity().getActivityName());
                        redPacketDialog.show();
                    }
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    /**
     * Unbinding nulls the bound views, and unregistering right after stops step events from
     * writing to them; cancelling the tasks and timers stops new banner flips and refreshes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        if (bannerTask != null) {
            bannerTask.cancel();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Dropping queued messages stops late page flips and refreshes. handler stays, because
        // onCreateView's new timers post to it when the view is made again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * EventBus calls this on the main thread for each posted StepChangeEvent. It shows the event's
     * step count only when PedometerDB holds a record for the current user under today's yyyyMMdd
     * key, and zeros otherwise.
     */
    public void onEventMainThread(StepChangeEvent event) {

        loadUserHeightWeight();
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyyMMdd");
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            Step step = PedometerDB.getInstance(CaiboApp.getInstance()).getStep(CaiboApp.getInstance().getCurrentAccount().userId, sDateFormat2.format(new Date()));
            if (step == null) {
                home_step_tv.setText("0");
                home_calorie_tv.setText("0");
                home_burn_tv.setText("0");
            } else {
                int stepNumber = event.getStepCount();
                DecimalFormat decim = new DecimalFormat("0.00");
                // Distance is steps × height × 0.45 / 100000, rounded to 2 places, and calories
                // are 50 × distance. Example: 10000 steps at 170 give 7.65 and 382.50, shown as
                // 382; the burn field shows int(382.50 / 9) = 42. The first burns value is
                // replaced before display.
                double mile = Double.parseDouble(decim.format((stepNumber * heightCm * 0.45 / 100000)));
                String calories = decim.format(50 * mile);
                String burns = decim.format(1.036 * mile * weightKg);
                String calorinVote = decim.format(Double.valueOf(Double.parseDouble(calories) / 9).intValue());
                burns = Double.valueOf(calorinVote).intValue() + "";
                calorinVote = Double.valueOf(calories).intValue() + "";
                home_step_tv.setText(String.valueOf(stepNumber));
                home_calorie_tv.setText(calorinVote);
                home_burn_tv.setText(burns);
            }
        } else {
            home_step_tv.setText("0");
            home_calorie_tv.setText("0");
            home_burn_tv.setText("0");
        }
    }

    /**
     * Reloads online counts on every resume, then redraws the step fields from today's stored
     * record, using the same math as onEventMainThread but with the stored count instead of an
     * event's.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOnlineNumbers();
        if (CaiboApp.getInstance().isLogin()) {
            loadUserHeightWeight();
            SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyyMMdd");
            if (CaiboApp.getInstance().getCurrentAccount() != null) {
                Step step = PedometerDB.getInstance(CaiboApp.getInstance()).getStep(CaiboApp.getInstance().getCurrentAccount().userId, sDateFormat2.format(new Date()));
                if (step == null) {
                    home_step_tv.setText("0");
                    home_calorie_tv.setText("0");
                    home_burn_tv.setText("0");
                } else {
                    int stepNumber = step.getNumber();
                    DecimalFormat decim = new DecimalFormat("0.00");
                    double mile = Double.parseDouble(decim.format((stepNumber * heightCm * 0.45 / 100000)));
                    String calories = decim.format(50 * mile);
                    String burns = decim.format(1.036 * mile * weightKg);
                    String calorinVote = decim.format(Double.valueOf(Double.parseDouble(calories) / 9).intValue());
                    burns = Double.valueOf(calorinVote).intValue() + "";
                    calorinVote = Double.valueOf(calories).intValue() + "";
                    home_step_tv.setText(String.valueOf(stepNumber));
                    home_calorie_tv.setText(calorinVote);
                    home_burn_tv.setText(burns);

                }
            }
        } else {
            // Logged out, all three fields show 0.
            home_step_tv.setText("0");
            home_calorie_tv.setText("0");
            home_burn_tv.setText("0");
        }
    }
}
