/*
 * Composites two image files into one 720x1280 PNG. The first file is decoded and stretched to
 * fill the canvas, then the second is drawn on top at its own size from the top-left corner, and
 * saveBitmap writes the result. A missing input or an unwritable output is only printed, so the
 * caller gets no sign that no file was produced.
 */
package com.tencent.qqlivekid.finger.work;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MergeImageUtil {
    /**
     * Canvas size of the merged image; merge scales the base to the literal 720x1280, which fills
     * the canvas only while these keep their values.
     */
    public static int OUT_WIDTH = 720;
    public static int OUT_HEIGHT = 1280;

    /**
     * 两张图片合并成新的图片
     *
     * @param hierarchyFile 底图的路径,缩放到720x1280后绘制
     * @param srcFile       叠加在底图上的图片的路径
     * @param outFile       生成的合成图片的路径
     */
    public static void merge(String hierarchyFile, String srcFile, String outFile) {
        FileInputStream hierarchyStream = null;
        FileInputStream src = null;
        try {
            hierarchyStream = new FileInputStream(hierarchyFile);
            Bitmap layoutHierarchy = BitmapFactory.decodeStream(hierarchyStream);
            Paint paint = new Paint();
            // Aspect ratio is not kept: a 1080x1080 base becomes 720x1280, squeezed to 2/3 of its
            // width and stretched about 1.19 times in height.
            Bitmap topSrc = Bitmap.createScaledBitmap(layoutHierarchy, 720, 1280, true);
            Bitmap dst = Bitmap.createBitmap(OUT_WIDTH, OUT_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dst);
            Matrix matrix = new Matrix();
            canvas.drawBitmap(topSrc, matrix, paint);
            src = new FileInputStream(srcFile);
            Bitmap bitmap = BitmapFactory.decodeStream(src);
            // The overlay is not scaled, so an image larger than 720x1280 is cut off at the right
            // and bottom, while a smaller one covers only the top-left area.
            canvas.drawBitmap(bitmap, new Matrix(), paint);
            canvas.save();
            saveBitmap(dst, outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not decoding and saving succeeded.
            if (hierarchyStream != null) {
                try {
                    hierarchyStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存Bitmap到图片
     */
    public static void saveBitmap(Bitmap bitmap, String file) {
        File f = new File(file);
        // The old file is removed first, so an existing image is gone even if the write below
        // fails.
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
