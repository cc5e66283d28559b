/*
 * Renders one settings row, either a title with an on/off switch or a title with content text, an
 * image and a dot marker, chosen by the SetItemBean given to the two-argument constructor. Only
 * that constructor stores a bean before init runs, so rows built through the other constructors
 * inflate nothing and their null-checking setters do nothing. A user toggle goes through the inner
 * SetItemViewListener, which writes the new state into the bean, restyles the switch and forwards
 * the change to the listener given by setOnSwitchClickListener.
 */
package com.tencent.qqlivekid.parentcenter.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;

public class SetItemView extends ConstraintLayout {
    private static final String TAG = "SetItemView";
    /**
     * Null unless the two-argument constructor supplied it; its type picks the layout and its
     * isOpen flag is what getSwitchButtonStatus reports.
     */
    private SetItemBean mSetItemBean;
    /**
     * Created only in initData and attached to the switch only by setSwitchButtonStatus, so switch
     * toggles reach the outer listener only after that method has run once.
     */
    private SetItemViewListener mSetItemViewListener;
    private SwitchButton mSwitchButton;
    /**
     * Outer listener that SetItemViewListener notifies after updating the bean; it stays null for
     * the player_recommend row, which uses a whole-row click instead.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    private ImageView mImageView;
    private View mDividerView;
    private TextView mContentText;
    private View mDotView ;

    public SetItemView(Context context) {
        super(context);
        init();
    }

    public SetItemView(Context context, SetItemBean itemBean) {
        super(context);
        // initData must come before init, because init reads mSetItemBean to decide which layout
        // to inflate.
        initData(itemBean);
        init();
    }

    public SetItemView( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetItemView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SetItemView( Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Without a bean nothing is inflated, so every view field stays null.
        if (mSetItemBean != null) {
            // type 1: title with switch button, otherwise title with content and image
            if (mSetItemBean.type == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.text_switchbutton_view, this);
                TextView titleTextView = (TextView) findViewById(R.id.title_text);
                titleTextView.setText(mSetItemBean.titleResId);
                mSwitchButton = (SwitchButton) findViewById(R.id.common_switch_button);
                mDividerView = findViewById(R.id.divider_view);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.text_image_view, this);
                TextView titleTextView = (TextView) findViewById(R.id.title_text);
                titleTextView.setText(mSetItemBean.titleResId);
                // Content, image and dot views exist only in this layout; for switch rows these
                // fields stay null and the matching setters skip them.
                mContentText= (TextView) findViewById(R.id.content_text);
                mContentText.setText(mSetItemBean.content);
                mDividerView = findViewById(R.id.divider_view);
                mImageView = (ImageView) findViewById(R.id.common_image);
                mDotView = findViewById(R.id.dot_icon_view);
            }
        }
    }

    private void initData(SetItemBean itemBean) {
        this.mSetItemBean = itemBean;
        mSetItemViewListener = new SetItemViewListener();
    }

    /**
     * Restyles the switch for its state by swapping the thumb drawable and the track color
     * together.
     */
    private void setSwitchButton(boolean open) {
        if (mSwitchButton == null) {
            return;
        }

        if (open) {
            mSwitchButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_open);
            mSwitchButton.setBackColorRes(R.color.cffe9a8);
        } else {
            mSwitchButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_close);
            mSwitchButton.setBackColorRes(R.color.ce5e4e2);
        }
    }

    public int getTitleResId() {
        // Returns 0 when no bean was given.
        return (mSetItemBean != null)? mSetItemBean.titleResId:0;
    }

    public void setContent(String content) {
        if (mContentText != null) {
            // Null or empty content hides the text with GONE, so the row gives up the space
            // instead of showing an empty label.
            if (!TextUtils.isEmpty(content)) {
                mContentText.setVisibility(VISIBLE);
                mContentText.setText(content);
            } else {
                mContentText.setVisibility(GONE);
            }
        }
    }

    public void setContent(String content , boolean isnew) {
        if (mContentText != null) {
            if (!TextUtils.isEmpty(content)) {
                mContentText.setVisibility(VISIBLE);
                mContentText.setText(content);
            } else {
                mContentText.setVisibility(GONE);
            }
        }
        // The dot is shown when isnew is true and removed with GONE otherwise; it is updated even
        // when the content text is hidden.
        if(mDotView !=null)
        {
            mDotView.setVisibility(isnew? View.VISIBLE: GONE);
        }
    }

    public  void setImage(boolean hasClicked)
    {
        if(mImageView !=null)
        {
            if(hasClicked)
            {
                mImageView.setBackgroundResource(R.drawable.clicked_img);
            }
            else
            {
                mImageView.setBackgroundResource(R.drawable.non_clicked_img);
            }
        }
    }

    public boolean getSwitchButtonStatus() {
        // Reads the bean's flag, which this class changes only from a switch callback;
        // setSwitchButtonStatus moves the switch without touching it.
        return mSetItemBean.isOpen;
    }

    public void setOnSwitchClickListener(CompoundButton.OnCheckedChangeListener listener) {
        LogService.i(TAG, "setOnSwitchClickListener start");
        // The player_recommend row ignores direct switch taps: the whole row becomes clickable and
        // each click calls the listener with a null button and false. This branch relies on
        // mSwitchButton, which init sets only for type 1 rows.
        if (getTitleResId() == R.string.player_recommend) {
            mSwitchButton.setClickable(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (listener != null) {
                        listener.onCheckedChanged(null, false);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            // Other rows keep the listener so SetItemViewListener can forward real toggles to it.
            mOnCheckedChangeListener = listener;
        }
    }

    /**
     * Nothing is delayed: this does exactly what setSwitchButtonStatus does.
     */
    public void setSwitchButtonDelayStatus(boolean open) {
        setSwitchButtonStatus(open);
    }

    public void setSwitchButtonStatus(boolean open) {
        if (mSwitchButton == null) {
            return;
        }

        // Detaching the internal listener first keeps this programmatic setChecked from firing
        // SetItemViewListener, which would overwrite the bean and notify the outer listener as if
        // the user had toggled.
        mSwitchButton.setOnCheckedChangeListener(null);
        mSwitchButton.setChecked(open);
        // This is the only place the internal listener is bound to the switch.
        mSwitchButton.setOnCheckedChangeListener(mSetItemViewListener);
        setSwitchButton(open);

    }

    public void showTopDivider(boolean show) {
        if (mDividerView != null) {
            // INVISIBLE rather than GONE keeps the divider's space, so row heights match whether
            // or not the divider shows.
            mDividerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class SetItemViewListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(v, isChecked);
            LogService.i(TAG, "SetItemViewListener onCheckedChanged start");
            // The outer listener receives a null button and the stored flag, which equals
            // isChecked after this assignment.
            mSetItemBean.isOpen = isChecked;
            setSwitchButton(isChecked);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(null, mSetItemBean.isOpen);
            }
            EventCollector.getInstance().onCompoundButtonChecked(v, isChecked);
        }
    }

}
