/*
 * Describes a route: its type, its destination class and the interceptors attached to it. The
 * destination is stored as a class name and loaded only when getDestination is called, which
 * returns null if the class cannot be found. rawType is a javax.lang.model Element, the form a
 * route takes while annotations are being processed. clone gives a shallow copy.
 */
package com.tencent.qqlive.modules.vbrouter.model;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Element;

/**
 * Meta entity
 * <p>
 */
public class RouteBaseMeta implements Cloneable {

    // Base
    protected RouteType type; // Type of route
    protected Element rawType; // Raw type of route
    protected String destination;  // Destination
    protected String name;  // Name
    protected String group;  // Group
    protected String description;  // Route description
    protected Class<?>[] interceptors;  // Interceptors
    /**
     * Starts as an empty list, but the eight-argument constructor replaces it with whatever it is
     * given, including null.
     */
    protected List<String> interceptorList = new ArrayList<>(); // Interceptors

    public RouteBaseMeta() {
    }

    public RouteBaseMeta(RouteType type, Class<?> destination, String name, String group) {
        this.type = type;
        if (destination != null) {
            this.destination = destination.getName();
        }
        this.name = name;
        this.group = group;
    }

    public RouteBaseMeta(RouteType type, Element rawType, Class<?> destination, String name, String group, String description) {
        this.type = type;
        this.rawType = rawType;
        if (destination != null) {
            this.destination = destination.getName();
        }
        this.name = name;
        this.group = group;
        this.description = description;
    }

    /**
     * Takes the destination as a plain class name, so a class that cannot be loaded at this point
     * can still be named.
     */
    public RouteBaseMeta(RouteType type, Element rawType, String destination, String name, String group, String description,
                         Class<?>[] interceptors, List<String> interceptorList) {
        this.type = type;
        this.rawType = rawType;
        this.destination = destination;
        this.name = name;
        this.group = group;
        this.description = description;
        this.interceptors = interceptors;
        this.interceptorList = interceptorList;
    }

    public String getDescription() {
        return description;
    }

    public Class<?> getDestination() {
        try {
            // Loads the class by name at call time; a null destination also fails here rather than
            // at construction.
            return Class.forName(destination);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public String getDestinationClassName() {
        return destination;
    }

    public String getGroup() {
        return group;
    }

    public List<String> getInterceptorList() {
        return interceptorList;
    }

    public Class<?>[] getInterceptors() {
        return interceptors;
    }

    public String getName() {
        return name;
    }

    public Element getRawType() {
        return rawType;
    }

    public RouteType getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(Class<?> destination) {
        // Unlike the constructors, this has no null check, so passing null throws
        // NullPointerException.
        this.destination = destination.getName();
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRawType(Element rawType) {
        this.rawType = rawType;
    }

    public void setType(RouteType type) {
        this.type = type;
    }

    /**
     * The copy shares the interceptors array and interceptorList with the original. If copying
     * fails, the same object is returned.
     */
    @Override
    public RouteBaseMeta clone() {
        try {
            return (RouteBaseMeta) super.clone();
        } catch (Exception e) {
            return this;
        }
    }
}
