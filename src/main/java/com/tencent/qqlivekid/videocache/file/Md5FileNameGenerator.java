/*
 * Builds file names from the value ProxyCacheUtils.computeMD5 returns for the whole URL, adding a
 * dot and the URL's extension when getExtension finds one.
 */
package com.tencent.qqlivekid.videocache.file;

import android.text.TextUtils;

import com.tencent.qqlivekid.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The extension is the text after the last dot. It is kept only when that dot comes after
        // the last slash and leaves at most four characters: "a/v.mp4" gives "mp4", and
        // "a/v.webm2" gives "".
        return dotIndex != -1 && dotIndex > slashIndex
                && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                    url.substring(dotIndex + 1, url.length()) : "";
    }
}
