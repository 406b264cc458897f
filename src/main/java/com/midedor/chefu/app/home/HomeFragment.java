/*
 * Home screen fragment. Its header holds a banner slideshow, four advert slots and shortcut
 * entries, with a three-column grid of hot shops below. Each time the fragment becomes visible it
 * calls initHome, which requests home data. A good reply is cached as JSON under "homeBean" in
 * preferences and drawn by setData. On failure, setData may reload homeBean from that cache.
 * onClick sends taps to other screens and gates most of them behind Utils2.isLogining. serviceApi
 * must be injected by initData before any request.
 */
package com.midedor.chefu.app.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.MyFragment;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.bean.HomeBean;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.enterprise_oil.TransferActivity;
import com.midedor.chefu.app.home.game.SignModule;
import com.midedor.chefu.app.home.message.MessageActivity;
import com.midedor.chefu.app.tools.GrapeGridview;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.SlideShowView;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.ui.activity.AdvertListActivity;
import com.midedor.chefu.app.ui.activity.InsuranceActivity;
import com.midedor.chefu.app.ui.activity.OilActivity;
import com.midedor.chefu.app.ui.activity.ScoreExchangeActivity;
import com.midedor.chefu.app.ui.activity.StoreDetailActivity;
import com.midedor.chefu.app.ui.activity.StoreListActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.ui.adapter.StoreAdapter;
import com.midedor.chefu.app.ui.widget.Subscriber2;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomeFragment extends MyFragment implements View.OnClickListener {
    private View mView;

    private ImageView iv_msg, iv_singIn;
    private HeaderGridView headerGridView;
    private GrapeGridview gridView;
    private StoreAdapter storeAdapter;
    private View storeMore;
    private View iv_wyc;
    private View advert1, advert2, advert3, advert4, adMore;
    private TextView tv_wzcj, tv_yhqc, tv_dzcx, enterprise_oil;
    private View redeem;
    private SlideShowView slideShowView;
    /**
     * Last home data received or restored from cache, and null before that. getAd and onClick read
     * it.
     */
    private HomeModule.DataBean homeBean;
    private HomeBean.AdvertiseResponseBean advertiseResponse = new HomeBean.AdvertiseResponseBean();
    /**
     * A copy of the banner list kept so the slideshow click handler can index it by slide
     * position.
     */
    private List<HomeBean.BannerResponseListBean> bannerResponseList = new ArrayList<>();
    /**
     * The same list instance is handed to StoreAdapter. It is refilled in place, so the adapter
     * sees new items after notifyDataSetChanged. Assigning a new list here would detach it from
     * the adapter.
     */
    private List<HomeBean.HotShopResponseListBean> hotShopResponseList = new ArrayList<>();
    /**
     * Blocks a second sign-in call. It is set from isSignedIn in the home data and by a successful
     * sign reply.
     */
    private boolean isSign = false;

    /**
     * Package-private rather than private so HomeFragment_MembersInjector can assign it directly.
     */
    @Inject
    ServiceApi serviceApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views are bound first and serviceApi is injected next. The first request comes from
        // onResume, which runs after onCreateView.
        initView();
        initData();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires for a fragment hidden by a show/hide transaction, so a hidden
        // fragment skips the refresh. onHiddenChanged covers it becoming visible. The icon here
        // reflects the stored flag before the new reply arrives.
        if(!isHidden()) {
            initHome();
            // The preference key is the value of Constant.IS_READ. A stored "0" shows un_msg and
            // any other value shows msg, which matches setData's mapping of neverRead.
            if (((String) SPTools.get(getActivity(), Constant.IS_READ, "0")).equals("0")) {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.un_msg));
            } else {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.msg));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initHome();
            if (((String) SPTools.get(getActivity(), Constant.IS_READ, "0")).equals("0")) {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.un_msg));
            } else {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.msg));
            }
        }
    }

    @Override
    public void initData() {
        // Must run before initHome or executeSign use serviceApi.
        getActivityComponent().homeComponent().inject(this);
    }

    @Override
    public void initView() {
        iv_msg = (ImageView) mView.findViewById(R.id.iv_msg);
        iv_singIn = (ImageView) mView.findViewById(R.id.iv_singIn);
        headerGridView = (HeaderGridView) mView.findViewById(R.id.listView);
        // Inflated against the grid for layout params but not attached. addHeaderView below adds
        // it as the grid's header row.
        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_main_header, headerGridView, false);
        storeMore = header.findViewById(R.id.storeMore);
        iv_wyc = header.findViewById(R.id.orderCar);
        advert1 = header.findViewById(R.id.advert1);
        advert2 = header.findViewById(R.id.advert2);
        advert3 = header.findViewById(R.id.advert3);
        advert4 = header.findViewById(R.id.advert4);
        tv_wzcj = (TextView) header.findViewById(R.id.tv_wzcj);
        tv_yhqc = (TextView) header.findViewById(R.id.tv_yhqc);
        tv_dzcx = (TextView) header.findViewById(R.id.tv_dzcx);
        enterprise_oil = (TextView) header.findViewById(R.id.enterprise_oil);
        redeem = header.findViewById(R.id.redeem);
        adMore = header.findViewById(R.id.adMore);
        slideShowView = (SlideShowView) header.findViewById(R.id.slideShowView);
        headerGridView.addHeaderView(header);
        // The header takes one full row of three positions. The item click handler subtracts 3 for
        // this, so changing the column count means changing that offset too.
        headerGridView.getRefreshableView().setNumColumns(3);
        // Pull-to-refresh is off, so the data reloads only on resume or when the fragment is shown
        // again.
        headerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        iv_msg.setOnClickListener(this);
        iv_singIn.setOnClickListener(this);
        storeMore.setOnClickListener(this);
        iv_wyc.setOnClickListener(this);
        advert1.setOnClickListener(this);
        advert2.setOnClickListener(this);
        advert3.setOnClickListener(this);
        advert4.setOnClickListener(this);
        tv_wzcj.setOnClickListener(this);
        tv_yhqc.setOnClickListener(this);
        tv_dzcx.setOnClickListener(this);
        redeem.setOnClickListener(this);
        adMore.setOnClickListener(this);
        enterprise_oil.setOnClickListener(this);
    }


    private void executeSign() {
        // In RxJava 1 the subscribeOn nearest the source wins, so the request runs on io. The
        // later subscribeOn(mainThread) makes the doOnSubscribe action, and so
        // showLoadingProgress, run on the main thread.
        serviceApi.sign("signin")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<SignModule>(this) {
                    @Override
                    public void onSuccess(SignModule bean) {
                        // data -1 means failure. 0 means already signed today. A positive number
                        // is the points earned; for example, 5 shows "签到成功，获得5积分". Both 0 and
                        // positive values mark the user as signed.
                        if (-1 == bean.getData()) {
                            ToastUitl.showToast("签到失败");
                        } else if (bean.getData() == 0) {
                            isSign = true;
                            iv_singIn.setImageResource(R.mipmap.signed);
                            ToastUitl.showToast("今日已签到");
                        } else {
                            isSign = true;
                            iv_singIn.setImageResource(R.mipmap.signed);
                            ToastUitl.showToast("签到成功，获得" + bean.getData() + "积分");
                        }
                    }
                });
    }

    public void initHome() {
        serviceApi.homeInit("0", PushServiceFactory.getCloudPushService().getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<HomeModule>(this) {
                    @Override
                    public void onSuccess(HomeModule response) {
                        // A ret other than NET_OK (1) shows the server message and leaves homeBean
                        // and the screen unchanged.
                        if(response != null && response.getRet() == Constant.NET_OK) {
                            if (response.getData() != null && !response.getData().equals("null")) {
                                homeBean = response.getData();
                                String s = new Gson().toJson(homeBean);
                                // Caches the raw home data so setData can restore it when a later
                                // request fails.
                                SPTools.put(getActivity(), "homeBean", s);
                                // A null exception tells setData this is fresh data and the full
                                // view should be filled.
                                setData(null);

                            }
                        } else {
                            ToastUitl.showToast(getActivity(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path hands the exception to setData, which may reload the
                        // cache and still refreshes the grid adapter.
                        setData((Exception) e);
                    }
                });

    }

    private void setData(Exception exception) {
        // When NetErrorTools.error returns true, homeBean is replaced from the cached JSON. With
        // nothing cached, Gson returns null for the default "". The restored bean is kept for the
        // click handlers, but the block below needs a null exception, so it is not drawn in this
        // call.
        if (NetErrorTools.error(getActivity(), exception)) {
            String homeBeanJson = (String) SPTools.get("homeBean", "");
            homeBean = new Gson().fromJson(homeBeanJson, HomeModule.DataBean.class);
        }
        // A resource id of 0 means no placeholder or failure image. RGB_565 uses 2 bytes per pixel
        // instead of ARGB_8888's 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageOnFail(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (homeBean != null && exception == null) {
            // Stores neverRead as text, e.g. 1 becomes "1", which onResume later maps to the same
            // msg icon used here.
            SPTools.put(getActivity(), Constant.IS_READ, "" + homeBean.getNeverRead());
            if (homeBean.getNeverRead() == 1) {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.msg));
            } else {
                iv_msg.setImageDrawable(getResources().getDrawable(R.mipmap.un_msg));
            }
            // Only 1 and 0 are handled. Any other isSignedIn value leaves isSign and the icon as
            // they were.
            if (1 == homeBean.getIsSignedIn() && exception == null) {
                isSign = true;
                iv_singIn.setImageResource(R.mipmap.signed);
            } else if (homeBean.getIsSignedIn() == 0 && exception == null) {
                isSign = false;
                iv_singIn.setImageResource(R.mipmap.sign);
            }
            if (homeBean.getBannerResponseList() != null && !"null".equals(homeBean.getBannerResponseList())) {
                bannerResponseList.clear();
                bannerResponseList.addAll(homeBean.getBannerResponseList());
                // URLs go into the array in list order, so slide position i matches
                // bannerResponseList.get(i) in the click handler. For example, 3 banners make an
                // array of length 3.
                String[] string = new String[homeBean.getBannerResponseList().size()];
                for (int i = 0; i < homeBean.getBannerResponseList().size(); i++) {
                    string[i] = homeBean.getBannerResponseList().get(i).getPic();
                }
                slideShowView.initUI(getActivity(), 0, string);
                slideShowView.setOnItemClickListener(new SlideShowView.OnSlideShowViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("webUrl", bannerResponseList.get(position).getUrl());
                        intent.putExtra("toolBarName", "活动资讯");
                        startActivity(intent);
                    }
                });
                slideShowView.setTimeInterval(3);// 设置间隔时间
            }
            // Slots past the end of the list are left unset.
            if (getAd(0) != null) {
                setAdData(advert1, options, getAd(0));
            }
            if (getAd(1) != null) {
                setAdData(advert2, options, getAd(1));
            }
            if (getAd(2) != null) {
                setAdData(advert3, options, getAd(2));

            }
            if (getAd(3) != null) {
                setAdData(advert4, options, getAd(3));
            }
            // A null shop list keeps the previous shops. Otherwise the shared list is cleared and
            // refilled so the adapter sees the new items.
            if (homeBean.getHotShopResponseList() != null && !"null".equals(homeBean.getHotShopResponseList())) {
                hotShopResponseList.clear();
                hotShopResponseList.addAll(homeBean.getHotShopResponseList());
            }
            // The listener is set again on every render and reads the list at click time.
            headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the header row spans the first three grid positions
                    LogUtil.showLog("" + hotShopResponseList.get(position - 3).getShopId());
                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                    intent.putExtra("id", hotShopResponseList.get(position - 3).getShopId());
                    startActivity(intent);
                }
            });
        }
        // The adapter is built once around hotShopResponseList and later renders only notify it.
        // This runs even on the error path, so the grid shows whatever the list holds.
        if (storeAdapter == null) {
            storeAdapter = new StoreAdapter(getActivity(), hotShopResponseList);
            headerGridView.setAdapter(storeAdapter);
        } else {
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.storeMore:
                startActivity(new Intent(getActivity(), StoreListActivity.class));
                break;
            case R.id.adMore:
                startActivity(new Intent(getActivity(), AdvertListActivity.class));
                break;
            case R.id.redeem:
                // Entries wrapped in Utils2.isLogining open only when it returns true. storeMore,
                // adMore and the four advert slots are not gated.
                if (Utils2.isLogining(getActivity()))
                    startActivity(new Intent(getActivity(), ScoreExchangeActivity.class));
                break;
            case R.id.orderCar:
                if (Utils2.isLogining(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("toolBarName", "活动资讯");
                    // Nothing opens when there is no home data or no advertiseResponse.
                    // Concatenating "" turns a null URL into the text "null".
                    if (homeBean != null && homeBean.getAdvertiseResponse() != null) {
                        intent1.putExtra("webUrl", homeBean.getAdvertiseResponse().getUrl() + "");
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.advert1:
                // homeBean is checked first because getAd dereferences it.
                if (homeBean != null && getAd(0) != null) {
                    Intent intent0 = new Intent(getActivity(), WebViewActivity.class);
                    intent0.putExtra("webUrl", getAd(0).getUrl());
                    intent0.putExtra("toolBarName", "活动资讯");
                    startActivity(intent0);
                }
                break;
            case R.id.advert2:
                if (homeBean != null && getAd(1) != null) {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("webUrl", getAd(1).getUrl());
                    intent1.putExtra("toolBarName", "活动资讯");
                    startActivity(intent1);
                }
                break;
            case R.id.advert3:
                if (homeBean != null && getAd(2) != null) {
                    Intent intect2 = new Intent(getActivity(), WebViewActivity.class);
                    intect2.putExtra("webUrl", getAd(2).getUrl());
                    intect2.putExtra("toolBarName", "活动资讯");
                    startActivity(intect2);
                }
                break;
            case R.id.advert4:
                if (homeBean != null && getAd(3) != null) {
                    Intent intect2 = new Intent(getActivity(), WebViewActivity.class);
                    intect2.putExtra("webUrl", getAd(3).getUrl());
                    intect2.putExtra("toolBarName", "活动资讯");
                    startActivity(intect2);
                }
                break;
            case R.id.iv_singIn:
                if (Utils2.isLogining(getActivity())) {
                    // A user already signed gets only a local toast, so the sign request isn't
                    // sent again.
                    if (isSign) {
                        ToastUitl.showToast("今日已签到");
                    } else {
                        executeSign();
                    }
                }
                break;
            case R.id.iv_msg:
                if (Utils2.isLogining(getActivity())) {
                    // Stored as read ("1", as neverRead) before the message screen opens.
                    SPTools.put(getActivity(), Constant.IS_READ, "1");
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.tv_yhqc:
                if (Utils2.isLogining(getActivity()))
                    startActivity(new Intent(getActivity(), OilActivity.class));
                break;
            case R.id.tv_wzcj:
                if (Utils2.isLogining(getActivity()))
                    getActivity().startActivity(new Intent("com.midedor.chefu.peccancy.home.RecordsActivity"));
                break;
            case R.id.tv_dzcx:
                if (Utils2.isLogining(getActivity()))
                    startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            case R.id.enterprise_oil:
                if (Utils2.isLogining(getActivity()))
                    startActivity(new Intent(getActivity(), TransferActivity.class));
                break;
        }
    }

    /**
     * Returns null for an index past the end. For example, with 2 adverts, getAd(2) and getAd(3)
     * are null, so advert3 and advert4 keep their old content. homeBean and its advert list must
     * be non-null, and a negative index is not guarded.
     */
    private HomeBean.AdvertiseResponseListBean getAd(int index) {
        List<HomeBean.AdvertiseResponseListBean> list = homeBean.getAdvertiseResponseList();
        return index < list.size() ? list.get(index) : null;
    }

    /**
     * root must contain views with the ids image, title and detail. The picture loads
     * asynchronously through the ImageLoader singleton.
     */
    private void setAdData(View root, DisplayImageOptions options, HomeBean.AdvertiseResponseListBean data) {
        ImageView image = (ImageView) root.findViewById(R.id.image);
        TextView title = (TextView) root.findViewById(R.id.title);
        TextView detail = (TextView) root.findViewById(R.id.detail);

        ImageLoader.getInstance().displayImage(data.getPic(), image, options);
        title.setText(data.getAdTitle());
        detail.setText(data.getAdSummary());
    }
}
