/*
 * Collects text styling parsed from theme strings (colors, hint, line count, gravity, content) and
 * applies it to a CustomTextView or EditText in apply. Content may carry keywords between '$'
 * signs. Once setDataContext supplies an IDataCallback, updateText splits the text on '$' and puts
 * data in place of each piece the callback recognises. The setters only store state, so they must
 * run before apply for their values to reach the view.
 */
package com.tencent.qqlivekid.theme.property;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.tencent.qqlivekid.theme.property.data.IDataCallback;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.view.CustomEditText;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.LinkedList;

public class TextProperty implements IProperty {

    /**
     * White is the 'not set' marker: apply and updateText skip any color still equal to
     * Color.WHITE, so an explicit white leaves the view's own color.
     */
    private int mColor = Color.WHITE;
    private int mGravity = Gravity.NO_GRAVITY;
    private int mLineNumber = 1;
    private int mHintColor = Color.WHITE;
    private String mHint;

    private IDataCallback mDataContext;
    private static final String DTA_CONTEXT_PREFIX = "$";
    private String mContent;
    private int mEMColor = Color.WHITE;

    public void setColor(String color) {
        mColor = ThemeUtils.getColorWithAlpha(color);
    }

    public void setHintColor(String color) {
        // Only values starting with '#' are taken; anything else keeps the current hint color. In
        // a '|' list only the first entry counts, so "#FF0000|#00FF00" sets #FF0000.
        if (color.startsWith("#")) {
            if (color.contains("|")) {
                String[] split = color.split("\\|");
                if (split.length >= 1) {
                    color = split[0];
                }
            }
            // Color.parseColor throws IllegalArgumentException for a malformed code such as "#12".
            mHintColor = Color.parseColor(color);
        }
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    /**
     * Parses like setHintColor. A non-white emphasis color also makes updateText render the
     * content as HTML.
     */
    public void setEmColor(String color) {
        if (color.startsWith("#")) {
            if (color.contains("|")) {
                String[] split = color.split("\\|");
                if (split.length >= 1) {
                    color = split[0];
                }
            }
            mEMColor = Color.parseColor(color);
        }
    }

    public void setText(String text) {
        mContent = text;
    }

    /**
     * Stores the text, resolves '$' keywords through the data context when one is set, and writes
     * the result to the view. A null view only updates the stored content.
     */
    public void updateText(View view, String text) {
        mContent = text;
        String newText = mContent;
        if (null != view) {
            // Without a data context nothing is substituted, so text containing '$' reaches the
            // check below and is not shown, and the view keeps its previous text.
            if (null != mDataContext && mContent.contains(DTA_CONTEXT_PREFIX)) {
                newText = mather(mContent, mDataContext);
            }
            // Text still holding unresolved "$" keys is not shown
            if(!TextUtils.isEmpty(newText) && newText.contains(DTA_CONTEXT_PREFIX)) {
                return;
            }
            if (view instanceof CustomTextView) {
                // A non-white emphasis color sends the content through Html.fromHtml so its markup
                // is rendered; otherwise it is set as plain text.
                if (mEMColor != Color.WHITE) {
                    ((CustomTextView) view).setText(Html.fromHtml(newText));
                } else {
                    ((CustomTextView) view).setText(newText);
                }
            } else if (view instanceof EditText) {
                ((EditText) view).setText(newText);
            }
        }
    }

    /**
     * Accepts only a non-empty digit string: "3" sets three lines, while "-1" or "two" keep the
     * current count.
     */
    public void setLineNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (TextUtils.isDigitsOnly(number)) {
                mLineNumber = Integer.parseInt(number);
            }
        }
    }

    /**
     * Maps "0", "1" and "2" to top, center-vertical and bottom and ORs the flag into mGravity;
     * other numbers are ignored. Bits are never cleared, so "0" then "2" leaves TOP|BOTTOM.
     * setVertical("1") with setHorizontal("2") gives CENTER_VERTICAL|RIGHT.
     */
    public void setVertical(String gravity) {
        if (null != gravity && TextUtils.isDigitsOnly(gravity)) {
            int mGr = Integer.parseInt(gravity);
            if (mGr == 0) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.TOP;
                } else {
                    this.mGravity |= Gravity.TOP;
                }

            } else if (mGr == 1) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.CENTER_VERTICAL;
                } else {
                    this.mGravity |= Gravity.CENTER_VERTICAL;
                }


            } else if (mGr == 2) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.BOTTOM;
                } else {
                    this.mGravity |= Gravity.BOTTOM;
                }
            }

        }
    }

    /**
     * Same scheme as setVertical, for left, center-horizontal and right.
     */
    public void setHorizontal(String gravity) {
        if (null != gravity && TextUtils.isDigitsOnly(gravity)) {
            int mGr = Integer.parseInt(gravity);
            if (mGr == 0) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.LEFT;
                } else {
                    this.mGravity |= Gravity.LEFT;
                }

            } else if (mGr == 1) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    this.mGravity |= Gravity.CENTER_HORIZONTAL;
                }


            } else if (mGr == 2) {
                if (this.mGravity == Gravity.NO_GRAVITY) {
                    this.mGravity = Gravity.RIGHT;
                } else {
                    this.mGravity |= Gravity.RIGHT;
                }
            }

        }
    }

    /**
     * Applies the same line rule as apply without touching color, gravity or text. One line means
     * setSingleLine; any other count turns single-line off and fixes the line count.
     */
    public void applyLineNumber(View v) {
        if (v instanceof CustomTextView) {
            if (mLineNumber == 1) {
                ((CustomTextView) v).setSingleLine();
            } else {
                ((CustomTextView) v).setSingleLine(false);
                ((CustomTextView) v).setLines(mLineNumber);
            }

        } else if (v instanceof CustomEditText) {
            if (mLineNumber == 1) {
                ((EditText) v).setSingleLine();
            } else {
                ((EditText) v).setSingleLine(false);
                ((EditText) v).setLines(mLineNumber);
            }

        }
    }

    /**
     * Sizes are in dip. A size of zero or below keeps the view's current size.
     */
    public void applyFontSize(View v, float fontSize) {
        if (v instanceof CustomTextView) {
            if (fontSize > 0.0) {
                ((CustomTextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            }
        } else if (v instanceof CustomEditText) {
            if (fontSize > 0.0) {
                ((EditText) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            }
        }
    }

    /**
     * CustomTextView is tested first and takes the first branch; any other EditText,
     * CustomEditText included, takes the second, and other view types are ignored. Both branches
     * apply colors, hint, line count and gravity, then push the content through updateText.
     */
    @Override
    public void apply(View v) {
        if (v == null) {
            return;
        }

        if (v instanceof CustomTextView) {
            if (mColor != Color.WHITE) {
                ((CustomTextView) v).setTextColor(mColor);
            }
            if (mHintColor != Color.WHITE) {
                ((CustomTextView) v).setHintTextColor(mHintColor);
            }
            if (!TextUtils.isEmpty(mHint)) {
                ((CustomTextView) v).setHint(mHint);
            }

            if (mLineNumber == 1) {
                ((CustomTextView) v).setSingleLine();
            } else {
                ((CustomTextView) v).setSingleLine(false);
                ((CustomTextView) v).setLines(mLineNumber);
            }
            ((CustomTextView) v).setGravity(mGravity);

            // A null content becomes "" so that updateText can call contains on it.
            if (mContent == null) {
                mContent = "";
            }
            updateText(v, mContent);
        } else if (v instanceof EditText) {
            if (mColor != Color.WHITE) {
                ((EditText) v).setTextColor(mColor);
            }
            if (mHintColor != Color.WHITE) {
                ((EditText) v).setHintTextColor(mHintColor);
            }
            if (!TextUtils.isEmpty(mHint)) {
                ((EditText) v).setHint(mHint);
            }

            if (mLineNumber == 1) {
                ((EditText) v).setSingleLine();
            } else {
                ((EditText) v).setSingleLine(false);
                ((EditText) v).setLines(mLineNumber);
            }
            ((EditText) v).setGravity(mGravity);
            if (mContent == null) {
                mContent = "";
            }
            updateText(v, mContent);
        }
    }

    @Override
    public void setDataContext(IDataCallback context) {
        mDataContext = context;
    }

    /**
     * Splits on every '$' and rebuilds the text: each piece the callback marks as a keyword is
     * replaced by its data, and other pieces are kept. The '$' signs themselves are dropped. For
     * example, "Hi $name$!" splits into "Hi ", "name" and "!", and with name a keyword it yields
     * "Hi " + data + "!".
     */
    private String mather(String text, IDataCallback context) {
        if (null == context) {
            return text;
        }
        String newText = "";
        String[] strings = text.split("\\" + DTA_CONTEXT_PREFIX);
        for (String s : strings) {
            if (context.isKeyWord(s)) {
                newText += context.getRequiresData(s);
            } else {
                newText += s;
            }
        }
        return newText;
    }

    /**
     * Returns every non-empty piece between '$' signs, literal text included. "Hi $name$!" gives
     * "Hi ", "name" and "!", and "$a$$b" gives "a" and "b". Content without '$' gives an empty
     * list.
     */
    public LinkedList<String> getDynamicKeys() {
        LinkedList<String> keys = new LinkedList<String>();
        if (!TextUtils.isEmpty(mContent) && mContent.contains("$")) {
            String[] strings = mContent.split("\\" + "$");
            if (strings != null) {
                for (String dynamic : strings) {
                    if (TextUtils.isEmpty(dynamic)) {
                        continue;
                    }
                    keys.add(dynamic);
                }
            }
        }
        return keys;
    }
}
