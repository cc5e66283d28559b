/*
 * Adds path, priority and an extra flag value to RoutePageMeta and fills them from a Route
 * annotation or from explicit values. Every route ends in the full constructor, which sets
 * description to an empty string and leaves the interceptor fields at their defaults. The setters
 * for extra, priority and path return this, so calls can be chained.
 */
package com.tencent.qqlive.modules.vbrouter.model;

import com.ave.rogers.vrouter.annotation.Route;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

import javax.lang.model.element.Element;

/**
 * 用于存放路由目标类的更详细的一些信息
 * 用于制作导航
 *
 *
 * RouteMeta正在被逐步废弃
 */
@Deprecated
public class RouteMeta extends RoutePageMeta {
    private int extra; // 额外标记位
    /**
     * Stays -1 only for objects made with the no-argument constructor; every other path sets it.
     */
    private int priority = -1;
    private String path; // 路由路径

    public RouteMeta() {

    }

    /**
     * Passes the class through the constructor that calls getName on it, so destination must not
     * be null. The name is left null.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group, int priority, int extra) {
        return new RouteMeta(type, null, destination, null, path, group, priority, extra);
    }

    /**
     * Use this form when only the class name is known; null is accepted as the destination here.
     */
    public static RouteMeta buildByClassName(RouteType type, String destination, String path, String group, int priority, int extra) {
        return new RouteMeta(type, null, null, path, group, priority, extra, destination);
    }

    public RouteMeta(Route route, Class<?> destination, RouteType type) {
        this(type, null, destination, route.name(), route.path(), route.group(), route.priority(), route.extras());
    }

    /**
     * Used while only the annotated Element exists, so destination stays null until it is set
     * later.
     */
    public RouteMeta(Route route, Element rawType, RouteType type) {
        this(type, rawType, route.name(), route.path(), route.group(), route.priority(), route.extras(), null);
    }

    public RouteMeta(RouteType type, Element rawType, Class<?> destination, String name, String path, String group, int priority, int extra) {
        // Throws NullPointerException when destination is null, because getName is called before
        // the full constructor runs.
        this(type, rawType, name, path, group, priority, extra, destination.getName());
    }

    public RouteMeta(RouteType type, Element rawType, String name, String path, String group, int priority, int extra, String destination) {
        this.type = type;
        this.rawType = rawType;
        this.destination = destination;
        this.name = name;
        this.group = group;
        this.description = "";
        this.path = path;
        this.priority = priority;
        this.extra = extra;
    }

    public int getExtra() {
        return extra;
    }

    @Override
    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public RouteMeta setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    public RouteMeta setPriority(int priority) {
        this.priority = priority;
        return this;
    }

	@Override
    public String toString() {
        return "RouteMeta{" +
                "type=" + type +
                ", rawType=" + rawType +
                ", destination=" + destination +
                ", path='" + path + '\'' +
                ", group='" + group + '\'' +
                ", priority=" + priority +
                ", extra=" + extra +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Overrides the parent's setPath with a RouteMeta return type so that chained calls keep this
     * type.
     */
    @Override
    public RouteMeta setPath(String path) {
        this.path = path;
        return this;
    }
}
