/*
 * Renders a theme text node as a CustomTextView and keeps its styling in step with theme changes.
 * parseProperty copies the TextNode's font, color, alignment, kern, outline and shadow settings
 * into fields, and setProperty pushes all of them onto the view in a fixed order, ending with line
 * spacing and text. Each changeX method overwrites one field with a runtime value and reapplies
 * only that aspect, while its ToDefault partner reloads the value from the node. Size strings are
 * resolved through getSize, and text holding "$" placeholders is resolved through matcher before
 * display.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.virtual.TextNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.view.CustomTextView;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeTextView extends ThemeView {
    private static final String TAG = "ThemeTextView";

    /**
     * Marks a placeholder in content; updateText resolves such text through matcher and refuses to
     * display it while the marker remains.
     */
    protected static final String DTA_CONTEXT_PREFIX = "$";

    /**
     * Unparsed size string; every use goes through getSize, which scales it by the layout helper
     * and divides by density.
     */
    protected String mFontSize;
    protected int mFontColor;
    /**
     * Zero means no length limit is installed; any other value becomes a LengthFilter when
     * applied.
     */
    private int mMaxLength = 0;

    // 文本字段
    protected String mContent;
    /**
     * Seeded from the node, then recomputed by updateGravity from the two alignment strings;
     * drawToCanvas picks its anchor from it.
     */
    protected int mGravity;

    // 水平对齐方式
    protected String mHorAlign;

    // 垂直对齐方式
    protected String mVerAlign;

    protected String mOutLineWidth;
    protected int mOutLineColor;

    protected String mKern;

    /**
     * Expected as "dx:dy"; updateShadow uses a zero offset unless splitting on the colon yields
     * exactly two parts.
     */
    protected String mShadowOffset;
    protected int mShadowColor;
    protected String mShadowWidth;

    private Paint mPaint;

    public ThemeTextView(File rootDirFile,
                         ConcurrentHashMap<String, Set<ThemeView>> controlMap, ViewNode viewNode, boolean addEnent) {
        super(rootDirFile, controlMap, viewNode, addEnent);
    }

    public ThemeTextView(JSONObject json, File rootDirFile,
                         ConcurrentHashMap<String, Set<ThemeView>> controlMap) {
        super(json, rootDirFile, controlMap);
    }

    /**
     * Replaces all existing input filters with a single LengthFilter; with a limit of zero the
     * view's filters are left untouched.
     */
    private void applyMaxLength() {
        if (mMaxLength != 0) {
            InputFilter[] inputFilterArray = new InputFilter[1];
            inputFilterArray[0] = new InputFilter.LengthFilter(mMaxLength);
            ((TextView) mView).setFilters(inputFilterArray);
        }
    }

    private void initTextInfo(TextNode node) {
        mLineNumber = node.lineNumber;
        mFontSize = node.fontSize;
        mContent = node.content;
        mFontColor = node.color;
        mKern = node.kern;
        mGravity = node.gravity;
        mHorAlign = node.horAlign;
        mVerAlign = node.verAlign;
        mOutLineWidth = node.outlineWidth;
        mOutLineColor = node.outlineColor;
        mShadowColor = node.shadowColor;
        mShadowOffset = node.shadowOffset;
        mShadowWidth = node.shadowWidth;
    }

    /**
     * Converts a line height into extra spacing split evenly above and below the glyphs, e.g. line
     * height 40 and font 24 at density 2 give (80 - 48) / 2 = 16 px. Skipped for single-line text
     * or when no line height is set, and no spacing is set unless the result is positive.
     */
    private void setLineSpacing() {
        TextNode node = (TextNode)mViewNode;
        if (TextUtils.isEmpty(node.lineHeight) || mLineNumber <= 1) {
            return;
        }
        float lHeight = getSize(node.lineHeight);
        lHeight = lHeight * AppUtils.getDensity();
        if (lHeight > 0) {
            float fontSize = getTextSize() * AppUtils.getDensity();
            float spaceExtra = (lHeight - fontSize) / 2;
            if (spaceExtra > 0) {
                ((TextView)mView).setLineSpacing(spaceExtra, 1);
            }
        }
    }

    private void updateEffect() {
        TextNode node = (TextNode)mViewNode;
        String effect = node.effect;
        // Tail ellipsizing is enabled only when the effect string contains "dottail".
        if (TextUtils.isEmpty(effect) || !effect.contains("dottail")) {
            return;
        }
        ((TextView)mView).setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Letter spacing is set in ems, so the kern is divided by the font size, e.g. kern 2 with font
     * size 20 gives 0.1. An empty kern resets spacing to 0.
     */
    private void updateKern() {
        if (mView == null) {
            return;
        }

        float kern = 0;
        if (!TextUtils.isEmpty(mKern)) {
            float kernSize = getSize(mKern);
            float fontSize = getSize(mFontSize);
            kern = kernSize / fontSize;
        }
        ((CustomTextView) mView).setLetterSpacing(kern);
    }

    private void updateOutLine() {
        if (mView == null) {
            return;
        }
        // An empty width leaves whatever stroke was set before; the width is scaled by density
        // into pixels.
        if (!TextUtils.isEmpty(mOutLineWidth)) {
            float outLineWidth = getSize(mOutLineWidth);
            outLineWidth = outLineWidth * AppUtils.getDensity();
            ((CustomTextView) mView).setStroke(outLineWidth, mOutLineColor);
        }
    }

    private void updateShadow() {
        if (mView == null) {
            return;
        }
        // An empty shadow width leaves any previous shadow in place, and a non-positive radius
        // sets nothing.
        if (!TextUtils.isEmpty(mShadowWidth)) {
            float dx = 0, dy = 0;
            if (!TextUtils.isEmpty(mShadowOffset)) {
                String[] s = mShadowOffset.split(":");
                if (s.length == 2) {
                    dx = getSize(s[0]);
                    dy = getSize(s[1]);
                }
            }
            float radius = getSize(mShadowWidth);
            if (radius > 0) {
                ((TextView) mView).setShadowLayer(radius, dx, dy, mShadowColor);
            }
        }
    }

    /**
     * The content is stored even before the view exists, so setProperty can display it later.
     */
    public void setText(String content) {
        mContent = content;

        if (mView != null) {
            updateText(mContent);

            mView.invalidate();
        }
    }

    public String getContent() {
        return mContent;
    }

    public String getText() {
        // Returns what the view currently shows, trimmed, which can differ from mContent after
        // placeholder resolution or HTML conversion; null before the view exists.
        if (mView != null) {
            return ((TextView) mView).getText().toString().trim();
        }
        return null;
    }

    public int getTextColor() {
        return mFontColor;
    }

    public float getTextSize() {
        return getSize(mFontSize);
    }

    @Override
    public void applyProperty() {

        // The length filter and the base c1 text color are applied before the parent's
        // applyProperty runs.
        applyMaxLength();

        Context context = mView.getContext();
        ((TextView)mView).setTextColor(context.getResources().getColor(R.color.c1));
        super.applyProperty();

    }

    @Override
    protected void changeFontSize(String value) {
        mFontSize = value;
        updateFontSize(mFontSize);
    }

    @Override
    protected void changeFontSizeDefault() {
        if (mViewNode != null) {
            mFontSize = ((TextNode) mViewNode).fontSize;
            updateFontSize(mFontSize);
        }
    }

    @Override
    protected void changeGravityToDefault() {
        mGravity = ((TextNode) mViewNode).gravity;
        mHorAlign = ((TextNode) mViewNode).horAlign;
        mVerAlign = ((TextNode) mViewNode).verAlign;
        updateGravity();
    }

    @Override
    protected void changeHorAlign(String value) {
        mHorAlign = value;
        updateGravity();
    }

    @Override
    protected void changeKern(String value) {
        mKern = value;
        updateKern();
    }

    @Override
    protected void changeKernToDefault() {
        mKern = ((TextNode) mViewNode).kern;
        updateKern();
    }

    /**
     * Values that are empty or contain anything other than digits are ignored, keeping the current
     * line count.
     */
    @Override
    protected void changeLineNumber(String value) {
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return;
        }
        mLineNumber = Integer.parseInt(value);
        updateLineNumber(mLineNumber);
    }

    @Override
    protected void changeLineNumberDefault() {
        mLineNumber = ((TextNode) mViewNode).lineNumber;
        updateLineNumber(mLineNumber);
    }

    @Override
    protected void changeOutLineColor(String value) {
        mOutLineColor = ThemeUtils.getColorWithAlpha(value);
        updateOutLine();
    }

    @Override
    protected void changeOutLineColorToDefault() {
        mOutLineColor = ((TextNode) mViewNode).outlineColor;
        updateOutLine();
    }

    @Override
    protected void changeOutLineWidth(String value) {
        mOutLineWidth = value;
        updateOutLine();
    }

    @Override
    protected void changeOutLineWidthToDefault() {
        mOutLineWidth = ((TextNode) mViewNode).outlineWidth;
        updateOutLine();
    }

    @Override
    protected void changeShadowColor(String value) {
        mShadowColor = ThemeUtils.getColorWithAlpha(value);
        updateShadow();
    }

    @Override
    protected void changeShadowColorToDefault() {
        mShadowColor = ((TextNode) mViewNode).shadowColor;
        updateShadow();
    }

    @Override
    protected void changeShadowOffset(String value) {
        mShadowOffset = value;
        updateShadow();
    }

    @Override
    protected void changeShadowOffsetToDefault() {
        mShadowOffset = ((TextNode) mViewNode).shadowOffset;
        updateShadow();
    }

    @Override
    protected void changeShadowWidth(String value) {
        mShadowWidth = value;
        updateShadow();
    }

    @Override
    protected void changeShadowWidthToDefault() {
        mShadowWidth = ((TextNode) mViewNode).shadowWidth;
        updateShadow();
    }

    /**
     * Font size is reapplied before the new text is set.
     */
    @Override
    protected void changeText(String value) {
        mContent = value;
        updateFontSize(mFontSize);
        setText(mContent);
    }

    @Override
    protected void changeTextColor(String value) {
        mFontColor = ThemeUtils.getColorWithAlpha(value);
        updateFontColor(mFontColor);
    }

    @Override
    protected void changeTextColorToDefault() {
        mFontColor = ((TextNode) mViewNode).color;
        updateFontColor(mFontColor);
    }

    @Override
    protected void changeVerAlign(String value) {
        mVerAlign = value;
        updateGravity();
    }

    /**
     * Deep-copies the node by writing it to a Parcel and reading it back as a TextNode. On any
     * exception the error is logged and mViewNode keeps its old value; the parcel goes to
     * OaidMonitor.parcelRecycle in finally whether or not the copy succeeded.
     */
    @Override
    public void copyNode(ViewNode viewNode) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            viewNode.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = TextNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogService.e(TAG, e);
        } finally {
            if (parcel != null) {
                OaidMonitor.parcelRecycle(parcel);
            }
        }
    }

    /**
     * Draws the content directly with a lazily built Paint whose color and size are refreshed on
     * each call. Left and right gravities anchor to the given view's left or right edge; the y
     * passed to drawText is the baseline, e.g. ad top 500, height 40 and top 10 give 470. Any
     * other gravity draws nothing.
     */
    public void drawToCanvas(Canvas canvas, View ad) {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setTypeface(InitTaskManager.getTypeface());
            mPaint.setAntiAlias(true);
        }
        mPaint.setColor(getTextColor());
        mPaint.setTextSize(getTextSize()*AppUtils.getDensity());
        switch (mGravity) {
            case Gravity.NO_GRAVITY:
            case Gravity.LEFT:
            case Gravity.TOP|Gravity.LEFT:
                canvas.drawText(getContent(), ad.getLeft()+getLeft(),
                            ad.getTop()-getHeight()+getTop(), mPaint);
                break;
            case Gravity.RIGHT:
            case Gravity.TOP|Gravity.RIGHT:
                canvas.drawText(getContent(), ad.getRight()-getRight(),
                        ad.getTop()-getHeight()+getTop(), mPaint);
                break;
            default:

        }
    }

    /**
     * Returns 0 until both the position and the node exist; otherwise the helper's value is
     * divided by density, giving a dp figure that callers either pass with the DIP unit or
     * multiply back into pixels.
     */
    protected float getSize(String size) {
        if (mPosition == null || mViewNode == null) {
            return 0;
        }
        float value = 0;
        value = mPosition.getLayoutHelper().getTextSize(size, 0);
        return value/AppUtils.getDensity();
    }

    @Override
    protected void init(Context context) {
        mView = new CustomTextView(context);
    }

    @Override
    protected ViewNode initViewNode(JSONObject json) {
        return new TextNode(json);
    }

    /**
     * After the base parsing, the node's text settings are copied into fields and its dynamic keys
     * are registered so they can be changed at run time.
     */
    @Override
    protected void parseProperty() {
        super.parseProperty();
        final TextNode node = (TextNode) mViewNode;
        initTextInfo(node);
        addToDynamicMap(node.getDynamicKeys());
    }

    @Override
    protected void refreshProperty() {
        super.refreshProperty();

        setProperty();
    }

    /**
     * Before the view is added, only the value is stored; applyProperty installs it later.
     */
    public void setMaxLength(int aMaxLength) {
        mMaxLength = aMaxLength;
        if (mAdded) {
            applyMaxLength();
        }
    }

    /**
     * Order matters here: line count is set before line spacing, which skips single-line text, and
     * font size is set before kern, which divides by it. A null content becomes "" before
     * updateText runs.
     */
    protected void setProperty() {
        if (mView == null || mViewNode == null) {
            return;
        }
        updateFontSize(mFontSize);
        updateFontColor(mFontColor);
        // A hint color of -1 means the node sets none.
        if (((TextNode) mViewNode).hintColor != -1) {
            ((CustomTextView) mView).setHintTextColor(((TextNode) mViewNode).hintColor);
        }
        if (!TextUtils.isEmpty(((TextNode) mViewNode).hint)) {
            ((CustomTextView) mView).setHint(((TextNode) mViewNode).hint);
        }

        updateLineNumber(mLineNumber);
        updateGravity();
        updateKern();

        updateShadow();
        updateOutLine();
        updateEffect();
        if (!TextUtils.isEmpty(((TextNode) mViewNode).tailLength)) {
            float tailLength = getSize(((TextNode) mViewNode).tailLength);
            ((CustomTextView) mView).setTailLength(tailLength);
        }
        if (mContent == null) {
            mContent = "";
        }
        setLineSpacing();
        updateText(mContent);
    }

    @Override
    public void setTextDefalt() {
        if (mViewNode == null) {
            return;
        }
        setText(mContent = ((TextNode) mViewNode).content);
    }


    protected void updateFontColor(int color) {
        if (mView == null) {
            return;
        }
        ((CustomTextView) mView).setTextColor(color);
    }

    protected void updateFontSize(String fontSizeTxt) {
        if (mView == null) {
            return;
        }
        float fontSize = getSize(fontSizeTxt);
        // A zero size is only logged and a negative one ignored, so the view keeps its previous
        // size in both cases.
        if (fontSize == 0) {
            LogService.i(TAG, getPath()+" font size is 0");
        }
        if (fontSize > 0) {
            ((CustomTextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        }

    }

    /**
     * Combines the alignment codes into a gravity: horAlign "1" centers and "2" right-aligns,
     * verAlign "1" centers and "2" bottom-aligns, and any other value adds nothing. For example
     * horAlign "2" with verAlign "1" gives RIGHT | CENTER_VERTICAL. mGravity is stored even
     * without a view so drawToCanvas can use it.
     */
    protected void updateGravity() {
        int gravity = Gravity.NO_GRAVITY;


        // horAlign=1表示水平居中，=2表示右对齐
        if (TextUtils.equals(mHorAlign, "1")) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else if (TextUtils.equals(mHorAlign, "2")) {
            gravity = Gravity.RIGHT;
        }

        if (TextUtils.equals(mVerAlign, "1")) {
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.CENTER_VERTICAL;
            } else {
                gravity = gravity | Gravity.CENTER_VERTICAL;
            }

        } else if (TextUtils.equals(mVerAlign, "2")) {
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.BOTTOM;
            } else {
                gravity = gravity | Gravity.BOTTOM;
            }
        }
        mGravity = gravity;

        if (mView == null) {
            return;
        }

        ((CustomTextView) mView).setGravity(mGravity);
    }

    protected void updateLineNumber(int lineNumber) {
        if (mView == null) {
            return;
        }
        // One line forces single-line mode, a larger count fixes the line count exactly, and zero
        // or a negative count only sets a one-line minimum.
        if (lineNumber == 1) {
            ((CustomTextView) mView).setSingleLine();
        } else if (lineNumber > 0) {
            ((CustomTextView) mView).setSingleLine(false);
            ((CustomTextView) mView).setLines(lineNumber);
        } else {
            ((CustomTextView) mView).setMinLines(1);
        }
    }

    protected void updateText(String text) {
        if (mView == null || mViewNode == null) {
            return;
        }

        // With a controller present, placeholders are substituted; if any "$" survives
        // substitution, the view keeps its previous text instead of showing the raw placeholder.
        if (mController != null && text.contains(DTA_CONTEXT_PREFIX)) {
            text = matcher(text);
        }

        if (!TextUtils.isEmpty(text) && text.contains(DTA_CONTEXT_PREFIX)) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            // <em> spans are rewritten as colored font tags and rendered as HTML, and text that
            // already has font tags is also parsed as HTML; all other text is set as plain text.
            if (text.contains("<em>")) {
                text = text.replace("<em>", "<font color=\"#FF9847\">");
                text = text.replace("</em>", "</font>");
                ((CustomTextView) mView).setText(Html.fromHtml(text));
                return;
            } else if (text.contains("</font>")) {
                ((CustomTextView) mView).setText(Html.fromHtml(text));
                return;
            }
        }

        ((CustomTextView) mView).setText(text);
    }
}
