/*
 * Clipboard wrappers. Reads go through callSystemApi with every value strategy, so a rule can ban
 * them or answer from a cached value. Writes and clears go through isActionAllowed, where only a
 * ban stops them. All calls share the clipboard module, and each API has its own key.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

/**
 * Clipboard reads and writes, under the rules of the "clipboard" module; a banned write is skipped.
 */
public class ClipboardMonitor {
    private static final String MODULE = "clipboard";

    /**
     * When the call is blocked and there is no cached value and no registered default call,
     * defaultValue is returned: null for the getters and false for the has-checks. Under the
     * memory or storage strategy, a fresh system read is cached for later calls.
     */
    private static <T> T read(String api, T defaultValue, ApiCallEngine.SystemCall<T> systemCall) {
        return ApiCallEngine.callSystemApi(MODULE, api, defaultValue, systemCall, ApiCallEngine.VALUE_STRATEGIES);
    }

    public static ClipData getPrimaryClip(ClipboardManager manager) {
        return read("CM#G_PRI_CLIP", null, manager::getPrimaryClip);
    }

    public static ClipDescription getPrimaryClipDescription(ClipboardManager manager) {
        return read("CM#G_PRI_CLIP_DESC", null, manager::getPrimaryClipDescription);
    }

    public static CharSequence getText(ClipboardManager manager) {
        return read("CM#G_TXT", null, manager::getText);
    }

    /**
     * false is boxed to match the generic type, and the result is unboxed on return.
     */
    public static boolean hasText(ClipboardManager manager) {
        return read("CM#HAS_TXT", false, manager::hasText);
    }

    public static boolean hasPrimaryClip(ClipboardManager manager) {
        return read("CM#HAS_PRI_CLIP", false, manager::hasPrimaryClip);
    }

    /**
     * A banned write is skipped silently, and the clipboard keeps its previous content.
     */
    public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
        if (ApiCallEngine.isActionAllowed(MODULE, "CM#SET_PRI_CLIP#C")) {
            manager.setPrimaryClip(clip);
        }
    }

    public static void setText(ClipboardManager manager, CharSequence text) {
        if (ApiCallEngine.isActionAllowed(MODULE, "CM#SET_TXT")) {
            manager.setText(text);
        }
    }

    /**
     * Under ban the clip is not cleared.
     */
    public static void clearPrimaryClip(ClipboardManager manager) {
        if (ApiCallEngine.isActionAllowed(MODULE, "CM#CL_PRI_CLIP")) {
            manager.clearPrimaryClip();
        }
    }
}
