/*
 * Process-wide registry of VoiceV1 handlers, kept in two lists: normal and high priority. Each
 * list is guarded by synchronizing on the list itself. Register skips nulls and duplicates,
 * unregister skips nulls, and both getters return copies. Vendor handlers are not stored here.
 * Each getVendor call reads static array fields from a vendor registry class by reflection and
 * returns an empty list when nothing is found.
 */
package com.lanvenex.tvagent.protocol.handler;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.tvagent.protocol.IProtocolHandler;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ProtocolHandlerRegistry {

    private static final String TAG = "ProtocolHandlerRegistry";

    private ProtocolHandlerRegistry() {
    }

    private static volatile ProtocolHandlerRegistry sInstance;

    /**
     * This is double-checked lazy initialization. The volatile field keeps another thread from
     * seeing a partly built instance after the outer null check.
     */
    public static ProtocolHandlerRegistry getInstance() {
        if (sInstance == null) {
            synchronized (ProtocolHandlerRegistry.class) {
                if (sInstance == null) {
                    sInstance = new ProtocolHandlerRegistry();
                }
            }
        }
        return sInstance;
    }

    /**
     * Membership goes through equals in contains and remove, so handlers that are equal to each
     * other count as one entry. Insertion order is kept.
     */
    private final List<IProtocolHandler<VoiceV1>> mProtocolHandlers = new LinkedList<>();

    private final List<IProtocolHandler<VoiceV1>> mHighPriorityProtocolHandlers = new LinkedList<>();

    /**
     * Reads sActionHandlerList afresh on every call, with no caching. Any failure, including a
     * class that cannot be found, is logged and produces null.
     */
    private static IProtocolHandler<VoiceV1>[] loadVendorActionHandlers() {
        IProtocolHandler<VoiceV1>[] ret = null;
        Class cls = null;
        try {
            cls = Class.forName("com.lanvenex.tvagent.vendor.protocol.handler.VendorProtocolHandlerRegistry");
            if (cls != null) {
                ret = (IProtocolHandler<VoiceV1>[]) ReflectUtils.getStaticDeclaredField(cls, "sActionHandlerList");
            }
        } catch (Exception e) {
            LogStringUtil.logAlogException("loadVendorActionHandlers error: ", e, TAG);
        }
        return ret;
    }

    /**
     * Tries sIntentHandlerList first. It returns null if the class cannot be loaded, if neither
     * field yields a value, or if the value cannot be cast to a handler array.
     */
    private static IProtocolHandler<VoiceV1>[] loadVendorIntentHandlers() {
        Class cls = null;
        try {
            cls = Class.forName("com.lanvenex.tvagent.vendor.protocol.handler.VendorProtocolHandlerRegistry");
        } catch (Exception e) {
            LogStringUtil.logAlogException("loadVendorIntentHandlers error: ", e, TAG);
        }
        if (cls == null) {
            return null;
        }
        Object handlers = ReflectUtils.getStaticDeclaredField(cls, "sIntentHandlerList");
        if (handlers == null) {
            // fall back to the sProtocolHandlerList field
            handlers = ReflectUtils.getStaticDeclaredField(cls, "sProtocolHandlerList");
        }
        if (handlers != null) {
            try {
                return (IProtocolHandler<VoiceV1>[]) handlers;
            } catch (Exception e) {
                LogStringUtil.logAlogException("loadVendorIntentHandlers error: ", e, TAG);
                return null;
            }
        }
        return null;
    }

    public List<IProtocolHandler<VoiceV1>> getHighPriorityProtocolHandlers() {
        List<IProtocolHandler<VoiceV1>> handlerList;
        synchronized (mHighPriorityProtocolHandlers) {
            // Copies the list under the lock. Callers then iterate the snapshot, which later
            // register or unregister calls neither change nor interrupt with
            // ConcurrentModificationException.
            handlerList = new ArrayList<>(mHighPriorityProtocolHandlers);
        }
        return handlerList;
    }

    public List<IProtocolHandler<VoiceV1>> getProtocolHandlers() {
        List<IProtocolHandler<VoiceV1>> handlerList;
        synchronized (mProtocolHandlers) {
            handlerList = new ArrayList<>(mProtocolHandlers);
        }
        return handlerList;
    }

    public List<IProtocolHandler<VoiceV1>> getVendorActionHandlers() {
        IProtocolHandler<VoiceV1>[] ret = loadVendorActionHandlers();
        // Arrays.asList wraps the vendor's static array itself, so the list is fixed-size and
        // writes through to that array. The fallback is a fresh mutable empty list.
        return ret != null ? Arrays.asList(ret) : new ArrayList<>();
    }

    public List<IProtocolHandler<VoiceV1>> getVendorIntentHandlers() {
        IProtocolHandler<VoiceV1>[] ret = loadVendorIntentHandlers();
        return ret != null ? Arrays.asList(ret) : new ArrayList<>();
    }

    public void register(IProtocolHandler<VoiceV1> handler) {
        if (handler == null) {
            return;
        }
        synchronized (mProtocolHandlers) {
            // The contains check makes registration idempotent. Registering the same handler twice
            // leaves one entry at its first position.
            if (!mProtocolHandlers.contains(handler)) {
                mProtocolHandlers.add(handler);
            }
        }
    }

    public void unregister(IProtocolHandler<VoiceV1> handler) {
        if (handler == null) {
            return;
        }
        synchronized (mProtocolHandlers) {
            mProtocolHandlers.remove(handler);
        }
    }

    public void registerHighPriorityHandler(IProtocolHandler<VoiceV1> handler) {
        if (handler == null) {
            return;
        }
        synchronized (mHighPriorityProtocolHandlers) {
            if (!mHighPriorityProtocolHandlers.contains(handler)) {
                mHighPriorityProtocolHandlers.add(handler);
            }
        }
    }

    public void unregisterHighPriorityHandler(IProtocolHandler<VoiceV1> handler) {
        if (handler == null) {
            return;
        }
        synchronized (mHighPriorityProtocolHandlers) {
            mHighPriorityProtocolHandlers.remove(handler);
        }
    }
}
