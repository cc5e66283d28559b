/*
 * Base fragment that reports page events under the subclass's page id and, on page entry, starts
 * item impression reporting through its adapter. Subclasses create mAdapter and call setShowing,
 * and reportPageEvent sends nothing when the fragment has no context, no adapter, or is not marked
 * as showing.
 */
package com.tencent.qqlivekid.game.view;

import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.BaseReportAdapter;

import java.util.HashMap;

/**
 * 抽象的可以上报的Fragment，具体的Fragment继承该抽象类，自己实现具体的获取PageId
 */
public abstract class BaseReportFragment extends BaseFragment  {
    protected boolean mIsShowing = false;
    protected BaseReportAdapter mAdapter;

    public boolean hasData() {
        return mAdapter != null && !mAdapter.isEmpty();
    }


    public boolean isShowing() {
        return mIsShowing;
    }

    public void reportPageEvent(String eventName) {
        if (getContext() == null) {
            return;
        }
        if (mAdapter != null && mIsShowing) {
            HashMap<String, String> params = new HashMap<>();
            String pageId = null;
            // The page id is requested only when the host is a BaseActivity; otherwise the event
            // goes out without a page_id entry.
            if (getContext() instanceof BaseActivity) {
                pageId = getPageId();
            }
            if (pageId != null) {
                params.put("page_id", pageId);
            }

            MTAReportNew.reportUserEvent(eventName, params);
            if (mAdapter != null && !mAdapter.isEmpty()) {
                // Impressions are reported only for the "pgin" event and only when the adapter
                // holds items.
                if (TextUtils.equals(eventName, "pgin")) {
                    mAdapter.reportImp();
                }
            }
        }
    }

    public void setShowing(boolean showing) {
        mIsShowing = showing;
    }

    public abstract String getPageId();
}
