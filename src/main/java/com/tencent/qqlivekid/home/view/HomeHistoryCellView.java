/*
 * A history poster cell built on HomeCellView that binds from a ModDataItem and reports
 * impressions for the history module. initView is overridden to find the history layout's own
 * image, title and VIP views and to give the image rounded corners of
 * HomeStyle.HOME_CELL_PIC_CORNER. reportImp sends an "imp" user event built from fixed values
 * plus, when an action is set, the report fields parsed from that action.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.config.model.home.ModDataItem;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.HashMap;

public class HomeHistoryCellView extends HomeCellView {

    public HomeHistoryCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object obj) {
        // Only null goes to the parent's bindData; a ModDataItem is read field by field, and any
        // other type is ignored.
        if (obj == null) {
            super.bindData(obj);
        } else if (obj instanceof ModDataItem) {
            ModDataItem modDataItem = (ModDataItem) obj;
            setImage(modDataItem.getDataValue("cover_hor_img"));
            setTitle(modDataItem.getDataValue("title"));
            showVipView(modDataItem.getDataValue("pay_status"));
            setAction(modDataItem.getAction());
        }
    }

    @Override
    protected void initView() {
        mImgView = (TXImageView) findViewById(R.id.history_cell_img);
        if (mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            int radius = HomeStyle.HOME_CELL_PIC_CORNER;
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(radius);
        }
        mTitleView = (CustomTextView) findViewById(R.id.history_cell_title);
        mVipView = findViewById(R.id.cell_vip_view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_history_img_view;
    }

    public void reportImp() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs("page_id", "page_home", "reportKey", "poster");
        map.put("mod_id", "history");
        map.put("channel_id", "110829");
        if (!TextUtils.isEmpty(mAction)) {
            // Keys parsed from the action are added last, so they replace any fixed key of the
            // same name.
            map.putAll(XQEDataParser.getReportMapFromAction(mAction));
        }
        MTAReportNew.reportUserEvent("imp", map);
    }
}
