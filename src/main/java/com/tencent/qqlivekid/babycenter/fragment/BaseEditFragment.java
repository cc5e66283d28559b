/*
 * Shared base for baby center fragments that can enter an edit mode. It holds the adapter, the
 * edit flag and the data-change listener, forwards edit mode to the adapter once one exists, and
 * releases the adapter when the view is destroyed.
 */
package com.tencent.qqlivekid.babycenter.fragment;

import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.BackViewHandler;

public class BaseEditFragment extends BaseFragment implements BackViewHandler.BackViewCallback {
    protected BaseBabyCenterAdapter mAdapter;
    protected boolean mEditMode = false;
    protected BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public void onHideBackView() {

    }

    @Override
    public void onShowBackView() {

    }

    /**
     * Records the flag, and forwards it only when an adapter has already been created.
     */
    public void setEditMode(boolean b) {
        mEditMode = b;
        if (mAdapter != null) {
            mAdapter.setEditMode(b);
        }
    }

    /**
     * The listener is only stored here; subclasses hand it to their adapter while building the
     * view.
     */
    public void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }

    public interface EditAdapterInterface {

        void release();

        void setEditMode(boolean edit);

        void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener listener);
    }
}
