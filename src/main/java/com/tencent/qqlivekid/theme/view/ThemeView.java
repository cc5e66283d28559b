/*
 * Wraps one Android View described by a theme ViewNode, turning the node's data into layout,
 * background, status, action and timer behaviour. Construction parses the node into properties and
 * registers this view in the shared key-to-views map under every data key it depends on, so a
 * later data change can find it. getView then creates or adopts the View through init, applies the
 * properties once and attaches the click listener. Status names are resolved to StatusItem lists,
 * and each item is sent to a per-kind hook, most of them empty here. Placeholders written as
 * $name$ are resolved through the controller, this view's own data and then the parent chain. When
 * the node defines a timer_complete action, a main-looper handler counts seconds while the view is
 * visible and fires that action when the count reaches the duration; setClickListener supplies the
 * controller and starts that countdown.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.IController;
import com.tencent.qqlivekid.theme.property.Background;
import com.tencent.qqlivekid.theme.property.IProperty;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.property.action.ActionList;
import com.tencent.qqlivekid.theme.property.action.ThemeAction;
import com.tencent.qqlivekid.theme.property.status.StatusItem;
import com.tencent.qqlivekid.theme.property.status.StatusProperty;
import com.tencent.qqlivekid.theme.protocol.Base;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.ThemeFilter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the click listener and the attach-state listener for its own View.
 */
public class ThemeView implements View.OnClickListener, IView, View.OnAttachStateChangeListener {
    private static final String TAG = "ThemeView";
    /**
     * Event id looked up in the node's actions: its presence decides whether a countdown handler
     * is created, and it is triggered when the count reaches mPopDuration.
     */
    private static final String ACTION_TIMER_COMPLETE = "timer_complete";
    /**
     * -1 means no id has been assigned yet; createID replaces it with a generated id, which
     * applyProperty sets on the View.
     */
    protected int mID = -1;
    /**
     * Cached visibility, pushed to the View by applyProperty and changed by setVisibility and both
     * alpha-driven setters.
     */
    protected int mVisibility = View.VISIBLE;
    /**
     * Set once getView has applied the properties, so they are not applied again; background
     * changes reach the View only while it is true. Cleared by destroy.
     */
    protected boolean mAdded = false;

    protected String mCurrentStatus;
    protected View mView;
    protected LayoutProperty mPosition;
    protected LayoutProperty mAnimPosition;
    protected IController mController;
    protected File mThemeDir;
    protected HashMap<String, ThemeView> mDiscardIDMap = new HashMap<String, ThemeView>();
    /**
     * Properties applied in list order by refreshProperty. Index 0 is kept for the layout
     * property, see parseLayout.
     */
    protected CopyOnWriteArrayList<IProperty> mPropertyList;
    /**
     * Map from data key to the views that use it. It may be shared with other views through the
     * constructor, and each view adds itself in addToViewDataMap.
     */
    protected ConcurrentHashMap<String, Set<ThemeView>> mViewDataMap;
    protected ThemeFilter mFilter;
    protected ViewNode mViewNode;
    protected ThemeViewGroup mParentView;
    protected StatusProperty mStatusProperty;
    protected Background mBackground;
    /**
     * This view's own data: a copy of the node's requires, later filled by refreshData and
     * setActionParams. It is the first place getDataByKey looks.
     */
    protected ViewData mRequires;
    protected String mPageRootID;
    protected int mBackgroundColor = Color.WHITE;
    protected int mCompleteColor = Color.WHITE;
    protected int mNotCompleteColor = Color.WHITE;
    protected String mControlID;
    /**
     * Whole seconds counted since sendMessage started a countdown; reset to 0 on stop and on
     * completion.
     */
    int mTimerCounter = 0;
    /**
     * Countdown length in seconds, parsed from the node's duration. It stays 0 when no duration is
     * given, which makes the countdown complete on its first message.
     */
    protected long mPopDuration;
    /**
     * Non-null only when the node has a timer_complete action and mPopDuration is not negative.
     */
    protected DurationHandler mHandler;
    protected int mIndex;
    protected int mLineNumber = 1;
    /**
     * Overwritten from the node in parseProperty.
     */
    private String mAutoCreate = "-1";
    /**
     * Dot-joined path from the root view to this view, built in setParentView.
     */
    private String mRootPath = "";

    /**
     * With isVirtual the node is deep-copied, so this view owns its own instance; otherwise the
     * given node is shared. The property list must exist before onCreate and parseProperty,
     * because parseLayout inserts into it. initHandler runs last because it needs the duration and
     * mRequires that parseProperty sets.
     */
    public ThemeView(File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap, ViewNode viewNode, boolean isVirtual) {
        mThemeDir = themeDir;
        mViewDataMap = viewDataMap;
        // A null map is replaced by a private one, so addToViewDataMap never works on null.
        if (mViewDataMap == null) {
            mViewDataMap = new ConcurrentHashMap<String, Set<ThemeView>>();
        }
        createID();
        if (isVirtual) {
            copyNode(viewNode);
        } else {
            mViewNode = viewNode;
        }
        mPropertyList = new CopyOnWriteArrayList<IProperty>();
        onCreate();
        parseProperty();
        initHandler();
    }

    /**
     * Builds the node from JSON through the overridable initViewNode. Any exception while parsing
     * is printed and reported as a user event, and fields set before the failure are kept.
     * initHandler still runs after the catch, and hasTimerAction copes with a null node.
     */
    public ThemeView(JSONObject jsonObject, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap) {
        mThemeDir = themeDir;
        mViewDataMap = viewDataMap;
        if (mViewDataMap == null) {
            mViewDataMap = new ConcurrentHashMap<String, Set<ThemeView>>();
        }
        try {
            createID();
            mViewNode = initViewNode(jsonObject);
            mPropertyList = new CopyOnWriteArrayList<IProperty>();
            onCreate();
            parseProperty();
        } catch (Exception e) {
            e.printStackTrace();
            MTAReport.reportUserEvent("Exception", "exception", e.toString());
        }
        initHandler();
    }

    /**
     * Asks the X and Y positions to recompute their value rates; does nothing while mPosition is
     * null, for example after destroy.
     */
    public void updateRSX() {
        if (mPosition != null) {
            mPosition.mPositionX.updateValueRate();
            mPosition.mPositionY.updateValueRate();
        }
    }

    /**
     * Assigns only while the id is still -1, so repeated calls keep the first generated id.
     */
    private void createID() {
        if (mID == -1) {
            mID = ThemeUtils.generateViewId();
        }
    }

    /**
     * The handler uses the main looper, so countdown ticks run on the UI thread. timer.past and
     * timer.rest are seeded into mRequires so the placeholders resolve before the first tick; a
     * duration of 5 gives past "0" and rest "5".
     */
    protected void initHandler() {
        if (hasTimerAction()) {
            if (mPopDuration >= 0) {
                mHandler = new DurationHandler(Looper.getMainLooper(), this);
                mRequires.addData("timer.past", "" + mTimerCounter);
                mRequires.addData("timer.rest", "" + (mPopDuration - mTimerCounter));
            }
        }
    }

    /**
     * Overridable factory used by the JSON constructor.
     */
    protected ViewNode initViewNode(JSONObject jsonObject) {
        return new ViewNode(jsonObject);
    }

    /**
     * True only when the node exists, has an action property, and has a non-empty event list for
     * timer_complete.
     */
    private boolean hasTimerAction() {
        return ( (mViewNode != null) && (mViewNode.mActionProperty != null) && !Utils.isEmpty(mViewNode.mActionProperty.getEventById(ACTION_TIMER_COMPLETE))) ? true : false;
    }

    /**
     * Deep-copies the node by writing it to a Parcel and reading it back. setDataPosition(0)
     * rewinds the parcel so createFromParcel reads from the start. On failure only a log is
     * written and mViewNode keeps its previous value. The parcel is recycled in finally whenever
     * it was obtained.
     */
    public void copyNode(ViewNode node) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel( parcel, 0 );
            parcel.setDataPosition( 0 );
            mViewNode = ViewNode.CREATOR.createFromParcel(parcel);
        } catch (Exception ex) {
            LogService.e(TAG, ex.getMessage());
        } finally {
            if (parcel != null) {
                OaidMonitor.parcelRecycle(parcel);
            }
        }

    }

    /**
     * Hook that runs after the property list exists and before the node is parsed.
     */
    protected void onCreate() {
    }

    /**
     * parseStatus must run before parseBackground, because getPressedData falls back to the
     * highlighted items of mStatusProperty. The filter is given mRequires before it parses the
     * node. parseDuration comes last and feeds initHandler.
     */
    protected void parseProperty() {
        mFilter = new ThemeFilter();
        mFilter.setCallBack(this);
        setRequires();
        mFilter.parseFilter(mViewNode);
        mFilter.parseStatusFilter(mViewNode);
        parseStatus();
        mControlID = mViewNode.controlID;
        mAutoCreate = mViewNode.autoCreate;
        parseLayout();
        parseBackground();
        parseDuration();
    }

    /**
     * Replaces the layout entry at index 0 instead of adding a second one, so calling this again
     * from setPositionDefault leaves one LayoutProperty at the head, and it is applied before the
     * other properties. When the list is null (after destroy), mPosition is still rebuilt but is
     * not inserted.
     */
    private void parseLayout() {
        mPosition = getLayoutProperty();
        if (mPosition != null && mPropertyList != null) {
            if (mPropertyList.size() > 0) {
                IProperty property = mPropertyList.get(0);
                if (property != null && (property instanceof LayoutProperty)) {
                    mPropertyList.remove(0);
                }
            }
            mPropertyList.add(0, mPosition);
        }
        parseReferenceSize();
        parseSkin();
    }

    /**
     * refSize must have exactly two colon-separated parts, width then height; any other shape is
     * ignored.
     */
    private void parseReferenceSize() {
        String refSize = mViewNode.refSize;
        if (TextUtils.isEmpty(refSize) || mPosition == null) {
            return;
        }
        String[] rf = refSize.split(":");
        if (rf.length == 2) {
            mPosition.updateRefSize(rf[0], rf[1]);
        }
    }

    /**
     * screenSize follows the same two-part width:height format as refSize.
     */
    private void parseSkin() {
        String skin = mViewNode.screenSize;
        if (TextUtils.isEmpty(skin) || mPosition == null) {
            return;
        }
        String[] sk = skin.split(":");
        if (sk.length == 2) {
            mPosition.updateSkinSize(sk[0], sk[1]);
        }
    }

    /**
     * Works on a copy, so filling this view's data does not change the node's shared requires.
     * Falls back to an empty ViewData, so mRequires is non-null after parsing.
     */
    private void setRequires() {
        if (mViewNode != null && mViewNode.requires != null) {
            mRequires = mViewNode.requires.getCopy();
        }
        if (mRequires == null) {
            mRequires = new ViewData();
        }
    }

    /**
     * Registers the status's dynamic keys, so this view is found in the map when those keys
     * change.
     */
    private void parseStatus() {
        if (mViewNode == null || mViewNode.statusProperty == null) {
            return;
        }
        mStatusProperty = mViewNode.statusProperty;
        HashSet<String> dynamic = mStatusProperty.getDynamicKeys();
        if (dynamic != null) {
            addToDynamicMap(dynamic);
        }
    }

    /**
     * Returns a fresh LayoutProperty on each call, so mPosition and mAnimPosition never share an
     * object.
     */
    protected LayoutProperty getLayoutProperty() {
        if (mViewNode == null) {
            return null;
        }
        final LayoutProperty layout = new LayoutProperty();
        layout.setPositionX(mViewNode.positionX);
        layout.setPositionY(mViewNode.positionY);
        layout.setAutoLayout(mViewNode.autoLayout);
        layout.setContentInsets(mViewNode.contentInsets);
        return layout;
    }

    /**
     * Reuses the Background but resets it, then reloads background, image and pressed data from
     * the node. setImageDefault and setBackgroundDefault rely on this to restore the node's
     * values.
     */
    protected void parseBackground() {
        if (mViewNode == null) {
            return;
        }
        if (mBackground == null) {
            mBackground = new Background();
        }
        mBackground.reset();
        mBackground.setThemeDir(mThemeDir);
        mBackground.setBackground(mViewNode.background);
        mBackground.setImage(mViewNode.image);
        String data = getPressedData();
        mBackground.setPressedData(data);
        addToDynamicMap(mBackground.getDynamicKeys());
    }

    /**
     * An explicit pressedBackground wins. Otherwise the first highlighted status item that is a
     * background and names no other view is used. Returns null when neither exists.
     */
    protected String getPressedData() {
        String data = mViewNode.pressedBackground;
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        if (mStatusProperty != null) {
            ArrayList<StatusItem> items = mStatusProperty.getStatusByName("highlighted");
            if (items == null || items.size() <= 0) {
                return null;
            }
            for (StatusItem i : items) {
                if (i.isBackground() && TextUtils.isEmpty(i.getViewID())) {
                    return i.getContent();
                }
            }
        }
        return null;
    }

    /**
     * Replaces mRequires with a ViewData that holds every key of the shared map with an empty
     * value, discarding any data filled earlier.
     */
    public void configViewData() {
        String key;
        mRequires = new ViewData();
        ConcurrentHashMap<String, Set<ThemeView>> values = getViewDataMap();
        if (values != null) {
            Set<String> sets = values.keySet();
            // Iterating a ConcurrentHashMap key set does not throw if other views register keys at
            // the same time.
            for (Iterator iterator = sets.iterator(); iterator.hasNext(); ) {
                key = (String) iterator.next();
                mRequires.addData(key, "");
            }
        }
    }

    public ConcurrentHashMap<String, Set<ThemeView>> getViewDataMap() {
        return mViewDataMap;
    }

    @Override
    public void addToDynamicMap(HashSet<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        Iterator<String> iter = keys.iterator();
        String key;
        while (iter.hasNext()) {
            key = iter.next();
            addToViewDataMap(key);
        }
    }

    /**
     * Only the last colon-separated segment is used as the key, so "list:title" registers under
     * "title". The value is a synchronized HashSet, so registering the same view twice keeps one
     * entry.
     */
    protected void addToViewDataMap(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (key.contains(":")) {
                String[] keys = key.split(":");
                if (keys.length > 1) {
                    key = keys[keys.length - 1];
                }
            }
        }
        // A ConcurrentHashMap holds no null values, so vs is null only if the key was removed
        // between containsKey and get; a fresh set is then installed.
        if (mViewDataMap.containsKey(key)) {
            Set<ThemeView> vs = mViewDataMap.get(key);
            if (vs != null) {
                vs.add(this);
            } else {
                Set<ThemeView> views = Collections.synchronizedSet(new HashSet<ThemeView>());
                views.add(this);
                mViewDataMap.put(key, views);
            }
        } else {
            Set<ThemeView> views = Collections.synchronizedSet(new HashSet<ThemeView>());
            views.add(this);
            mViewDataMap.put(key, views);
        }
    }

    /**
     * Listens for clicks only when the node has a pressed action. getView calls this after
     * applyProperty, so views without such an action get no click listener here.
     */
    protected void configActionListener() {
            if (mViewNode == null) {
                return;
            }
            ThemeAction action = mViewNode.mActionProperty;
            if (action != null && action.hasPressedAction()) {
                if (mView != null) {
                    mView.setOnClickListener(this);
                }
            }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mController != null && mViewNode != null && mViewNode.mActionProperty != null) {
            mController.handleClick(this, mViewNode.mActionProperty.getEvent(), null);
        } else if (mViewNode != null) {
            LogService.e(TAG, "(mViewNode.mActionProperty == null)=" + (mViewNode.mActionProperty == null));
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Returns true as soon as an event list exists for the key, even an empty one.
     */
    public boolean triggerAction(String key) {
        if (mController == null) {
            return false;
        }
        if (mViewNode != null && mViewNode.mActionProperty != null) {
            ArrayList<ActionList> actions = mViewNode.mActionProperty.getEventById(key);
            if (actions != null) {
                mController.handleClick(this, actions, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the one-argument form, an empty event list returns false and nothing is dispatched.
     * The parameter is passed through to the controller.
     */
    public boolean triggerAction(String key, String param) {
        if (mController == null) {
            return false;
        }
        if (mViewNode != null && mViewNode.mActionProperty != null) {
            ArrayList<ActionList> actions = mViewNode.mActionProperty.getEventById(key);
            if (actions != null && actions.size() > 0) {
                mController.handleClick(this, actions, param);
                return true;
            }
        }
        return false;
    }

    /**
     * With its own handler, becoming visible restarts the countdown and any other state stops it.
     * Without one, only a group at path "toast-container" that becomes visible restarts the
     * countdowns of its direct children that have handlers; hiding that group does not stop them
     * here.
     */
    private void handleVisibility(int visibility) {
        if (mHandler == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            if (this instanceof ThemeViewGroup) {
                if (((ThemeViewGroup) this).getSubViews() == null)
                    return;
                if (!TextUtils.equals("toast-container", getPath()))
                    return;
                ThemeViewGroup p = (ThemeViewGroup) this;
                for (ThemeView tv : p.getSubViews()) {
                    if (tv.mHandler != null) {
                        tv.sendMessage();
                    }
                }
            }
            return;
        }
        if (visibility == View.VISIBLE) {
            sendMessage();
        } else {
            removeMessage();
        }
    }

    /**
     * Clears every pending tick and resets the count; does nothing without a handler.
     */
    private void removeMessage() {
        if (mHandler == null) {
            return;
        }
        mTimerCounter = 0;
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Pending ticks are cleared first, so a second call does not double the tick rate. A duration
     * of 0 sends one immediate message, and countTimer then completes at once because 1 >= 0. A
     * positive duration starts one-second ticks from zero; with 3, ticks arrive at 1 s, 2 s and 3
     * s, and the third completes.
     */
    private void sendMessage() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mPopDuration == 0) {
            mHandler.sendEmptyMessage(0);
        } else if (mPopDuration > 0) {
            mTimerCounter = 0;
            mHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Alpha exactly 0 hides the view as GONE and stops the countdown; any other value shows it and
     * restarts the countdown. Unlike setVisibility there is no equality check, so calling this on
     * an already visible view resets a running countdown.
     */
    public void setAlpha(float alpha) {
        try {
            if (mView != null) {
                mView.setAlpha(alpha);
                int visibility = alpha == 0 ? View.GONE : View.VISIBLE;//alpha值为0时隐藏当前view
                mVisibility = visibility;
                mView.setVisibility(visibility);
                handleVisibility(visibility);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes only the View's alpha: visibility and the countdown stay as they are, unlike the
     * float form. Unparsable text is ignored after the stack trace is printed.
     */
    public void setAlpha(String alpha) {
        if (TextUtils.isEmpty(alpha)) {
            return;
        }
        try {
            float f = Float.parseFloat(alpha);
            if (mView != null) {
                mView.setAlpha(f);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id and the path tag are set before the properties. The background is first reset to
     * transparent, so the Background applied in refreshProperty decides the final look.
     */
    protected void applyProperty() {
        if (mView == null) {
            return;
        }
        mView.setId(mID);
        if (mViewNode != null) {
            mView.setTag(mViewNode.path);
        }
        mView.setBackgroundResource(R.color.transparent);
        mView.setVisibility(mVisibility);
        refreshProperty();
    }

    /**
     * Properties run in list order, the layout first. The background runs last and gets the width
     * the layout computed.
     */
    protected void refreshProperty() {
        if (mPropertyList != null) {
            for (IProperty property : mPropertyList) {
                property.apply(this);
            }
        }
        if (mBackground != null) {
            mBackground.apply(this, getWidth());
        }
    }

    /**
     * Hook meant to create mView. In this class it does nothing, so getView(Context) returns null
     * unless a View was supplied.
     */
    protected void init(Context context) {
    }

    /**
     * Adopts a View created elsewhere, then follows the same path as getView(Context).
     */
    public View getView(Context context, View view) {
        mView = view;
        return getView(context);
    }

    /**
     * Returns null for a null context. init runs only while there is no View. mAdded makes
     * property application and click wiring happen once until destroy.
     */
    public View getView(Context context) {
        if (context == null) {
            return null;
        }
        if (mView == null) {
            init(context);
        }
        if (mView != null){
            mView.addOnAttachStateChangeListener(this);
        }
        if (mAdded) {
            return mView;
        }
        applyProperty();
        mAdded = true;
        configActionListener();
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Stops the countdown, detaches both listeners, and drops the View, data, properties,
     * background and layout. Clearing mAdded lets a later getView apply properties again.
     */
    public void destroy() {
        removeMessage();
        if (mView != null) {
            mView.setOnClickListener(null);
            mView.removeOnAttachStateChangeListener(this);
            mView = null;
        }
        mRequires = null;
        if (mPropertyList != null) {
            mPropertyList.clear();
            mPropertyList = null;
        }
        mAdded = false;
        mBackground = null;
        mPosition = null;
    }

    /**
     * The filter's status refresh runs before the properties are re-applied.
     */
    public void doRefresh() {
        refreshStatus();
        refreshProperty();
    }

    /**
     * Refresh hook for subclasses; in this class it is a plain doRefresh.
     */
    protected void doRefreshViews() {
        doRefresh();
    }

    public Background getBackground() {
        return mBackground;
    }

    /**
     * Makes sure a Background exists, but clears the View's background only after properties have
     * been applied.
     */
    public void clearBackground() {
        if (mBackground == null) {
            mBackground = new Background();
        }
        if (mView != null) {
            if (mBackground != null && mAdded) {
                mBackground.clear(mView);
            }
        }
    }

    /**
     * Gives the layout the parent's size and the rx and sx scale factors.
     */
    protected void measureView(int parentWidth, int parentHeight, float rx, float sx) {
        if (mPosition != null) {
            mPosition.updateParams(parentWidth, parentHeight, rx, sx);
        }
    }

    /**
     * Lays out a view that has no real View of its own; does nothing without a layout.
     */
    protected void updateVirtualLayout(int measureSpecWidth, int measureSpecHeight, float screenRx, float screenSx) {
        if (mPosition == null) {
            return;
        }
        mPosition.updateVirtualLayout(this, measureSpecWidth, measureSpecHeight, screenRx, screenSx);
    }

    /**
     * Same as updateVirtualLayout, but anchored to a given right edge.
     */
    protected void updateVirtualLayoutWithRight(int widthMode, int width, float rx, float sx, int right) {
        if (mPosition == null) {
            return;
        }
        mPosition.updateVirtualLayoutWithRight(this, widthMode, width, rx, sx, right);
    }

    /**
     * Same as updateVirtualLayout, but anchored to a given left edge.
     */
    protected void updateVirtualLayoutWithLeft(int widthMode, int width, float rx, float sx, int left) {
        if (mPosition == null) {
            return;
        }
        mPosition.updateVirtualLayoutWithLeft(this, widthMode, width, rx, sx, left);
    }

    public void setThemeDir(File dir) {
        mThemeDir = dir;
    }

    /**
     * A view without a layout counts as auto-laid-out.
     */
    public boolean isAutoLayout() {
        if (mPosition != null) {
            return mPosition.isAutoLayout();
        }
        return true;
    }

    public String getType() {
        if (mViewNode == null) {
            return "general";
        }
        return mViewNode.type;
    }

    public int getID() {
        return mID;
    }

    /**
     * The layout reports an unset edge as Integer.MIN_VALUE, which this maps to 0; the same rule
     * holds for right, top and bottom below.
     */
    public int getLeft() {
        if (mPosition != null) {
            int left = mPosition.getLeft();
            if (left != Integer.MIN_VALUE) {
                return left;
            }
        }
        return 0;
    }

    public int getRight() {
        if (mPosition != null) {
            int right = mPosition.getRight();
            if (right != Integer.MIN_VALUE) {
                return right;
            }
        }
        return 0;
    }

    public int getTop() {
        if (mPosition != null) {
            int top = mPosition.getTop();
            if (top != Integer.MIN_VALUE) {
                return top;
            }
        }
        return 0;
    }

    public int getBottom() {
        if (mPosition != null) {
            int bottom = mPosition.getBottom();
            if (bottom != Integer.MIN_VALUE) {
                return bottom;
            }
        }
        return 0;
    }

    /**
     * Width and height are 0 when there is no layout.
     */
    public int getWidth() {
        if (mPosition != null) {
            return mPosition.getWidth();
        }
        return 0;
    }

    public int getHeight() {
        if (mPosition != null) {
            return mPosition.getHeight();
        }
        return 0;
    }

    public Context getContext() {
        if (mView != null) {
            return mView.getContext();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (mViewNode == null) {
            return "";
        }
        return mViewNode.path;
    }

    public File getThemeDir() {
        return mThemeDir;
    }

    public PositionX getPositionX() {
        if (mViewNode == null) {
            return null;
        }
        return mViewNode.positionX;
    }

    public PositionY getPositionY() {
        if (mViewNode == null) {
            return null;
        }
        return mViewNode.positionY;
    }

    /**
     * Without a layout the device-wide values from DEV are used.
     */
    public float getRx() {
        if(mPosition == null) {
            return DEV.getInstance().getRx();
        }
        return mPosition.getRx();
    }

    public float getSx() {
        if(mPosition == null) {
            return DEV.getInstance().getSx();
        }
        return mPosition.getSx();
    }

    /**
     * Compares by identity, so a new PositionX with the same fields still counts as a change.
     */
    protected boolean isPositionXChanged(PositionX px) {
        if (mPosition == null || (mPosition.mPositionX != px)) {
            return true;
        }
        return false;
    }

    protected boolean isPositionYChanged(PositionY py) {
        if (mPosition == null || (mPosition.mPositionY != py)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces $name$ placeholders one at a time, scanning again from the start after each
     * replacement. The lazy group keeps "$a$-$b$" as two placeholders. Without a controller the
     * text is returned unchanged. With timer.rest at 4, "Left $timer.rest$s" becomes "Left 4s". An
     * exception is logged, and the text replaced so far is returned.
     */
    public String matcher(String value) {
        if (mController == null)
            return value;
        String result = value;
        Pattern p = Pattern.compile("\\$(.*?)\\$");
        try {
            while (true) {
                Matcher m = p.matcher(result);
                if (m.find() && m.groupCount() > 0) {
                    result = m.replaceFirst(getDataByParam(m.group(1)));
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, "matcher value=" + value + " " + e);
        }
        return result;
    }

    /**
     * After prefix stripping, "id:key" asks the controller by id and the last segment, an XQE key
     * reads from Base, and a controller keyword or a timer key asks the controller by key. Any
     * other name is returned as is, so an unknown "$foo$" becomes "foo". Empty text gives "".
     */
    private String getDataByParam(String param) {
        String data = preHandleString(param);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (data.contains(":")) {
            String[] listData = data.split(":");
            int length = listData.length;
            if (length > 1) {
                String idKey = listData[0];
                String key = listData[length - 1];
                if (mController != null) {
                    data = mController.getDataByID(idKey, key);
                }
            }
        } else if (XQEDataManager.isXQEkey(data)) {
            data = Base.getValue(data);
        } else if (mController.isKeyWord(this, data) || TextUtils.equals(data, "timer.rest") || TextUtils.equals(data, "timer.past")) {
            data = mController.getDataByKey(this, data);
        }
        return data;
    }

    /**
     * The checks run one after the other, so "#self::title" gives "title" and "#ui.#self::title"
     * also gives "title".
     */
    private String preHandleString(String data) {
        if (data.startsWith("#ui.")) {
            data = data.substring(4);
        }
        if (data.startsWith("#self::")) {
            data = data.substring(7);
        }
        return data;
    }

    /**
     * Acts only on a real change; the View and the countdown follow the new visibility.
     */
    public void setVisibility(int visibility) {
        if (mVisibility != visibility) {
            mVisibility = visibility;
            if (mView != null) {
                mView.setVisibility(visibility);
            }
            handleVisibility(visibility);
        }
    }

    public int getVisibility() {
        return mVisibility;
    }

    public String getStatus() {
        return mCurrentStatus;
    }

    /**
     * Records the name only; the visual change comes from changeStatus.
     */
    public void setStatus(String status) {
        mCurrentStatus = status;
    }

    /**
     * Re-applies everything, including the id, the tag and the transparent reset of the
     * background.
     */
    public void invalidate() {
        applyProperty();
    }

    /**
     * Builds the root path from the parent's root path and this view's path: "page.list" and
     * "item" give "page.list.item". When the parent has no root path, this view's path is used
     * alone. A null parent clears the link but keeps the old root path.
     */
    public void setParentView(ThemeViewGroup parent) {
        mParentView = parent;
        if (parent != null) {
            String rootPath = parent.getRootPath();
            if (TextUtils.isEmpty(rootPath)) {
                mRootPath = getPath();
            } else {
                mRootPath = rootPath + "." + getPath();
            }
        }
    }

    public ThemeViewGroup getParentView() {
        return mParentView;
    }

    /**
     * Climbs to the top of the parent chain; a top-level view that is not a group returns null.
     */
    public ThemeViewGroup getRootView() {
        if (mParentView != null) {
            return mParentView.getRootView();
        } else if (this instanceof ThemeViewGroup) {
            return ((ThemeViewGroup) this);
        }
        return null;
    }

    /**
     * Returns the ancestor-or-self whose parent is a ThemeDynamicView, that is the top view of a
     * list cell, or null outside any dynamic view.
     */
    public ThemeView getCellRootView(){
        if(mParentView != null){
            if(mParentView instanceof ThemeDynamicView){
                return this;
            }
            return mParentView.getCellRootView();
        }
        return null;
    }

    public String getRootPath(){
        return mRootPath;
    }

    /**
     * Only the first matching kind is applied. The old background is cleared before the new one is
     * set. Position items have no branch here; changeStatus(String) collects them instead.
     */
    public void changeStatus(StatusItem item) {
        String content = item.getContent();
        if (item.isBackground()) {
            clearBackground();
            setBackground(content);
        } else if (item.isText()) {
            changeText(content);
        } else if (item.isTextColor()) {
            changeTextColor(content);
        } else if (item.isLayerBorderWidth()) {
            changeLayerBorderWidth(content);
        } else if (item.isLayerBorderColor()) {
            changeLayerBorderColor(content);
        } else if (item.isImage()) {
            setImage(content);
        } else if (item.isAlpha()) {
            setAlpha(content);
        } else if (item.isFrame()) {
            updateFrame(content);
        } else if (item.isLineNumber()) {
            changeLineNumber(content);
        } else if (item.isFontSize()) {
            changeFontSize(content);
        } else if (item.isCorner()) {
            setCornerRadius(content);
        } else if (item.isKern()) {
            changeKern(content);
        } else if (item.isHorAlign()) {
            changeHorAlign(content);
        } else if (item.isVerAlign()) {
            changeVerAlign(content);
        } else if (item.isOutLineWidth()) {
            changeOutLineWidth(content);
        } else if (item.isOutLineColor()) {
            changeOutLineColor(content);
        } else if (item.isShadowColor()) {
            changeShadowColor(content);
        } else if (item.isShadowOffset()) {
            changeShadowOffset(content);
        } else if (item.isShadowWidth()) {
            changeShadowWidth(content);
        } else if (item.isInteractive()) {
            setInteractive(content);
        } else if (item.isSound()) {
            setSound(content);
        }
    }

    /**
     * Restores the node's values. Border width, border colour and corner share setLayerDefault;
     * both alignments share one gravity reset; X, Y and frame all go through setPositionDefault.
     */
    public void changeStatusToDefault(StatusItem item) {
        if (item.isBackground()) {
            clearBackground();
            setBackgroundDefault();
        } else if (item.isText()) {
            setTextDefalt();
        } else if (item.isLayerBorderWidth() || item.isLayerBorderColor() || item.isCorner()) {
            setLayerDefault();
        } else if (item.isImage()) {
            setImageDefault();
        } else if (item.isAlpha()) {
            setAlphaDefault();
        } else if (item.isPositionX() || item.isPositionY()) {
            setPositionDefault();
        } else if (item.isFrame()) {
            setPositionDefault();
        } else if (item.isLineNumber()) {
            changeLineNumberDefault();
        } else if (item.isFontSize()) {
            changeFontSizeDefault();
        } else if (item.isTextColor()) {
            changeTextColorToDefault();
        } else if (item.isKern()) {
            changeKernToDefault();
        } else if (item.isHorAlign() || item.isVerAlign()) {
            changeGravityToDefault();
        } else if (item.isOutLineWidth()) {
            changeOutLineWidthToDefault();
        } else if (item.isOutLineColor()) {
            changeOutLineColorToDefault();
        } else if (item.isShadowColor()) {
            changeShadowColorToDefault();
        } else if (item.isShadowOffset()) {
            changeShadowOffsetToDefault();
        } else if (item.isShadowWidth()) {
            changeShadowWidthToDefault();
        } else if (item.isInteractive()) {
            setInteractiveDefault();
        } else if (item.isSound()) {
            setSoundDefault();
        }
    }

    @Override
    public void changeStatus(String statusName) {
        if (!TextUtils.equals("default", statusName) && !TextUtils.equals("normal", statusName)) {
            if (mStatusProperty == null) {
                return;
            }
            ArrayList<StatusItem> items = mStatusProperty.getStatusByName(statusName);
            if (items == null || items.size() == 0) {
                return;
            }
            PositionX positionX = null;
            PositionY positionY = null;
            for (StatusItem item : items) {
                if (!TextUtils.isEmpty(item.getViewID())) {
                    return;
                }
                if (item.isDefaultStatus()) {
                    changeStatusToDefault(item);
                } else {
                    // 位置变化统一在循环结束后刷新
                    if (item.isPositionX()) {
                        positionX = item.getPositionX();
                    } else if (item.isPositionY()) {
                        positionY = item.getPositionY();
                    }
                    changeStatus(item);
                }
            }
            if (positionX != null || positionY != null) {
                updatePositionForceRefresh(positionX, positionY);
            }
        } else {
            setStatusDefault();
        }
    }

    /**
     * The filter holds this view as its callback and decides which status to apply.
     */
    public void refreshStatus() {
        if (mFilter != null) {
            mFilter.refreshStatus();
        }
    }

    public String getControlID() {
        return mControlID;
    }

    public void setViewIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * This hook and the other change and default hooks below do nothing in this class, so status
     * items of these kinds have no effect unless a subclass overrides the matching hook.
     */
    protected void changeText(String content) {
    }

    protected void changeTextColor(String content) {
    }

    protected void changeLayerBorderWidth(String content) {
    }

    protected void changeLayerBorderColor(String content) {
    }

    protected void changeFontSize(String content) {
    }

    protected void changeFontSizeDefault() {
    }

    protected void changeLineNumberDefault() {
    }

    protected void changeTextColorToDefault() {
    }

    public void setCornerRadius(String content) {
    }

    protected void changeLineNumber(String content) {
    }

    protected void changeKern(String s) {

    }

    protected void changeKernToDefault() {

    }

    protected void changeHorAlign(String s) {

    }

    protected void changeGravityToDefault() {

    }

    protected void changeVerAlign(String s) {

    }

    protected void changeOutLineWidth(String s) {

    }

    protected void changeOutLineWidthToDefault() {

    }

    protected void changeOutLineColor(String s) {

    }

    protected void changeOutLineColorToDefault() {

    }

    protected void changeShadowColor(String s) {

    }

    protected void changeShadowColorToDefault() {

    }

    protected void changeShadowOffset(String s) {

    }

    protected void changeShadowOffsetToDefault() {

    }

    protected void changeShadowWidth(String s) {

    }

    protected void changeShadowWidthToDefault() {

    }

    public void setInteractive(String enable) {

    }

    public void setInteractiveDefault() {

    }

    public void setSound(String sound) {

    }

    public void setSoundDefault() {

    }

    public void setLayerDefault() {

    }

    /**
     * Same as measureView: gives the layout the parent's size and scale factors.
     */
    public void updateParentLayout(int measureSpecWidth, int measureSpecHeight, float screenRx, float screenSx) {
        if (mPosition != null) {
            mPosition.updateParams(measureSpecWidth, measureSpecHeight, screenRx, screenSx);
        }
    }

    /**
     * Needs both a layout and a View; otherwise nothing happens.
     */
    public void updateAnimPosition(int measuredWidth, int measureHeight, int left, int top, int right, int bottom) {
        if (mPosition != null && mView != null) {
            mPosition.updateAnimPosition(mView, measuredWidth, measureHeight, left, top, right, bottom, getPath());
        }
    }

    /**
     * Rebuilds the layout from the node first, so positions changed by a status are dropped.
     * Without a View only that rebuild happens. Otherwise the layout is reset and measured against
     * the parent before it is applied.
     */
    public void setPositionDefault() {
        parseLayout();
        if (mView == null) {
            return;
        }
        LayoutProperty layout = mPosition;
        if (layout == null) {
            return;
        }
        layout.reset();
        if (mParentView != null) {
            layout.updateParams(mParentView.getWidth(), mParentView.getHeight(), mParentView.getRx(), mParentView.getSx());
        }
        layout.apply(this);
    }

    /**
     * Creates the Background lazily with the theme directory. The image shows at once only after
     * properties were applied; before that it is stored for applyProperty.
     */
    public void setImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (mBackground == null) {
            mBackground = new Background();
            mBackground.setThemeDir(mThemeDir);
        }
        mBackground.setImage(imagePath);
        if (mView != null) {
            if (mBackground != null && mAdded) {
                mBackground.apply(this, getWidth());
            }
        }
    }

    /**
     * Same pattern as setImage, for a background colour.
     */
    public void setBackground(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        if (mBackground == null) {
            mBackground = new Background();
            mBackground.setThemeDir(mThemeDir);
        }
        mBackground.setBackground(color);
        if (mView != null) {
            if (mBackground != null && mAdded) {
                mBackground.apply(this, getWidth());
            }
        }
    }

    /**
     * Reloads both background and image from the node, then applies them if the View is already
     * set up.
     */
    public void setImageDefault() {
        parseBackground();
        if (mView != null) {
            if (mBackground != null && mAdded) {
                mBackground.apply(this, getWidth());
            }
        }
    }

    /**
     * Same reload as setImageDefault.
     */
    public void setBackgroundDefault() {
        parseBackground();
        if (mView != null) {
            if (mBackground != null && mAdded) {
                mBackground.apply(this, getWidth());
            }
        }
    }

    /**
     * Parses the node's alpha text, with 1.0 when it is missing or unparsable.
     */
    public float getAlphaDefault() {
        if (mViewNode == null) {
            return 1.0f;
        }
        float alpha = 1.0f;
        String value = mViewNode.alpha;
        if (!TextUtils.isEmpty(value)) {
            try {
                alpha = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                alpha = 1.0f;
            }
        }
        return alpha;
    }

    /**
     * Uses the same rule as setAlpha(float): 0 hides the view as GONE and stops the countdown, and
     * any other value shows it and restarts it.
     */
    public void setAlphaDefault() {
        float alpha = getAlphaDefault();

        if (mView != null) {
            mView.setAlpha(alpha);
            int ib = alpha == 0 ? View.GONE : View.VISIBLE;//alpha值为0时隐藏当前view
            mVisibility = ib;
            mView.setVisibility(ib);
            handleVisibility(ib);
        }
    }

    /**
     * Does nothing without a layout.
     */
    public void setAutoLayout(boolean autoLayout) {
        if (mPosition != null) {
            mPosition.updateAutoLayout(autoLayout);
        }
    }

    @Deprecated
    public void updateFrame(String frame) {
        if (mPosition == null || mView == null || TextUtils.isEmpty(frame)) {
            return;
        }
        String[] as = frame.split(":");
        if (as == null || as.length != 4) {
            return;
        }
        final String x = as[0];
        final String y = as[1];
        final String w = as[2];
        final String h = as[3];
        final PositionX positionX = new PositionX();
        positionX.left = x;
        positionX.width = w;
        final PositionY positionY = new PositionY();
        positionY.top = y;
        positionY.height = h;
        updatePositionForceRefresh(positionX, positionY);
    }

    /**
     * The margin setters cast the View's LayoutParams to FrameLayout.LayoutParams, so the View
     * must carry that type; setLayoutParams then requests a new layout.
     */
    public void updateMarginLeft(int marginLeft) {
        if (mView != null) {
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) mView.getLayoutParams();
            l.leftMargin = marginLeft;
            mView.setLayoutParams(l);
        }
    }

    public void updateMarginTop(int marginTop) {
        if (mView != null) {
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) mView.getLayoutParams();
            l.topMargin = marginTop;
            mView.setLayoutParams(l);
        }
    }

    public void updateMarinBottom(int marginBottom) {
        if (mView != null) {
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) mView.getLayoutParams();
            l.bottomMargin = marginBottom;
            mView.setLayoutParams(l);
        }
    }

    public void updateMarinRight(int marginRight) {
        if (mView != null) {
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) mView.getLayoutParams();
            l.rightMargin = marginRight;
            mView.setLayoutParams(l);
        }
    }

    /**
     * Without a View the positions are stored on the virtual layout for later. With one, the
     * layout is measured against the parent first, so the forced refresh uses current sizes.
     */
    public void updatePositionForceRefresh(PositionX positionX, PositionY positionY) {
        if (mPosition != null && mView == null) {
            mPosition.updateVirtualPosition(positionX, positionY);
            return;
        }
        if (mPosition != null && mView != null) {
            if (mParentView != null) {
                mPosition.updateParams(mParentView.getWidth(), mParentView.getHeight(), mParentView.getRx(), mParentView.getSx());
            }
            mPosition.updatePositionForceRefresh(mView, positionX, positionY);
        }
    }

    /**
     * Checks XQE keys first, then this view's data, then the parent chain.
     */
    public boolean isKeyWord(String key) {
        if (XQEDataManager.isXQEkey(key)) {
            return true;
        }
        if (mRequires != null && mRequires.containsKey(key)) {
            return true;
        }
        if (mParentView != null) {
            return mParentView.isKeyWord(key);
        }
        return false;
    }

    @Override
    public String getDataByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        if (key.contains(":")) {
            String[] strings = key.split(":");
            int length = strings.length;
            if (length > 1) {
                String idKey = strings[0];
                String dataKey = strings[length - 1];
                if (mController != null) {
                    if (!TextUtils.isEmpty(idKey)) {
                        if (idKey.startsWith("#ui.")) {
                            idKey = idKey.substring(4);
                        } else if (idKey.startsWith("ui.")) {
                            idKey = idKey.substring(3);
                        }
                    }
                    return mController.getDataByID(idKey, dataKey);
                }
            }
            return "";
        } else if (XQEDataManager.isXQEkey(key)) {
            return Base.getValue(key);
        }
        if (mRequires != null) {
            String value = mRequires.getValueByKeyChain(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        if (mParentView != null) {
            return mParentView.getDataByKey(key);
        }
        return "";
    }

    /**
     * Returns the nearest non-empty data, starting with this view and walking up the parents.
     */
    public ViewData getData() {
        if (mRequires != null && !mRequires.isEmpty()) {
            return mRequires;
        }
        if (this.mParentView != null) {
            return mParentView.getData();
        }
        return null;
    }

    /**
     * mRequires must be non-null, which stops being true after destroy.
     */
    public void setActionParams(ViewData data) {
        if (data == null) {
            return;
        }
        this.mRequires.fillData(data);
    }

    /**
     * When mRequires is null it takes the nearest ancestor's data object itself, so the fill then
     * writes into that ancestor's data.
     */
    public void refreshData(ViewData data) {
        if (data == null) {
            return;
        }
        if (this.mRequires == null) {
            this.mRequires = getData();
        }
        if(this.mRequires != null){
            this.mRequires.fillData(data);
        }
    }

    /**
     * An empty list is returned as null.
     */
    public ArrayList<StatusItem> getStatusByName(String statusName) {
        if (mStatusProperty == null) {
            return null;
        }
        ArrayList<StatusItem> items = mStatusProperty.getStatusByName(statusName);
        if (items != null && items.size() != 0) {
            return items;
        }
        return null;
    }

    /**
     * As in changeStatus, the first item that names another view ends the loop.
     */
    public void setStatusDefault() {
        if (mStatusProperty == null) {
            return;
        }
        ArrayList<StatusItem> items = mStatusProperty.getStatusByName("default");
        if (items == null || items.size() == 0) {
            return;
        }
        for (StatusItem item : items) {
            if (!TextUtils.isEmpty(item.getViewID())) {
                return;
            }
            changeStatusToDefault(item);
        }
    }

    /**
     * A non-numeric duration throws NumberFormatException out of parseProperty; only the JSON
     * constructor catches it.
     */
    protected void parseDuration() {
        String duration = mViewNode.duration;
        if (TextUtils.isEmpty(duration)) {
            return;
        }
        mPopDuration = Long.parseLong(duration);
    }

    /**
     * Text reset hook; it does nothing in this class.
     */
    public void setTextDefalt() {
    }

    /**
     * Runs on each tick. It publishes timer data only when some view registered a timer key. When
     * the count reaches the duration it resets and completes, otherwise it schedules the next tick
     * one second later. With duration 3, the third tick sets the count to 3, and 3 >= 3 completes.
     */
    private void countTimer() {
        mTimerCounter++;
        if (mViewDataMap != null) {
            if (mViewDataMap.containsKey("timer.past") || mViewDataMap.containsKey("timer.rest")) {
                fillTimerData();
            }
        }
        if (mTimerCounter >= mPopDuration) {
            mTimerCounter = 0;
            onTimerComplete();
            return;
        }
        mHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * countTimer has already reset the count to 0, so with duration 3 the published data is past
     * "0" and rest "3".
     */
    public void onTimerComplete() {
        if (mViewDataMap != null) {
            if (mViewDataMap.containsKey("timer.past") || mViewDataMap.containsKey("timer.rest")) {
                fillTimerData();
            }
        }
        triggerAction(ACTION_TIMER_COMPLETE);
    }

    /**
     * Sends the values through the controller rather than writing them into mRequires.
     */
    private void fillTimerData() {
        ViewData data = new ViewData();
        data.addData("timer.past", "" + mTimerCounter);
        data.addData("timer.rest", "" + (mPopDuration - mTimerCounter));
        mController.fillData(this, data);
    }

    /**
     * Casts to FrameLayout.LayoutParams; returns null when the layout has no params.
     */
    public Rect getMargin() {
        if (mPosition != null) {
            ViewGroup.LayoutParams lp = mPosition.getLayoutParam();
            if (lp != null) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                Rect rect = new Rect();
                rect.top = flp.topMargin;
                rect.bottom = flp.bottomMargin;
                rect.left = flp.leftMargin;
                rect.right = flp.rightMargin;
                return rect;
            }
        }
        return null;
    }

    public LayoutProperty getLayout() {
        return mPosition;
    }

    /**
     * controller must not be null, because isLandscape is called on it. After setting the
     * orientation this also starts the countdown when a handler exists.
     */
    public void setClickListener(IController controller) {
        mController = controller;
        if(mPosition!=null){
            mPosition.updateOrientation(controller.isLandscape());
        }
        if(mAnimPosition!=null){
            mAnimPosition.updateOrientation(controller.isLandscape());
        }
        sendMessage();
    }

    public void setPageRootID(String id) {
        mPageRootID = id;
    }

    public String getPageRootID() {
        return mPageRootID;
    }

    public ViewNode getViewNode() {
        return mViewNode;
    }

    public String getAutoCreate() {
        return mAutoCreate;
    }

    public void setAutoCreate(String autoCreate) {
        mAutoCreate = autoCreate;
    }

    public ViewData getDebugRequires() {
        if (mRequires != null && !mRequires.isEmpty()) {
            return mRequires;
        }
        return getData();
    }

    /**
     * Falls back to Gravity.LEFT when the params are not FrameLayout params.
     */
    public int getLayoutGravity() {
        if (mPosition != null) {
            ViewGroup.LayoutParams layoutParams = mPosition.getLayoutParam();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                return ((FrameLayout.LayoutParams) layoutParams).gravity;
            }
        }
        return Gravity.LEFT;
    }

    public void setFocusableInTouchMode(boolean on){
        if(mView != null){
            mView.setFocusableInTouchMode(on);
        }
    }

    public int getAnimWidth() {
        if (mAnimPosition != null) {
            return mAnimPosition.getWidth();
        }
        return 0;
    }

    public int getAnimHeight() {
        if (mAnimPosition != null) {
            return mAnimPosition.getHeight();
        }
        return 0;
    }

    /**
     * Builds a new layout measured against the parent's animation size when the parent has one,
     * otherwise against its normal size; returns null without a View.
     */
    public LayoutProperty getAnimPosition(PositionX positionX, PositionY positionY){
        if(mView==null) return null;
        mAnimPosition=getLayoutProperty();
        if(mAnimPosition!=null){
            if(mParentView!=null) {
                if (mParentView.mAnimPosition != null) {
                    mAnimPosition.updateParams(mParentView.getAnimWidth(), mParentView.getAnimHeight(), mParentView.getRx(), mParentView.getSx());
                }else {
                    mAnimPosition.updateParams(mParentView.getWidth(), mParentView.getHeight(), mParentView.getRx(), mParentView.getSx());
                }
            }
            mAnimPosition.initAnimPosition(positionX, positionY,getPath());
        }
        return mAnimPosition;
    }

    /**
     * Same measuring as getAnimPosition, but needs no View and starts from the default animation
     * position.
     */
    public LayoutProperty getAnimPositionDefault(){
        mAnimPosition = getLayoutProperty();
        if(mAnimPosition!=null){
            if(mParentView!=null) {
                if (mParentView.mAnimPosition != null) {
                    mAnimPosition.updateParams(mParentView.getAnimWidth(), mParentView.getAnimHeight(), mParentView.getRx(), mParentView.getSx());
                }else {
                    mAnimPosition.updateParams(mParentView.getWidth(), mParentView.getHeight(), mParentView.getRx(), mParentView.getSx());
                }
            }
            mAnimPosition.initAnimPositionDefault(getPath());
            return mAnimPosition;
        }
        return null;
    }

    /**
     * Needs a View that has a parent and whose properties were applied.
     */
    public boolean isAttachedToView() {
        return mView!=null&&mView.getParent()!=null&&mAdded;
    }

    public boolean isShown() {
        return mView != null && mView.isShown();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeMessage();
    }

    /**
     * Holds the view weakly, so pending ticks do not keep a ThemeView alive; ticks after
     * collection are dropped.
     */
    private static class DurationHandler extends Handler {
        private WeakReference<ThemeView> mReference;

        public DurationHandler(Looper looper, ThemeView view) {
            super(looper);
            mReference = new WeakReference<ThemeView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThemeView view = mReference.get();
            if (view == null) {
                return;
            }
            view.countTimer();
        }
    }

    /**
     * Returns the handler of the first direct child that has one, and null for views that are not
     * groups.
     */
    DurationHandler getSubViewHandler() {
        if (this instanceof ThemeViewGroup) {
            if (((ThemeViewGroup) this).getSubViews() == null) {
                return null;
            }
            ThemeViewGroup p = (ThemeViewGroup) this;
            for (ThemeView tv : p.getSubViews()) {
                if (tv.mHandler != null) {
                    return tv.mHandler;
                }
            }
        }
        return null;
    }

    /**
     * True only when the node's appear motion has type "popin".
     */
    public boolean isMotionsAppear() {
        return getViewNode()!=null && getViewNode().motions!=null && getViewNode().motions.getAppear()!=null && TextUtils.equals(getViewNode().motions.getAppear().getType(),"popin");
    }

}
