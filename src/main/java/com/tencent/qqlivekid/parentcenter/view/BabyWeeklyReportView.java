/*
 * Custom card view that inflates the weekly report layout, finds its text and image children, and
 * draws a line chart of the week. Construction inflates the layout and then posts initChart, so
 * the chart is set up on a later pass of the main looper; setYAxis runs that setup again and then
 * changes how the axes look. Callers fill the card through setWeeklyTime, setLearningCardText,
 * setWatchTimeText and one of the two setChartData overloads. Each overload either builds new
 * styled data sets or puts new values into the sets already there. A tap anywhere on the card
 * opens login selection when the user is not logged in.
 */
package com.tencent.qqlivekid.parentcenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.charting.charts.LineChart;
import com.tencent.qqlivekid.view.charting.components.XAxis;
import com.tencent.qqlivekid.view.charting.components.YAxis;
import com.tencent.qqlivekid.view.charting.data.Entry;
import com.tencent.qqlivekid.view.charting.data.LineData;
import com.tencent.qqlivekid.view.charting.data.LineDataSet;
import com.tencent.qqlivekid.view.charting.formatter.IFillFormatter;
import com.tencent.qqlivekid.view.charting.formatter.RadarValueFormatter;
import com.tencent.qqlivekid.view.charting.interfaces.dataprovider.LineDataProvider;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BabyWeeklyReportView extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = "BabyWeeklyReportView";

    private ImageView mDetailImage;

    private CustomTextView mDetailReportView;

    private CustomTextView mTotalTimeView;

    private CustomTextView mLearningCardView;

    private CustomTextView mBabyWeeklyReportTime;

    /**
     * Assigned only in initChart, so setChartData and setYAxis rely on initChart having run,
     * either from the runnable posted in initView or through setYAxis itself.
     */
    private LineChart mChart;

    /**
     * Shared by the left-axis label formatters in initChart and setYAxis; the pattern prints up to
     * four decimals and drops trailing zeros, so 2.5 gives "2.5" and 3.0 gives "3".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("###.####");

    /**
     * Container for the trend text and arrow image; setWatchTimeText hides it when there is no
     * watch time and shows it otherwise.
     */
    private View mTrendView;

    private CustomTextView mTrendText;

    private ImageView mTrendImage;

    public BabyWeeklyReportView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BabyWeeklyReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        setBackgroundResource(R.drawable.weekly_bg);
        // Inflating with this card as root attaches the layout's children directly to it, which is
        // why the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.baby_weekly_report_view, this);
        // The listener is on the card itself, so a tap on a child without its own listener still
        // reaches onClick.
        setOnClickListener(this);
        mBabyWeeklyReportTime = (CustomTextView) findViewById(R.id.baby_weekly_report_time);
        mDetailReportView = (CustomTextView) findViewById(R.id.detail_report);

        mDetailImage = (ImageView) findViewById(R.id.detail_report_img);
        mTotalTimeView = (CustomTextView) findViewById(R.id.watch_time);
        mLearningCardView = (CustomTextView) findViewById(R.id.learning_card_num);
        mTrendView = findViewById(R.id.trend_layout);
        mTrendText = (CustomTextView) findViewById(R.id.trend_text);
        mTrendImage = (ImageView) findViewById(R.id.trend_image);
        if (LoginManager.getInstance().isLogined()) {
            setImageAndTextColor(true);
        } else {
            setImageAndTextColor(false);
        }
        // Deferred with post, so the chart is set up only after construction has returned; until
        // the runnable runs, mChart is still null.
        post(new Runnable() {
            @Override
            public void run() {
                initChart();
            }
        });
    }

    /**
     * Applies the fixed chart setup: touch, drag, zoom, description, legend and right axis are
     * off, the x axis sits at the bottom with seven day labels, and the left axis starts at zero
     * with dashed grid lines. It then starts a two-second vertical animation, so each call,
     * including those from setYAxis, replays that animation.
     */
    private void initChart() {
        mChart = (LineChart)findViewById(R.id.chart1);
        mChart.setAxisRenderer();
        // Offsets are the left, top, right and bottom space between the plot area and the chart's
        // edges.
        mChart.setViewPortOffsets(75, 20, 35, 60);
        mChart.setClipDataToContent(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);

        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        mChart.setMaxHighlightDistance(300);

        XAxis x = mChart.getXAxis();
        // One label per weekday; granularity 1 below keeps labels on whole x values.
        x.setLabelCount(7, false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(getResources().getColor(R.color.cb9b9b9));
        x.enableGridDashedLine(10f, 10f, 0f);
        x.setAxisLineColor(getResources().getColor(R.color.cfdf1d0));
        x.setTypeface(Typeface.DEFAULT_BOLD);
        x.setTextSize(7f);
        x.setDrawAxisLine(true);
        x.setDrawGridLines(false);
        x.setGridColor(getResources().getColor(R.color.cfdf1d0));
        x.setGranularity(1f);

        // Maps an x value to an entry of the weekly_date array by its integer part: 0 through 6
        // pick the same index, and any other value, such as -1 or 8, falls back to index 6. The
        // array is read from resources on every call and needs at least seven entries.
        x.setValueFormatter(new RadarValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                String[] date =  getResources().getStringArray(R.array.weekly_date);
                String dateValue = date[6];
                int as = (int)value;
                if (as == 0) {
                    dateValue = date[0];
                } else if (as == 1) {
                    dateValue = date[1];
                } else if (as == 2) {
                    dateValue = date[2];
                } else if (as == 3) {
                    dateValue = date[3];
                } else if (as == 4) {
                    dateValue = date[4];
                } else if (as == 5) {
                    dateValue = date[5];
                } else if (as == 6) {
                    dateValue = date[6];
                }
                return dateValue;
            }
        });


        YAxis y = mChart.getAxisLeft();
        y.enableGridDashedLine(10f, 10f, 0f);
        y.setTextColor(getResources().getColor(R.color.cb9b9b9));
        y.setGridColor(getResources().getColor(R.color.cfdf1d0));
        y.setTextSize(7f);
        y.setTypeface(Typeface.DEFAULT_BOLD);
        y.setLabelXOffset(3);
        y.setDrawAxisLine(true);
        y.enableAxisLineDashedLine(10f, 10f, 0f);
        y.setAxisLineColor(getResources().getColor(R.color.cfdf1d0));
        y.setDrawGridLines(true);

        y.setCenterAxisLabels(false);
        // Zero base; the fill formatters in setChartData read this minimum as the bottom edge of
        // the filled area.
        y.setAxisMinimum(0f);
        y.setAxisLineWidth(1f);
        y.setGridLineWidth(1f);

        // A value within 1e-7 of 1.0 is printed with String.valueOf, giving "1.0"; every other
        // value goes through mDecimalFormat, so 0.25 prints "0.25" and 2.0 prints "2".
        y.setValueFormatter(new RadarValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                if (Math.abs(value - 1.0) <= 0.0000001) {
                    return String.valueOf(value);
                }
                return mDecimalFormat.format(value);
            }
        });

        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setEnabled(false);

        mChart.animateY(2000);

        mChart.invalidate();
    }

    /**
     * Shows the week range by formatting baby_weekly_report_time with startTime and endTime as its
     * two arguments; when either bound is empty, the label is made INVISIBLE, so it keeps its
     * space in the layout.
     */
    public void setWeeklyTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || (TextUtils.isEmpty(endTime) && mBabyWeeklyReportTime != null)) {
            mBabyWeeklyReportTime.setVisibility(INVISIBLE);
            return;
        }

        if (mBabyWeeklyReportTime != null) {
            mBabyWeeklyReportTime.setVisibility(VISIBLE);
            mBabyWeeklyReportTime.setText(getResources().getString(R.string.baby_weekly_report_time,
                    startTime ,endTime));
        }
    }

    public void setImageAndTextColor(boolean isLogined) {
    }

    /**
     * Shrinks one part of the text: the first place where value occurs in tip gets the
     * SmallerFontTheme appearance on the same range of textSpan. For tip "3h20m" and value "h",
     * indexOf gives 1 and the span covers 1 to 2. Later occurrences are left alone, and nothing
     * changes if value is absent or if textSpan or tip is empty. tip must hold the same text as
     * textSpan so that the indexes line up.
     */
    private void setTextStyle(SpannableString textSpan, String tip,  String value) {
        if (TextUtils.isEmpty(textSpan) || TextUtils.isEmpty(tip)) {
            return;
        }

        int startIndex = tip.indexOf(value);
        if (startIndex != -1) {
            int len = value.length();
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either end.
            textSpan.setSpan(new TextAppearanceSpan(getContext(), R.style.SmallerFontTheme), startIndex,
                    startIndex + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }


    /**
     * Both cases and the default do the same thing: if the user is not logged in, the login
     * selection screen opens; if logged in, nothing opens. The click is reported to EventCollector
     * in every case, after the login check.
     */
    @Override
    public void onClick(View v) {
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
        case R.id.detail_report:
        case R.id.detail_report_img:
                if(!LoginManager.getInstance().isLogined()) {
                LoginSelectionActivity.show(getContext());
            }
            break;
        default:
            if(!LoginManager.getInstance().isLogined()) {
                LoginSelectionActivity.show(getContext());
            }
            break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Shows one line. If the chart already holds data with at least one set, set 0 gets the new
     * values and the data and the chart are told to recompute; otherwise a new orange line with a
     * gradient fill is built and installed.
     */
    public void setChartData(ArrayList<Entry> entries1) {
        ArrayList<Entry> values = entries1;

        if (mChart.getData_2() != null &&
                mChart.getData_2().getDataSetCount() > 0) {
            LogService.i(TAG, LogStringUtil.newBuilderWithString("setChartData: ").append(mChart.getData_2()).append(" ").append(mChart.getData_2().getDataSetCount()).toString());
            LineDataSet set1 = (LineDataSet) mChart.getData_2().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData_2().notifyDataChanged();
            // The data is notified first and the chart second, so the chart works from the data's
            // updated state.
            mChart.notifyDataSetChanged();
        } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "DataSet 1");

                // Horizontal bezier with zero cubic intensity; points get no circles, so the
                // circle radius and colour below matter only if circles are turned on.
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                set1.setCubicIntensity(0.0f);
                set1.setDrawFilled(true);
                set1.setDrawCircles(false);
                set1.setLineWidth(1.8f);
                set1.setCircleRadius(4f);
                set1.setCircleColor(Color.WHITE);
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setColor(Color.parseColor("#FF6600"));


                // The gradient runs top to bottom between these two ARGB colours; the first has
                // alpha 0x00, so the fill is clear at the top and solid toward the bottom.
                int[] colors = new int[]{0x00FFD5B9, 0xFFFFE5D4};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                set1.setFillDrawable(gradientDrawable);
                set1.setFillAlpha(100);
                set1.setDrawHorizontalHighlightIndicator(false);
                // The fill reaches down to the left axis minimum, which initChart sets to zero.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return mChart.getAxisLeft().getAxisMinimum();
                    }
                });

                // create a data object with the data sets
                LineData data = new LineData(set1);
                data.setValueTextSize(9f);
                data.setDrawValues(false);
                // set data
                mChart.setData(data);
        }

    }

    /**
     * Null or empty text shows "-"; otherwise the learning_card_num string inside the text is
     * drawn smaller through setTextStyle.
     */
    public void setLearningCardText(String learningCardText) {
        if (TextUtils.isEmpty(learningCardText)) {
           mLearningCardView.setText("-");
        } else {
            SpannableString textSpan = new SpannableString(learningCardText);
            setTextStyle(textSpan, learningCardText, getContext().getString(R.string.learning_card_num));
            mLearningCardView.setText(textSpan);
        }
    }

    /**
     * Shows total watch time with its hour, minute and second units shrunk, one call each, and a
     * trend line below it. Null or empty text shows "-" and hides the trend.
     */
    public void setWatchTimeText(String watchTimeText, int trend) {
        if (TextUtils.isEmpty(watchTimeText)) {
            mTotalTimeView.setText("-");
            mTrendView.setVisibility(GONE);
        } else {
            SpannableString textSpan = new SpannableString(watchTimeText);
            setTextStyle(textSpan, watchTimeText, getContext().getString(R.string.timer_hour_str));
            setTextStyle(textSpan, watchTimeText, getContext().getString(R.string.timer_minute_str));
            setTextStyle(textSpan, watchTimeText, getContext().getString(R.string.timer_second_str));
            mTotalTimeView.setText(textSpan);
            mTrendView.setVisibility(VISIBLE);
            String percent = getContext().getString(R.string.percent);
            // Zero counts as rising: a trend of 15 shows the watch_time_ascend string, then 15,
            // then the percent string, with the rising colour and icon.
            if (trend >= 0) {
                StringBuffer trendText = new StringBuffer(getContext().getString(R.string.watch_time_ascend) + trend + percent);
                mTrendText.setText(trendText.toString());
                mTrendText.setTextColor(getResources().getColor(R.color.watch_time));
                mTrendImage.setBackgroundResource(R.drawable.watch_time_ascend);
            } else {
                // A negative trend, such as -8, is joined to the percent string by
                // LogStringUtil.concatIntString with no prefix, and it gets the falling colour and
                // icon.
                StringBuffer trendText = new StringBuffer(LogStringUtil.concatIntString(trend, percent));
                mTrendText.setText(trendText.toString());
                mTrendText.setTextColor(getResources().getColor(R.color.watch_time_descend));
                mTrendImage.setBackgroundResource(R.drawable.watch_time_descend);
            }
        }

    }

    /**
     * Runs initChart again and then switches between two looks. With isClick true, setDrawData
     * gets false, the x axis line becomes solid (dash gap 0), 1.5 wide and coloured, and the left
     * axis gets five labels and a maximum of 40. With false, setDrawData gets true and the x axis
     * goes back to a 1-wide dashed line. The left-axis formatter is then set again, with the same
     * rule as in initChart.
     */
    public void setYAxis(boolean isClick) {
        initChart();
        if (mChart == null) {
            return;
        }
        mChart.setDrawData(!isClick);

        XAxis x = mChart.getXAxis();
        YAxis y = mChart.getAxisLeft();
        if (isClick ) {
            x.enableAxisLineDashedLine(10f, 0f, 0f);
            x.setAxisLineColor(getResources().getColor(R.color.watch_time));
            x.setAxisLineWidth(1.5f);
            y.setLabelCount(5);

            y.setAxisMaximum(40f);
        } else {
            x.setAxisLineWidth(1f);

            x.enableAxisLineDashedLine(10f, 10f, 0f);
        }
        y.setValueFormatter(new RadarValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                if (Math.abs(value - 1.0) <= 0.0000001) {
                    return String.valueOf(value);
                }
                return mDecimalFormat.format(value);
            }
        });
    }



    /**
     * Shows two lines: set 0 draws diffVV in orange and set 1 draws totalVV in yellow, each with
     * its own gradient fill down to the left axis minimum. The path that reuses data puts the new
     * values into sets 0 and 1, so it expects both sets, as built by the else branch, to be there.
     */
    @SuppressLint("WrongConstant")
    public void setChartData(ArrayList<Entry> diffVV, ArrayList<Entry> totalVV) {
        if (mChart.getData_2() != null &&
                mChart.getData_2().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData_2().getDataSetByIndex(0);
            set1.setValues(diffVV);
            LineDataSet set2 = (LineDataSet) mChart.getData_2().getDataSetByIndex(1);
            set2.setValues(totalVV);
            mChart.getData_2().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(diffVV, "DataSet 1");

            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setCubicIntensity(0.0f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.parseColor("#FF6600"));


            // The second colour is 0xFFFFFFFF & 0x4CFFFFFF, which equals 0x4CFFFFFF, white at
            // alpha 0x4C; the first is orange at alpha 0xCC, so the fill fades from the line
            // colour toward a faint white.
            int[] colors = new int[]{0xCCFF6600, 0xFFFFFFFF & 0x4CFFFFFF};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            set1.setFillDrawable(gradientDrawable);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mChart.getAxisLeft().getAxisMinimum();
                }
            });


            // create a dataset and give it a type
            LineDataSet set2 = new LineDataSet(totalVV, "DataSet 2");

            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setCubicIntensity(0.0f);
            set2.setDrawFilled(true);
            set2.setDrawCircles(false);
            set2.setLineWidth(1.8f);
            set2.setCircleRadius(4f);
            set2.setCircleColor(Color.WHITE);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setColor(Color.parseColor("#F7B500"));


            // Same gradient as set1, but it starts from the yellow line colour.
            int[] colors2 = new int[]{0xCCF7B500, 0xFFFFFFFF & 0x4CFFFFFF};
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            set2.setFillDrawable(gradientDrawable2);
            set2.setFillAlpha(100);
            set2.setDrawHorizontalHighlightIndicator(false);
            set2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mChart.getAxisLeft().getAxisMinimum();
                }
            });


            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            mChart.setData(data);


        }

    }
}
