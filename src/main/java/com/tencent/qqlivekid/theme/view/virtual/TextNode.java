/*
 * Parses a text node from theme JSON. Colours become ints through ThemeUtils, alignment codes
 * become an Android Gravity bit mask and the line count becomes an int, while other styling values
 * stay as strings. getDynamicKeys scans the text content for names wrapped in '$' signs. All
 * fields, with the base ViewNode data first, are written to and read from a Parcel in one fixed
 * order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * 文字节点
 */
public class TextNode extends ViewNode {
    /**
     * The default is opaque white; parseColor replaces it only when "text-color" is non-empty.
     */
    public int color = 0xffffffff;
    public int gravity = 0;
    /**
     * Stays -1 when "line-number" is missing or is not a plain digit string.
     */
    public int lineNumber = -1;
    public String content;
    public int hintColor = 0xffffffff;
    public String hint;
    public int emColor = 0xffffffff;
    public int shadowColor = 0xffffffff;
    public String shadowWidth;
    public String shadowOffset;
    public String fontSize;
    public String textInsets;
    public String lineHeight;
    public int outlineColor = 0xffffffff;
    public String tailLength;
    public String outlineWidth;
    public String kern;
    public String effect;
    public String horAlign;
    public String verAlign;

    public TextNode(JSONObject json) {
        super(json);

        // With null JSON every field keeps its declared default. Otherwise shadowColor,
        // outlineColor and emColor, unlike color, are always set from ThemeUtils, even when their
        // key is absent, so their declared defaults are replaced.
        if (json == null) {
            return;
        }
        parseColor(json);
        parseGravity(json);
        parseLineNumber(json);

        // This raw text is what getDynamicKeys scans for '$'-delimited keys.
        content = json.optString("text");
        parseHint(json);
        shadowColor = ThemeUtils.getColorWithAlpha(json.optString("glow-color"));
        shadowWidth = json.optString("glow-amount");
        shadowOffset = json.optString("glow-offset");
        fontSize = json.optString("font-size");
        textInsets = json.optString("text-insets");
        lineHeight = json.optString("line-height");
        tailLength = json.optString("tail-length");
        outlineWidth = json.optString("outline-width");
        outlineColor = ThemeUtils.getColorWithAlpha(json.optString("outline-color"));
        kern = json.optString("kern");
        effect = json.optString("effect");
        emColor = ThemeUtils.getColorWithAlpha(json.optString("em-color"));
    }

    private void parseColor(JSONObject json) {
        String colorStr = json.optString("text-color");
        if (!TextUtils.isEmpty(colorStr)) {
            color = ThemeUtils.getColorWithAlpha(colorStr);
        }
    }

    /**
     * Builds gravity from two codes. hor-align 0, 1 and 2 map to LEFT, CENTER_HORIZONTAL and
     * RIGHT, ver-align 0, 1 and 2 map to TOP, CENTER_VERTICAL and BOTTOM, and the results are
     * OR-ed together; for example, "1" and "2" give CENTER_HORIZONTAL | BOTTOM. Other codes or
     * non-digit text add no bits, but the raw strings are still kept in horAlign and verAlign.
     */
    private void parseGravity(JSONObject json) {
        String hor_align = json.optString("hor-align");
        horAlign = hor_align;
        if (!TextUtils.isEmpty(hor_align)) {
            if (TextUtils.isDigitsOnly(hor_align)) {
                int alignValue = 0;
                // A digit string too large for an int fails to parse here, which leaves alignValue
                // at 0, so it is treated as LEFT.
                try {
                    alignValue = Integer.parseInt(hor_align);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (alignValue == 0) {
                    if (gravity == 0) {
                        gravity = Gravity.LEFT;
                    } else {
                        gravity |= Gravity.LEFT;
                    }
                } else if (alignValue == 1) {
                    if (gravity == 0) {
                        gravity = Gravity.CENTER_HORIZONTAL;
                    } else {
                        gravity |= Gravity.CENTER_HORIZONTAL;
                    }
                } else if (alignValue == 2) {
                    if (gravity == 0) {
                        gravity = Gravity.RIGHT;
                    } else {
                        gravity |= Gravity.RIGHT;
                    }
                }

            }
        }

        String ver_align = json.optString("ver-align");
        verAlign = ver_align;
        if (!TextUtils.isEmpty(ver_align)) {
            if (TextUtils.isDigitsOnly(ver_align)) {

                int alignValue = 0;
                try {
                    // The same overflow rule applies here: an oversized digit string leaves
                    // alignValue at 0 and is treated as TOP.
                    alignValue = Integer.parseInt(ver_align);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (alignValue == 0) {
                    if (gravity == 0) {
                        gravity = Gravity.TOP;
                    } else {
                        gravity |= Gravity.TOP;
                    }
                } else if (alignValue == 1) {
                    if (gravity == 0) {
                        gravity = Gravity.CENTER_VERTICAL;
                    } else {
                        gravity |= Gravity.CENTER_VERTICAL;
                    }
                } else if (alignValue == 2) {
                    if (gravity == 0) {
                        gravity = Gravity.BOTTOM;
                    } else {
                        gravity |= Gravity.BOTTOM;
                    }
                }
            }
        }
    }

    /**
     * "hint-color" takes priority. Only when it is empty is "tip-color" converted, and that value
     * overwrites the first conversion.
     */
    private void parseHint(JSONObject json) {
        hint = json.optString("hint");
        String hintColorStr = json.optString("hint-color");
        hintColor = ThemeUtils.getColorWithAlpha(hintColorStr);
        if (TextUtils.isEmpty(hintColorStr)) {
            hintColor = ThemeUtils.getColorWithAlpha(json.optString("tip-color"));
        }
    }

    /**
     * isDigitsOnly rejects signs, so "-1" or "+2" leave lineNumber at its default; an overflowing
     * digit string is caught and also leaves it unchanged.
     */
    private void parseLineNumber(JSONObject json) {
        String lineNumberStr = json.optString("line-number");
        if (!TextUtils.isEmpty(lineNumberStr)) {
            if (TextUtils.isDigitsOnly(lineNumberStr)) {
                try {
                    lineNumber = Integer.parseInt(lineNumberStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 获取动态参数
     * $player_num$10$  player_num
     *
     * @return 动态参数
     */
    public HashSet<String> getDynamicKeys() {
        HashSet<String> keys = new HashSet<>();
        // Null or empty content returns an empty set, never null.
        if (!TextUtils.isEmpty(content)) {
            String key = "";
            int position = -1;
            // Each '$' toggles between outside and inside a key, and the characters between an
            // opening and a closing '$' form the key. Tracing "$player_num$10$": the '$' at 0
            // opens a key and "player_num" is collected. The next '$' closes and adds it, "10" is
            // outside a key and skipped, and the last '$' opens a key that never closes. The
            // result is {player_num}. "$$" adds an empty key, and repeated keys collapse in the
            // set.
            for (int i = 0; i < content.length(); ++i) {
                char ch = content.charAt(i);
                if (ch == '$') {
                    if (position == -1) {
                        position = i;
                    } else {
                        keys.add(key);
                        key = "";
                        position = -1;
                    }
                } else if (position != -1) {
                    key += ch;
                }
            }
        }
        return keys;
    }

    public static final Parcelable.Creator<TextNode> CREATOR = new Parcelable.Creator<TextNode>() {
        @Override
        public TextNode createFromParcel(Parcel in) {
            return new TextNode(in);
        }

        @Override
        public TextNode[] newArray(int size) {
            return new TextNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here. The Parcel constructor must read each one in
        // exactly this order and with the same type, or every later field is misread.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
        dest.writeInt(this.gravity);
        dest.writeInt(this.lineNumber);
        dest.writeString(this.content);
        dest.writeInt(this.hintColor);
        dest.writeString(this.hint);
        dest.writeInt(this.emColor);
        dest.writeInt(this.shadowColor);
        dest.writeString(this.shadowWidth);
        dest.writeString(this.shadowOffset);
        dest.writeString(this.fontSize);
        dest.writeString(this.textInsets);
        dest.writeString(this.lineHeight);


        dest.writeInt(this.outlineColor);
        dest.writeString(this.tailLength);
        dest.writeString(this.outlineWidth);
        dest.writeString(this.kern);
        dest.writeString(this.effect);
        dest.writeString(this.horAlign);
        dest.writeString(this.verAlign);
    }

    protected TextNode(Parcel in) {
        super(in);
        this.color = in.readInt();
        this.gravity = in.readInt();
        this.lineNumber = in.readInt();
        this.content = in.readString();
        this.hintColor = in.readInt();
        this.hint = in.readString();
        this.emColor = in.readInt();
        this.shadowColor = in.readInt();
        this.shadowWidth = in.readString();
        this.shadowOffset = in.readString();
        this.fontSize = in.readString();
        this.textInsets = in.readString();
        this.lineHeight = in.readString();
        this.outlineColor = in.readInt();
        this.tailLength = in.readString();
        this.outlineWidth = in.readString();
        this.kern = in.readString();
        this.effect = in.readString();
        this.horAlign = in.readString();
        this.verAlign = in.readString();

    }
}
