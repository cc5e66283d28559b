// Stand-in for the channel-packaging reader library (com.leon.channel.helper), which is not in the
// tree: the channel is the comment of the installed APK's zip archive, or null when it has none.
package com.leon.channel.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apkPath)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
