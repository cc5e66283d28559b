/*
 * Draws a five-axis radar chart of the user's labels held by GetUserLabelConfModel. init finds and
 * styles the chart and starts loading. While attached, the view listens to both label models, and
 * onDataChange posts setData to the UI thread. setData rebuilds five zeroed entries and scores
 * each label group as its size times 20. It then scales the y axis to the largest score and passes
 * the entries to fillRadarChart, which wraps them in chart data and animates the redraw. The axis
 * order in initRadarView and the key-to-position switch in setRadarEntryValue must stay in step.
 */
package com.tencent.qqlivekid.babycenter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.fivedimension.DataChangeListener;
import com.tencent.qqlivekid.fivedimension.model.GetLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserLabelConfModel;
import com.tencent.qqlivekid.home.view.HomeBaseReportView;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.charting.animation.Easing;
import com.tencent.qqlivekid.view.charting.charts.RadarChart;
import com.tencent.qqlivekid.view.charting.components.AxisBase;
import com.tencent.qqlivekid.view.charting.components.XAxis;
import com.tencent.qqlivekid.view.charting.data.AxisEntry;
import com.tencent.qqlivekid.view.charting.data.RadarData;
import com.tencent.qqlivekid.view.charting.data.RadarDataSet;
import com.tencent.qqlivekid.view.charting.data.RadarEntry;
import com.tencent.qqlivekid.view.charting.formatter.RadarValueFormatter;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;

public class BaseFiveDimensionView extends HomeBaseReportView implements DataChangeListener {

    /**
     * One entry per axis, in the order of axisEntryList; replaced with fresh zeros on every
     * setData.
     */
    private ArrayList<RadarEntry> mRadarEntries;
    /**
     * Set by setData when any dimension scored above zero, and passed to the chart through
     * setHasValue.
     */
    protected boolean mHasData;
    protected RadarChart mRadarChart;

    public BaseFiveDimensionView(Context context) {
        super(context);
    }

    public BaseFiveDimensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFiveDimensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //填充雷达数据
    private void fillRadarChart() {
        //构建RadarDataSet对象封装RadarEntry list，然后ChartData<RadarDataSet>对象封装RadarDataSet list，然后把这个ChartData<RadarDataSet>对象传给RadarChart对象setData
        RadarDataSet radarDataSet = new RadarDataSet(mRadarEntries, "");
        radarDataSet.setColor(getResources().getColor(R.color.cffc64e));
        radarDataSet.setFillColor(getResources().getColor(R.color.cffc64e));
        radarDataSet.setDrawFilled(true);
        // 0x66 is 102 of 255, so the fill is about 40% opaque behind the outline.
        radarDataSet.setFillAlpha(0x66);
        radarDataSet.setLineWidth(1f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        radarDataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> radarDataSets = new ArrayList<>();
        radarDataSets.add(radarDataSet);
        RadarData data = new RadarData(radarDataSets);
        data.setValueTextSize(8f);
        // Only the filled shape is drawn; the text size and colour apply only if values are drawn
        // again.
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);
        // Relies on setData having just recomputed mHasData before calling this method.
        mRadarChart.setHasValue(mHasData);
        mRadarChart.setData(data);
        mRadarChart.invalidate();
        // Both axes animate over 1400 ms with an ease-in-out curve.
        mRadarChart.animateXY(1400, 1400, Easing.EASE_IN_OUT_QUAD);
    }

    /**
     * Five zero entries, one per axis, so setRadarEntryValue can index positions 0 to 4 without
     * going out of bounds.
     */
    private void initRadarEntries() {
        mRadarEntries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mRadarEntries.add(new RadarEntry(0f));
        }
    }

    private void initRadarView() {
        mRadarChart.setTouchEnabled(false);
        mRadarChart.getDescription().setEnabled(false);
        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(getResources().getColor(R.color.cfff0d1));
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebColorInner(getResources().getColor(R.color.cfff0d1));

        XAxis xAxis = mRadarChart.getXAxis();
        xAxis.setTypeface(InitTaskManager.getTypeface());
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0);
        xAxis.setXOffset(0);

        // This order fixes where each label key lands: "3" is position 0, "1" is 1, "4" is 2, "5"
        // is 3 and "2" is 4, the same mapping as setRadarEntryValue.
        final ArrayList<AxisEntry> axisEntryList = new ArrayList<AxisEntry>();
        axisEntryList.add(new AxisEntry("3", "学科知识", R.drawable.icon_xkzs, getResources().getColor(R.color.c00e79b)));
        axisEntryList.add(new AxisEntry("1", "行为习惯", R.drawable.icon_xwxg, getResources().getColor(R.color.cc39bff)));
        axisEntryList.add(new AxisEntry("4", "情商教育", R.drawable.icon_qsjy, getResources().getColor(R.color.cff756f)));
        axisEntryList.add(new AxisEntry("5", "能力培养", R.drawable.icon_nlpy, getResources().getColor(R.color.c07d2ff)));
        axisEntryList.add(new AxisEntry("2", "常识百科", R.drawable.icon_zsbk, getResources().getColor(R.color.cfe9911)));
        xAxis.setValueFormatter(new RadarValueFormatter() {
            @Override
            public AxisEntry getRadarFormattedValue(float value) {
                // The chart passes the axis index as a float, and the modulo wraps it into the
                // five entries, so 7.0 picks index 2.
                return axisEntryList.get((int)value % axisEntryList.size());
            }
        });
        xAxis.setTextColor(Color.BLACK);

        AxisBase yAxis = mRadarChart.getYAxis();
        // Forces exactly five labels on the value axis.
        yAxis.setLabelCount(5, true);
    }

    /**
     * Subclasses call this after inflating their layout, because the chart is looked up in it; it
     * also starts loading the user's labels.
     */
    protected void init(View layout) {
        mRadarChart = (RadarChart) layout.findViewById(R.id.my_user_chart);
        initRadarView();
        GetUserLabelConfModel.getInstance().loadData();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration pairs with the unregistering in onDetachedFromWindow. setData then draws
        // whatever the model already holds, or an empty chart.
        super.onAttachedToWindow();
        SetUserLabelConfModel.getInstance().registerDataChangeListener(this);
        GetUserLabelConfModel.getInstance().registerDataChangeListener(this);
        setData();
    }

    @Override
    public void onDataChange(final boolean isNew) {
        // The redraw is posted to the view's thread and dropped if the host is not a BaseActivity
        // or has already been destroyed.
        post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (!(context instanceof BaseActivity) || ((BaseActivity)context).isDestroyed()) {
                    return;
                }
                setData();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SetUserLabelConfModel.getInstance().unregisterDataChangeListener(this);
        GetUserLabelConfModel.getInstance().unregisterDataChangeListener(this);
    }

    private boolean isLabelEmpty() {
        return GetUserLabelConfModel.getInstance().getGetUserLabelConfReply() == null
                || Utils.isEmpty(GetUserLabelConfModel.getInstance().getGetUserLabelConfReply().user_five_dimensions_list);
    }

    /**
     * Maps a label key to its axis position, so "5" gives 3. An unknown or null key falls to
     * position 0 and overwrites that axis.
     */
    private void setRadarEntryValue(String key, float value) {
        int position;
        if ("3".equals(key)) {
            position = 0;
        } else if ("1".equals(key)) {
            position = 1;
        } else if ("4".equals(key)) {
            position = 2;
        } else if ("5".equals(key)) {
            position = 3;
        } else if ("2".equals(key)) {
            position = 4;
        } else {
            position = 0;
        }

        RadarEntry radarEntry = mRadarEntries.get(position);
        if (radarEntry != null) {
            radarEntry.setY(value);
        }
    }

    protected void setData() {
        // Rerun on every redraw, so the axis styling and the label formatter are reapplied.
        initRadarView();
        ArrayList<ArrayList<FiveDimensionsInfo>> qualityLabels = null;
        if (GetUserLabelConfModel.getInstance().getGetUserLabelConfReply() != null) {
            qualityLabels = GetLabelConfModel
                    .parseData(GetUserLabelConfModel.getInstance().getGetUserLabelConfReply().user_five_dimensions_list);
        }
        initRadarEntries();
        mHasData = false;
        float max = 0f;
        // Only the first five groups are read; missing groups leave their axis at zero.
        for (int i = 0; i < 5; i++) {
            if (qualityLabels == null || i >= qualityLabels.size())
                continue;

            ArrayList<FiveDimensionsInfo> qualityLabel = qualityLabels.get(i);
            // The score is 20 per label in the group, so a group of three scores 60. The axis is
            // chosen from the label_type of the group's first item.
            float pos = qualityLabels.get(i).size() * 20;

            if ((!Utils.isEmpty(qualityLabel))) {
                FiveDimensionsInfo item = qualityLabel.get(0);
                if (item != null) {
                    setRadarEntryValue(item.label_type, pos);
                }
            }
            // An empty group scores 0, so it neither raises max nor sets mHasData.
            if (pos > 0) {
                if (max < pos) {
                    max = pos;
                }
                mHasData = true;
            }
        }

        AxisBase yAxis = mRadarChart.getYAxis();
        // With no data, the axis spans 0 to 100 so the empty web still has a scale.
        if (max == 0) {
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisMaximum(100f);
        } else {
            // Axes still at zero are raised to a tenth of the max, so max 60 gives 6, and they
            // show a small point instead of collapsing to the centre.
            float minValue = max / 10;
            for (RadarEntry radarEntry : mRadarEntries) {
                if (radarEntry.getY() == 0) {
                    radarEntry.setY(minValue);
                }
            }
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisMaximum(max);
        }
        fillRadarChart();
    }
}
