/*
 * Screen for editing a block list. It opens on a list fragment and switches to a search fragment
 * while the user types a non-empty query. Pending additions live in the search fragment, while
 * pending removals live in both fragments. uploadBlockData sends them through two SetBlockModel
 * instances, one built with 0 for additions and one built with 1 for removals, and this activity
 * is registered as the listener of both. onLoadFinish clears the pending lists that belong to
 * whichever model succeeded and posts refresh events. When finish() has sent an upload, the
 * activity stays open until a model reports back.
 */
package com.tencent.qqlivekid.block.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.block.fragment.BlockListFragment;
import com.tencent.qqlivekid.block.fragment.BlockSearchFragment;
import com.tencent.qqlivekid.block.model.SetBlockModel;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.RefreshEvent;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.search.BaseSearchActivity;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.List;

public class BlockActivity extends BaseSearchActivity implements AbstractModel.IModelListener, BlockListFragment.BlockCallback {

    /**
     * Set when finish() has sent an upload. onLoadFinish then closes the activity on the next
     * model callback.
     */
    private boolean mFromFinish = false;
    private SetBlockModel mAddBlockModel;
    private SetBlockModel mDelBlockModel;
    private BlockSearchFragment mSearchFragment;
    private BlockListFragment mResultFragment;
    /**
     * Last count reported by the list fragment, kept so that a search fragment created later
     * starts with the same count.
     */
    private int mBlockCount;

    /**
     * A context that is not a BaseActivity gets FLAG_ACTIVITY_NEW_TASK, because Android needs a
     * new task when an activity is started from outside an activity.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, BlockActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_block);
        initView();
        showResultFragment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAddBlockModel != null) {
            mAddBlockModel.unregister(this);
        }
        if (mDelBlockModel != null) {
            mDelBlockModel.unregister(this);
        }
    }
    
    /**
     * Does nothing if the fragment is already current. Otherwise AppUIUtils shows it in
     * fragment_container in place of the current one, and mCurrentFragment is updated so that
     * later comparisons hold.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        if (fragment == mCurrentFragment) {
            return;
        }
        AppUIUtils.showFragment(mFragmentManager, R.id.fragment_container, fragment, tag, mCurrentFragment);
        mCurrentFragment = fragment;
    }

    /**
     * The list fragment is created once, wired to this callback, and then reused. refreshData runs
     * on every call, even when the list is already showing.
     */
    private void showResultFragment() {
        if (mResultFragment == null) {
            mResultFragment = BlockListFragment.newInstance();
            mResultFragment.setBlockCallback(this);
        }
        showFragment(mResultFragment, mResultFragment.getClass().getSimpleName());
        mResultFragment.refreshData();
    }

    /**
     * Removes the downloads, watch record and followed entry stored for each cid. It runs when
     * additions are sent, without waiting for the server to accept them.
     */
    private void deleteHistory(List<String> list) {
        if (Utils.isEmpty(list)) {
            return;
        }

        for (String cid : list) {
            OfflineCacheManager.removeDownloadRecordList(OfflineCacheManager.queryDownloadListByCid(cid));
            WatchRecordModel.getInstance().deleteWatchRecordByCid(cid);
            VideoAttentOptionModel.getInstance().deleteAttentByCid(cid);
        }
    }

    /**
     * Returns true if at least one request went out. Removals from both fragments are merged into
     * one request: search ["a"] plus list ["b","c"] sends ["a","b","c"]. Pending lists are not
     * cleared here; onLoadFinish clears them on success, and onTextCleared clears the search ones.
     */
    public boolean uploadBlockData() {
        boolean updated = false;

        if (mSearchFragment != null) {
            List<String> list = mSearchFragment.getAddList();
            if (!Utils.isEmpty(list)) {
                if (mAddBlockModel == null) {
                    mAddBlockModel = new SetBlockModel(0);
                    mAddBlockModel.register(this);
                }
                mAddBlockModel.uploadBlockList(list);

                deleteHistory(list);
                updated = true;
            }
        }

        List<String> allList = new ArrayList<>();

        if (mSearchFragment != null) {
            List<String> list = mSearchFragment.getDelList();
            if (!Utils.isEmpty(list)) {
                allList.addAll(list);
            }
        }

        if (mResultFragment != null) {
            List<String> list = mResultFragment.getDelList();
            if (!Utils.isEmpty(list)) {
                allList.addAll(list);
            }
        }

        if (!Utils.isEmpty(allList)) {
            if (mDelBlockModel == null) {
                mDelBlockModel = new SetBlockModel(1);
                mDelBlockModel.register(this);
            }
            mDelBlockModel.uploadBlockList(allList);
            updated = true;
        }

        return updated;
    }

    /**
     * While search is showing, back returns to the list instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentFragment == mSearchFragment) {
            onTextCleared();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackBtnPressed() {
        hideInputMethod(true);
        finish();
    }

    /**
     * Every key is passed to the search fragment. An empty key leaves the current view as it is,
     * while a non-empty key switches to search if needed and loads results.
     */
    @Override
    public void showSmartBoxPage(String key) {
        if (mSearchFragment == null) {
            mSearchFragment = new BlockSearchFragment();
            mSearchFragment.setBlockCount(mBlockCount);
        }
        mSearchFragment.setSearchArguments(key);
        if (!TextUtils.isEmpty(key)) {
            if (mCurrentFragment != mSearchFragment) {
                hideInputMethod(false);
                showFragment(mSearchFragment, mSearchFragment.getClass().getSimpleName());
            }
            mSearchFragment.loadData();
        }
    }

    /**
     * Sends the pending changes and then returns to the list. onTextCleared empties the search
     * fragment's pending lists at once, so they are not kept for a retry if the request fails.
     */
    @Override
    public void onSearchClick(String key) {
        uploadBlockData();
        onTextCleared();
    }

    /**
     * Discards the search fragment's pending additions and removals. The list fragment's pending
     * removals are kept.
     */
    @Override
    public void onTextCleared() {
        super.onTextCleared();
        showResultFragment();
        if (mSearchFragment != null) {
            mSearchFragment.clearAdd();
            mSearchFragment.clearDel();
        }
    }

    /**
     * If anything was sent, closing waits for onLoadFinish. Otherwise the activity closes at once
     * and asks for the watch records to reload and the home screen to refresh.
     */
    @Override
    public void finish() {
        if (uploadBlockData()) {
            mFromFinish = true;
        } else {
            super.finish();
            WatchRecordModel.getInstance().loadOnlineData(null);
            KidEventBus.post(new RefreshEvent(100));
        }
        
    }

    /**
     * Deleting an item in the list fragment sends the removal right away.
     */
    @Override
    public void onDelete() {
        uploadBlockData();
    }

    @Override
    public void onBlockCount(int count) {
        if (mSearchFragment != null) {
            mSearchFragment.setBlockCount(count);
        }
        mBlockCount = count;
    }

    /**
     * Runs for both models. Only errCode 0 clears the pending lists owned by the reporting model
     * and posts the refresh events. The list is refreshed whatever the outcome, but only if it is
     * the fragment currently showing.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReqSucc, Object data) {
        if (errCode == 0) {
            if (model == mAddBlockModel) {
                if (mSearchFragment != null) {
                    mSearchFragment.clearAdd();
                }
            } else if (model == mDelBlockModel) {
                if (mSearchFragment != null) {
                    mSearchFragment.clearDel();
                }
                if (mResultFragment != null) {
                    mResultFragment.clear();
                }
            }
            WatchRecordModel.getInstance().loadOnlineData(null);
            KidEventBus.post(new RefreshEvent(100));
            KidEventBus.post(new BabyCenterRefreshEvent(100));
        }

        if (mCurrentFragment == mResultFragment) {
            mResultFragment.refreshData();
        }

        // super.finish() skips this class's finish(), which would otherwise call uploadBlockData
        // again. When both models were sent, the first callback to arrive closes the screen.
        if (mFromFinish) {
            super.finish();
        }
    }

    /**
     * EventCollector is notified before dispatch with handled set to false, and again afterwards
     * with the real result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    /**
     * MethodMonitor is notified before the base class handles the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * MethodMonitor is notified before the base class handles the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
