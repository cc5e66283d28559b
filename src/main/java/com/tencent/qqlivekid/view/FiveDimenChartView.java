/*
 * Card that inflates layout_five_chart_view into itself and shows one of two states, chosen by the
 * base class's mHasData flag. init binds the child views and the button listener, then passes the
 * inflated view to the base class's init. After the base class runs, setData fills in titles,
 * description and avatar for a kid with data, or a prompt to fill in information otherwise. The
 * button opens MyFiveTagsActivity or FillKidInfoActivity to match. Each click also sends a "clck"
 * user event between the event collector's before and after hooks.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.view.BaseFiveDimensionView;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.learn.LearnActivity;
import com.tencent.qqlivekid.fivedimension.DataChangeListener;
import com.tencent.qqlivekid.fivedimension.activity.FillKidInfoActivity;
import com.tencent.qqlivekid.fivedimension.activity.MyFiveTagsActivity;
import com.tencent.qqlivekid.home.view.ICellView;
import com.tencent.qqlivekid.theme.protocol.Kid;

import java.util.Map;

public class FiveDimenChartView extends BaseFiveDimensionView implements DataChangeListener, ICellView {

    private static final String TAG = "FiveDimenChartView";

    private Button mChartBtn;
    private TextView mChartTitle;
    private TextView mChartTitleCustom;
    private TextView mChartDesc;
    private KidImageView mHeaderView;

    public FiveDimenChartView(Context context) {
        super(context);
        init(context, null);
    }

    public FiveDimenChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FiveDimenChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_five_chart_view;
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, the returned view is this container, so the findViewById calls
        // search the children just inflated into it.
        View view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        mHeaderView = (KidImageView) view.findViewById(R.id.user_icon);

        mChartBtn = (Button) view.findViewById(R.id.my_user_chart_btn);
        mChartTitle = (TextView) view.findViewById(R.id.my_user_chart_title);
        mChartTitleCustom = (TextView) view.findViewById(R.id.custom_user_chart_title);
        mChartDesc = (TextView) view.findViewById(R.id.my_user_chart_desc);


        mChartBtn.setTypeface(InitTaskManager.getTypeface());
        // The view itself handles button clicks through its onClick override.
        mChartBtn.setOnClickListener(this);
        super.init(view);
    }

    private void reportClick(){
        // Adds fixed module, key and type fields to the base class's report map before sending.
        Map<String, String> params = getReportMap();
        params.put("mod_id", "learn_module");
        params.put("reportKey", "learn_button");
        params.put("data_type", "button");
        MTAReportNew.reportUserEvent("clck", params);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Uses the same flag as setData, so the destination always matches the label shown on the
        // button.
        if (!mHasData) {
            FillKidInfoActivity.show(getContext());
        } else {
            MyFiveTagsActivity.show(getContext());
        }

        reportClick();
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void setData() {
        super.setData();
        if (mHasData) {
            mChartBtn.setText(R.string.my_user_chart_btn);
            mChartTitle.setText(R.string.my_user_chart_title);
            mChartTitle.setVisibility(VISIBLE);
            mChartTitleCustom.setVisibility(GONE);
            String nick = "";
            // The nickname is filled only when the host is a LearnActivity; elsewhere an empty
            // string is formatted into the description.
            if (getContext() instanceof LearnActivity) {
                nick = ((LearnActivity) getContext()).getFiveDimenTitle();
            }
            // The formatted description is parsed by Html.fromHtml, so the string resource can
            // carry inline markup.
            mChartDesc.setText(Html.fromHtml(getResources().getString(R.string.my_user_chart_desc, nick)));
            mHeaderView.setVisibility(VISIBLE);
            Kid.getInstance().fillUserIcon(getContext(), mHeaderView);
        } else {
            // Without data, the custom title replaces the regular one and the avatar is hidden.
            mChartTitleCustom.setVisibility(VISIBLE);
            mChartTitleCustom.setText(R.string.custom_user_chart_title);
            mChartBtn.setText(R.string.custom_user_chart_btn);

            mChartTitle.setVisibility(GONE);
            mChartDesc.setText(R.string.custom_user_chart_desc);
            mHeaderView.setVisibility(GONE);
        }

    }
}
