/*
 * Holds one theme view element parsed from a JSON description and carries it, with its child
 * elements, through an Android Parcel. The JSON constructor copies string attributes and builds
 * property objects for nested sections. When neither position section is present, it derives
 * position and size from the "frame" string. addSubNode attaches children and records each child's
 * simple class name in typeList at the same index. writeToParcel writes typeList before the
 * children, and the parcel constructor reads every field back in that same order, using typeList
 * to choose the class loader for each child.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.property.Motions;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.property.action.ThemeAction;
import com.tencent.qqlivekid.theme.property.status.StatusProperty;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;
import com.tencent.qqlivekid.theme.viewmodel.StatusFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewNode implements Parcelable {

    /**
     * The JSON constructor creates this even when the "requires" object is absent; it stays null
     * only when data is null.
     */
    public ViewData requires;
    /**
     * Stays null when the JSON has neither a "cells-filter" nor a "subs-filter" object.
     */
    public CellsFilter subFilter;
    public StatusFilter statusFilter;

    /**
     * Filled from the JSON "id" key.
     */
    public String path;
    public String controlID;
    public String autoCreate;
    public String type;
    public String autoLayout;

    public PositionX positionX;
    public PositionY positionY;
    public String frame;

    public String background;
    public String pressedBackground;
    public String image;
    public String alpha;

    public String refSize;
    public String screenSize;
    public String sceneID;
    public String waitingTime;
    public String counts;
    public String duration;
    public String countName;

    public StatusProperty statusProperty;
    public ThemeAction mActionProperty;

    public String contentInsets;

    /**
     * Children added through addSubNode, kept index for index with typeList; the parcel
     * constructor relies on that pairing to rebuild them.
     */
    public ArrayList<ViewNode> subNode;
    /**
     * Raw child JSON from the "sub" array. It is not written to the parcel, so it is null on a
     * node read back from one.
     */
    public ArrayList<JSONObject> subData;

    public String themeResource;
    /**
     * Simple class names of the children in subNode order, written to the parcel ahead of the
     * children themselves.
     */
    public ArrayList<String> typeList;

    public String blurEffect;

    public Motions motions;
    public String interactive;
    public String noTouch;
    public String delay; // 贴片延时
    public String autoLoopCount;//视频序列自动轮播的圈数
    public String sound;//例子元素发声
    public String playMode;//视频序列播放模式

    /**
     * 0 for nodes built from JSON; the parcel constructor sets it to 1.
     */
    public int fromCache = 0;

    public ViewNode(JSONObject data) {
        // With null data every field stays null, so isEmpty returns true for such a node.
        if (data == null) {
            return;
        }

        JSONObject requiresObj = data.optJSONObject("requires");
        requires = new ViewData();
        requires.setData(requiresObj);

        // "cells-filter" wins; "subs-filter" is consulted only when "cells-filter" is missing or
        // is not an object.
        JSONObject subsFilterObj = data.optJSONObject("cells-filter");
        if (subsFilterObj == null) {
            subsFilterObj = data.optJSONObject("subs-filter");
        }
        if (subsFilterObj != null) {
            subFilter = new CellsFilter(subsFilterObj);
        }

        JSONObject statusFilterObj = data.optJSONObject("status-filter");
        if (statusFilterObj != null) {
            statusFilter = new StatusFilter(statusFilterObj);
        }

        // optString returns "" for a missing key, so these string fields are never null after this
        // constructor runs with non-null data.
        path = data.optString("id");
        controlID = data.optString("control-id");
        autoCreate = data.optString("auto-create");
        type = data.optString("type");
        autoLayout = data.optString("autolayout");

        JSONObject positionXObj = data.optJSONObject("position-x");
        positionX = new PositionX(positionXObj);

        JSONObject positionYObj = data.optJSONObject("position-y");
        positionY = new PositionY(positionYObj);

        frame = data.optString("frame");

        // Must come after frame, positionX and positionY are assigned, because initPosition reads
        // frame and writes into both position objects.
        initPosition(positionXObj, positionYObj);

        background = data.optString("background");
        pressedBackground = data.optString("pressed-background");

        image = data.optString("image");

        alpha = data.optString("alpha");
        refSize = data.optString("reference-size");
        screenSize = data.optString("skin-size");

        JSONObject statusObj = data.optJSONObject("status");
        if (statusObj != null) {
              statusProperty = new StatusProperty();
              statusProperty.setData(statusObj);
        }

        sceneID = data.optString("scene-id");
        waitingTime = data.optString("waiting-longtime");
        // Unlike most keys, "duration", "interactive" and "notouch" default to "0" instead of "".
        duration = data.optString("duration", "0");
        counts = data.optString("display-count");
        countName = data.optString("count-name");

        JSONObject actionObj = data.optJSONObject("actions");
        if (actionObj != null) {
            mActionProperty = new ThemeAction();
            mActionProperty.setData(actionObj);
        }

        // Entries are stored as they are; a non-object entry yields null from optJSONObject and is
        // added as null.
        JSONArray subArray = data.optJSONArray("sub");
        if (subArray != null) {
            subData = new ArrayList<>();
            for (int i = 0; i < subArray.length(); i++) {
                JSONObject subObj = subArray.optJSONObject(i);

                subData.add(subObj);
            }
        }

        // Only "content-insets" is taken here; VirtualNode parses the same "layout" object again
        // into a CellLayout.
        JSONObject layoutObj = data.optJSONObject("layout");
        if (layoutObj != null) {
            contentInsets = layoutObj.optString("content-insets");
        }

        themeResource = data.optString("theme-resource");

        interactive = data.optString("interactive", "0");

        noTouch = data.optString("notouch", "0");

        JSONObject motionsObj = data.optJSONObject("motions");
        motions = new Motions(motionsObj);

        delay = data.optString("delay");
        autoLoopCount = data.optString("auto-loop-count");

        sound = data.optString("sound");

        playMode = data.optString("play-mode");
    }

    /**
     * The parameters are the raw JSON objects, while this.positionX and this.positionY are the
     * property objects already built. Only when both JSON objects are null and frame is non-empty,
     * frame is split on ':' as left, top, width, height. For "10:20:100:50", left becomes 10, top
     * 20, width 100 and height 50, and right and bottom are cleared. Any other number of parts
     * leaves the positions as built.
     */
    private void initPosition(JSONObject positionX, JSONObject positionY){
        if (positionX == null && positionY == null && !TextUtils.isEmpty(frame)) {
            String[] fr = frame.split(":");
            if (fr != null && fr.length == 4) {
                this.positionX.left = fr[0];
                this.positionX.right = "";

                this.positionY.top = fr[1];
                this.positionY.bottom = "";

                this.positionX.width = fr[2];
                this.positionY.height = fr[3];
            }
        }
    }

    /**
     * A null child is ignored. Each added child is appended to subNode and its class name to
     * typeList, keeping both lists the same length.
     */
    public void addSubNode(ViewNode node) {
        if (node == null) {
            return;
        }
        if (subNode == null) {
            subNode = new ArrayList<>();
        }

        if (typeList == null) {
            typeList = new ArrayList<>();
        }

        subNode.add(node);
        // Records the runtime class name, for example "TextNode", which the parcel constructor
        // maps back to a class loader.
        typeList.add(node.getClass().getSimpleName());
    }

    /**
     * Returns -1 when the value is empty or has any non-digit, such as "-2" or "2.5"; "3" gives 3.
     * A digit string beyond int range makes parseInt throw NumberFormatException.
     */
    public int getAutoLoopCount() {
        int autoLoopCount = -1;
        if (!TextUtils.isEmpty(this.autoLoopCount) && TextUtils.isDigitsOnly(this.autoLoopCount)) {
            autoLoopCount = Integer.parseInt(this.autoLoopCount);
        }
        return autoLoopCount;
    }

    /**
     * Parses the same way as getAutoLoopCount but falls back to 0, so "150" gives 150 and "" or
     * "1.5" gives 0.
     */
    public int getDelay() {
        int delay = 0;
        if (!TextUtils.isEmpty(this.delay) && TextUtils.isDigitsOnly(this.delay)) {
            delay = Integer.parseInt(this.delay);
        }
        return delay;
    }

    /**
     * Returns false only for exactly "0". Empty or missing values give true, and so does "false".
     * The local variable is always 1, so the last line returns true.
     */
    public boolean isAutoCreate() {
        int autoCreate = 1;
        if (!TextUtils.isEmpty(this.autoCreate)) {
            return !TextUtils.equals("0", this.autoCreate);
        }

        return autoCreate == 1;
    }

    /**
     * The JSON constructor sets all four fields whenever data is non-null, so this returns true
     * for a node built from null data.
     */
    public boolean isEmpty() {
        return (path == null && controlID == null && positionY == null && positionX == null);
    }

    /**
     * Writes fields in a fixed order that the parcel constructor reads back one for one. Adding,
     * removing or moving a write without the matching read shifts every later field. Subclasses
     * append their own fields after calling this.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(requires, flags);
        dest.writeParcelable(subFilter, flags);
        dest.writeParcelable(statusFilter, flags);

        dest.writeString(path);
        dest.writeString(controlID);
        dest.writeString(autoCreate);
        dest.writeString(type);
        dest.writeString(autoLayout);

        // positionY goes before positionX here, and the reader follows the same order.
        dest.writeParcelable(positionY, flags);
        dest.writeParcelable(positionX, flags);
        dest.writeString(frame);

        dest.writeString(background);
        dest.writeString(pressedBackground);
        dest.writeString(image);

        dest.writeString(alpha);
        dest.writeString(refSize);
        dest.writeString(screenSize);
        dest.writeString(sceneID);
        dest.writeString(waitingTime);
        dest.writeString(counts);
        dest.writeString(duration);
        dest.writeString(countName);

        dest.writeString(blurEffect);
        dest.writeParcelable(statusProperty, flags);
        dest.writeParcelable(mActionProperty, flags);

        dest.writeString(contentInsets);
        dest.writeString(themeResource);

        // Creates an empty list when none exists, so the reader always finds a list and reads zero
        // children. This also assigns the field.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }

        // Written before the children so the reader knows how many follow and of which class.
        dest.writeList(typeList);

        // No count is written; the number of children read back is the size of typeList.
        if(subNode != null){
          for (ViewNode node : subNode){
              dest.writeParcelable(node, flags);
          }
        }

        // These fields come after the children, so the reader reaches them only after consuming
        // every child.
        dest.writeString(interactive);
        dest.writeString(noTouch);
        dest.writeParcelable(motions, flags);
        dest.writeString(delay);
        dest.writeString(autoLoopCount);
        dest.writeString(sound);
        dest.writeString(playMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static field to rebuild a ViewNode; each subclass declares its own so
     * that a parcel yields the subclass.
     */
    public static final Parcelable.Creator<ViewNode> CREATOR = new Parcelable.Creator<ViewNode>() {
        @Override
        public ViewNode createFromParcel(Parcel in) {
            return new ViewNode(in);
        }

        @Override
        public ViewNode[] newArray(int size) {
            return new ViewNode[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field; subclasses call this first and then read their
     * appended fields.
     */
    protected ViewNode(Parcel in) {
        fromCache = 1;
        requires = in.readParcelable(ViewData.class.getClassLoader());
        subFilter = in.readParcelable(CellsFilter.class.getClassLoader());
        statusFilter = in.readParcelable(StatusFilter.class.getClassLoader());

        path = in.readString();
        controlID = in.readString();
        autoCreate = in.readString();

        type = in.readString();
        // Only on this path does an empty or null type become "general"; the JSON constructor
        // keeps "".
        if (TextUtils.isEmpty(type)) {
            type = "general";
        }

        autoLayout = in.readString();

        positionY = in.readParcelable(PositionY.class.getClassLoader());
        positionX = in.readParcelable(PositionX.class.getClassLoader());
        frame = in.readString();

        background = in.readString();
        pressedBackground = in.readString();
        image = in.readString();
        alpha = in.readString();
        refSize = in.readString();
        screenSize = in.readString();
        sceneID = in.readString();
        waitingTime = in.readString();
        counts = in.readString();
        duration = in.readString();
        countName = in.readString();

        blurEffect = in.readString();

        statusProperty = in.readParcelable(StatusProperty.class.getClassLoader());
        mActionProperty = in.readParcelable(ThemeAction.class.getClassLoader());
        contentInsets = in.readString();
        themeResource = in.readString();

        typeList = new ArrayList<>();

        // Fills typeList with the class names written by writeToParcel, one per child that
        // follows.
        in.readList(typeList, null);

        subNode = new ArrayList<>();

        // Each name selects the class loader for the next child read. Any name not listed,
        // including "ViewNode", falls to the last branch. The loop variable shadows the field
        // type.
        for (String type : typeList) {
            if (TextUtils.equals(type, "TextNode")) {
                TextNode node = in.readParcelable(TextNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "LayerViewNode")) {
                LayerViewNode node = in.readParcelable(LayerViewNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "ListNode")) {
                ListNode node = in.readParcelable(ListNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "CircleNode")) {
                CircleNode node = in.readParcelable(CircleNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "DynamicNode")) {
                DynamicNode node = in.readParcelable(DynamicNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "VirtualNode")) {
                VirtualNode node = in.readParcelable(VirtualNode.class.getClassLoader());
                subNode.add(node);
            } else if (TextUtils.equals(type, "NaviNode")) {
                NaviNode node = in.readParcelable(NaviNode.class.getClassLoader());
                subNode.add(node);
            } else {
                ViewNode node = in.readParcelable(ViewNode.class.getClassLoader());
                subNode.add(node);
            }
        }

        // Resumes with the fields written after the children, in write order.
        interactive = in.readString();
        noTouch = in.readString();

        motions = in.readParcelable(Motions.class.getClassLoader());

        delay = in.readString();
        autoLoopCount = in.readString();
        sound = in.readString();

        playMode = in.readString();
    }

}
