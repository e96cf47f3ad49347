/*
 * Home screen that shows an ad carousel, a list of recommended packages and a list of hot courses,
 * all filled from one home-data request. loadData fires three independent async requests. The
 * personal-data request caches the user bean, may show a once-per-day task dialog and toggles the
 * message badge on MainActivity. The last-video request may offer a snackbar to resume playback.
 * The fields ads, recommendPackages and hots are what the banner and adapters display and what the
 * click handlers index by position, so each load swaps the field and the adapter data together.
 * loadHostData relies on bannerAdapter and the adapters that initView creates.
 */
package com.valrira.mccr.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bannerclick.OnBannerClickListener;
import bannerview.Holder;
import bannerview.HolderCreator;
import butterknife.BindView;
import itemclick.RecyclerItemClickListener;
import preference.PreferenceUtils;
import visibility.OnVisibleChangeListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mccr.R;
import com.valrira.mccr.activity.MainActivity;
import com.valrira.mccr.activity.PackageDetailActivity;
import com.valrira.mccr.activity.VideoDetailActivity;
import com.valrira.mccr.activity.WebDisActivity;
import com.valrira.mccr.adapter.RvRecommendCourseAdapter;
import com.valrira.mccr.adapter.RvRecommendPackageAdapter;
import com.valrira.mccr.baseclass.BaseFragment;
import com.valrira.mccr.baseclass.BaseResponse;
import com.valrira.mccr.bean.HomeDataBean;
import com.valrira.mccr.bean.LastVideoSeeData;
import com.valrira.mccr.bean.PersonalBean;
import com.valrira.mccr.callback.HttpCallback;
import com.valrira.mccr.utils.AppUtils;
import com.valrira.mccr.utils.DateUtils;
import com.valrira.mccr.utils.DensityUtils;
import com.valrira.mccr.utils.RecyclerViewDivider;
import com.valrira.mccr.utils.dialog.DialogHelper;
import com.valrira.mccr.utils.dialog.MyDailogBuilder;
import com.valrira.mccr.utils.statusbarutil.StatusBarColorUtils;
import com.valrira.mccr.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registered as the refresh listener in initView so a pull gesture calls onRefresh; the visibility
 * callback reloads personal data whenever the fragment becomes visible.
 */
public class HostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, OnVisibleChangeListener {

    @BindView(R.id.iv_custom_service)
    ImageView ivCustomService;
    @BindView(R.id.tv_topbar_custom_setvice)
    TextView tvTopbarCustomSetvice;
    @BindView(R.id.ll_topbar_custom_service)
    LinearLayout llTopbarCustomService;
    @BindView(R.id.tl_topbar)
    RelativeLayout tlTopbar;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.rv_recommend_package)
    RecyclerView rvRecommendPackage;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rvRecommendCourse;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    /**
     * Anchor for the resume-playback snackbar shown by loadLastVideoData.
     */
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.cb_fragment_my_index)
    ConvenientBanner banner;

    //banner
    private HolderCreator bannerAdapter;
    /**
     * Starts as an empty list so initView can give the banner a non-null page list before any
     * response arrives. loadHostData replaces it wholesale, and the banner click handler reads
     * this field, so positions always refer to the latest list.
     */
    private List<HomeDataBean.AdsBean> ads = new ArrayList<>();

    /**
     * Reassigned to the server list on each successful load; the item click listener indexes it by
     * adapter position, so it must match what packageAdapter shows.
     */
    private List<HomeDataBean.RecommendPackageBean> recommendPackages;
    private RvRecommendPackageAdapter packageAdapter;
    /**
     * Created on the first tap of the service bar and reused afterwards, so the id text inside it
     * is fixed at first open.
     */
    private AlertDialog serviceDialog;

    /**
     * Same pairing as recommendPackages: the course click listener indexes this list by adapter
     * position.
     */
    private List<HomeDataBean.HotsBean> hots;
    private RvRecommendCourseAdapter courseAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The white status bar is set here and set again in onHiddenChanged each time the fragment
        // is shown.
        StatusBarColorUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the carousel and showing restarts it at a 3000 ms interval; the isTurning
        // checks change the state only when it actually differs.
        if (hidden){
            if (banner.isTurning()){
                banner.stopTurning();
            }
        }else{
            if (!banner.isTurning()){
                banner.startTurning(3000);
            }
            StatusBarColorUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(View view) {
        // Auto-scroll starts at once with two indicator drawables, but the pages are the
        // still-empty ads list; real pages arrive in loadHostData.
        banner.setPointViewVisible(true).startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Each banner page gets its own BannerHolder, because the holder keeps the view it
        // created.
        bannerAdapter = new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        };
        banner.setPages(bannerAdapter, ads);

        crlRefresh.setOnRefreshListener(this);

        recommendPackages = new ArrayList<>();
        packageAdapter = new RvRecommendPackageAdapter(context, recommendPackages);
        rvRecommendPackage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Adds 20 dp of transparent spacing between package items, converted to pixels for this
        // screen's density.
        rvRecommendPackage.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(context, 20), Color.TRANSPARENT));
        rvRecommendPackage.setAdapter(packageAdapter);
        // Nested scrolling is off so both lists move with the outer NestedScrollView instead of
        // scrolling on their own.
        rvRecommendPackage.setNestedScrollingEnabled(false);

        hots = new ArrayList<HomeDataBean.HotsBean>();
        courseAdapter = new RvRecommendCourseAdapter(context, hots);
        rvRecommendCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvRecommendCourse.setAdapter(courseAdapter);
        rvRecommendCourse.setNestedScrollingEnabled(false);

    }

    @Override
    public void loadData() {
        // The three requests are queued independently, so their callbacks can arrive in any order.
        loadPersonalData();
        loadHostData();
        loadLastVideoData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the home data; personal data and last-video data are not
        // fetched again.
        loadHostData();
    }

    @Override
    public void setListener() {
        rvRecommendPackage.addOnItemTouchListener(new RecyclerItemClickListener(rvRecommendPackage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                // Maps the touched row to its package and passes that package's id as "sid".
                HomeDataBean.RecommendPackageBean packageData = recommendPackages.get(vh.getAdapterPosition());
                Intent intent = new Intent(context, PackageDetailActivity.class);
                bundle.putString("sid", packageData.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llTopbarCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged on every tap, whether the dialog is built or
                // reused.
                MobclickAgent.onEvent(context, "asistente");
                if (serviceDialog == null) {
                    View serviceLayout = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = serviceLayout.findViewById(R.id.iv_close);
                    TextView tvWeChat = serviceLayout.findViewById(R.id.tv_wechat);
                    TextView tvToWeChat = serviceLayout.findViewById(R.id.tv_to_wechat);
                    final String wxId;
                    // Uses the stored id unless the preference reads "0", in which case the fixed
                    // fallback literal is used instead.
                    if (!PreferenceUtils.getString(context, "wx_id").equals("0")){
                        wxId = PreferenceUtils.getString(context, "wx_id");
                    }else {
                        wxId = "HELPDESK-002";
                    }
                    // The label already says the id was copied, but copying only happens when
                    // tvToWeChat is tapped.
                    tvWeChat.setText("微信号 "+wxId+" 已复制");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    tvToWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On tap, the id is copied to the clipboard and an analytics event
                            // with chooseWay is logged. If AppUtils reports the external app as
                            // installed, its launcher activity is opened by explicit component;
                            // otherwise a toast is shown. The dialog is dismissed in both cases.
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", wxId);
                            clipboardManager.setPrimaryClip(clipData);

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(context, "asistente_detail", map);
                            if (AppUtils.isWeChatInstalled(context)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // NEW_TASK makes the other app open in its own task, not on top of
                                // this one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // Built with cancelable set to false; the close icon and the launch button are
                    // the two listeners here that call dismiss.
                    serviceDialog = new MyDailogBuilder(context).setCustomView(serviceLayout, true).setWidthRatio(0.65f).setCancelable(false).create().show();

                } else {
                    serviceDialog.show();
                }
            }
        });

        //首页广告
        banner.setOnItemClickListener(new OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Dispatches on the ad type. "chapter" opens video detail with cid, "package"
                // opens package detail with sid, and "webpage" is resolved below. Any other type
                // falls through and does nothing.
                switch (ads.get(position).getType()) {
                    case "chapter":  //课程
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "webpage":
                        //网址直接打开，否则按JSON或"类型/ID"解析
                        if (URLUtil.isValidUrl(ads.get(position).getLinkurl()) || Patterns.WEB_URL.matcher(ads.get(position).getLinkurl()).matches()) {
                            intent.setClass(context, WebDisActivity.class);
                            bundle.putString("jump_url", ads.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                // For JSON, the link must hold an object under the key "Android"
                                // whose "className" is a fully qualified activity class, which is
                                // launched by reflection with no extras. Valid JSON without the
                                // "Android" key also throws JSONException and drops into the split
                                // fallback.
                                JSONObject data = new JSONObject(ads.get(position).getLinkurl());
                                JSONObject jb_data = data.getJSONObject("Android");
                                intent.setClass(context, Class.forName(jb_data.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                // Fallback format is "code/id". For example, "packagedetail/42"
                                // splits into two parts and opens package detail with sid "42",
                                // and "coursedetail/7" opens video detail with cid "7". Any other
                                // part count or any unknown code is ignored.
                                String adsLink = ads.get(position).getLinkurl();
                                String[] firstLastLink = adsLink.split("/");
                                if (firstLastLink.length == 2) {

                                    String urlCode = firstLastLink[0];
                                    if (urlCode.equals("packagedetail")) {
                                        intent.setClass(context, PackageDetailActivity.class);
                                        bundle.putString("sid", firstLastLink[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (urlCode.equals("coursedetail")) {
                                        intent.setClass(context, VideoDetailActivity.class);
                                        bundle.putString("cid", firstLastLink[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }

                            } catch (ClassNotFoundException e) {
                                // 目标页面不存在时忽略点击
                            }
                        }
                        break;
                }
            }
        });

        rvRecommendCourse.addOnItemTouchListener(new RecyclerItemClickListener(rvRecommendCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                HomeDataBean.HotsBean recommendCourse = hots.get(vh.getAdapterPosition());
                Intent intent = new Intent(context, VideoDetailActivity.class);
                bundle.putString("cid", recommendCourse.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadHostData() {
        // The loading window is shown on every call, including pull refresh; both callbacks hide
        // it and end the refresh animation.
        showLoadWindow("正在加载中....");
        apiService.getHostDataInfo().enqueue(new HttpCallback<BaseResponse<HomeDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HomeDataBean>> call, BaseResponse<HomeDataBean> response) {
                HomeDataBean data = response.getData();

                // A null or empty list hides the banner. With exactly one ad, looping and the
                // indicator dots are turned off; with two or more they are on. setPages then
                // rebinds the pages.
                ads = data.getAds();
                if (ads == null || ads.size() == 0) {
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    if (ads.size() == 1) {
                        banner.setCanLoop(false);
                        banner.setPointViewVisible(false);
                    } else {
                        banner.setCanLoop(true);
                        banner.setPointViewVisible(true);
                    }
                    banner.setPages(bannerAdapter, ads);
                }

                // A null list from the server keeps the previously shown items rather than
                // clearing them.
                if (data.getRecommend_package() != null) {
                    recommendPackages = data.getRecommend_package();
                    packageAdapter.setData(recommendPackages);
                }

                if (data.getHots() != null) {
                    hots = data.getHots();
                    courseAdapter.setData(hots);
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                crlRefresh.refreshComplete();
                hideLoadWindow();
                // On error the lists keep their old contents and only the message is shown.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onVisibleChange(boolean isVisibleToUser) {
        // Reloads on every visible change to true, so the cached user data and the badge follow
        // the server.
        if (isVisibleToUser) {
            loadPersonalData();
        }
    }

    private void loadPersonalData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean bean = response.getData();
                // The whole bean is cached under USER_DATA before any of its fields are read.
                PreferenceUtils.put(context, "USER_DATA", bean);

                PersonalBean.TaskBean task = bean.getTask();
                // The dialog appears when the task count is above 1 and the stored day differs
                // from DateUtils.getCurrentDay(); today's value is then stored. For example, count
                // "3" and credits "15" show the dialog with 3 and 15, and a second load on the
                // same day skips it.
                if (task != null && Integer.parseInt(task.getCount()) > 1) {
                    if (DateUtils.getCurrentDay() != PreferenceUtils.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                        DialogHelper dialogHelper = new DialogHelper(context);
                        dialogHelper.showTaskCompleteDialog(Integer.parseInt(task.getCount()), Integer.parseInt(task.getCredits()));
                        PreferenceUtils.put(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                    }
                }
                // Any nonzero unread count shows the badge. The cast requires the fragment to be
                // hosted by MainActivity.
                if (bean.getUnread() != 0) {
                    ((MainActivity) getActivity()).showMessageBadge();
                } else {
                    ((MainActivity) getActivity()).hideMessageBadge();
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    /**
     * 获取用户最新学习数据
     */
    private void loadLastVideoData() {
        apiService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData lastVideoSee = response.getData();
                // When getHave() is 0, no snackbar is shown. Otherwise the snackbar appears only
                // when the saved position is nonzero.
                if (lastVideoSee.getHave() == 0) {
                    LastVideoSeeData.AdBean ad = lastVideoSee.getAd();
                    if (ad != null && ad.getImg() != null && ad.getLinkurl() != null) {
                    }
                } else {
                    if (lastVideoSee.getPosition() != 0) {
                        // The action opens VideoDetailActivity, passing the chapter id as "cid"
                        // and the video id as "vid", both converted to strings.
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + lastVideoSee.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, VideoDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("cid", String.valueOf(lastVideoSee.getChapter_id()));
                                        bundle.putString("vid", String.valueOf(lastVideoSee.getVideo_id()));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                }

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For this request code, any result other than RESULT_CANCELED hides the message badge;
        // other codes are ignored.
        switch (requestCode) {
            case 0x1068:
                if (resultCode != Activity.RESULT_CANCELED) {
                    ((MainActivity) getActivity()).hideMessageBadge();
                }
                break;
        }
    }

    /**
     * 轮播图
     */
    private class BannerHolder implements Holder<HomeDataBean.AdsBean> {
        /**
         * Set by createView and drawn into by updateUI on the same holder, so each holder displays
         * into its own page view.
         */
        private RoundImageView imageView;

        @Override
        public View createView(Context context) {
            // The radius is converted from 10 dp using the fragment's context and repeated eight
            // times in the radius array passed to RoundImageView.
            int radius = DensityUtils.dip2px(HostFragment.this.context, 10);
            imageView = new RoundImageView(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int i, HomeDataBean.AdsBean adsBean) {
            // An ad with a null id shows the placeholder drawable. Otherwise its image is loaded
            // at the banner's current width and height.
            if (adsBean.getId() != null) {
                imageLoader.displayImage(adsBean.getImg(), imageView, banner.getWidth(), banner.getHeight());
            } else {
                imageLoader.displayResource(R.drawable.img_holder_rect, imageView);
            }
        }
    }
}
