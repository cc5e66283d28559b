/*
 * Hosts search with three fragments: a rank page and a result page that share one container, and a
 * dropdown smart box that has its own container over them. Every search path ends in doSearch: the
 * intent's "ext" JSON, voice results, rank and history clicks, dropdown picks and
 * setSearchKeyword. doSearch shows the result page, writes the keyword into the title view and
 * saves a record. showFragment keeps the current and previous fragment, and getPageId reads them
 * to tag every report. onCreate must restore fragments, then build views, then read the intent,
 * and a network receiver runs from initView to onDestroy.
 */
package com.tencent.qqlivekid.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import app.util.LogStringUtil;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.search.history.SearchRecordItem;
import com.tencent.qqlivekid.search.hot.HotSearchFragment;
import com.tencent.qqlivekid.search.hot.IQuickSearchListener;
import com.tencent.qqlivekid.search.result.SearchResultFragment;
import com.tencent.qqlivekid.search.smartbox.IOnItemSearchClickListener;
import com.tencent.qqlivekid.search.smartbox.SearchSmartBoxFragment;
import com.tencent.qqlivekid.search.voice.VoiceSearchView;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseSearchActivity implements IQuickSearchListener {

    private HotSearchFragment mRecommendFragment;
    private SearchResultFragment mResultFragment;
    private NetworkBroadCastReceiver mNetworkBroadCastReceiver;
    private VoiceSearchView mVoiceSearchView;
    private View mVoiceSearchButton;
    private SearchSmartBoxFragment mSmartFragment;
    private FrameLayout mSmartBoxLayout;
    private String mKeyword;
    /**
     * Set false in initView when the voice views are hidden; setSearchKeyword then only stores the
     * keyword in mKeyword.
     */
    private boolean mSearchReady;
    /**
     * Starts true and is cleared in initView if there is no network at start; the receiver keeps
     * it current, and showSmartBoxPage hands it to the smart box.
     */
    private boolean mNetworkConnected = true;

    /**
     * Dropdown picks log both the typed title text and the chosen entry, then run a full search;
     * empty text does nothing.
     */
    private IOnItemSearchClickListener mSearchClickListener = new IOnItemSearchClickListener() {
        @Override
        public void onClick(String text, String type) {
            if (!TextUtils.isEmpty(text)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("word", mSearchTitleView.getText());

                map.put("dropdown_word", text);
                report("clck", "search_dropdown_content", "button", "search_dropdown", map);

                doSearch(text);
            }

        }
    };

    /**
     * Only the rank and result fragments have page ids; any other fragment, the smart box
     * included, gives null, and report and reportPageEvent then send nothing.
     */
    private String getFragmentPageId(BaseFragment fragment) {
        if (fragment == mRecommendFragment) {
            return "page_search";
        } else if (fragment == mResultFragment) {
            return "page_search_result";
        }

        return null;
    }

    /**
     * Both actions reach the same receiver; only connectivity broadcasts carry the network info
     * extra that it reads.
     */
    private void initNetworkReceiver() {
        mNetworkBroadCastReceiver = new NetworkBroadCastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.registerReceiver(mNetworkBroadCastReceiver, filter);
    }

    /**
     * The error toast is shown only while the voice panel is on screen, since voice search needs
     * the network.
     */
    private void noNetwork() {
        if (mVoiceSearchView != null && mVoiceSearchView.getVisibility() == View.VISIBLE) {
            CustomToast.showToast(this, getResources().getString(R.string.list_state_network_error_tips));
        }
    }

    private void networkConnected() {
    }

    /**
     * A deep link carries a JSON "ext" query parameter: a non-empty "key" starts a search,
     * otherwise the voice panel opens unless "speech" is "0". Example: ext={"speech":"0"} stays on
     * the rank page; ext={"key":"abc"} searches abc.
     */
    private void processIntent(Intent intent) {
        final Uri data = intent.getData();
        if (data != null) {
            final String extras = data.getQueryParameter("ext");
            String startVoice = null;
            String keyword = null;
            if (extras != null) {
                try {
                    JSONObject extra = new JSONObject(extras);
                    // optString gives "" for a missing key, so a missing "speech" does not equal
                    // "0" and the voice panel opens; bad JSON leaves both values null with the
                    // same result.
                    startVoice = extra.optString("speech");
                    keyword = extra.optString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(keyword)) {
                doSearch(keyword);
            } else if (!TextUtils.equals(startVoice, "0")) {
                mVoiceSearchView.show();
            }
            return;
        }

        // With no data URI, as from show(), the voice panel always opens.
        mVoiceSearchView.show();
    }

    /**
     * Runs before initView, so the rank page that initView shows is the kept one, not a second
     * copy. Fragments the FragmentManager kept are found by the same class-name tags that
     * showFragment uses, and they are hidden. The quick search listener is set again on the found
     * rank fragment.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mRecommendFragment = (HotSearchFragment) mFragmentManager.findFragmentByTag(
                    HotSearchFragment.class.getSimpleName());
            if (mRecommendFragment != null) {
                mRecommendFragment.setQuickSearchListener(this);
                transaction.hide(mRecommendFragment);
            }
            mResultFragment = (SearchResultFragment) mFragmentManager.findFragmentByTag(
                    SearchResultFragment.class.getSimpleName());
            if (mResultFragment != null) {
                transaction.hide(mResultFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        // Any exception from starting the activity is printed and swallowed, so callers get no
        // signal when the launch fails.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling it for the fragment already shown does nothing, so no page event is sent twice.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        if (fragment != mCurrentFragment) {
            int contentViewId = R.id.search_fragment_container;
            if (fragment == mSmartFragment) {
                contentViewId = R.id.smart_box_fragment_container;
            }
            AppUIUtils.showFragment(mFragmentManager, contentViewId, fragment, tag, mCurrentFragment);
            // Sent before mCurrentFragment changes, so getPageId still gives page_search_result
            // for the pgout.
            if (mCurrentFragment == mResultFragment && fragment == mRecommendFragment) {
                // 结果页 --> 搜索页
                reportPageEvent("pgout");
            }
            // The previous fragment is kept so getPageId can name the page under the smart box.
            mPrevFragment = mCurrentFragment;
            mCurrentFragment = fragment;
            // The smart box is an overlay, not a page, so showing it sends no pgin.
            if (fragment != mSmartFragment) {
                reportPageEvent("pgin");
            }
        }
    }

    private void showRankFragment() {
        // A rank fragment kept by restoreFragments is reused here, so a second copy is never
        // added.
        if (mRecommendFragment == null) {
            mRecommendFragment = HotSearchFragment.newInstance();
            mRecommendFragment.setQuickSearchListener(this);
        }
        showFragment(mRecommendFragment, mRecommendFragment.getClass().getSimpleName());
    }

    private void showResultFragment(String keyword) {
        if (mResultFragment == null) {
            mResultFragment = SearchResultFragment.newInstance(null);
        }
        // The keyword is set even when the result page is already shown, because showFragment will
        // then do nothing.
        mResultFragment.setKeyword(keyword);
        showFragment(mResultFragment, mResultFragment.getClass().getSimpleName());
    }

    protected void doSearch(String keyword) {
        showResultFragment(keyword);

        // 记录用户查询
        mSearchTitleView.setTitleListener(null);
        mSearchTitleView.setSearchText(keyword);
        mSearchTitleView.setTitleListener(this);
        mSearchTitleView.focusInput(false);

        hideInputMethod(true);

        // The record goes to the rank fragment, which holds the history list; with no rank
        // fragment the search is not saved.
        if (mRecommendFragment != null) {
            mRecommendFragment.addSearchRecord(new SearchRecordItem(keyword));
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mVoiceSearchView != null) {
            mVoiceSearchView.release();
        }
    }

    @Override
    protected ViewGroup getContainerLayout() {
        return (ViewGroup) findViewById(R.id.listen_view_container);
    }

    @Override
    public String getPageId() {
        // When the smart box is on top, reports use the page beneath it. Example: rank page, then
        // smart box, gives page_search.
        if (mCurrentFragment != mSmartFragment) {
            return getFragmentPageId(mCurrentFragment);
        } else {
            return getFragmentPageId(mPrevFragment);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mVoiceSearchView = (VoiceSearchView) findViewById(R.id.voice_search);
        mVoiceSearchButton = mSearchTitleView.findViewById(R.id.search_voice_btn);
        mVoiceSearchButton.setOnClickListener(this);
        // On this channel voice search is hidden and searches are not started from
        // setSearchKeyword.
        if (ChannelConfig.getInstance().isBudingDoudou()) {
            mVoiceSearchView.setVisibility(View.GONE);
            mVoiceSearchButton.setVisibility(View.GONE);
            mSearchReady = false;
        } else {
            mSearchReady = true;
        }
        // The first page is chosen before the network check, so the rank or result page exists
        // before any network callback.
        showChildFragment();
        initNetworkReceiver();
        if (!NetworkUtil.isNetworkActive()) {
            noNetwork();
            mNetworkConnected = false;
        }
        PlayControlBroadCastReceiver.showXQFloatBtn(this);
        mSmartBoxLayout = findViewById(R.id.smart_box_fragment_container);
    }

    @Override
    public void onBackBtnPressed() {
        hideInputMethod(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the result page, back returns to the rank page instead of closing; showRankFragment
        // then sends pgout for results and pgin for search.
        if (mCurrentFragment == mResultFragment) {
            // 从结果页回到搜索历史
            mSearchTitleView.focusInput(false);
            hideInputMethod(true);
            mSearchTitleView.focusInput(false);
            mSearchTitleView.setClearTextViewVisibility(View.GONE);
            showRankFragment();
        } else {
            // Exceptions from the default back handling are printed and swallowed.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the voice button is handled here; every click is still passed to the event
        // collector afterwards.
        switch (LogStringUtil.getViewIdAfterClickEvent(view)) {
            case R.id.search_voice_btn:
                onVoiceSearchClick();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_search);
        // The fragment manager must be set before restoreFragments and initView, which both use
        // it.
        mFragmentManager = getSupportFragmentManager();
        // Restoring first lets showRankFragment in initView find the kept rank fragment.
        restoreFragments(savedInstanceState);
        initView();
        Intent intent = getIntent();
        // Read last because it may open mVoiceSearchView, which initView looks up.
        processIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mNetworkBroadCastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is printed and ignored.
            try {
                unregisterReceiver(mNetworkBroadCastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mNetworkBroadCastReceiver = null;
        }

        if (mVoiceSearchView != null) {
            mVoiceSearchView.release();
        }
        // Sent after the base teardown, for whichever page getPageId gives at that point.
        reportPageEvent("pgout");
    }

    @Override
    public void onGlobalLayout() {
        // try resize masked view
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = mRootView.getRootView().getHeight();
        // The keyboard height is the root view height minus the visible frame height. Example:
        // root 2000 px, frame from 60 to 1100 gives 2000 - 1040 = 960 px.
        int softKeyboardHeight = screenHeight - (r.bottom - r.top);
        // A difference of 200 px or less is taken as no keyboard.
        if (softKeyboardHeight > 200) {
            // 键盘唤起，Mask下移键盘高度
            final ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) mSmartBoxLayout.getLayoutParams();
            // Keeps the dropdown 20 px above the keyboard; with 960 px the margin becomes 980 px.
            params.bottomMargin = softKeyboardHeight + 20;
            mSmartBoxLayout.setLayoutParams(params);
        } else if (!mKeyboardHidden) {
            final ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) mSmartBoxLayout.getLayoutParams();
            params.bottomMargin = AutoSizeUtils.dp2px(this, 37);
            mSmartBoxLayout.setLayoutParams(params);
        }
        super.onGlobalLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        // A new deep link to the running instance is handled like the first one: search or open
        // the voice panel.
        processIntent(intent);
    }

    @Override
    public void onSearchClick(String title) {
        doSearch(title);
    }

    @Override
    public void onSearchRankClick(String title) {
        doSearch(title);
    }

    @Override
    public void onSearchRecordClick(SearchRecordItem item) {

        // The history click is logged with the record's text before searching; doSearch then adds
        // that text as a record again.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("word", item.getText());
        report("clck", "search_content", null, "search_history", map);
        
        doSearch(item.getText());
    }

    @Override
    public void onSearchWordClick(String title) {
        doSearch(title);
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVoiceSearchView != null) {
            mVoiceSearchView.onActivityStop();
        }
    }

    @Override
    public void onTextCleared() {
        super.onTextCleared();
        // Clearing the title always returns to the rank page, from the result page too.
        showRankFragment();
    }

    public void onVoiceDismiss(String text) {
        // Only null is skipped; any other text, empty included, is put in the title and searched.
        if (text != null) {
            mSearchTitleView.setSearchText(text);
            doSearch(text);
        }
    }

    public void onVoiceSearchClick() {
        // Clearing first puts the rank page in front, so the voice panel opens over it and the
        // click is logged as page_search.
        onTextCleared();
        mVoiceSearchView.show();
        report("clck", "voice_search", "button", null, null);
    }

    public void report(String eventName, String reportKey, String dataType, String mod_id, Map<String, String> map) {
        // With no page id the event is dropped, not sent without one.
        String pageId = getPageId();
        if (pageId == null) {
            return;
        }

        report(pageId, eventName, reportKey, dataType, mod_id, map);
    }

    @Override
    public void reportPageEvent(String eventCode) {
        // Sends the event with only the page_id parameter.
        if (getPageId() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("page_id", getPageId());
            MTAReportNew.reportUserEvent(eventCode, params);
        }
    }

    public void setSearchKeyword(String keyword) {
        mKeyword = keyword;
        // When not ready the keyword waits in mKeyword, which showChildFragment reads.
        if (mSearchReady) {
            doSearch(mKeyword);
            mKeyword = null;
        }
    }

    protected void showChildFragment() {
        // A waiting keyword opens the result page at once and is cleared so it runs only once;
        // otherwise the rank page is shown.
        if (!TextUtils.isEmpty(mKeyword)) {
            doSearch(mKeyword);
            mKeyword = null;
        } else {
            showRankFragment();
        }
    }

    @Override
    public void showSmartBoxPage(String text) {
        // The smart box fragment is reused from the fragment manager when one is already added
        // under its tag, otherwise a new one is made.
        if (mFragmentManager.findFragmentByTag(SearchSmartBoxFragment.class.getSimpleName()) != null
                && mFragmentManager.findFragmentByTag(SearchSmartBoxFragment.class.getSimpleName())
                instanceof SearchSmartBoxFragment) {
            mSmartFragment = (SearchSmartBoxFragment) mFragmentManager.findFragmentByTag(SearchSmartBoxFragment.class
                    .getSimpleName());
        } else {
            mSmartFragment = new SearchSmartBoxFragment();
        }
        // Network state, click listener and text are given again on each call, so a reused
        // fragment always has current values.
        mSmartFragment.setNetworkConnected(mNetworkConnected);
        mSmartFragment.setSearchClickListener(mSearchClickListener);
        mSmartFragment.setSearchArguments(text);
        // Empty text does not show or load the smart box, but the impression below is still
        // logged.
        if (!TextUtils.isEmpty(text)) {
            if (mCurrentFragment != mSmartFragment) {
                // The keyboard is hidden with false only when the smart box first comes to the
                // front; later calls just reload.
                hideInputMethod(false);
                showFragment(mSmartFragment, mSmartFragment.getClass().getSimpleName());
                mSmartFragment.loadData();
            } else {
                mSmartFragment.loadData();
            }

        }

        report("imp", "search_dropdown", null, "search_dropdown", LogStringUtil.mapOfSinglePair("word", text));
    }

    /**
     * Uses a weak reference, so the registered receiver does not keep a finished activity alive.
     */
    private class NetworkBroadCastReceiver extends BroadcastReceiver {

        private final WeakReference<SearchActivity> mReference;

        public NetworkBroadCastReceiver(SearchActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SearchActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Wifi state broadcasts carry no network info, so only connectivity broadcasts change
            // the flag.
            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        mNetworkConnected = true;
                        activity.networkConnected();
                        if (mSmartFragment != null) {
                            mSmartFragment.setNetworkConnected(true);
                        }
                    } else {
                        mNetworkConnected = false;
                        activity.noNetwork();
                        if (mSmartFragment != null) {
                            mSmartFragment.setNetworkConnected(false);
                        }
                    }
                }
                // A no-connectivity extra marks the smart box offline and may show the toast, but
                // leaves mNetworkConnected as set above.
                if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    activity.noNetwork();
                    if (mSmartFragment != null) {
                        mSmartFragment.setNetworkConnected(false);
                    }
                }
            }
        }
    }

    /**
     * Fills the given map in place, or a new one if null: page_id is always set, and the other
     * keys only when not null. Example: report("page_search", "clck", "voice_search", "button",
     * null, null) sends page_id, reportKey and data_type.
     */
    public static void report(String pageId, String eventId, String key, String dataType, String modId, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("page_id", pageId);
        if (key != null) {
            params.put("reportKey", key);
        }
        if (dataType != null) {
            params.put("data_type", dataType);
        }
        if (modId != null) {
            params.put("mod_id", modId);
        }
        MTAReportNew.reportUserEvent(eventId, params);
    }

    @Override
    public boolean needBaseToReportPage() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch before dispatch with false, then after it with the
        // real consumed result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
