/*
 * Parses one theme action declaration into an event id, a type prefix such as ui, app, cmd or
 * data, an action type, an optional node and data key, and a target, then answers yes/no queries
 * about those parts. The three-argument constructor splits a colon-separated type string, while
 * the four-argument one takes the action type directly and only pulls a node out of a #ui string.
 * getTarget(ThemeView) resolves $ placeholders in the target against a view's data. Items are
 * parceled field by field.
 */
package com.tencent.qqlivekid.theme.property.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.theme.view.ThemeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActionItem implements Parcelable {
    private static final String ACTION_PREFIX_TYPE_CMD = "cmd";
    private static final String ACTION_PREFIX_TYPE_UI = "ui";
    private static final String ACTION_PREFIX_TYPE_APP = "app";
    private static final String APP_ACTION_TYPE_JUMP = "jump";
    private static final String APP_ACTION_TYPE_JUMP_END = "jump_end";
    private static final String APP_ACTION_TYPE_UPDATE = "update";
    private static final String APP_ACTION_TYPE_APP_JUMP = "app.jump";
    private static final String APP_ACTION_TYPE_DATA = "data";

    private String mID;  // event id, e.g. on-pressed
    private String mTypePrefix; // ui: app: cmd: data:
    private String mType;   //update, app.jump , jump
    private String mTarget;   // 跳转链接或数据
    private String mNode;   // ui 协议 查找节点，例 #ui:xx.xx:yy, 解析出:xx.xx
    private String mDataKey; //应用数据key ui:xx.xx:yy:zzz,解析出zzz

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; changing the order on
     * either side shifts every later field.
     */
    protected ActionItem(Parcel in) {
        mID = in.readString();
        mTypePrefix = in.readString();
        mType = in.readString();
        mTarget = in.readString();
        mDataKey = in.readString();
    }

    /**
     * Takes the action type as given and leaves mTypePrefix and mDataKey null, so isUIAction,
     * isAppAction, isCMDAction and isData are all false for such items. A type of #ui.xx gives
     * mNode .xx.
     */
    public ActionItem(String id, String actionType, String type, String target) {
        this.mID = id;
        this.mType = actionType;
        this.mTarget = target;
        if (!TextUtils.isEmpty(type)) {
            if (type.startsWith("#ui")) {
                this.mNode = type.replace("#ui", "");
            }
        }
    }

    public ActionItem(String id, String type, String target) {
        this.mID = id;
        this.mTarget = target;
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Rewrites a data:ui:: prefix before splitting, so data:ui::abc becomes data:abc and
        // yields prefix data and type abc.
        if (type.startsWith("data:ui::")) {
            type = type.replace("data:ui::", "data:");
        }
        // String.split drops trailing empty parts, so ui:ui.xx:: gives only two parts, while
        // ui:ui.xx::yy gives ui, ui.xx, an empty string and yy.
        String[] actionSplit = type.split(":");
        if (actionSplit.length > 0) {
            mTypePrefix = actionSplit[0];
        }
        if (actionSplit.length > 1) {
            String actionTypeParam = actionSplit[1];
            if (actionTypeParam.startsWith("ui.")) {
                if (TextUtils.equals(APP_ACTION_TYPE_DATA, mTypePrefix)) {
                    mType = actionTypeParam;
                } else {
                    // For ui:ui.xx::yy this sets mNode to xx and mType to yy; with fewer than four
                    // parts mType stays null.
                    if (type.contains("::")) {
                        mNode = actionTypeParam.substring(3);
                        if (actionSplit.length > 3) {
                            mType = actionSplit[3];
                        }
                    } else {
                        // Without ::, ui:ui.update yields mType update once the ui. prefix of the
                        // second part is dropped.
                        mType = actionTypeParam.substring(3);
                    }
                }
            } else if (actionTypeParam.startsWith("app.")) {
                // app:app.jump yields mType jump, which isJump then matches.
                mType = actionTypeParam.substring(4);
            } else {
                if (type.contains("::")) {
                    if (actionSplit.length > 3) {
                        mType = actionSplit[3];
                    }
                } else {
                    mType = actionTypeParam;
                }
            }
        }
        // The fourth part also becomes mDataKey on every branch, so in ui:ui.xx::yy both mType and
        // mDataKey are yy.
        if (actionSplit.length > 3) {
            mDataKey = actionSplit[3];
        }
    }

    public String getDataKey() {
        return mDataKey;
    }

    public boolean isPressed() {
        return !TextUtils.isEmpty(mID) && mID.equals("on-pressed");
    }

    public boolean isJump() {
        return !TextUtils.isEmpty(mType) && mType.equals(APP_ACTION_TYPE_JUMP);
    }

    public boolean isJumpEnd() {
        return !TextUtils.isEmpty(mType) && mType.equals(APP_ACTION_TYPE_JUMP_END);
    }

    public boolean isUpdate() {
        return !TextUtils.isEmpty(mType) && mType.equals(APP_ACTION_TYPE_UPDATE);
    }

    public boolean isUIAction() {
        return !TextUtils.isEmpty(mTypePrefix) && mTypePrefix.equals(ACTION_PREFIX_TYPE_UI);
    }

    public boolean isAppAction() {
        return !TextUtils.isEmpty(mTypePrefix) && mTypePrefix.equals(ACTION_PREFIX_TYPE_APP);
    }

    public boolean isCMDAction() {
        return !TextUtils.isEmpty(mTypePrefix) && mTypePrefix.equals(ACTION_PREFIX_TYPE_CMD);
    }

    /**
     * Uses endsWith, so any prefix ending in data counts, not only data itself.
     */
    public boolean isData() {
        return !TextUtils.isEmpty(mTypePrefix) && mTypePrefix.endsWith(APP_ACTION_TYPE_DATA);
    }

    public String getID() {
        return mID;
    }

    public String getType() {
        return mType;
    }

    public String getTarget() {
        return mTarget;
    }

    public boolean isReportInfo() {
        return !TextUtils.isEmpty(mType) && TextUtils.equals("reportInfo", mType);
    }

    public boolean isSetValues() {
        return !TextUtils.isEmpty(mType) && TextUtils.equals("set_values", mType);
    }

    public static final Creator<ActionItem> CREATOR = new Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel in) {
            return new ActionItem(in);
        }

        @Override
        public ActionItem[] newArray(int size) {
            return new ActionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeString(mTypePrefix);
        dest.writeString(mType);
        dest.writeString(mTarget);
        dest.writeString(mDataKey);
    }

    /**
     * Without a view the raw target is returned, and a target without $ comes back unchanged. The
     * local mTarget shadows the field, which this method never modifies.
     */
    public String getTarget(ThemeView themeView) {
        if (themeView == null) {
            return this.mTarget;
        }
        String mTarget = getTarget();
        if (!TextUtils.isEmpty(mTarget) && mTarget.contains("$")) {
            if (mTarget.contains("length(")) {
                // The lookbehind captures the text after the first ( up to the next ), so
                // $length(name) looks up name; if that data is abc the result is 3. When the key
                // has no data, or nothing matches, the whole target goes to themeView.matcher
                // instead.
                Pattern lengthPattern = Pattern.compile("(?<=\\()[^\\)]+");
                Matcher matcher = lengthPattern.matcher(mTarget);
                if (matcher.find()) {
                    String dataLengthKey = matcher.group();
                    String data = themeView.getDataByKey(dataLengthKey);
                    if (data != null) {
                        mTarget = LogStringUtil.newBuilderWithString("").append(data.length()).toString();
                    } else {
                        mTarget = themeView.matcher(mTarget);
                    }
                } else {
                    mTarget = themeView.matcher(mTarget);
                }
            } else {
                mTarget = themeView.matcher(mTarget);
            }
        }
        return mTarget;
    }

    public String getTypePrefix() {
        return mTypePrefix;
    }
}
