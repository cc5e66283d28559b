/*
 * Splits a status key once, at construction, into a view ID and a property, and keeps the raw
 * value as content. The is checks compare only the property, getDynamicKeys cuts a text value at
 * "$", and the position getters parse the value as JSON. Items sort by view ID and then property
 * through compare. Fields pass through a Parcel in a fixed order, with the default-status flag
 * stored as an int.
 */
package com.tencent.qqlivekid.theme.property.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.property.PropertyKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * One property change of a theme status, read from a key and its value. The key is the property
 * ("background", "position-x", ...) or a dotted view-ID chain followed by the property
 * ("title.icon.image"); an item with no view ID changes the view that owns the status.
 */
public class StatusItem implements Parcelable {
    private static final String DYNAMIC_PREFIX = "$";

    private final String mItemKey;
    private final String mViewID;
    private final String mProperty;
    private final String mContent;
    /**
     * This is the only mutable field; setDefaultStatus sets it and nothing clears it.
     */
    private boolean mDefaultStatus;

    public StatusItem(String key, String value) {
        // A null key becomes empty, so the view ID and the property are never null after this
        // constructor.
        mItemKey = key == null ? "" : key;
        int dot = mItemKey.lastIndexOf('.');
        mViewID = dot > 0 ? mItemKey.substring(0, dot) : "";
        // The key is split at its last dot: "title.icon.image" gives view ID "title.icon" and
        // property "image". A key with no dot, or whose last dot is its first character, keeps the
        // whole key as property with an empty view ID, so ".image" has property ".image".
        mProperty = dot > 0 ? mItemKey.substring(dot + 1) : mItemKey;
        // The value is kept as given and may be null.
        mContent = value;
    }

    protected StatusItem(Parcel in) {
        // These reads follow exactly the order writeToParcel writes, so changing one means
        // changing both.
        mItemKey = in.readString();
        mViewID = in.readString();
        mProperty = in.readString();
        mContent = in.readString();
        mDefaultStatus = in.readInt() != 0;
    }

    public String getItemKey() {
        return mItemKey;
    }

    public String getViewID() {
        return mViewID;
    }

    public String getContent() {
        return mContent;
    }

    public void setDefaultStatus() {
        mDefaultStatus = true;
    }

    public boolean isDefaultStatus() {
        return mDefaultStatus;
    }

    /** The "$"-separated pieces of the value, as TextProperty reads them; empty without "$". */
    public LinkedList<String> getDynamicKeys() {
        LinkedList<String> keys = new LinkedList<>();
        if (!TextUtils.isEmpty(mContent) && mContent.contains(DYNAMIC_PREFIX)) {
            // The "$" is escaped because split takes a regex. Empty pieces from leading, doubled
            // or trailing "$" are dropped, so "$a$$b$" gives [a, b].
            for (String dynamic : mContent.split("\\" + DYNAMIC_PREFIX)) {
                if (!TextUtils.isEmpty(dynamic)) {
                    keys.add(dynamic);
                }
            }
        }
        return keys;
    }

    public PositionX getPositionX() {
        // The content is parsed again on each call; empty or non-JSON content passes null to
        // PositionX.
        return new PositionX(toJson(mContent));
    }

    public PositionY getPositionY() {
        return new PositionY(toJson(mContent));
    }

    private static JSONObject toJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Content that is not a JSON object, such as a plain number, throws here and yields null.
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Orders items by view ID, then by property, so each status applies in a stable order. */
    public int compare(StatusItem other) {
        // An empty view ID sorts before any other, so the owning view's own changes come first. A
        // parent ID also sorts before its longer chains, so "title" comes before "title.icon".
        int ret = mViewID.compareTo(other.mViewID);
        return ret != 0 ? ret : mProperty.compareTo(other.mProperty);
    }

    private boolean is(String property) {
        // Only the property part is compared, so an item for a child view and one for the owning
        // view pass the same check.
        return TextUtils.equals(mProperty, property);
    }

    public boolean isBackground() {
        return is(PropertyKey.KEY_BACKGROUND);
    }

    public boolean isText() {
        return is(PropertyKey.KEY_TEXT);
    }

    public boolean isTextColor() {
        return is(PropertyKey.KEY_TEXT_COLOR);
    }

    public boolean isLayerBorderWidth() {
        return is(PropertyKey.KEY_BORDER_WIDTH);
    }

    public boolean isLayerBorderColor() {
        return is(PropertyKey.KEY_BORDER_CORLOR);
    }

    public boolean isImage() {
        return is(PropertyKey.KEY_IMAGE);
    }

    public boolean isAlpha() {
        return is("alpha");
    }

    public boolean isFrame() {
        return is(PropertyKey.KEY_FRAME);
    }

    public boolean isLineNumber() {
        return is(PropertyKey.KEY_LINE_NUMBER);
    }

    public boolean isFontSize() {
        return is(PropertyKey.KEY_FONT_SIZE);
    }

    public boolean isCorner() {
        return is(PropertyKey.KEY_CORNER_RADIUS);
    }

    public boolean isKern() {
        return is(PropertyKey.KEY_KERN);
    }

    public boolean isHorAlign() {
        return is(PropertyKey.KEY_TEXT_HORIZONTAL);
    }

    public boolean isVerAlign() {
        return is(PropertyKey.KEY_TEXT_VERTICAL);
    }

    public boolean isOutLineWidth() {
        return is(PropertyKey.KEY_OUTLINE_WIDTH);
    }

    public boolean isOutLineColor() {
        return is(PropertyKey.KEY_OUTLINE_COLOR);
    }

    public boolean isShadowColor() {
        return is(PropertyKey.KEY_SHADOW_COLOR);
    }

    public boolean isShadowOffset() {
        return is(PropertyKey.KEY_SHADOW_OFFSET);
    }

    public boolean isShadowWidth() {
        return is(PropertyKey.KEY_SHADOW_WIDTH);
    }

    public boolean isInteractive() {
        return is("interactive");
    }

    public boolean isSound() {
        return is(PropertyKey.KEY_APNG_SOUND);
    }

    public boolean isPositionX() {
        return is(PropertyKey.KEY_POSITION_X);
    }

    public boolean isPositionY() {
        return is(PropertyKey.KEY_POSITION_Y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mItemKey);
        dest.writeString(mViewID);
        dest.writeString(mProperty);
        dest.writeString(mContent);
        // This is written as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(mDefaultStatus ? 1 : 0);
    }

    public static final Creator<StatusItem> CREATOR = new Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            // The item is rebuilt through the Parcel constructor, so the view ID and property come
            // from the parcel rather than from splitting the key again.
            return new StatusItem(in);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };
}
