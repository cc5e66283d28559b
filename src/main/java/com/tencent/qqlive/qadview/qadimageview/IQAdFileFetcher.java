package com.tencent.qqlive.qadview.qadimageview;

import android.graphics.Bitmap;

/**
 * Fetches the files of ads (images, zips) into the cache, checked against their md5.
 */
public interface IQAdFileFetcher {
    void fetchFile(String url, String md5);

    void fetchFile(String url, String md5, String localFileName);

    Bitmap fetchImgSync(String url, String md5);

    void fetchImg(String url, String md5);

    void fetchImg(String url, String md5, String localFileName);

    void fetchZipFile(String url, String md5, String fileName);
}
