/*
 * Collects the built-in and vendor command handlers and registers or unregisters all of them with
 * the CommandManager singleton. Vendor handlers are read by reflection from static arrays in a
 * vendor class looked up by name; if that class is absent the vendor step is skipped. register
 * runs built-in globals, vendor globals, built-in predefined and then vendor predefined handlers,
 * calling onRegistered after each one is passed in, so for a command claimed twice the vendor
 * handler is the one CommandManager keeps. unregister walks the same groups in the same order,
 * calling onUnregistered after each removal.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.tvagent.protocol.command.AgentGlobalCommands;

/**
 * 通用命令注册
 * 详见{@link CommandManager}
 */
public class CommandRegistry {
    private static final String TAG = "CommandRegister";

    /**
     * Built-in global handlers, registered before any vendor ones.
     */
    private static IGlobalCommands[] sGlobalCommandsList = new IGlobalCommands[]{
            new AgentGlobalCommands()
    };

    /**
     * Empty, so the built-in predefined loops do nothing.
     */
    private static IPreDefCommands[] sPreDefCommandsList = new IPreDefCommands[]{

    };

    /**
     * Reads the static field sGlobalCommandsList of the vendor class through ReflectUtils and
     * casts it; a missing class is logged and returns null, which callers treat as no vendor
     * commands.
     */
    public static IGlobalCommands[] getVendorGlobalCommandsList() {
        try {
            Class<?> clazz = Class.forName("com.lanvenex.tvagent.vendor.command.VendorCommandsList");
            IGlobalCommands[] list = (IGlobalCommands[]) ReflectUtils.getStaticDeclaredField(clazz, "sGlobalCommandsList");
            return list;
        } catch (ClassNotFoundException e) {
            ALog.e(TAG, "getVendorGlobalCommandsList error: " + e);
            return null;
        }
    }

    /**
     * Same lookup, for the sPreDefCommandsList field.
     */
    public static IPreDefCommands[] getVendorPreDefCommandsList() {
        try {
            Class<?> clazz = Class.forName("com.lanvenex.tvagent.vendor.command.VendorCommandsList");
            IPreDefCommands[] list = (IPreDefCommands[]) ReflectUtils.getStaticDeclaredField(clazz, "sPreDefCommandsList");
            return list;
        } catch (ClassNotFoundException e) {
            ALog.e(TAG, "getVendorPreDefCommandsList error: " + e);
            return null;
        }
    }

    public static void register() {
        CommandManager manager = CommandManager.getInstance();

        IGlobalCommands[] vendorGlobalCommandsList = sGlobalCommandsList;
        for (IGlobalCommands commands : vendorGlobalCommandsList) {
            ALog.i(TAG, "register global command: " + commands.getClass());
            manager.registerCommand(commands);
            // The callback runs after registerCommand even when that call ignored the handler
            // because its command list was null.
            commands.onRegistered();
        }

        IGlobalCommands[] globalCommands = getVendorGlobalCommandsList();
        if (globalCommands != null) {
            for (IGlobalCommands commands : globalCommands) {
                ALog.i(TAG, "register vendor global command: " + commands.getClass());
                manager.registerCommand(commands);
                commands.onRegistered();
            }
        }

        IPreDefCommands[] bizPreDef = sPreDefCommandsList;
        for (IPreDefCommands commands : bizPreDef) {
            ALog.i(TAG, "register predef command: " + commands.getClass());
            manager.registerCommand(commands);
            commands.onRegistered();
        }

        IPreDefCommands[] preDefCommands = getVendorPreDefCommandsList();
        if (preDefCommands != null) {
            for (IPreDefCommands commands : preDefCommands) {
                ALog.i(TAG, "register vendor predef command: " + commands.getClass());
                manager.registerCommand(commands);
                commands.onRegistered();
            }
        }
    }

    public static void unregister() {
        CommandManager manager = CommandManager.getInstance();
        IGlobalCommands[] bizGlobal = sGlobalCommandsList;
        for (IGlobalCommands commands : bizGlobal) {
            ALog.i(TAG, "unregister global command: " + commands.getClass());
            manager.unregisterCommand(commands);
            commands.onUnregistered();
        }

        IGlobalCommands[] globals = getVendorGlobalCommandsList();
        if (globals != null) {
            for (IGlobalCommands commands : globals) {
                ALog.i(TAG, "unregister vendor global command: " + commands.getClass());
                // The vendor array is read again here; CommandManager removes by identity, so only
                // mappings that still point at these instances are dropped.
                manager.unregisterCommand(commands);
                commands.onUnregistered();
            }
        }

        IPreDefCommands[] bizPreDef = sPreDefCommandsList;
        for (IPreDefCommands commands : bizPreDef) {
            ALog.i(TAG, "unregister predef command: " + commands.getClass());
            manager.unregisterCommand(commands);
            commands.onUnregistered();
        }

        IPreDefCommands[] preDefCommands = getVendorPreDefCommandsList();
        if (preDefCommands != null) {
            for (IPreDefCommands commands : preDefCommands) {
                ALog.i(TAG, "unregister vendor predef command: " + commands.getClass());
                manager.unregisterCommand(commands);
                commands.onUnregistered();
            }
        }
    }
}
