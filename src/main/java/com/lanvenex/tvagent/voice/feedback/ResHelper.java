package com.lanvenex.tvagent.voice.feedback;

import android.content.Context;

/**
 * Maps string resources to their names and back, so feedback texts can be overridden by name
 * from the config.
 */
public class ResHelper {

    /** The entry name of the resource, such as "voice_feedback_no_talking". */
    public static String getNameByResId(Context context, int resId) {
        return context.getResources().getResourceEntryName(resId);
    }

    /** The id of the string resource with the given name; 0 when there is none. */
    public static int getStringResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
