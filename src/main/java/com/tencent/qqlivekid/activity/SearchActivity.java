/*
 * Search screen that switches between a home fragment, a result fragment and a smart-box fragment
 * as the title view reports typing, submits, cancels and back presses. switchFragment is where the
 * visible fragment changes. It shows the target in the smart-box or main container, passes the
 * current fragment to FragmentUtils, and records the target as current. A query queued before
 * onCreate finishes waits in pendingQuery until runPendingSearch runs it. Deep-link URIs carry an
 * ext JSON whose tag and key values are joined into one query. A global layout listener compares
 * the visible window frame with the root height, and a connectivity receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.tencent.qqlivekid.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.fragment.SearchFragment;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.search.model.SearchRequest;
import com.tencent.qqlivekid.search.main.SearchActionListener;
import com.tencent.qqlivekid.search.main.SearchHomeFragment;
import com.tencent.qqlivekid.search.main.SearchListener;
import com.tencent.qqlivekid.search.main.SearchTitleView;
import com.tencent.qqlivekid.search.result.SearchResultFragment;
import com.tencent.qqlivekid.search.smartbox.IOnItemSearchClickListener;
import com.tencent.qqlivekid.search.smartbox.SearchSmartBoxFragment;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.FragmentUtils;
import com.tencent.qqlivekid.view.toast.ToastUtils;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, SearchListener, SearchActionListener {
    protected SearchTitleView titleView;
    /**
     * Holds a query queued before created is set; runPendingSearch runs it and clears it.
     */
    private String pendingQuery;
    /**
     * Set in onCreate before the pending search and intent are handled, so queueSearch after that
     * point searches at once.
     */
    private boolean created;
    private FragmentManager fragmentManager;
    private SearchHomeFragment searchHomeFragment;
    private SearchResultFragment resultFragment;
    SearchSmartBoxFragment smartBoxFragment;
    /**
     * Fragment last passed to switchFragment. It is null after recreation, until the first switch.
     */
    private SearchFragment currentFragment;
    private View rootView;
    private boolean keyboardVisible = false;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Starts true and is cleared in onCreate when no network is available; its value is passed to
     * the smart box each time it is shown.
     */
    boolean networkConnected = true;
    protected ImageView backgroundView;


    private IOnItemSearchClickListener searchClickListener = new SmartBoxSearchClickListener(this);
    private ActionListener actionListener = new SmartBoxActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_search);

        backgroundView = (ImageView)findViewById(R.id.view_bg);

        fragmentManager = getSupportFragmentManager();
        // Restored fragments are found and hidden before anything else is shown, so the next
        // switch starts from a known state.
        restoreFragments(savedInstanceState);
        rootView = findViewById(R.id.search_root_view);
        titleView = (SearchTitleView) findViewById(R.id.search_title_view);
        titleView.setActionListener(this);
        created = true;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Runs before handleIntent. With no pending query the home fragment is shown first, then
        // any query from the intent runs at once because created is already true.
        runPendingSearch();
        handleIntent(getIntent());
        registerNetworkReceiver();
        if (!NetworkUtils.isNetworkAvailable()) {
            doNothing();
            networkConnected = false;
        }
        PlayControlBroadCastReceiver.showXQFloatBtn(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Builds a query from the URI's ext JSON. Arrays are joined with trailing spaces and tags are
     * quoted. For example, {"tag":["a","b"],"key":["x"]} gives tag `"a" "b" ` and key `x `, and
     * the query becomes `"a" "b"  x `. A plain string tag "a" becomes `"a"`. The three conditions
     * at the end exclude each other, so at most one search is queued. Malformed JSON is caught and
     * nothing is searched.
     */
    protected void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String ext;
            try {
                ext = uri.getQueryParameter("ext");
                String tag = "", key = "";
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject obj = new JSONObject(ext);

                    JSONArray tagArray = obj.optJSONArray("tag");
                    if (null != tagArray) {
                        tag = "";
                        for (int i = 0; i < tagArray.length(); i++) {
                            tag += "\"" + tagArray.optString(i) + "\" ";
                        }
                    }
                    JSONArray keyArray = obj.optJSONArray("key");
                    if (null != keyArray) {
                        key = "";
                        for (int i = 0; i < keyArray.length(); i++) {
                            key += keyArray.optString(i) + " ";
                        }
                    }
                    // optJSONArray returns null for a non-array value, so a plain string value is
                    // read here instead.
                    if (TextUtils.isEmpty(tag)) {
                        tag = obj.optString("tag");
                        if (!TextUtils.isEmpty(tag)) {
                            tag = "\""+tag+"\"";
                        }
                    }

                    if (TextUtils.isEmpty(key)) {
                        key = obj.optString("key");
                    }
                    if (!TextUtils.isEmpty(tag)
                        && (TextUtils.isEmpty(key))) {
                        queueSearch(tag);
                    }
                    if (!TextUtils.isEmpty(key)
                        && (TextUtils.isEmpty(tag))) {
                        queueSearch(key);
                    }
                    if (!TextUtils.isEmpty(key)
                        && (!TextUtils.isEmpty(tag))) {
                        queueSearch(tag + " " + key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only acts when recreated. Fragments are looked up by their simple class name, the same tag
     * switchFragment uses. The home fragment gets this activity back as its listener, and both
     * fragments are hidden. commitAllowingStateLoss avoids the exception a normal commit throws
     * after state has been saved.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            searchHomeFragment = (SearchHomeFragment) fragmentManager.findFragmentByTag(SearchHomeFragment.class.getSimpleName());
            if (searchHomeFragment != null) {
                searchHomeFragment.setSearchListener(this);
                ft.hide(searchHomeFragment);
            }
            resultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag(SearchResultFragment.class.getSimpleName());
            if (resultFragment != null) {
                ft.hide(resultFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Either runs the query queued before creation or falls back to the home fragment.
     */
    protected void runPendingSearch() {
        if (!TextUtils.isEmpty(pendingQuery)) {
            doSearch(pendingQuery);
            pendingQuery = null;
        } else {
            showHomeFragment();
        }
    }

    private void showHomeFragment() {
        if (searchHomeFragment == null)  {
            searchHomeFragment = SearchHomeFragment.newInstance();
            searchHomeFragment.setSearchListener(this);
        }
        switchFragment(searchHomeFragment, searchHomeFragment.getClass().getSimpleName());
    }

    /**
     * Created with default styling unless searchWithTagStyle already made it; the keyword is
     * updated on every call.
     */
    private void showResultFragment(String keyword) {
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(null);
        }

        resultFragment.setKeyword(keyword);

        switchFragment(resultFragment, resultFragment.getClass().getSimpleName());
    }

    /**
     * Reuses a smart box already held by the fragment manager, or makes a new one, and refreshes
     * its listeners and arguments each call. A non-empty keyword loads suggestions. An empty
     * keyword shows the home fragment's hot words, so searchHomeFragment must be non-null then. If
     * there are no hot words nothing is switched.
     */
    public void showSmartBox(String keyword) {
        if (fragmentManager.findFragmentByTag(SearchSmartBoxFragment.class.getSimpleName()) != null
            && (fragmentManager.findFragmentByTag(SearchSmartBoxFragment.class.getSimpleName()) instanceof SearchSmartBoxFragment)) {
            smartBoxFragment = (SearchSmartBoxFragment) fragmentManager.findFragmentByTag(SearchSmartBoxFragment.class.getSimpleName());
        } else {
            smartBoxFragment = new SearchSmartBoxFragment();
        }
        smartBoxFragment.setNetworkConnected(networkConnected);
        smartBoxFragment.setSearchClickListener(searchClickListener);
        smartBoxFragment.setOnActionListener(actionListener);
        smartBoxFragment.setSearchArguments(keyword);

        if (!TextUtils.isEmpty(keyword)) {
            if (smartBoxFragment != currentFragment) {
                // The status bar is hidden while the smart box is shown; doSearch and the reset
                // and back paths show it again.
                setStatusBarVisible(false);
                switchFragment(smartBoxFragment, smartBoxFragment.getClass().getSimpleName());
                smartBoxFragment.loadData();
            } else {
                smartBoxFragment.loadData();
            }
        } else if (!CollectionUtils.isEmpty(searchHomeFragment.getHotWords())) {
            if (smartBoxFragment != currentFragment) {
                setStatusBarVisible(false);
                switchFragment(smartBoxFragment, smartBoxFragment.getClass().getSimpleName());
                smartBoxFragment.setHotWords(searchHomeFragment.getHotWords());
            } else {
                smartBoxFragment.setHotWords(searchHomeFragment.getHotWords());
            }
        }

    }

    /**
     * No-op when the target is already current. Only the smart box goes into its own container;
     * the others share the main one.
     */
    private void switchFragment(SearchFragment to, String tag) {
        if (to != currentFragment) {
            FragmentUtils.showFragment(fragmentManager, to == smartBoxFragment ? R.id.smartbox_fragment_container : R.id.search_fragment_container, to, tag, currentFragment);
            currentFragment = to;
        }
    }

    @Override
    public void onSearchTextChanged(String keyword) {
        // A fixed keyword shows the channel ID as a toast and is still handled as normal text.
        if(TextUtils.equals(keyword, "xqeqdcx")) {
            ToastUtils.show(String.valueOf(ChannelConfig.getInstance().getChannelID()));
        }

        boolean isEmpty = TextUtils.isEmpty(keyword);

        titleView.setClearVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // The cancel button is shown unless results are on screen.
        if (!((currentFragment instanceof SearchResultFragment)))
            titleView.setCancelVisibility(View.VISIBLE);

        showSmartBox(keyword);
    }

    /**
     * Returns to the results if a result fragment was ever created, otherwise to the home
     * fragment.
     */
    @Override
    public void onSearchReset() {
        titleView.setEditing(false);
        setStatusBarVisible(true);
        titleView.setEditing(false);
        titleView.setCancelVisibility(View.GONE);
        titleView.setClearVisibility(View.GONE);
        if (resultFragment != null) {
            showResultFragment(titleView.getText());
        } else {
            showHomeFragment();
        }
    }

    @Override
    public void onSearchSubmit(String keyword) {
        doSearch(keyword);
    }

    @Override
    public void onSearchCancel() {
        titleView.setEditing(true);
        titleView.setText("");
        titleView.setClearVisibility(View.GONE);
        setStatusBarVisible(false);
        showHomeFragment();
    }

    /**
     * With empty text the smart box opens with hot words; with text only the clear button is
     * shown.
     */
    @Override
    public void onSearchActivated() {
        titleView.setEditing(true);
        titleView.setCancelVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(titleView.getText())) {
            titleView.setClearVisibility(View.VISIBLE);
        } else {
            showSmartBox("");
        }
        titleView.setCancelVisibility(View.VISIBLE);
        setStatusBarVisible(false);
    }

    @Override
    public void onSearchExit() {
        setStatusBarVisible(true);
        finish();
    }

    @Override
    public void onResultBack() {
        if (currentFragment == resultFragment) {
            titleView.setCancelVisibility(View.GONE);
            // The action listener is detached while the text is cleared, so the change is not
            // reported back as typing.
            titleView.setActionListener((SearchActionListener)null);
            titleView.setText("");
            titleView.setActionListener(this);
            titleView.setHint(getResources().getString(R.string.search_hint));
            showHomeFragment();
        }
    }

    @Override
    public void onSuggestionClick(String word) {
        doSearch(word);
    }

    /**
     * Before onCreate sets created, the query only waits; afterwards it runs immediately and the
     * slot is cleared.
     */
    public void queueSearch(String q) {
        pendingQuery = q;

        if (created) {
            doSearch(pendingQuery);
            pendingQuery = null;
        }
    }

    protected void doSearch(String keyword) {
        showResultFragment(keyword);
        // Same detach-set-reattach pattern as onResultBack, so showing the keyword does not reopen
        // the smart box.
        titleView.setActionListener((SearchActionListener)null);
        titleView.setText(keyword);
        titleView.setActionListener(this);
        titleView.setEditing(false);
        titleView.setState(2);
        setStatusBarVisible(true);
        // The query is added to the home fragment's history only if that fragment exists.
        if (searchHomeFragment != null) {
            searchHomeFragment.addSearchRecord(new SearchRequest(keyword));
        }
    }

    /**
     * The tag colour and size apply only if the result fragment does not exist yet; an existing
     * one keeps its styling.
     */
    protected void searchWithTagStyle(String keyword) {
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(getResources().getColor(R.color.tag_result_title_color),
                (int)getResources().getDimension(R.dimen.tag_title_size));
        }
        doSearch(keyword);
    }

    private void setStatusBarVisible(boolean visible) {
        DeviceUtils.setStatusBarVisible(this, visible);
    }

    @Override
    public void onBackPressed() {
        // On the results page, back returns to the home fragment instead of finishing, except in
        // TagActivity. Exceptions from the default back handling are caught and printed.
        if(currentFragment == resultFragment && !(this instanceof TagActivity)) {
            titleView.setEditing(false);
            setStatusBarVisible(true);
            titleView.setEditing(false);
            titleView.setCancelVisibility(View.GONE);
            titleView.setClearVisibility(View.GONE);
            showHomeFragment();
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Compares the root view height with the visible window frame. A difference above 200 px
        // clears keyboardVisible. Otherwise, the first time after that, editing ends, the clear
        // button hides and the flag is set, so this runs once per transition.
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > 200) {
            keyboardVisible = false;
        } else {
            if (!keyboardVisible) {
                titleView.setEditing(false);
                titleView.setClearVisibility(View.GONE);
                keyboardVisible = true;
            }
        }
    }

    final void resetHint() {
        if (titleView != null) {
            titleView.setHint(getResources().getString(R.string.search_hint));
        }
    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts; onDestroy unregisters the receiver and
     * tolerates one that is already unregistered.
     */
    private void registerNetworkReceiver() {
        connectivityReceiver = new ConnectivityReceiver(this, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private void doNothing() {

    }
}
