/*
 * Static placeholder cell for the no-history header. Both constructors inflate no_history_header
 * into this frame, and the callback and binding methods do nothing, so the content never changes
 * after inflation.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.KidFrameLayout;

public class HomeNoHistoryView extends KidFrameLayout implements ICellView {

    public HomeNoHistoryView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs after super() in both constructors. Inflating with this as the root attaches the
     * layout's children directly to this view.
     */
    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.no_history_header;
    }

    public void setCallback(IModuleCallback callback) {
    }

    public HomeNoHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void bindData(Object object) {
    }

}
