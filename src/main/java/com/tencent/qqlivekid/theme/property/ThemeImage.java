/*
 * Turns one image spec string into a drawing source: a color with alpha, a named image resolved to
 * a file path or resource id, a network URL, or a "$" data reference. setData and setPath parse a
 * spec and set mType, which the is* methods read. A plain name gains a type only once refresh has
 * run, and refresh needs setThemeDir first. reset clears only type, color, alpha and data, leaving
 * name, path, resource id and scale mode from an earlier spec.
 */
package com.tencent.qqlivekid.theme.property;

import android.graphics.Color;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.utils.ThemeResource;

import java.io.File;

/**
 * info：resName | resName|scaleaspectfill | resName|scaleaspectfit | dynamic_data | "#rrggbb" | "#rrggbb|alpha" | url
 */
public class ThemeImage {

    private static final String SCALE_TYPE_FILL = "scaleaspectfill";
    private static final String SCALE_TYPE_FIT = "scaleaspectfit";
    private static final String SPECIAL_TYPE_DATACONTEXT = "$";
    private static final String SPECIAL_TYPE_LOCAL = "/";

    private static final int BG_TYPE_COLOR = 1;
    private static final int BG_TYPE_RESOURCE = 2;
    private static final int BG_TYPE_FILE = 3;
    private static final int BG_TYPE_NETWORK = 4;

    public int mAlpha = 255;
    public String mResName;
    public int mResId;
    public String mPath;
    public int mColor;
    public ScalingUtils.ScaleType mScaleType = ScalingUtils.ScaleType.FIT_XY;
    private File mThemeDir;
    private String mData;
    private int mType = -1;

    /**
     * Returns the part before the first '|' for plain names; for example, "icon|scaleaspectfit"
     * gives "icon". It returns null for null or empty input, "$" references, URLs starting with
     * "http", and colors starting with "#".
     */
    private String getResName(String res) {
        if (res == null) {
            return null;
        }
        if (TextUtils.isEmpty(res)) {
            return null;
        }
        if (res.contains(SPECIAL_TYPE_DATACONTEXT) ||
                res.startsWith("http")) {
            return null;
        }
        String[] strs = res.split("\\|");
        String resName = null;
        if (res.startsWith("#") || strs.length <= 0) {
            resName = null;
        } else {
            resName = strs[0];
        }
        return resName;
    }

    public String getData() {
        return mData;
    }

    public boolean isColor() {
        return mType == BG_TYPE_COLOR;
    }

    public boolean isDynamic() {
        return !TextUtils.isEmpty(mData) && mData.contains(SPECIAL_TYPE_DATACONTEXT);
    }

    public boolean isFile() {
        return mType == BG_TYPE_FILE;
    }

    /**
     * True for the resource, file and network types (2, 3 and 4); false for color and for the
     * unset -1.
     */
    public boolean isImageType() {
        return mType > BG_TYPE_COLOR;
    }

    public boolean isNetwork() {
        return mType == BG_TYPE_NETWORK;
    }

    public boolean isResource() {
        return mType == BG_TYPE_RESOURCE;
    }

    /**
     * A file found under mThemeDir is preferred. Only when that lookup gives null does it fall
     * back to an app resource id looked up by the same name.
     */
    public void refresh() {
        if (TextUtils.isEmpty(mResName)) {
            return;
        }

        mPath = ThemeResource.getFrescoPath(mResName, mThemeDir);
        if (mPath != null) {
            mType = BG_TYPE_FILE;
        } else {
            mResId = ThemeResource.getResource(QQLiveKidApplication.getAppContext(), mResName);
            mType = BG_TYPE_RESOURCE;
        }
    }

    public void reset() {
        mType = -1;
        mColor = 0;
        mAlpha = 255;
        mData = null;
    }

    public void setData(Object data) {
        if (data == null) {
            return;
        }

        String controlData = null;
        if (data instanceof String) {
            controlData = (String) data;
        }
        if (TextUtils.isEmpty(controlData)) {
            return;
        }

        // reset leaves mScaleType alone, so a scale mode from an earlier spec stays unless this
        // one names a new one.
        reset();

        if (controlData.contains(SPECIAL_TYPE_DATACONTEXT)) {
            String[] strs = controlData.split("\\|");
            // A "$" spec keeps mType at -1, so every is* type check is false and only isDynamic is
            // true. For example, "$cover|scaleaspectfill" stores "$cover" with CENTER_CROP.
            mData = strs[0];
            if (strs.length > 1) {
                if (TextUtils.equals(strs[1], SCALE_TYPE_FIT)) {
                    mScaleType = ScalingUtils.ScaleType.FIT_CENTER;
                } else if (TextUtils.equals(strs[1], SCALE_TYPE_FILL)) {
                    mScaleType = ScalingUtils.ScaleType.CENTER_CROP;
                }
            }
            return;
        } else if (controlData.startsWith("http")) {
            mType = BG_TYPE_NETWORK;
            mPath = controlData;
            return;
        }

        String[] cs = controlData.split("\\|");

        if (controlData.startsWith("#")) {
            // is color
            mType = BG_TYPE_COLOR;
            if (cs.length > 0) {
                mColor = Color.parseColor(cs[0]);
            }
        } else {
            if (cs.length > 0) {
                mResName = cs[0];
            }
        }

        if (cs.length > 1) {
            String tmpStr = cs[1];
            if (mType == BG_TYPE_COLOR) {
                // The second segment of a color spec is an opacity fraction: "#ff0000|0.5" gives
                // (int)(0.5 * 255) = 127.
                mAlpha = (int) (Double.parseDouble(tmpStr) * 255);
            } else {
                if (TextUtils.equals(tmpStr, SCALE_TYPE_FILL)) {
                    mScaleType = ScalingUtils.ScaleType.CENTER_CROP;
                } else if (TextUtils.equals(tmpStr, SCALE_TYPE_FIT)) {
                    mScaleType = ScalingUtils.ScaleType.FIT_CENTER;
                }
            }
        }
    }

    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            mPath = LogStringUtil.concatStrings("file://", path);
            mType = BG_TYPE_FILE;
            return;
        }

        mPath = path;
        if (!TextUtils.isEmpty(mPath) && mPath.startsWith(SPECIAL_TYPE_LOCAL)) {
            // file
            if (!mPath.startsWith("file://")) {
                mPath = LogStringUtil.newBuilderWithString("file://").append(mPath).toString();
            }
            mType = BG_TYPE_FILE;
        } else if (path.startsWith("#")) {
            mType = BG_TYPE_COLOR;
            // A malformed color is caught here, so mColor keeps its previous value while mType
            // already says color.
            try {
                mColor = Color.parseColor(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mType = BG_TYPE_NETWORK;
            // Anything else starts as network. A name that getResName accepts, such as
            // "icon|scaleaspectfill", is then resolved by refresh to a file or resource type,
            // while an "http" URL stays network.
            mResName = getResName(path);
            if (!TextUtils.isEmpty(mResName)) {
                refresh();
            }
        }
    }

    public void setThemeDir(File themeDir) {
        mThemeDir = themeDir;
    }
}
