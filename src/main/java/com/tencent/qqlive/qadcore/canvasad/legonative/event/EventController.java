/*
 * Routes events within one Android Context: a static map keeps one EventController per Context,
 * widgets look theirs up through the View they are, and posted EventMessages go to the registered
 * EventHandlers in the order they were added until one consumes the event. create must run for a
 * Context before find can return its shared controller, and release drops both the map entry and
 * that controller's handler list.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.event;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件管理类，每个Context对应一个EventController对象；
 * 控制app的所有事件响应，其他对象将事件以EventMessage方式post给该类，然后该类遍历所有注册的EventHandler调用其响应方法；
 */
public class EventController {

    private static final String TAG = "EventController";

    /**
     * Entries stay until release(context) removes them, so each registered Context is held by this
     * static map until then.
     */
    private static Map<Context, EventController> controllerMap = new HashMap<>();

    // 事件响应对象
    private List<EventHandler> eventHandlers = new ArrayList<>();

    /**
     * 创建与Context对应的EventController对象
     */
    public static EventController create(Context context) {
        Log.d(TAG, "create");
        // Repeated calls with the same Context return the same instance, so handlers added by one
        // caller see events posted by another.
        EventController controller = controllerMap.get(context);
        if (controller == null) {
            controller = new EventController();
            controllerMap.put(context, controller);
        }
        return controller;
    }

    /**
     * 寻找与Context对应的EventController对象
     */
    public static EventController find(LNWidget widget) {
        if (widget instanceof View) {
            Context context = ((View)widget).getContext();
            EventController controller = controllerMap.get(context);
            if (controller != null) {
                return controller;
            }
        }
        Log.w(TAG, "find failed: widget is not view!");
        // When the widget is not a View, or its Context has no entry, a fresh controller outside
        // the map is returned; it has no handlers and nothing else can reach it, so events posted
        // to it reach no one.
        return new EventController();
    }

    /**
     * 释放与Context对应的EventController对象
     */
    public static void release(Context context) {
        EventController controller = controllerMap.remove(context);
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * 添加某个类的EventHandler
     */
    public void addHandler(EventHandler handler) {
        eventHandlers.add(handler);
    }

    /**
     * 移除某个类的EventHandler
     */
    public void removeHandler(EventHandler handler) {
        eventHandlers.remove(handler);
    }

    /**
     * 发送某类事件，依次遍历所有注册的EventHandler
     */
    public void postEvent(EventMessage message) {
        Log.d(TAG, "postEvent: id - " + message.getId() + ", message - " + message.getMessage());
        // Handlers must not add or remove handlers from within onEvent, since the ArrayList
        // iterator would then throw ConcurrentModificationException.
        for (EventHandler handler : eventHandlers) {
            if (handler.onEvent(message)) {
                // 如果返回true，则事件分发截止在该EventHandler
                Log.d(TAG, "postEvent: (" + handler + ") has intercept the event:" + message.getId());
                break;
            }
        }
    }

    private EventController() {
    }

    private void release() {
        eventHandlers.clear();
    }
}
