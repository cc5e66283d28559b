/*
 * Supplies bitmaps for the image assets of a Lottie animation from a folder on disk, given at
 * construction. fetchBitmap picks the file from the asset's folder and file names and hands it to
 * decodeBitmapFromFile; a missing folder, file or decode yields null instead of an error.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/*
 *  描述：图片文件资源路径的代理处理
 */
class VBLottieImageAssetDelegate implements ImageAssetDelegate {
    private final String mImageDir;

    public VBLottieImageAssetDelegate(String folderImagePath) {
        mImageDir = folderImagePath;
    }

    @Nullable
    @Override
    public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
        if (mImageDir == null) {
            return null;
        }
        File file;
        if (!new File(mImageDir, lottieImageAsset.getDirName()).exists()) {
            file = new File(mImageDir, lottieImageAsset.getFileName());
        } else {
            file = new File(new File(mImageDir, lottieImageAsset.getDirName()), lottieImageAsset.getFileName());
        }

        if (!file.exists()) {
            file = null;
        }
        if (file != null) {
            return decodeBitmapFromFile(file);
        }
        return null;
    }

    /**
     * Declares the source as 160 dpi, Android's baseline density, with scaling allowed. A missing
     * file or OutOfMemoryError returns null rather than throwing, and close errors are only
     * printed.
     */
    protected Bitmap decodeBitmapFromFile(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 160;
            return BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
