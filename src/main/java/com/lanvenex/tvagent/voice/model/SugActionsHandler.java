/*
 * Runs the suggested action ids of a SugActions, one at a time, against a registry of ISugAction
 * handlers, and stops at the first that reports a result. The registry is a static SparseArray
 * keyed by action id, so every handler instance shares it. The cursor is kept in the SugActions
 * object, not here. An action receives the handler itself, so it can later resume the remaining
 * ids by calling handleSugActions or handleSugActionsOnUIThread with the same SugActions.
 */
package com.lanvenex.tvagent.voice.model;

import android.util.SparseArray;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Caller;

import java.util.List;
import java.util.Map;

/**
 * 规则：
 * 可执行多次，每次执行一个
 * 若action拥有结果，则停止继续执行
 * 若action无结果，则继续执行下一条
 */
public class SugActionsHandler {
    private static final String TAG = "SugActionsHandler";

    /**
     * One action per id; registering another action with the same id replaces the first.
     */
    private static SparseArray<ISugAction> sSugActionMap = new SparseArray<>();

    /**
     * @return true if action has result
     */
    public boolean handleSugActions(Map<String, Object> result, SugActions actions) {
        if (actions == null || actions.actionIds == null || actions.actionIds.length == 0) {
            ALog.i(TAG, "handleSugActions error");
            return false;
        }

        // Starts at the saved cursor, so a repeat call skips ids already tried. Example: with ids
        // {1, 2}, action 1 returns true and index becomes 1; the next call runs id 2. Once index
        // reaches the length, the loop does nothing and the method returns false.
        for (int i = actions.index; i >= 0 && i < actions.actionIds.length; i++) {
            // Advanced before the action runs, so an action that calls back into this handler
            // moves on to the next id instead of repeating itself.
            actions.index++; // update action index
            int actionId = actions.actionIds[i];

            ALog.i(TAG, "handleSugActions actionId=" + actionId);
            ISugAction sugAction = sSugActionMap.get(actionId);
            // Ids with nothing registered, such as -1 from a non-numeric entry, are skipped.
            if (sugAction != null) {
                ALog.i(TAG, "handleSugActions action=" + sugAction);
                boolean hasResult = false;
                // A thrown exception counts as no result, so the next id still runs.
                try {
                    hasResult = sugAction.handleAction(this, result, actions);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.e(TAG, "handleSugActions action=" + sugAction + " error: ", e);
                }

                if (hasResult) {
                    ALog.i(TAG, "handleSugActions action=" + sugAction + " has result");
                    return true;
                } else {
                    ALog.i(TAG, "handleSugActions action=" + sugAction + " no result, go on!");
                }
            }
        }

        return false;
    }

    public void handleSugActionsOnUIThread(final Map<String, Object> params, final SugActions sugActions) {
        ALog.i(TAG, "handleSugActionsOnUIThread");
        // Posted to the UI thread; the boolean result is dropped.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                handleSugActions(params, sugActions);
            }
        });
    }

    public void registerSugAction(ISugAction sugAction) {
        // Ids of zero or below are ignored.
        if (sugAction != null && sugAction.getActionId() > 0) {
            sSugActionMap.put(sugAction.getActionId(), sugAction);
            ALog.i(TAG, "registerSugAction sugAction=" + sugAction);
        }
    }

    public void registerSugActions(ISugAction[] sugActions) {
        if (sugActions == null || sugActions.length == 0) {
            return;
        }

        for (ISugAction sugAction : sugActions) {
            registerSugAction(sugAction);
        }
    }

    public void unregisterSugAction(ISugAction sugAction) {
        if (sugAction != null && sugAction.getActionId() > 0) {
            // Removes the entry only if it is this exact instance, so unregistering an action that
            // was replaced keeps the one that replaced it.
            if (sSugActionMap.get(sugAction.getActionId()) == sugAction) {
                sSugActionMap.remove(sugAction.getActionId());
                ALog.i(TAG, "unregisterSugAction sugAction=" + sugAction);
            }
        }
    }

    public void unregisterSugActions(ISugAction[] sugActions) {
        if (sugActions == null || sugActions.length == 0) {
            return;
        }

        for (ISugAction sugAction : sugActions) {
            unregisterSugAction(sugAction);
        }
    }

    public void registerSugActions(List<ISugAction> sugActions) {
        if (sugActions == null || sugActions.size() == 0) {
            return;
        }

        for (ISugAction sugAction : sugActions) {
            registerSugAction(sugAction);
        }
    }

    public void unregisterSugActions(List<ISugAction> sugActions) {
        if (sugActions == null || sugActions.size() == 0) {
            return;
        }

        for (ISugAction sugAction : sugActions) {
            unregisterSugAction(sugAction);
        }
    }
}
