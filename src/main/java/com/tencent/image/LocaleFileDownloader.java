/*
 * Resolves a URL to a local file by its path, throwing IOException when that file does not exist.
 */
package com.tencent.image;

import java.io.File;
import java.io.IOException;

public class LocaleFileDownloader extends ProtocolDownloader.Adapter {
    @Override
    public File loadImageFile(DownloadParams params, URLDrawableHandler handler) throws IOException {
       File file = new File(params.url.getFile());
       if(!file.exists()){
            throw new IOException("File not Found. url: "+params.url);
       }
       return file;
    }
}
