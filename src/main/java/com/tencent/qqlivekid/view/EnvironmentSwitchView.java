/*
 * Shows a text row naming the current server environment. When ServerSwitchManager exists and
 * reports switching enabled, tapping the whole row opens a list dialog of three environments.
 * Picking an entry stores its index in mCurServer and passes it to
 * ServerSwitchManager.switchServer. It then rewrites the row label with the environment name and
 * app version and closes the dialog. getServer maps an index to its label string, so the adapter
 * rows, the highlight check and the label all share the same index order. release dismisses the
 * dialog if it is still showing.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.view.dialog.ListDialog;

public class EnvironmentSwitchView extends LinearLayout {
    /**
     * Created only when switching is enabled and stays null otherwise, which is why the click
     * handler and release check it before use.
     */
    private ListDialog mListDialog;
    /**
     * Index of the selected environment in getServer's order: 0 release, 1 pre-release, 2 debug.
     */
    private int mCurServer;
    private ServerSwitchManager mServerSwitchManager;
    private TextView mServerSwitchTV;

    public EnvironmentSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public EnvironmentSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnvironmentSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        mServerSwitchTV = new TextView(context);
        mServerSwitchTV.setTextColor(getResources().getColor(R.color.black));
        mServerSwitchTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mServerSwitchTV.setTextColor(AppUIUtils.getColor(R.color.c2));
        mServerSwitchManager = ServerSwitchManager.getInstance();
        addView(mServerSwitchTV);
        // dip2px(10) converts ten density-independent pixels to pixels; doubling it pads the label
        // by 20dp above and below.
        int padding = AppUIUtils.dip2px(10);
        mServerSwitchTV.setPadding(0, 2 * padding, 0, 2 * padding);
        // With no manager or with switching disabled, the view stays an inert label: no click
        // listener, no dialog, and no text is set.
        if (mServerSwitchManager == null || !mServerSwitchManager.switchEnable()) {
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Skips show() when the dialog is already up, so repeated taps do not stack it.
                if (null != mListDialog && !mListDialog.isShowing()) {
                    mListDialog.show();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Read before the adapter is built so the first getView pass highlights the environment
        // already in use.
        mCurServer = mServerSwitchManager.getCurServer();
        mListDialog = new ListDialog(context, null, true);
        mListDialog.setAdapter(new BaseAdapter() {
            @Override
            public String getItem(int position) {
                return getServer(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getCount() {
                // Fixed at three to match getServer's indices 0, 1 and 2.
                return 3;
            }

            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setPadding(30, 15, 15, 15);
                textView.setTextColor(Color.BLACK);
                textView.setText(getItem(position));
                // Only the row whose index equals mCurServer gets the c3 background, and the rest
                // are transparent, so the current choice is marked each time rows are rebuilt.
                if (mCurServer == position) {
                    textView.setBackgroundColor(getResources().getColor(
                            R.color.c3));
                } else {
                    textView.setBackgroundColor(Color.TRANSPARENT);
                }

                /**
                 * 点击切换server
                 */
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // Uses the row's captured final position; for example, tapping the third
                        // row sets mCurServer to 2 and switches to the debug environment.
                        mCurServer = position;
                        mServerSwitchManager.switchServer(mCurServer);

                        String appVersion = AppUtils
                                .getAppVersionName(QQLiveKidApplication
                                        .getAppContext());
                        mServerSwitchTV.setText(getContext().getString(
                                R.string.environment_choice, getServer(mCurServer), appVersion));
                        mListDialog.dismiss();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                // Lets the event collector observe each row view the adapter hands out.
                EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
                return textView;
            }
        });

        mServerSwitchTV.setText(QQLiveKidApplication.getAppContext().getString(R.string.environment_choice, getServer(mCurServer)));
    }

    /**
     * Does nothing when switching was disabled, because mListDialog is then null.
     */
    public void release() {
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    /**
     * Index 2 maps to the debug label and 1 to pre-release; any other value, including 0 or an
     * out-of-range index, maps to release.
     */
    private String getServer(int position){
        if (position == 2) {
            return getContext().getString(R.string.debug_env);
        } else if (position == 1) {
            return getContext().getString(R.string.pre_release_env);
        } else {
            return getContext().getString(R.string.release_env);
        }
    }
}
