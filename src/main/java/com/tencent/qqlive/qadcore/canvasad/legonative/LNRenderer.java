/*
 * Builds a tree of widget views from a page JSON holding "head" and "body". render first reads
 * head into instance fields: module width, height, orientation and background color. Every later
 * LNProperty conversion scales against these fields. renderWidget then handles one node at a time
 * and recurses: it builds the widget, registers it with the event controller and sets layout
 * params for its parent. Next it collects and applies properties, then renders "subviews" into the
 * widget. Calling renderWidget directly uses whatever head the last render read.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNRenderer {
    private final String TAG = LNRenderer.class.getSimpleName();

    private final Context context;
    private final EventController eventController;

    /**
     * isVertical, backgroundColor, moduleWidth and moduleHeight are written only by readHeadInfo
     * and reused for every widget in the page.
     */
    private boolean isVertical;
    private String backgroundColor;

    private int moduleWidth;
    private int moduleHeight;

    public LNRenderer(Context context, EventController eventController) {
        this.context = context;
        this.eventController = eventController;
    }

    /**
     * Every widget, not only the root, receives the page background as a "rootBackground"
     * property, which is converted to a color int.
     */
    private void appendOtherProperties(List<LNProperty> properties) {
        if (properties != null) {
            properties.add(new LNProperty(LNProperty.Name.ROOT_BACKGROUND, backgroundColor, moduleWidth, moduleHeight));
        }
    }

    /**
     * Keys of a "custom" object are flattened into the same list, recursively. A non-object
     * "custom" value is dropped, and "view" is skipped in any letter case. The "subviews" array is
     * kept as an unconverted property. A key repeated inside "custom" is added twice, in iteration
     * order.
     */
    private List<LNProperty> findProperties(JSONObject source, List<LNProperty> properties) {
        Iterator<String> iterator = source.keys();

        while (iterator.hasNext()) {
            String name = iterator.next();
            Object value = source.opt(name);

            // 自定义属性展开到同一列表中
            if (name.equals(LNProperty.Name.CUSTOM)) {
                if (value instanceof JSONObject) {
                    findProperties((JSONObject) value, properties);
                }
                continue;
            }

            if (name.equalsIgnoreCase(LNProperty.Name.VIEW)) {
                continue;
            }

            properties.add(new LNProperty(name, value, moduleWidth, moduleHeight));
        }

        return properties;
    }

    private void readHeadInfo(JSONObject headSource) {
        // optInt yields 0 for a missing or non-numeric value, so both sizes fall back to 750 by
        // 1334 and can never be zero divisors.
        moduleWidth = headSource.optInt(LNProperty.Name.WIDTH);
        if (moduleWidth == 0) {
            moduleWidth = 750;
        }

        moduleHeight = headSource.optInt(LNProperty.Name.HEIGHT);
        if (moduleHeight == 0) {
            moduleHeight = 1334;
        }

        // An explicit boolean "landscape" wins; a string such as "true" is not a Boolean and falls
        // back to comparing sizes. With the defaults, 1334 > 750 gives vertical.
        Object landscape = headSource.opt(LNProperty.Name.LANDSCAPE);
        if (landscape instanceof Boolean) {
            isVertical = !((Boolean) landscape).booleanValue();
        } else {
            isVertical = moduleHeight > moduleWidth;
        }

        // optString returns "" when the key is missing, so the fallback is a black "0x000000" that
        // convertColor accepts.
        backgroundColor = headSource.optString("bgColor");
        if (TextUtils.isEmpty(backgroundColor)) {
            backgroundColor = "0x000000";
        }
    }

    public boolean isVertical() {
        return isVertical;
    }

    public View render(JSONObject pageSource) {
        if (pageSource == null) {
            return null;
        }

        JSONObject headSource = pageSource.optJSONObject(LNProperty.Name.HEAD);
        if (headSource == null) {
            // A missing head still goes through readHeadInfo, so the defaults replace values from
            // any earlier render.
            headSource = new JSONObject();
        }
        readHeadInfo(headSource);

        JSONObject bodySource = pageSource.optJSONObject(LNProperty.Name.BODY);
        // The root widget gets a null parent; a missing body makes render return null.
        LNWidget pageWidget = renderWidget(bodySource, null);
        View resultView = null;
        if (pageWidget != null) {
            resultView = (View) pageWidget;
        }

        return resultView;
    }

    public LNWidget renderWidget(JSONObject widgetSource, ViewGroup parent) {
        Log.d(TAG, "renderWidget source:" + widgetSource);
        if (widgetSource == null) {
            Log.w(TAG, "renderWidget failed: widgetSource is null");
            return null;
        }

        // Null input or a failed build returns null, and the caller skips that child.
        LNWidget widget = LNWidgetBuilder.build(context, widgetSource);
        if (widget == null) {
            Log.w(TAG, "renderWidget failed: build failed");
            return null;
        }

        // Registered before properties are applied, so the widget is already a handler when its
        // properties are set.
        if (eventController != null) {
            eventController.addHandler(widget);
        }
        widget.applyRenderer(this);

        // creates Android View Layout Params
        ViewGroup.LayoutParams androidLayoutParams = LNWidgetBuilder.createLayoutParams(parent);
        ((View) widget).setLayoutParams(androidLayoutParams);

        // property process
        List<LNProperty> properties = findProperties(widgetSource, new ArrayList<LNProperty>());
        // Layout properties are applied against the parent first, then the full list goes to the
        // widget itself.
        appendOtherProperties(properties);

        LNWidgetBuilder.applyLayoutProperties(widget, parent, properties);
        widget.applyProperties(properties);

        final String subviewsProperty = LNProperty.Name.SUBVIEWS;

        // children View process
        if (widget instanceof ViewGroup && !widget.interceptProperty(subviewsProperty)) {
            ViewGroup subParent = (ViewGroup) widget;
            JSONArray subViewsSources = widgetSource.optJSONArray(subviewsProperty);
            if (subViewsSources != null) {
                for (int i = 0; i < subViewsSources.length(); i++) {
                    // Children are added in array order. Null entries and failed builds are
                    // skipped without stopping the loop.
                    LNWidget childWidget = renderWidget(subViewsSources.optJSONObject(i), subParent);
                    if (childWidget != null) {
                        subParent.addView((View) childWidget);
                    }
                }
            }
        }

        return widget;
    }
}
