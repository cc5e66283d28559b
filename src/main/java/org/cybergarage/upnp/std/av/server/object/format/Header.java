package org.cybergarage.upnp.std.av.server.object.format;

import java.io.File;
import java.util.Locale;

/**
 * Helpers for telling file formats apart.
 */
public class Header {

    /**
     * The lower-case part of the file name after its last dot, or null without one.
     */
    public static String getSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
