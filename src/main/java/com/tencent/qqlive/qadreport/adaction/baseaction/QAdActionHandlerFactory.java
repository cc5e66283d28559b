package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

public class QAdActionHandlerFactory {
    public static QAdActionHandler buildActionHandleWithActionInfo(@NonNull QADCoreActionInfo actionInfo, Context context) {
        // usePBConstructor defaults to false, so the JCE table is used unless the caller opts in.
        // The two tables differ, for example on type 100.
        if (actionInfo.usePBConstructor) {
            return PBActionHandlerConstructor.newActionHandler(actionInfo, context);
        }
        return JCEActionHandlerConstructor.newActionHandler(actionInfo, context);
    }
}
