/*
 * Text view that does its own multi-line ellipsizing. Text set from outside is kept in mFullText
 * and marks the view dirty. On the next draw, resetText rewraps and truncates that text against
 * the current content width. resetSolidLines inserts explicit newlines to rebalance wrap points,
 * and resetMaxShowLines drops characters until the text plus "..." fits in getMaxLines lines. The
 * result is written back through setText with mProgrammaticChange set, so onTextChanged does not
 * replace mFullText. resetGravity then left-aligns multi-line text, and listeners hear only when
 * the ellipsized state flips. Both the dirty capture in onTextChanged and the rework in onDraw run
 * only when AndroidUtils.hasHoneycomb is true.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.AppUIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExpandableEllipsizeText extends TXTextView {
    /**
     * Listeners notified by resetText when the ellipsized state changes; addEllipsizeListener
     * rejects null entries.
     */
    private final List<EllipsizeListener> mEllipsizeListeners = new ArrayList<>();
    private static final String sEllipsis = "...";
    private static final String TAG = "ExpandableEllipsizeText";
    private float mDensity;
    /**
     * Last text set from outside the class, which is the source each resetText pass rewraps and
     * truncates.
     */
    private String mFullText;
    private String mEllipsizedText;
    /**
     * Set by external text changes and by setMaxLines, and cleared at the end of resetText, so the
     * costly rework happens only on the first draw after a change.
     */
    private boolean mIsDirty;
    private boolean mIsEllipsized;
    /**
     * True only while resetText itself calls setText, letting onTextChanged tell its own writes
     * from a caller's.
     */
    private boolean mProgrammaticChange;
    /**
     * Copies of the values passed to setLineSpacing, so the measuring layouts wrap lines the same
     * way the drawn text does.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineAdditionalVerticalPadding = 0.0f;
    /**
     * Tracks the value given to setMaxLines so getMaxLines can return it when hasJellyBean is
     * false.
     */
    private int mMaxLine = Integer.MAX_VALUE;
    /**
     * Horizontal gravity used when the text fits on one line; starts as the gravity present at
     * construction and can be replaced by setOneLineHGravity.
     */
    private int mOneLineHGravity = Gravity.LEFT;

    public ExpandableEllipsizeText(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    /**
     * Measures with the view's own paint at the content width (view width minus left and right
     * padding) and the stored spacing, so line counts and line ends match what will be drawn.
     */
    private Layout createWorkingLayout(String workingText) {
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier, mLineAdditionalVerticalPadding, false);
    }

    private void init(Context context, AttributeSet attrs) {
        mDensity = AppUIUtils.getDensity(context);
        mOneLineHGravity = getGravity();
        setTypeface();
    }

    private void resetGravity(){
        String text = getText().toString();
        if (text != null) {
            Layout workingLayout = createWorkingLayout(text);
            int lineCount = workingLayout.getLineCount();
            // Text that wraps is always left-aligned and vertically centred; single-line text
            // keeps mOneLineHGravity horizontally.
            if (lineCount > 1) {
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                setGravity(Gravity.CENTER_VERTICAL | mOneLineHGravity);
            }
        }
    }
    /**
     * 最后才会执行
     * @return true 表示文本除去最后一行，导致超过最大有效显示行
     * @throws Exception
     */
    private boolean resetMaxShowLines() throws Exception {
        boolean isEllipsized = false;
        Layout layout = createWorkingLayout(mFullText);
        int maxLines = getMaxLines();
        int layoutLineCount = layout.getLineCount();
        // Only text wrapping past maxLines is cut; otherwise mEllipsizedText is left as it was and
        // false is returned.
        if (layoutLineCount > maxLines) {
            isEllipsized = true;
            String workingText = mFullText.substring(0, layout.getLineEnd(maxLines - 1) - 1).trim();
            layout = createWorkingLayout(workingText + sEllipsis);
            // 去除最后的一个字符，然后判断是否还是超过之前的最大显示行数
            while (layout.getLineCount() > maxLines) {
                // Each pass shortens by one the length of the previous trimmed candidate and
                // re-cuts from mFullText, so the loop stops at the first cut whose text plus
                // ellipsis fits in maxLines lines.
                int length = workingText.length() - 1;
                workingText = mFullText.substring(0, length).trim();
                layout = createWorkingLayout(workingText + sEllipsis);
            }
            mEllipsizedText = workingText + sEllipsis;
        }

        return isEllipsized;
    }

    // Inserts explicit line breaks into mFullText at recomputed wrap points of the visible lines.
    private void resetSolidLines() throws Exception {
        Layout layout = createWorkingLayout(mFullText);
        if (layout.getLineCount() > 1) {
            int maxLines = getMaxLines();
            // Only the first min(maxLines, line count) lines are rebalanced.
            int lineupToValue = maxLines;
            if (lineupToValue > layout.getLineCount()) {
                lineupToValue = layout.getLineCount();
            }
            int lineIndex = 0;
            while ( lineIndex < lineupToValue) {
               int nextLineIndex = lineIndex + 1;
                if (nextLineIndex < layout.getLineCount()) {
                    // beforeEnd..thisEnd is the current line's character range and
                    // thisEnd..nextEnd the next line's; the first line starts at offset 0.
                    int beforeEnd = lineIndex - 1 < 0 ? 0 : layout.getLineEnd(lineIndex - 1);
                    int thisEnd = layout.getLineEnd(lineIndex);
                    int nextEnd = layout.getLineEnd(nextLineIndex);
                    int nexLineUsed = nextEnd - thisEnd;
                    int currentLineUsed = thisEnd - beforeEnd;
                    // Rebalances only when the next line holds at least as many characters as this
                    // one; on a tie it skips ahead if one more character would already push the
                    // prefix onto another line.
                    if (nexLineUsed >= currentLineUsed) {
                        if (nexLineUsed == currentLineUsed
                                && createWorkingLayout(mFullText.substring(0, thisEnd + 1).trim()).getLineCount() > nextLineIndex) {
                            lineIndex = lineIndex + 1;
                            continue;
                        }
                        // The first break guess is the midpoint of both lines' characters; for
                        // example, beforeEnd 0 and nextEnd 30 give a guess at offset 15.
                        int line = (nextEnd - beforeEnd) / 2;
                        int position = beforeEnd + line;
                        String workingText = mFullText.substring(0, position).trim();
                        // Halves the step from beforeEnd until the prefix fits within lineIndex +
                        // 1 lines.
                        for (layout = createWorkingLayout(workingText); layout.getLineCount() > nextLineIndex; layout = createWorkingLayout(workingText)) {
                            line /= 2;
                            position = beforeEnd + line;
                            workingText = mFullText.substring(0, position).trim();
                        }

                        // Then moves forward one character at a time until the prefix first spills
                        // onto another line.
                        for (; layout.getLineCount() <= nextLineIndex; layout = createWorkingLayout(workingText)) {
                            position += 1;
                            workingText = mFullText.substring(0, position).trim();
                        }

                        // Steps back to the last offset that still fit and splits mFullText there
                        // with a newline, trimming both halves.
                        position -= 1;
                        workingText = mFullText.substring(0, position).trim();
                        mFullText = workingText + "\n" + mFullText.substring(position).trim();
                        // The inserted newline can change the line count, so the layout and the
                        // loop bound are rebuilt.
                        layout = createWorkingLayout(mFullText);
                        lineupToValue = maxLines;
                        if (lineupToValue > layout.getLineCount()) {
                            lineupToValue = layout.getLineCount();
                        }
                    }
                } else {
                    // Stops as soon as there is no following line to compare against.
                    return;
                }
                lineIndex = lineIndex + 1;
            }
        }
    }

    /**
     * Splits mFullText into lines by summing each character's rounded-up measured width against
     * the content width, stopping after getMaxLines wrapped lines, then rejoins them with each
     * line ending in a newline.
     */
    private void resetSolidLines2() {
        int lineNumber = 0;
        int lineWidth = 0;
        int startPos = 0;
        ArrayList<String> newLineList = new ArrayList<>();
        int showWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int count = getMaxLines();
        for (int i = 0; i < mFullText.length() && lineNumber < count; i ++) {
            char ch = mFullText.charAt(i);
            float[] widths = new float[1];
            String srt = String.valueOf(ch);
            paint.getTextWidths(srt, widths);
            if (ch == '\n') {
                newLineList.add(mFullText.substring(startPos, i));
                startPos = i + 1;
            } else {
                int realLineWidth = (int) Math.ceil(widths[0]);
                lineWidth += realLineWidth;
                if (lineWidth <= showWidth) {
                    if (i == mFullText.length() - 1) {
                        newLineList.add(mFullText.substring(startPos));
                    }
                    continue;
                }
                newLineList.add(mFullText.substring(startPos, i));
                lineNumber++;
                startPos = i;
                // Steps back so the character that overflowed is measured again as the first
                // character of the next line.
                --i;
            }
            lineWidth = 0;
        }

        mFullText = "";
        for (String line: newLineList) {
            mFullText = mFullText + line + "\n";
        }
    }

    private void resetText() {
        int maxLines = getMaxLines();
        int displayableText;
        // A non-positive max-lines value falls back to the full text's own line count, so
        // rebalancing and truncation still run.
        if (maxLines <= 0) {
            displayableText = createWorkingLayout(mFullText).getLineCount();
        } else {
            displayableText = maxLines;
        }
        boolean isEllipsized = false;
        try {
            if (displayableText >= 1) {
                resetSolidLines();
            }
            if (displayableText > 0) {
                isEllipsized = resetMaxShowLines();
            }
        } catch (Exception e) {
            // Any failure while rewrapping drops the inserted newlines by restoring the currently
            // shown text, and isEllipsized stays false.
            mFullText = getText().toString();
        }
        finally {
            String shownText = isEllipsized ? mEllipsizedText : mFullText;
            // setText is called only when the computed text differs from what is shown, so an
            // unchanged result does not start another text-change cycle.
            if (!shownText.equals(getText())) {
                mProgrammaticChange = true;

                try {
                    setText(shownText);
                } finally {
                    mProgrammaticChange = false;
                }
            }

            resetGravity();
            mIsDirty = false;
            // Listeners are told only on transitions between ellipsized and not, not on every
            // pass.
            if (isEllipsized != mIsEllipsized) {
                mIsEllipsized = isEllipsized;
                for (EllipsizeListener listener : mEllipsizeListeners) {
                    listener.ellipsizeStateChanged(isEllipsized);
                }
            }
        }
    }

    private void setTypeface() {
        setTypeface(InitTaskManager.getTypeface(getTypeface()));
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        Objects.requireNonNull(listener);
        mEllipsizeListeners.add(listener);
    }

    @Override
    public int getMaxLines() {
        // When hasJellyBean is false, the value recorded in setMaxLines is returned instead of the
        // platform getter's.
        return !AndroidUtils.hasJellyBean() ? mMaxLine : super.getMaxLines();
    }

    public boolean isEllipsized() {
        return mIsEllipsized;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (AndroidUtils.hasHoneycomb()) {
            if (mIsDirty) {
                // Calls super because this class's setEllipsize ignores every call; this clears
                // platform truncation before resetText does its own.
                super.setEllipsize((TextUtils.TruncateAt) null);
                resetText();
            } else {
                // When nothing changed, only alignment is rechecked, since a new width can change
                // whether the text wraps.
                resetGravity();
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsizing is done by resetText()
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(AndroidUtils.hasHoneycomb()) {
            // Ignores the view's own setText from resetText; otherwise the truncated string would
            // replace the full text.
            if (!mProgrammaticChange) {
                mFullText = text.toString();
                mIsDirty = true;
            }
        }

    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        mEllipsizeListeners.remove(listener);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        mLineAdditionalVerticalPadding = add;
        mLineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Forces the next draw to re-truncate under the new limit.
        this.mIsDirty = true;
        mMaxLine = maxLines;
    }

    public void setOneLineHGravity(int hGravity) {
        mOneLineHGravity = hGravity;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Single-line mode becomes a one-line limit, and turning it off lifts the limit to
        // Integer.MAX_VALUE; both go through setMaxLines and mark the view dirty.
        if (singleLine) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }
}
