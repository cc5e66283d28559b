/*
 * Fixed promotional cell. Both constructors inflate home_mod_qiaohu and make the whole view
 * clickable. Each click reports a poster click through the inherited reporting, then opens one
 * hard-coded in-app jump action. No data is bound here, so the target never depends on bound
 * content.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class HomeQiaohuView extends HomeBaseReportView implements View.OnClickListener, ICellView {

    public HomeQiaohuView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_mod_qiaohu;
    }

    /**
     * The poster click is reported before navigation, and the EventCollector before and after
     * calls bracket the whole handler.
     */
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        reportPosterClick();
        String action = "qqlivekid://v.qq.com/JumpAction?cht=23&ext=%7b%22title%22%3a%22%e4%bc%9a%e5%91%98%e5%95%86%e5%93%81%22%2c%22tag%22%3a%22%e5%95%86%e5%93%81%3a%e4%bc%9a%e5%91%98%22%7d&jump_source=app-default-userinfoqiaohu&jump_source=app-default-USERINFOqiaohubutton";
        ActionManager.doAction(action, getContext());
        EventCollector.getInstance().onViewClicked(v);
    }

    public HomeQiaohuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
