/*
 * Drives a RoundProgressBar as a themed circular progress view. parseProperty reads the
 * CircleNode's angle, percent and three colour strings into fields. init then configures the bar
 * from those fields, so it only picks up values that were parsed before it ran. The percent is
 * held in a single CircleProperty kept in mPropertyList, and applyProperty later applies every
 * listed property to this view. copyNode replaces the node with a separate CircleNode copy made
 * through a Parcel.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.property.CircleProperty;
import com.tencent.qqlivekid.theme.property.IProperty;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.virtual.CircleNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.RoundProgressBar;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ThemeCircleView extends ThemeView {
    /**
     * Start angle passed to the bar; it stays 0 unless the node's angle string parses as digits
     * only.
     */
    private int mStartAngle;
    /**
     * Created on the first parseCircleProperty call and added to mPropertyList only then, so later
     * parses update the same property instead of adding duplicates.
     */
    private CircleProperty mCircleProperty;

    public ThemeCircleView(File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap,
                           ViewNode node, boolean applyDelay) {
        super(folder, dataMap, node, applyDelay);
    }

    public ThemeCircleView(JSONObject json, File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap) {
        super(json, folder, dataMap);
    }

    @Override
    protected void init(Context context) {
        mView = new RoundProgressBar(context);
        ((RoundProgressBar) mView).setStyle(1);

        Resources res = context.getResources();
        int transparent = res.getColor(R.color.transparent);
        // -1 marks an unset colour; in that case the unfinished part of the ring uses the
        // transparent colour resource.
        int circleColor = (mNotCompleteColor != -1) ? mNotCompleteColor : transparent;
        ((RoundProgressBar) mView).setCircleColor(circleColor);
        ((RoundProgressBar) mView).setStartAngle(mStartAngle);
        // The background colour takes precedence over the complete colour for the progress arc; if
        // both are -1, the bar keeps its own progress colour.
        if (mBackgroundColor != -1) {
            ((RoundProgressBar) mView).setCircleProgressColor(mBackgroundColor);
        } else if (mCompleteColor != -1) {
            ((RoundProgressBar) mView).setCircleProgressColor(mCompleteColor);
        }
    }

    @Override
    protected ViewNode initViewNode(JSONObject position) {
        return new CircleNode(position);
    }

    @Override
    public void copyNode(ViewNode node) {
        // Writing the node into a Parcel and reading it back with CircleNode.CREATOR gives
        // mViewNode its own CircleNode instead of a shared reference; if anything throws, the
        // error is logged and mViewNode is left as it was.
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);
            // Rewind so that reading starts at the first byte that was written.
            parcel.setDataPosition(0);
            mViewNode = CircleNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogService.e("ThemeCircleView", e);
        } finally {
            if (parcel != null) {
                // Recycling in finally returns the parcel even when the copy fails.
                OaidMonitor.parcelRecycle(parcel);
            }
        }
    }

    @Override
    protected void parseProperty() {
        // Every step below casts mViewNode to CircleNode, so there is nothing to parse without a
        // node.
        if (mViewNode == null) {
            return;
        }
        super.parseProperty();

        String angle = ((CircleNode) mViewNode).angle;
        // isDigitsOnly rejects signs and decimals, so "270" sets 270, while "-90" or "45.5" keep
        // the previous angle.
        if (!TextUtils.isEmpty(angle) && TextUtils.isDigitsOnly(angle)) {
            mStartAngle = Integer.parseInt(angle);
        }
        String percent = ((CircleNode) mViewNode).percent;
        parseCircleProperty(percent);
        mBackgroundColor = ThemeUtils.getColorWithAlpha(((CircleNode) mViewNode).background);
        mNotCompleteColor = ThemeUtils.getColorWithAlpha(((CircleNode) mViewNode).notCompleteColor);
        mCompleteColor = ThemeUtils.getColorWithAlpha(((CircleNode) mViewNode).completeColor);
    }

    @Override
    protected void applyProperty() {
        if (mView == null) {
            return;
        }
        mView.setId(mID);
        if (mViewNode != null) {
            mView.setTag(mViewNode.path);
        }

        // The native background is forced to transparent; all visible colour comes from the ring
        // colours set in init.
        mView.setBackgroundResource(R.color.transparent);
        mView.setVisibility(mVisibility);

        // apply properties to mView
        if (mPropertyList == null || mPropertyList.size() == 0) {
            return;
        }

        for (IProperty p : mPropertyList) {
            p.apply(this);
        }
    }

    /**
     * The parameter carries the node's percent string; its dynamic keys are registered through
     * addToDynamicMap each time it is set.
     */
    private void parseCircleProperty(String path) {
        if (mCircleProperty == null) {
            mCircleProperty = new CircleProperty();
            mPropertyList.add(mCircleProperty);
        }

        mCircleProperty.setPercent(path);
        addToDynamicMap(mCircleProperty.getDynamicKeys());
    }

}
