/*
 * Provides a base fragment whose hooks for clicks, back press, refresh and login results all do
 * nothing until a subclass overrides them. During onCreate it runs initArguments, which calls
 * configFragment. It then creates the action listener and registers with the LoginManager
 * singleton. onDestroy undoes both steps in reverse. View action clicks reach doAction through
 * ItemClick, which holds the fragment only weakly. doAction forwards an action to ActionManager
 * with the host activity, but only when the action has a non-empty url. Every lifecycle step is
 * logged with the concrete subclass name.
 */
package com.tencent.qqlivekid.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.lang.ref.WeakReference;

public class BaseFragment extends ReportAndroidXFragment implements View.OnClickListener, LoginManager.ILoginManagerListener2 {

    private static final String TAG = "BaseFragment";

    /**
     * Routes view action clicks into doAction. It is null before onCreate and is set back to null
     * in onDestroy.
     */
    protected ItemClick mActionListener;

    public void onDoubleClick() {

    }

    public void refreshView() {

    }

    public void cancelRefreshView() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The default returns false. Subclasses override it and return their own result.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The login callbacks below are all empty here. They arrive only because onCreate registers
     * this fragment with LoginManager.
     */
    @Override
    public void onLoginFinish(final boolean success, final int loginErrorCode, final int logoutErrorCode, final String info, final LoginSource loginSource) {

    }

    @Override
    public void onGetTickTotalFinish(int day) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int errCode, int openState) {

    }

    @Override
    public void onLoginCancel(boolean success, int loginErrorCode) {

    }

    @Override
    public void onRefreshTokenFinish(boolean success, int refreshCode, int errCode) {

    }

    @Override
    public void onLogoutFinish(boolean success, int logoutCode, int errCode) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and before the listener is built and login registration
        // happens. This means configFragment overrides run before any login callback can reach the
        // fragment.
        initArguments();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onCreate()");
        mActionListener = new ItemClick(this);
        LoginManager.getInstance().register(this);
    }

    /**
     * Subclasses that read their arguments here should keep the configFragment call, or call it
     * themselves.
     */
    protected void initArguments() {
        configFragment();
    }

    /**
     * True only when the fragment is resumed, its user-visible hint is set, and it is added. For
     * example, a resumed pager page whose hint is false returns false.
     */
    protected boolean isRealResume() {
        return isResumed() && getUserVisibleHint() && isAdded();
    }


    protected void configFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onDestroy()");
        // Paired with the register call in onCreate, so the singleton stops calling back into a
        // destroyed fragment.
        LoginManager.getInstance().unregister(this);
        mActionListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogService.d(TAG,getClass().getSimpleName() + ": BaseFragment.onStop()");
    }

    /**
     * Returns silently when the action is null or its url is empty. The view and data arguments
     * are ignored here, but overriding subclasses receive them.
     */
    protected void doAction(Action action, View view, Object data) {
        if (action == null || TextUtils.isEmpty(action.url)) {
            return;
        }
        ActionManager.doAction(action, getActivity());
    }

    /**
     * Holds the fragment through a WeakReference so the listener does not keep it alive. If the
     * fragment has been collected, the click is dropped.
     */
    private class ItemClick implements IONABaseView.IActionListener {
        private WeakReference<BaseFragment> mReference;

        public ItemClick(BaseFragment fragment) {
            mReference = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void onViewActionClick(Action action, View view, Object data) {
            BaseFragment followFragment = mReference.get();
            if (followFragment != null) {
                followFragment.doAction(action, view, data);
            }
        }
    }
}
