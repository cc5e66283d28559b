/*
 * Shows a title and hint chips inside a ViewFlipper, reading everything from the static
 * NextHintProvider. init builds a two-item default hint and then calls update. update installs
 * that default into the provider when the provider lacks items or a title, then rebuilds the
 * flipper pages. Items are split into pages of roundNum each, one horizontal RecyclerView per
 * page, and pages rotate automatically only when showType is 1. Item counts are fixed when pages
 * are built, so changing the provider without calling update leaves them stale.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvenex.aiagent.base.ui.recycle.SpacesItemHorizontalDecoration;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.voice.view.model.NextHint;
import com.lanvenex.tvagent.voice.view.model.NextHintProvider;
import com.tencent.qqlivetv.widget.LinearLayoutManager;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音对话框中的提示说明
 */
public class SearchHintView extends FrameLayout {

    private static final String TAG = "SearchHintView";

    /**
     * Page size used when the provider reports a round number of 0, and also the default hint's
     * round number.
     */
    private static final int HINT_TIP_DEFAULT_ROUND_NUM = 5;

    private TextView hintTipView;
    private ConstraintLayout hintMask;
    private ViewFlipper hintFlipper;
    
    /**
     * Fallback hint that updateNextHint pushes into the provider. It is built once, during init.
     */
    private NextHint defaultHintData;

    public SearchHintView(Context context) {
        super(context);
        init(context);
    }

    public SearchHintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_hint_layout, this, true);
        hintTipView = (TextView) findViewById(R.id.hint_tip_text);
        hintMask = (ConstraintLayout) findViewById(R.id.hint_mask);
        hintFlipper = (ViewFlipper) findViewById(R.id.hint_flipper);

        // The default must exist before update runs, because updateNextHint may hand it to the
        // provider.
        initHintDefaultData();
        update();
    }

    void initHintDefaultData() {
        defaultHintData = new NextHint();
        defaultHintData.items = new ArrayList<>();

        NextHint.HintItem hinitem1 = new NextHint.HintItem();
        hinitem1.text = getResources().getString(R.string.hint_first_page);
        defaultHintData.items.add(hinitem1);

        NextHint.HintItem hinitem2 = new NextHint.HintItem();
        hinitem2.text = getResources().getString(R.string.hint_next_page);
        defaultHintData.items.add(hinitem2);
        
        // showType 0 keeps the default pages from auto-flipping. With two items and a round of 5,
        // they fit on a single page anyway.
        defaultHintData.showType = 0;
        defaultHintData.roundNum = HINT_TIP_DEFAULT_ROUND_NUM;
        defaultHintData.ttsHints = getResources().getString(R.string.voice_feedback_speak_more_title);
        defaultHintData.title = getResources().getString(R.string.voice_feedback_speak_more_title);
    }

    public void update() {
        updateNextHint();
        updateHintFlipper(getContext());

        // The title falls back to the resource string only if the provider still has none.
        String title = NextHintProvider.getHintTitle();
        if (title == null) {
            title = getResources().getString(R.string.voice_feedback_speak_more_title);
        }
        hintTipView.setText(title);
    }

    void updateHintFlipper(Context context) {
        // Old pages are removed and flipping is stopped first, so a rebuild never keeps pages or a
        // running flip from earlier data.
        hintFlipper.removeAllViews();
        hintFlipper.stopFlipping();

        int roundNum = 0;
        // A round number of 0 would divide by zero below, so 5 is used instead.
        if (NextHintProvider.getRoundNum() == 0) {
            roundNum = HINT_TIP_DEFAULT_ROUND_NUM;
        } else {
            roundNum = NextHintProvider.getRoundNum();
        }
        List<NextHint.HintItem> items = NextHintProvider.getHintItems();
        if (items == null) {
            return;
        }
        // Ceiling division. For example, 12 items with roundNum 5 give (12-1)/5+1 = 3 pages
        // holding 5, 5 and 2 items. An empty list gives (0-1)/5+1 = 1, because integer division
        // truncates toward zero, so one empty page is built.
        int roundCount = (items.size() - 1) / roundNum + 1;
        for (int i = 0; i < roundCount; ++i) {
            RecyclerView recyclerView = new RecyclerView(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // 水平方向
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SpacesItemHorizontalDecoration(30));

            if (i == (roundCount -1)) {
                // The last page takes the remainder. In the 12-item example it shows 12 - 2*5 = 2
                // items starting at offset 10.
                int count = items.size() - i * roundNum;
                recyclerView.setAdapter(new HintTipAdapter(roundNum * i, count));
            } else {
                recyclerView.setAdapter(new HintTipAdapter(roundNum * i, roundNum));
            }
            hintFlipper.addView(recyclerView);
        }

        int showType = NextHintProvider.getShowType();
        if (showType == 1) {
            // The provider's interval is multiplied by 1000 because the flipper expects
            // milliseconds.
            hintFlipper.setFlipInterval(NextHintProvider.getRoundInterval() * 1000);
            hintFlipper.startFlipping();
        }
    }

    /**
     * An empty list counts the same as a missing one. A missing title alone also replaces the
     * whole hint, including any provider items, with the default.
     */
    void updateNextHint() {
        if (NextHintProvider.getHintItems() == null || NextHintProvider.getHintItems().size() == 0
                || NextHintProvider.getHintTitle() == null) {
            NextHintProvider.setNextHint(defaultHintData);
        }
    }

    private static class HintTipHolder extends RecyclerView.ViewHolder {

        TextView textView;

        HintTipHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.hint_tip_text);
        }

        void setText(String text) {
            textView.setText(text);
        }
    }

    /**
     * Each adapter shows a window of the provider's list: num items starting at
     * elementOffsetStart.
     */
    private class HintTipAdapter extends RecyclerView.Adapter<HintTipHolder> {

        private int num;
        private int elementOffsetStart;

        HintTipAdapter(int elementOffsetStart, int num) {
            this.elementOffsetStart = elementOffsetStart;
            this.num = num;
        }

        @Override
        public int getItemCount() {
            return num;
        }

        @Override
        public void onBindViewHolder(HintTipHolder holder, int position) {
            List<NextHint.HintItem> items = NextHintProvider.getHintItems();
            if (items == null) {
                return;
            }
            // Guards against the provider list shrinking after the pages were built. Positions
            // past the end are left with whatever text the recycled holder already had.
            if ((elementOffsetStart + position) < items.size()) {
                holder.setText(items.get(elementOffsetStart + position).text);
            }
        }

        @Override
        public HintTipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hint_tip, parent, false);

            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.hint_tip_container);
            // Alpha 60 out of 255 gives the chip background roughly 24% opacity.
            constraintLayout.getBackground().setAlpha(60);

            return new HintTipHolder(itemView);
        }
    }
}
