/*
 * Shows a tabbed product page whose tabs depend on whether QiaohuAccountInfoModel reports a VIP
 * account. initTags builds the titles and mIndexTypeMap, which maps tab position to tab type, and
 * initView creates one QiaohuFragment per tab and selects the first. Selecting a tab swaps the
 * shown fragment and loads the model for that tab's type from mModels. initModel must run before
 * the page is built, because building it triggers a load. Model results come back through
 * onLoadFinish and go to the current tab's fragment. When the account callback reports a status
 * that no longer matches the tab count, the page is rebuilt. Tab impressions, clicks and fragment
 * switches are reported.
 */
package com.tencent.qqlivekid.qiaohu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.autosize.AutoSizeCompat;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.ChannelDataModel;
import com.tencent.qqlivekid.model.onamodel.ChannelModDataModel;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.qiaohu.Constant;
import com.tencent.qqlivekid.qiaohu.model.PurchaseRoundProductModel;
import com.tencent.qqlivekid.qiaohu.model.PurchaseVIPProductModel;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.qiaohu.view.QiaohuFragment;
import com.tencent.qqlivekid.report.dt.VideoReportUtils;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QiaohuActivity extends BaseTipActivity implements BaseModel.IModelListener, QiaohuAccountInfoModel.QiaohuAccountCallback {

    public static final String MOD_ID_VIP = "vip_product";
    public static final String MOD_ID_OTHER = "other_product";
    public static final String CHANNEL_ID_VIP = "106701";
    public static final String CHANNEL_ID_ROUND = "106702";
    public static final String CHANNEL_ID_EXPERIENCE = "106703";
    public static final String PAGE_ID_VIP = "page_tiger_tab_{会员商品}";
    public static final String PAGE_ID_ROUND = "page_tiger_tab_{周边商品}";
    public static final String PAGE_ID_EXPERIENCE = "page_tiger_tab_{体验商品}";
    /**
     * Tab types; they also index mModels (0 VIP products, 1 round products, 2 channel data), and
     * the first two equal Constant's 0 and 1.
     */
    public static final int TYPE_VIP = 0;
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_EXPERIENCE = 2;

    protected FragmentManager mFragmentManager;
    /**
     * Position of the visible tab in mTitleList; it is changed only in showFragment.
     */
    protected int mCurrentIndex = 0;
    protected BaseFragment mCurrentFragment;

    private List<String> mTitleList;

    private QiaohuFragment[] mFragments;
    /**
     * Per-tab loaded lists, indexed like mTitleList; each slot stays null until setData stores a
     * result for it.
     */
    private List<Object>[] mDataList;

    private LinearLayout mTagTitleLayout;

    /**
     * Maps tab position to tab type. For VIP it holds 0→0, 1→1 and 2→2; for non-VIP it holds the
     * single pair 0→TYPE_EXPERIENCE.
     */
    private HashMap<Integer, Integer> mIndexTypeMap;

    private BaseModel[] mModels;
    private ChannelDataModel mChapterListModel;
    private PurchaseVIPProductModel mPurchaseVIPProductModel;
    private PurchaseRoundProductModel mPurchaseRoundProductModel;

    /**
     * Tab count of the VIP layout and size of mModels.
     */
    private static final int TAGS_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiaohu);
        // Page-level report identity is fixed here, while getPageId and getChannelId change with
        // the selected tab.
        VideoReportUtils.setPageId(this, "page_tiger_tab");
        VideoReportUtils.setPageParams(this, "channel_id", 106703);
        // Models must exist before refreshPage, because it ends in refreshTag(0), which calls
        // loadData and indexes mModels.
        initModel();
        refreshPage();
    }

    @Override
    public boolean needBaseToReportPage() {
        return false;
    }

    /**
     * Resolves the selected tab to its type; a position missing from the map falls back to
     * VIP_TYPE_VIDEO. Example: for a non-VIP user, position 0 maps to 2.
     */
    private int getCurrentType() {
        if (mIndexTypeMap.containsKey(mCurrentIndex)) {
            return mIndexTypeMap.get(mCurrentIndex);
        }
        return Constant.VIP_TYPE_VIDEO;
    }

    /**
     * Type 0 reports the VIP module id; every other type reports the shared other-product id.
     */
    @Override
    public String getModId() {
        if (getCurrentType() == Constant.VIP_TYPE_VIDEO) {
            return MOD_ID_VIP;
        }
        return MOD_ID_OTHER;

    }

    /**
     * Report ids follow the current tab type: type 0 gives the VIP ids, type 1 the round ids, and
     * any other type the experience ids. Example: non-VIP position 0 has type 2, so
     * PAGE_ID_EXPERIENCE is returned.
     */
    @Override
    public String getPageId() {
        if (getCurrentType() == Constant.VIP_TYPE_VIDEO) {
            return PAGE_ID_VIP;
        } else if (getCurrentType() == Constant.VIP_TYPE_QIAOHU) {
            return PAGE_ID_ROUND;
        }
        return PAGE_ID_EXPERIENCE;
    }


    @Override
    public String getChannelId() {

        if (getCurrentType() == Constant.VIP_TYPE_VIDEO) {
            return CHANNEL_ID_VIP;
        } else if (getCurrentType() == Constant.VIP_TYPE_QIAOHU) {
            return CHANNEL_ID_ROUND;
        }
        return CHANNEL_ID_EXPERIENCE;
    }

    /**
     * Chooses tab titles by VIP status and rebuilds the position-to-type map. It also allocates
     * one empty data slot per title, which drops lists held from an earlier build.
     */
    private void initTags() {
        mIndexTypeMap = new HashMap<>();
        String[] tags;
        if (QiaohuAccountInfoModel.getInstance().isQiaohuVIP()) {
            tags = getResources().getStringArray(R.array.qiaohu_tag_vip);
            mIndexTypeMap.put(Constant.VIP_TYPE_VIDEO, Constant.VIP_TYPE_VIDEO);
            mIndexTypeMap.put(Constant.VIP_TYPE_QIAOHU, Constant.VIP_TYPE_QIAOHU);
            mIndexTypeMap.put(TYPE_EXPERIENCE, TYPE_EXPERIENCE);
        } else {
            tags = getResources().getStringArray(R.array.qiaohu_tag_non_vip);
            mIndexTypeMap.put(Constant.VIP_TYPE_VIDEO, TYPE_EXPERIENCE);
        }
        mTitleList = Arrays.asList(tags);
        mDataList = new ArrayList[mTitleList.size()];
        // With no titles the activity is asked to finish, and the method still returns normally to
        // refreshPage.
        if (Utils.isEmpty(mTitleList)) {
            finish();
        }
    }

    /**
     * Rebuilds the tab strip. After removeAllViews each title gets a new text view with padding, a
     * click handler and an impression report.
     */
    private void initTagsView() {
        mTagTitleLayout.removeAllViews();
        final int viewLeftPadding = getResources().getDimensionPixelOffset(R.dimen.history_tag_title_left_padding);
        final int viewTopPadding = getResources().getDimensionPixelOffset(R.dimen.d09);
        final int viewRightPadding = getResources().getDimensionPixelOffset(R.dimen.history_tag_title_left_padding);
        final int viewBottomPadding = getResources().getDimensionPixelOffset(R.dimen.d07);

        for (int i = 0; i < mTitleList.size(); i++) {
            TextView textView = (TextView) mTagTitleLayout.getChildAt(i);
            if (textView == null) {
                textView = new CustomTextView(this);
                textView.setTextColor(Color.WHITE);
                textView.setText(mTitleList.get(i));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.tag_title_size));
                // A final copy of i for the click handler, since the loop variable cannot be
                // captured.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // Switches the tab first, then reports the click with that tab's title.
                        refreshTag(index);
                        reportTabEvent("clck", mTitleList.get(index));
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(viewLeftPadding, viewTopPadding, viewRightPadding, viewBottomPadding);
                mTagTitleLayout.addView(textView, params);
                reportTabEvent("imp", mTitleList.get(i));
            } else {
                textView.setText(mTitleList.get(i));
            }
        }
    }

    /**
     * Creates one fragment per tab from its mapped type, then builds the strip and selects tab 0,
     * which shows its fragment and starts its load.
     */
    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        mFragments = new QiaohuFragment[mTitleList.size()];
        for (int i = 0; i < mTitleList.size(); i++) {
            mFragments[i] = QiaohuFragment.newInstance(mIndexTypeMap.get(i));
        }
        mTagTitleLayout = findViewById(R.id.tag_title_view);
        initTagsView();
        refreshTag(0);
    }

    /**
     * Runs on create and again when VIP status changes. Tags must come first, because initView
     * reads mTitleList and mIndexTypeMap.
     */
    private void refreshPage() {
        initTags();
        initView();
    }

    /**
     * Reads mCurrentIndex to clear the old highlight before showFragment overwrites it; in the
     * other order the new tab's highlight would be cleared instead. Example: moving from 0 to 2
     * clears child 0, highlights child 2, shows fragment 2, then loads the model for position 2's
     * type.
     */
    private void refreshTag(int newTagIndex) {
        TextView currentTextView = (TextView) mTagTitleLayout.getChildAt(mCurrentIndex);
        if (currentTextView != null) {
            currentTextView.setBackgroundResource(R.color.transparent);
        }
        TextView newTagTextView = (TextView) mTagTitleLayout.getChildAt(newTagIndex);
        if (newTagTextView != null) {
            newTagTextView.setBackgroundResource(R.drawable.tag_title_bg);
        }
        showFragment(newTagIndex);
        loadData(newTagIndex);
    }

    private void reportTabEvent(String eventName, String title) {
        HashMap<String, String> params = new HashMap<>();
        // The page id is built from the tab title rather than from getPageId, so it does not
        // depend on which tab is selected.
        params.put("page_id", "page_tiger_tab_{" + title + "}");
        params.put("channel_id", getChannelId(title));
        params.put("reportKey", "vip_tab_button");
        params.put("data_type", "button");
        params.put("tab_txt", title);
        params.put("mod_id", "navigation_bar");
        MTAReportNew.reportUserEvent(eventName, params);
    }

    /**
     * Maps a tab title back to its channel id by comparing it with the three tab string resources.
     * A title that matches none yields null, which is still put into the report parameters.
     */
    private String getChannelId(String title) {

        if (TextUtils.equals(title, getResources().getString(R.string.qiaohu_tab_vip))) {
            return CHANNEL_ID_VIP;

        } else if (TextUtils.equals(title, getResources().getString(R.string.qiaohu_tab_round))) {
            return CHANNEL_ID_ROUND;

        } else if (TextUtils.equals(title, getResources().getString(R.string.qiaohu_tab_experience))) {
            return CHANNEL_ID_EXPERIENCE;

        }
        return null;
    }


    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, QiaohuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the list under the tab selected when the result arrives and passes it to that tab's
     * fragment. The list is null after a failed load.
     */
    private void setData(List data) {
        this.mDataList[mCurrentIndex] = data;
        int type = 1;
        if (mIndexTypeMap.containsKey(mCurrentIndex)) {
            type = mIndexTypeMap.get(mCurrentIndex);
        }
        mFragments[mCurrentIndex].setData(data);
    }

    @Override
    public Resources getResources() {
        // Applies AutoSizeCompat's density conversion on every access, so each dimension and
        // string read in this class goes through the adapted resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * Model slots are indexed by tab type, not by tab position, so loadData(position) looks them
     * up through mIndexTypeMap. This activity registers for all three models and for the account
     * callback.
     */
    protected void initModel() {
        mModels = new BaseModel[TAGS_COUNT];
        mChapterListModel = new ChannelDataModel("110750");
        mChapterListModel.register(this);
        mModels[2] = mChapterListModel;
        mPurchaseRoundProductModel = new PurchaseRoundProductModel();
        mPurchaseRoundProductModel.register(this);
        mModels[1] = mPurchaseRoundProductModel;
        mPurchaseVIPProductModel = new PurchaseVIPProductModel();
        mPurchaseVIPProductModel.register(this);
        mModels[0] = mPurchaseVIPProductModel;
        QiaohuAccountInfoModel.getInstance().registerCallback(this);
    }

    @Override
    protected boolean isEmpty() {
        // Only the visible tab's list decides the base class's empty state.
        return Utils.isEmpty(mDataList[mCurrentIndex]);
    }

    @Override
    protected void loadData() {
        // Runs the base load step, then loads the visible tab's model.
        super.loadData();
        loadData(mCurrentIndex);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.titlebar_back) {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Takes the list only when errCode is 0 and the model is one of the listed types; in every
     * other case setData receives null.
     */
    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isEmpty, boolean hasNext) {
        List data = null;
        if (errCode == 0) {
            if (model instanceof PurchaseVIPProductModel) {
                data = ((PurchaseVIPProductModel) model).getDataList();

            } else if (model instanceof PurchaseRoundProductModel) {
                data = ((PurchaseRoundProductModel) model).getDataList();

            } else if (model instanceof ChannelModDataModel) {
                data = ((ChannelModDataModel) model).getDataItems();
            }
        }
        setData(data);
        // A non-VIP user sees a dedicated error text when the load fails; in every other case the
        // base state view is refreshed.
        if (!QiaohuAccountInfoModel.getInstance().isQiaohuVIP() && errCode != 0) {
            refreshStateViewWithText(getString(R.string.qiaohu_experience_error));
        } else {
            refreshStateView();
        }
    }

    /**
     * Switches the container to the fragment at position. A position past the array end is
     * ignored, and so is choosing the fragment already shown.
     */
    protected void showFragment(int position) {
        if (position >= mFragments.length) {
            return;
        }
        BaseFragment fragment = mFragments[position];
        String tag = mTitleList.get(position);
        if (fragment != mCurrentFragment) {
            if (mCurrentFragment != null) {
                // Page-out is reported while mCurrentIndex still points at the old tab, and
                // page-in after it points at the new one, so anything read from the current index
                // during each report matches that tab.
                reportPageEvent("pgout");
            }
            mCurrentIndex = position;
            BaseFragment oldFragment = mCurrentFragment;
            mCurrentFragment = fragment;
            AppUIUtils.replaceFragment(mFragmentManager, R.id.fragment_container,
                    fragment, tag, oldFragment);
            reportPageEvent("pgin");
        }
    }

    @Override
    public void onQiaohuAccountLoadFinish(int errCode, GetQiaohuAccountInfoResponse response) {
        // The check runs later as posted work and is skipped if the activity has been destroyed by
        // then.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // Rebuilds only when the tab count disagrees with the status: VIP expects
                // TAGS_COUNT tabs and non-VIP expects one. A matching count leaves the tabs and
                // loaded data untouched.
                if (QiaohuAccountInfoModel.getInstance().isQiaohuVIP()) {
                    if (mTitleList.size() != TAGS_COUNT) {
                        refreshPage();
                    }
                } else {
                    if (mTitleList.size() != 1) {
                        refreshPage();
                    }
                }
            }
        });
    }

    /**
     * Picks the model through the tab's type. Example: non-VIP position 0 maps to type 2, so
     * mModels[2], the channel model, is loaded.
     */
    private void loadData(int position) {
        super.loadData();
        BaseModel model = mModels[mIndexTypeMap.get(position)];
        if (model instanceof PurchaseVIPProductModel) {
            ((PurchaseVIPProductModel) model).loadData();

        } else if (model instanceof PurchaseRoundProductModel) {
            ((PurchaseRoundProductModel) model).loadData();

        } else if (model instanceof ChannelDataModel) {
            ((ChannelDataModel) model).loadData();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to EventCollector before dispatch and again with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatched = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatched, false);
        return dispatched;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor is notified before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // MethodMonitor sees the new intent before the base class handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
