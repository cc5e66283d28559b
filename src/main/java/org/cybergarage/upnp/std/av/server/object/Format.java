package org.cybergarage.upnp.std.av.server.object;

import java.io.File;

/**
 * A media file format a media server can serve.
 */
public interface Format {
    FormatObject createObject(File file);

    boolean equals(File file);

    String getMediaClass();

    String getMimeType();
}
