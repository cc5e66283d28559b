/*
 * Launches the destination activity described by a RouteActivityPostcard, as a singleton router
 * API. init stores a fallback context, which is used when the postcard has no requesting context.
 * startActivity builds an Intent from the postcard's metadata, extras, flags and action, and
 * records source and destination names in the postcard's report data. It then starts the activity,
 * for a result when a request code is given, and applies the transition animations.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.IActivityApi;
import com.tencent.qqlive.modules.vbrouter.model.RoutePageMeta;

@RouteApi(group = "vbrouter", name = "ActivityApi", interfaces = IActivityApi.class, isSingleton = true)
public class ActivityApi implements IActivityApi {


    /**
     * Set by init; used only when the postcard has no request context.
     */
    private Context context;

    /**
     * Source is recorded only when the requester is an Activity; dest is the destination's
     * canonical name whenever metadata exists.
     */
    private void updateReportData(@NonNull RouteActivityPostcard postcard) {
        if (postcard.getRequestContext() instanceof Activity) {
            postcard.reportData.source = postcard.getRequestContext().getClass().toString();
        }
        if (postcard.getMeta() != null) {
            Class<?> clazz = postcard.getMeta().getDestination();
            postcard.reportData.dest = clazz.getCanonicalName();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void startActivity(RouteActivityPostcard postcard) {
        Context currentContext = postcard.getRequestContext();
        if (currentContext == null) {
            currentContext = context;
        }
        updateReportData(postcard);

        final Context finalCurrentContext = currentContext;

        RoutePageMeta routePageMeta = postcard.getMeta();
        Class destination = routePageMeta.getDestination();
        Intent intent = new Intent(finalCurrentContext, destination);
        intent.putExtras(postcard.getBundle());

        // -1 means no flags were requested; any other value replaces the Intent's flags through
        // setFlags.
        int flags = postcard.getFlags();
        if (-1 != flags) {
            intent.setFlags(flags);
        }
        boolean isActivityContext = finalCurrentContext instanceof Activity;
        // 非Activity页面需要添加FLAG_ACTIVITY_NEW_TASK标记
        if (!isActivityContext) {
            // Added after setFlags so a replacement of the flags cannot drop it; starting an
            // activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        String action = postcard.getAction();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        int requestCode = postcard.getRequestCode();
        Bundle options = postcard.getOptionsCompat();
        // A positive request code needs an Activity context, because results go back to an
        // Activity; otherwise HandlerException is thrown before anything starts.
        if (requestCode > 0) {
            if (!isActivityContext) {
                throw new HandlerException("The wrong context");
            }
            //限定activity跳
            ActivityCompat.startActivityForResult((Activity) finalCurrentContext, intent, requestCode, options);
        } else {
            ContextCompat.startActivity(finalCurrentContext, intent, options);
        }

        int enterAnim = postcard.getEnterAnim();
        int exitAnim = postcard.getExitAnim();

        // -1 on either animation means none; overridePendingTransition exists only on Activity, so
        // any other context skips it.
        if (enterAnim != -1 && exitAnim != -1 && isActivityContext) {
            ((Activity) finalCurrentContext).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
