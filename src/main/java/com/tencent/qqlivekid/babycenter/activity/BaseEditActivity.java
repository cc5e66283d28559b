/*
 * Shared shell for list screens with an edit mode: it shows one fragment at a time in a single
 * container and toggles edit mode through the edit and finish buttons. Delete-all goes through a
 * dialog, whose confirmation calls deleteAll for the current type. Subclasses supply the layout,
 * the current type, their data setup and the per-type showFragment. onCreate runs initData before
 * initView, and fragment switches go through showFragment(BaseFragment, String), which keeps
 * mCurrentFragment, the edit button and the fragment's edit state in step.
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.babycenter.fragment.BabyCenterFragment;
import com.tencent.qqlivekid.babycenter.fragment.DownloadAlbumFragment;
import com.tencent.qqlivekid.babycenter.fragment.EmptyFragment;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.view.CustomTextView;

public abstract class BaseEditActivity extends BaseTipActivity implements BaseBabyCenterAdapter.OnDataChangeListener{
    protected View mEditView;
    protected View mFinishButton;
    protected View mDeleteAllButton;
    protected CustomTextView mTitleTextView;
    protected FragmentManager mFragmentManager;
    protected EmptyFragment mEmptyFragment;
    protected boolean mEditMode = false;
    protected BaseFragment mCurrentFragment;
    protected DeleteAllDialog mDeleteAllDialog;

    protected abstract int getLayoutRes();

    /**
     * Does nothing until a fragment is shown. Otherwise it updates the flag, refreshes the
     * buttons, and passes the mode to the fragment if it is a list or download-album fragment.
     */
    protected void changeEditMode(boolean editMode ) {
        if (mCurrentFragment != null) {
            mEditMode = editMode;
            onEditModeChange();
            if (mCurrentFragment instanceof BabyCenterFragment) {
                ((BabyCenterFragment)mCurrentFragment).setEditMode(mEditMode);
            } else if (mCurrentFragment instanceof DownloadAlbumFragment) {
                ((DownloadAlbumFragment) mCurrentFragment).setEditMode(mEditMode);
            }
        }
    }

    protected abstract void deleteAll(int type);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    protected abstract int getType();

    protected abstract void initData();

    /**
     * Loads the subclass layout and wires the back and edit buttons to onClick. The finish and
     * delete-all buttons are looked up here, but no click listener is set on them in this method.
     */
    protected void initView() {
        setContentView(getLayoutRes());
        View backView = findViewById(R.id.titlebar_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        mEditView = findViewById(R.id.edit);
        mEditView.setBackgroundResource(R.drawable.history_edit);
        mEditView.setOnClickListener(this);
        mTitleTextView = (CustomTextView) findViewById(R.id.title);
        mDeleteAllButton = findViewById(R.id.delete_all);
        mFinishButton = findViewById(R.id.finish);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.titlebar_back:
            finish();
            break;
        case R.id.edit:
            changeEditMode(true);
            break;
        case R.id.finish:
            changeEditMode(false);
            break;
        case R.id.delete_all:
            onDeleteAllClick();
            break;

        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Data setup runs before views are built, so subclasses can create what their fragments need
     * before initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    /**
     * Posted with a 200 ms delay. When the list becomes empty, edit mode is left before the empty
     * fragment is shown; otherwise the current type's fragment is shown again with its data.
     */
    @Override
    public void onDataChange(final boolean empty) {
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    if (mEditMode) {
                        changeEditMode(false);
                    }
                    showEmptyFragment();
                } else {
                    showFragment(getType());
                }
            }
        }, 200);

    }

    /**
     * The dialog is created on first use and reused; it is shown with the current type.
     */
    protected void onDeleteAllClick() {
        if (mDeleteAllDialog == null) {
            mDeleteAllDialog = new DeleteAllDialog(this);
        }
        mDeleteAllDialog.show(this, getType());
    }

    public void onDleleteAllConfirm() {
        deleteAll(getType());
    }

    protected void onEditModeChange() {
        mEditView.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        mFinishButton.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mDeleteAllButton.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
    }

    protected abstract void showFragment(int index);

    protected void setEditVisibility(int visibility) {
        if (mEditView != null) {
            mEditView.setVisibility(visibility);
        }
    }

    /**
     * A single EmptyFragment is reused and retyped for the current tab on each call. mEditMode is
     * reset without onEditModeChange, so button visibility is not updated here. The list state
     * view is hidden 200 ms later.
     */
    protected void showEmptyFragment() {
        if (mEmptyFragment == null) {
            mEmptyFragment = EmptyFragment.newInstance(getType());
        }
        mEmptyFragment.setmType(getType());
        showFragment(mEmptyFragment, "empty");

        mEditMode = false;
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override public void run() {
                if (null != mListStateView) {
                    mListStateView.hideView();
                }
            }

        }, 200);
    }

    /**
     * The swap happens only when the fragment differs from the current one; the outgoing list
     * fragment is taken out of edit mode first. The edit button is hidden for the empty fragment
     * and for the bought tab. onShow is called on every call, even when the same fragment is shown
     * again.
     */
    protected void showFragment(BaseFragment fragment, String tag) {
        BaseFragment preFragment = mCurrentFragment;
        if (fragment != mCurrentFragment) {
            if (mCurrentFragment instanceof BabyCenterFragment) {
                ((BabyCenterFragment)mCurrentFragment).setEditMode(false);
            }
            mCurrentFragment = fragment;
            AppUIUtils.showFragment(mFragmentManager, R.id.fragment_container, mCurrentFragment, tag, preFragment);
            if (mEditView != null) {
                mEditView.setBackgroundResource(R.drawable.history_edit);
                setEditVisibility(mCurrentFragment instanceof EmptyFragment ? View.GONE :
                                          (getType() == BabyCenterActivity.TYPE_BOUGHT ? View.GONE : View.VISIBLE));
            }
        }
        if (mCurrentFragment instanceof BabyCenterFragment) {
            ((BabyCenterFragment)mCurrentFragment).onShow();
        } else if (mCurrentFragment instanceof EmptyFragment) {
            ((EmptyFragment)mCurrentFragment).onShow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
