/*
 * A tappable "change" button cell for a home module that inflates home_rec_change_view into itself
 * and listens for its own clicks. bindData stores the module's HomeTitleData and setCallback
 * stores the module callback. A click passes that stored data to the callback's changeModuleData
 * and then sends a "clck" user event. The EventCollector before and after calls wrap the click so
 * the reporting SDK sees it.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.model.HomeTitleData;

import java.util.HashMap;

public class HomeChangeCellView extends FrameLayout implements ICellView, View.OnClickListener {

    private IModuleCallback mCallback;
    private HomeTitleData  mHomeTitleData;

    public HomeChangeCellView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.home_rec_change_view, this);

        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        // initView inflates its layout directly, so this 0 is never used for inflation in this
        // class.
        return 0;
    }

    @Override
    public void bindData(Object obj) {
        // A null argument keeps whatever data was bound before.
        if(obj != null) {
            mHomeTitleData = (HomeTitleData) obj;
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if(mCallback != null) {
            mCallback.changeModuleData(mHomeTitleData);
        }
        // The event is sent whether or not a callback has been set.
        report("clck");
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void setCallback(IModuleCallback callback) {
        mCallback = callback;
    }

    private void report(String reportId) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs("page_id", "page_home", "reportKey", "change_button");
        map.put("data_type", "button");
        // This needs bindData to have run with data whose mModuleData is set; for example,
        // module_name "cartoon" gives mod_id "home_page_content_cartoon".
        map.put("mod_id", "home_page_content_" + mHomeTitleData.mModuleData.module_name);
        MTAReportNew.reportUserEvent(reportId, map);
    }

    public HomeChangeCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
