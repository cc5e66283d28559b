/*
 * Drives a letter-ordering puzzle in a RecyclerView grid. setWord splits the answer into
 * one-character tiles, shuffles them into the lower half of the items, and leaves the upper half
 * as empty answer slots. Tapping a lower tile moves it into the first empty upper slot, and
 * tapping an upper tile sends it back to a free lower slot that owns that letter. The click
 * handlers and the binder share mFirstLineList, mSecondLineList and mRandomList, and every change
 * ends in notifyDataSetChanged. Once all upper slots are filled, the joined letters are compared
 * with the word, a wrong order shakes the tiles, and the owning dialog's onFinish gets the outcome
 * after a short delay.
 */
package com.tencent.qqlivekid.password;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView mRecyclerView;
    /**
     * Starts true and is cleared only when the constructor sees portrait orientation; orientation
     * is read once, not on later configuration changes.
     */
    private boolean mLand = true;
    private Context mContext;
    private final PasswordDialogNew mDialog;
    /**
     * Portrait factor 140/190, about 0.737, applied to cell size and margins; it stays 0 in
     * landscape, where it is not read.
     */
    private float mPortScale;

    /**
     * The answer being solved; it stays null until setWord receives a non-empty string, which
     * keeps the item count at 0.
     */
    private String mWord;
    /**
     * Shuffled tiles in their original lower-row order; clicks never change it, so it records
     * which letter each lower slot owns.
     */
    private List<String> mRandomList;
    /**
     * Upper answer slots, one per character, with an empty entry where no tile sits yet.
     */
    private List<String> mFirstLineList;
    /**
     * Lower row; it starts as a copy of mRandomList, and an entry is blanked while its letter sits
     * in the upper row.
     */
    private List<String> mSecondLineList;

    public PasswordAdapter(RecyclerView recyclerView, PasswordDialogNew dialogNew) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mDialog = dialogNew;
        Configuration configuration = mContext.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLand = false;
            mPortScale = 140.0f / 190;
        }
    }

    @Override
    public int getItemCount() {
        // There are two items per character: the first half are answer slots and the second half
        // the shuffled tiles. For example, a 4-letter word gives 8 items.
        return mWord == null ? 0 : mWord.length() * 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final FrameLayout itemView = (FrameLayout) holder.itemView;
        final CustomTextView textView = itemView.findViewById(R.id.text);
        // Every cell gets fixed square params sized from password_cell_width, with 5dp top and
        // bottom margins.
        if (getItemCount() > 0) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.width = mContext.getResources().getDimensionPixelSize(R.dimen.password_cell_width);
            param.height = mContext.getResources().getDimensionPixelSize(R.dimen.password_cell_width);
            param.bottomMargin = AutoSizeUtils.dp2px(mContext, 5f);
            param.topMargin = AutoSizeUtils.dp2px(mContext, 5f);
            // More than 8 items means a word longer than 4 letters, so horizontal margins shrink
            // from 10dp to 5dp to fit the wider rows.
            boolean twoRow = getItemCount() > 8;
            param.leftMargin = AutoSizeUtils.dp2px(mContext, twoRow ? 5f : 10f);
            param.rightMargin = AutoSizeUtils.dp2px(mContext, twoRow ? 5f : 10f);
            // In portrait, each size and margin is scaled and truncated; for example, a 20px
            // margin becomes (int)(20 × 0.737) = 14px.
            if (!mLand) {
                param.width = (int) (param.width * mPortScale);
                param.height = (int) (param.height * mPortScale);
                param.bottomMargin = (int) (param.bottomMargin * mPortScale);
                param.topMargin = (int) (param.topMargin * mPortScale);
                param.leftMargin = (int) (param.leftMargin * mPortScale);
                param.rightMargin = (int) (param.rightMargin * mPortScale);
            }
            itemView.setLayoutParams(param);
        }
        // Positions below half the count are upper slots and index mFirstLineList directly; an
        // empty slot gets the bg0 background and a filled one bg2.
        if (position < getItemCount() / 2) {
            if (TextUtils.isEmpty(mFirstLineList.get(position))) {
                textView.setText("");
                itemView.setBackgroundResource(R.drawable.password_item_bg0);
            } else {
                textView.setText(mFirstLineList.get(position));
                itemView.setBackgroundResource(R.drawable.password_item_bg2);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Reads the list at click time; because every change rebinds all items, the
                    // captured position still matches this cell.
                    String word = mFirstLineList.get(position);
                    if (!TextUtils.isEmpty(word)) {
                        mFirstLineList.set(position, "");
                        // Returning a tile can never complete the answer row, so no onTextChanged
                        // check follows here.
                        addToSecondLine(word);
                        notifyDataSetChanged();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            // Lower cells map to mSecondLineList by subtracting half the count; for example, with
            // 8 items, position 5 is lower index 1. An emptied tile turns transparent so its place
            // stays blank.
            final int index = position - getItemCount() / 2;
            String word = mSecondLineList.get(index);
            if (TextUtils.isEmpty(word)) {
                textView.setText("");
                itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                textView.setText(word);
                itemView.setBackgroundResource(R.drawable.password_item_bg2);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Takes the letter from the shown text, which the last bind set from
                    // mSecondLineList.
                    String word = String.valueOf(textView.getText());
                    if (!TextUtils.isEmpty(word)) {
                        // The tile goes into the first empty upper slot before its lower slot is
                        // cleared, and then onTextChanged checks whether the answer row is
                        // complete.
                        addToFirstLine(word);
                        mSecondLineList.set(index, "");
                        notifyDataSetChanged();
                        onTextChanged();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout
                .password_item, parent, false);
        // Clipping is turned off so the cell's children may draw outside its bounds.
        itemView.setClipChildren(false);
        itemView.setClipToPadding(false);
        TextView textView = itemView.findViewById(R.id.text);
        // Portrait also shrinks the text to 20dip to match the scaled cells.
        if (!mLand) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
        return new RecycleViewItemHolder(itemView);
    }

    /**
     * Null or empty words are ignored, keeping the current puzzle; a new word rebuilds all three
     * lists and rebinds every item.
     */
    public void setWord(String word) {
        if (!TextUtils.isEmpty(word)) {
            mWord = word;
            random(mWord);
            notifyDataSetChanged();
        }
    }

    private void random(String word) {
        if (TextUtils.isEmpty(word)) {
            mRandomList = new ArrayList<>();
            mFirstLineList = new ArrayList<>();
            mSecondLineList = new ArrayList<>();
        } else {
            // The answer row starts with one empty entry per character.
            mFirstLineList = new ArrayList<>(word.length());
            for (int i = 0; i < word.length(); i++) {
                mFirstLineList.add("");
            }
            int tryCount = 0;
            // reshuffle until the order differs from the answer, at most 10 tries
            while (true) {
                tryCount = tryCount + 1;
                mRandomList = new ArrayList<>(word.length());
                // substring(i, ++i) takes one char and advances i, so a word of n chars yields n
                // one-char tiles.
                for (int i = 0; i < word.length(); ) {
                    mRandomList.add(word.substring(i, ++i));
                }
                Collections.shuffle(mRandomList);
                StringBuilder buffer = new StringBuilder(word.length() + 1);
                for (int i = 0; i < word.length(); i++) {
                    buffer.append(mRandomList.get(i));
                }
                // A shuffle that reproduces the word is retried. After the 10th try the last order
                // is kept even if it matches, which always happens for a word whose characters are
                // all identical, such as two equal letters.
                if (!TextUtils.equals(buffer, word) || tryCount >= 10) {
                    break;
                }
            }
            // The lower row is a separate copy, so clicks can blank its entries while mRandomList
            // keeps each slot's letter.
            mSecondLineList = new ArrayList<>(mRandomList);
        }

    }

    /**
     * Builds a new horizontal shake that moves between -4 and +4 pixels over three interpolated
     * cycles in 300ms, repeated once.
     */
    public static Animation shakeAnimation() {
        Animation xAnimation = new TranslateAnimation(-4.0f, 4.0f, 0.0f, 0.0f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3);
        xAnimation.setInterpolator(cycleInterpolator);
        xAnimation.setRepeatCount(1);
        xAnimation.setDuration(300);
        return xAnimation;
    }

    /**
     * Concatenates only non-empty entries, so the result's length counts the filled slots; a null
     * or empty list gives an empty string.
     */
    private String getResult(List<String> list) {
        if (Utils.isEmpty(list)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(list.size());
        for (String s : list) {
            if (!TextUtils.isEmpty(s)) {
                builder.append(s);
            }
        }
        return builder.toString();
    }

    private void onTextChanged() {
        final String result = getResult(mFirstLineList);
        // Each slot holds one char, so equal lengths mean every answer slot is filled; for
        // example, with 3 of 4 slots filled the length is 3 and nothing happens.
        if (result.length() == mWord.length()) {
            final boolean same = TextUtils.equals(mWord, result);
            if (!same) {
                // On a wrong order, the shake runs on each view in the first half of the
                // RecyclerView's current children.
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        final int count = getItemCount();
                        shakeAnimation();
                        for (int i = 0; i < mRecyclerView.getChildCount() / 2; i++) {
                            View view = mRecyclerView.getChildAt(i);
                            if (view != null) {
                                view.startAnimation(shakeAnimation());
                            }
                        }
                    }
                });
            }
            // The result reaches the dialog after 200ms if correct or 300ms if wrong, leaving time
            // for the shake; the dialog then closes or loads a new word.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null) {
                        mDialog.onFinish(TextUtils.equals(mWord, result));
                    }
                }
            }, same ? 200 : 300);
        }
    }

    /**
     * Fills the leftmost empty slot, so answers are built from left to right.
     */
    private void addToFirstLine(String word) {
        for (int j = 0; j < mFirstLineList.size(); j++) {
            if (TextUtils.isEmpty(mFirstLineList.get(j))) {
                mFirstLineList.set(j, word);
                break;
            }
        }
    }

    /**
     * Sends the letter back to the first lower slot that owns the same letter and is currently
     * empty; with duplicate letters it may land in a different slot than the one it came from.
     */
    private void addToSecondLine(String word) {
        for (int j = 0; j < mRandomList.size(); j++) {
            if (TextUtils.equals(mRandomList.get(j), word) && TextUtils.isEmpty(mSecondLineList.get(j))) {
                mSecondLineList.set(j, word);
                break;
            }
        }
    }
}
