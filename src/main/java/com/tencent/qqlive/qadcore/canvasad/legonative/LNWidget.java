package com.tencent.qqlive.qadcore.canvasad.legonative;

import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventHandler;

import java.util.List;

/**
 * One view of a canvas page, built from its json by LNWidgetBuilder: it gets the renderer and its
 * properties, and hears the page's events. A widget that builds its own children from "subviews"
 * intercepts that property.
 */
public interface LNWidget extends EventHandler {
    void applyRenderer(LNRenderer renderer);

    void applyProperties(List<LNProperty> properties);

    boolean interceptProperty(String propertyName);
}
