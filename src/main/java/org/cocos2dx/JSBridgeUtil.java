/*
 * Builds a shareable poster JPEG for a finished activity by layering a cover image, a per-app
 * background asset, the user's round portrait, optional quiz stars, three centred text lines and a
 * Base64 QR code onto one ARGB_8888 bitmap the size of the background. createShareBitmap loads the
 * background and allocates the canvas bitmap, then drawShareBitmap calls the drawing helpers in a
 * fixed order and writes the result with saveBitmapToFile. Every step reports failure as a
 * negative int that is passed straight back, and 0 means the file was written. The app name
 * string, as produced by parseAppName, chooses the asset folder and the pixel offsets used by each
 * helper.
 */
package org.cocos2dx;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.SubAppName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.javascript.JsBridge;

public class JSBridgeUtil {

    /**
     * Returns 0 on success, -3 if the background asset can't be opened, -4 if it doesn't decode,
     * -5 if the canvas bitmap can't be allocated, or whatever drawShareBitmap returns (-6, -7, -8,
     * -100). The background is read from external/<appName>/share/share_bg.png, so appName must
     * match a folder in the assets.
     */
    public static int createShareBitmap(String appName, String workName, String saveSharePath, String coverUrl, String qrImage, int coverNumber, int secondsNumber){
        Context context = QQLiveKidApplication.getAppContext();
        Resources r = context.getResources();
        AssetManager am = r.getAssets();
        InputStream inputStream = null;
        Bitmap MyPicture;
        try {
            inputStream = am.open("external/" + appName + "/share/share_bg.png");
            MyPicture = BitmapFactory.decodeStream(inputStream); // 背景图
        } catch (IOException e) {
            e.printStackTrace();
            JsBridge.recycleBitmap(null);
            return -3;
        } finally {
            JsBridge.close(inputStream);
        }
        if(MyPicture == null) {
            return -4;
        }

        Bitmap postBitmap = null;
        try {
            // The poster takes the exact size of the background, so all of the fixed offsets used
            // by the helpers are in background-pixel coordinates.
            postBitmap = Bitmap.createBitmap(MyPicture.getWidth(),
                    MyPicture.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            JsBridge.recycleBitmap(postBitmap);
            return -5;
        }
        int jsonResult = drawShareBitmap(appName, workName, saveSharePath, coverUrl, qrImage, coverNumber, secondsNumber, MyPicture, postBitmap);
        // The poster has already been written to disk at this point, so only the returned code
        // reaches the caller.
        JsBridge.recycleBitmap(postBitmap);
        return jsonResult;
    }

    /**
     * Accepts either an http(s) URL, which is downloaded, or a local path, which must exist. A
     * null, missing or undecodable source gives -6, and running out of memory while decoding gives
     * -7. The cover is stretched to fill the box without keeping its aspect ratio: doodle gets
     * 540x390 px at (18,18), and every other app gets 540x304 px.
     */
    private static int drawCover(String appName, String coverSourceUrl, Canvas bitmapCanvas) {
        if(coverSourceUrl == null) {
            return -6;
        }

        // Any string that doesn't start with "http" is treated as a file path and checked up
        // front, so a missing file returns -6 without going to the decoder.
        if (!coverSourceUrl.startsWith("http") && !LogStringUtil.fileExists(coverSourceUrl)) {
            return -6;
        }

        URL mImageUrl = null;
        Bitmap coverBitmap = null;
        try {
            if(coverSourceUrl.startsWith("http")) {
                mImageUrl = new URL(coverSourceUrl);
                HttpURLConnection conn = (HttpURLConnection) NetHttpMonitor.openConnection(mImageUrl);
                InputStream is = conn.getInputStream();
                coverBitmap = BitmapFactory.decodeStream(is);
            } else {
                coverBitmap = BitmapFactory.decodeFile(coverSourceUrl);
            }
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            return -7;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -6;
        } catch (IOException e) {
            e.printStackTrace();
            return -6;
        }

        if(coverBitmap == null) {
            return -6;
        }

        if(appName.equals("doodle")) { // 这里不同模块，高度有差异
            bitmapCanvas.drawBitmap(coverBitmap, new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight()), new Rect(18, 18, 558, 408), null);
        } else {
            bitmapCanvas.drawBitmap(coverBitmap, new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight()), new Rect(18, 18, 558, 322), null);
        }
        JsBridge.recycleBitmap(coverBitmap);

        return 0;
    }

    /**
     * Draws nothing and still returns 0 when no user icon is available, so the portrait is
     * optional. The icon is scaled to 92x92, or 72x72 for doodle and quiz, then masked to a circle
     * and centred horizontally at a per-app y. Returns -7 if a scaling or cropping allocation runs
     * out of memory.
     */
    private static int drawPortrait(String appName, Bitmap bitmap, Canvas bitmapCanvas){
        Bitmap face = JsBridge.getUserIconBitmap();
        int width = 92; //要生成的头像的宽度
        int high = 92; //要生成的头像的高度
        if(appName.equals("doodle") || appName.equals("quiz")) {
            width = 72;
            high = 72;
        }
        if (face != null) {
            Bitmap bm = null;
            try {
                // Separate x and y factors squeeze the icon to the target box whatever its shape,
                // so a 200x100 face becomes 92x92 using factors 0.46 and 0.92.
                float scaleWidht = ((float) width / face.getWidth());
                float scaleHeight = ((float) high / face.getHeight());
                Matrix matrix = new Matrix();
                matrix.preScale(scaleWidht, scaleHeight);
                bm = Bitmap.createBitmap(face, 0, 0, face.getWidth(),
                        face.getHeight(), matrix, false);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
                JsBridge.recycleBitmap(face);
                return -7;
            }

            JsBridge.recycleBitmap(face);
            Bitmap cutBitmap = null;
            if(bm != null){
                //头像需要转为圆形的图片
                //使头像成为方形
                try {
                    int xBm = bm.getWidth();  // get the width of bitmap
                    int yBm = bm.getHeight(); // get the height of bitmap
                    int Min = 0;
                    if (xBm > yBm) { // if the width of Bitmap > the height of bitmap
                        Min = yBm;
                    } else {
                        Min = xBm;
                    }
                    // Takes a centred square whose side is the shorter edge; for example, a 94x92
                    // bitmap is cropped from x offset (94-92)/2 = 1 to 92x92. After the scaling
                    // step this usually leaves the image as it is, and it only trims rounding
                    // differences.
                    cutBitmap = Bitmap.createBitmap(bm, xBm > yBm ? (xBm - yBm) / 2 : 0, xBm > yBm ? 0 : (yBm - xBm) / 2, Min, Min, null, false); //得到一个正方形的图片
                } catch (OutOfMemoryError err) {
                    err.printStackTrace();
                    JsBridge.recycleBitmap(bm);
                    return -7;
                }
                JsBridge.recycleBitmap(bm);
            }else{
                cutBitmap = bm;
            }
            //生成圆的和头像等比例的paint的画笔,抗锯齿,使圆变的光滑
            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setFilterBitmap(true); //过滤图片
            final PorterDuff.Mode SRC_IN = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(SRC_IN));
            Bitmap outputBitmap = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888); // create a bitmap that is circle
            Canvas canvas = new Canvas(outputBitmap); // create a canvas
            Paint paint_1 = new Paint();
            // The opaque circle on a transparent bitmap acts as the mask, and the SRC_IN paint
            // below keeps only the photo pixels that fall inside it. Reversing these two draws
            // would leave a square photo.
            canvas.drawCircle(width / 2, high / 2, width / 2, paint_1);// draw a circle
            // The source rect reads only the top-left width x high pixels of cutBitmap, which fits
            // because cutBitmap was scaled to that size.
            canvas.drawBitmap(cutBitmap, new Rect(0, 0, width, high), new RectF(0, 0, width, high), paint);

            if(appName.equals("doodle")) {
                bitmapCanvas.drawBitmap(outputBitmap, (bitmap.getWidth() - outputBitmap.getWidth()) / 2, 367, null);
            }else if(appName.equals("quiz")) {
                bitmapCanvas.drawBitmap(outputBitmap, (bitmap.getWidth() - outputBitmap.getWidth()) / 2, 285, null);
            } else {
                bitmapCanvas.drawBitmap(outputBitmap, (bitmap.getWidth() - outputBitmap.getWidth()) / 2, 274, null);
            }
            JsBridge.recycleBitmap(cutBitmap);
            JsBridge.recycleBitmap(outputBitmap);
        }

        return 0;
    }

    /**
     * A null string or bytes that aren't a decodable image leave the poster without a QR code, and
     * this is not an error. The code is stretched into a 92x92 box whose top-left corner is at
     * (436,655).
     */
    private static void drawQR(String qrImage, Canvas bitmapCanvas) {
        if (qrImage != null) {
            byte[] decodedString = Base64.decode(qrImage, Base64.DEFAULT);
            if(decodedString != null) {
                Bitmap qrBM = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (qrBM != null) {
                    bitmapCanvas.drawBitmap(qrBM, new Rect(0, 0, qrBM.getWidth(), qrBM.getHeight()), new Rect(436, 655, 436 + 92, 655 + 92), null);
                    JsBridge.recycleBitmap(qrBM);
                }
            }
        }
    }

    /**
     * The order matters. The cover is drawn first and the background is drawn over it with the
     * default paint, so the cover shows only where the background is transparent. The portrait,
     * stars, text and QR are drawn after the background so that they stay on top. Each failing
     * step returns at once, skipping the save.
     */
    private static int drawShareBitmap(String appName, String workName, String saveSharePath, String coverUrl, String qrImage, int coverNumber, int secondsNumber, Bitmap MyPicture, Bitmap postBitmap) {
        Canvas bitmapCanvas = new Canvas(postBitmap); //will draw content on postBitmap
        int jsonResult = drawCover(appName, coverUrl, bitmapCanvas);
        if(jsonResult != 0) {
            return jsonResult;
        }
        // After this draw, the background's pixels live on in postBitmap, which is why MyPicture
        // can be released on the next line.
        bitmapCanvas.drawBitmap(MyPicture, 0, 0, null); // draw background

        JsBridge.recycleBitmap(MyPicture);
        jsonResult = drawPortrait(appName, postBitmap, bitmapCanvas);
        if(jsonResult != 0) {
            return jsonResult;
        }

        Context context = QQLiveKidApplication.getAppContext();
        Resources r = context.getResources();
        AssetManager am = r.getAssets();
        boolean starResult = drawStar(appName, postBitmap, am, bitmapCanvas);
        if(!starResult) {
            return -8;
        }

        drawText(appName, workName, coverNumber, secondsNumber, MyPicture, bitmapCanvas);
        drawQR(qrImage, bitmapCanvas);

        // The save/restore pair has nothing between it, so it leaves the canvas state unchanged.
        bitmapCanvas.save();
        bitmapCanvas.restore();

        boolean saveBitmap = JSBridgeUtil.saveBitmapToFile(saveSharePath, postBitmap);
        if(!saveBitmap) {
            return -100;
        }

        return jsonResult;
    }

    /**
     * Only quiz posters get stars, and every other app returns true without touching the canvas.
     * False means the star asset couldn't be opened, which the caller turns into -8.
     */
    private static boolean drawStar(String appName, Bitmap postBitmap, AssetManager am, Canvas bitmapCanvas){
        if (appName.equals("quiz")) {
            InputStream inputStreamStar = null;
            Bitmap MyPictureStar;
            try {
                inputStreamStar = am.open("external/" + appName + "/share/share_star.png");
                MyPictureStar = BitmapFactory.decodeStream(inputStreamStar);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                JsBridge.close(inputStreamStar);
            }
            int scale = 64;
            // Draws five copies, spaced 64 px apart around the horizontal centre at y=478. With a
            // 576 px poster and a 48 px star, the left edges are 136, 200, 264, 328 and 392.
            for(int i = -2; i <= 2; i++){
                bitmapCanvas.drawBitmap(MyPictureStar, new Rect(0, 0, MyPictureStar.getWidth(), MyPictureStar.getHeight()), new Rect((postBitmap.getWidth()/2-MyPictureStar.getWidth()/2) + i * scale, 478, MyPictureStar.getWidth() + (postBitmap.getWidth()/2-MyPictureStar.getWidth()/2) + i * scale, 478 + MyPictureStar.getHeight()), null);
            }
            JsBridge.recycleBitmap(MyPictureStar);
        }

        return true;
    }

    /**
     * Writes three lines of text centred on the background's horizontal midpoint: the user name in
     * orange, an achievement line in dark grey and a fixed invitation in lighter grey. Each line's
     * y depends on the app. The value passed to computeFontBaseline is that y plus half the text
     * size (13 for 26, 14 for 28, 12 for 24).
     */
    private static void drawText(String appName, String workName, int coverNumber, int secondsNumber, Bitmap MyPicture, Canvas bitmapCanvas) {
        Paint paint_2 = new Paint(); // set text with a paint
        paint_2.setTypeface(InitTaskManager.getTypeface());
        paint_2.setDither(true);
        paint_2.setFilterBitmap(true);
        paint_2.setColor(Color.parseColor("#ff9000")); // set font color

        float resultingTextBaseline;

        paint_2.setTextAlign(Paint.Align.CENTER); // draw user name
        paint_2.setTextSize(26);
        Rect bounds = new Rect();
        String userName = JsBridge.getUserName();
        paint_2.getTextBounds(userName, 0, userName.length(), bounds);
        if(appName.equals("doodle")) {
            resultingTextBaseline = 451;
        } else if(appName.equals("quiz")) {
            resultingTextBaseline = 369;
        } else {
            resultingTextBaseline = 405;
        }
        resultingTextBaseline = JsBridge.computeFontBaseline(paint_2, resultingTextBaseline + 13);
        bitmapCanvas.drawText(userName, MyPicture.getWidth() / 2, resultingTextBaseline, paint_2);

        paint_2.setColor(Color.parseColor("#555555")); // draw second line
        paint_2.setTextSize(28);
        // Quiz ignores workName and builds the line from the time and score. Doodle, book and
        // dubbing wrap the work title in a per-app phrase, and any other app name prints workName
        // unchanged.
        if(appName.equals("quiz")) {
            workName = secondsNumber + "秒内答对" + coverNumber + "道题";
        } else if(appName.equals("doodle")) {
            workName = LogStringUtil.concatThreeStrings("完成了《", workName, "》的涂鸦");
        } else if(appName.equals("book")) {
            workName = LogStringUtil.concatThreeStrings("完成了《", workName, "》的绘本");
        } else if(appName.equals("dubbing")) {
            workName = LogStringUtil.concatThreeStrings("完成了《", workName, "》的配音");
        }

        if(appName.equals("doodle")) {
            resultingTextBaseline = 505;
        } else if(appName.equals("quiz")) {
            resultingTextBaseline = 425;
        } else {
            resultingTextBaseline = 475;
        }

        paint_2.getTextBounds(workName, 0, workName.length(), bounds);
        resultingTextBaseline = JsBridge.computeFontBaseline(paint_2, resultingTextBaseline + 14);
        bitmapCanvas.drawText(workName, MyPicture.getWidth() / 2, resultingTextBaseline, paint_2);

        paint_2.setColor(Color.parseColor("#777777")); // draw the thrid line
        paint_2.setTextSize(24);
        // The length 10 spans the whole invitation string (4 + 2 + 4 characters).
        paint_2.getTextBounds("邀请你为TA扫码点赞", 0, 10, bounds);
        if(appName.equals("doodle") || appName.equals("quiz")) {
            resultingTextBaseline = 562;
        } else{
            resultingTextBaseline = 548;
        }
        resultingTextBaseline = JsBridge.computeFontBaseline(paint_2, resultingTextBaseline + 12);
        bitmapCanvas.drawText("邀请你为TA扫码点赞", MyPicture.getWidth() / 2, resultingTextBaseline, paint_2);
    }

    /**
     * Returns null for a null path, a file that doesn't exist or an IOException. Otherwise it
     * allocates a buffer sized by available() and fills it with a single read call.
     */
    public static byte[] readFile2ByteArray(String filePath){
        if(filePath == null) return null;
        InputStream inputStream = null;
        File file = new File(filePath);
        if(!file.exists()) return null;
        try {
            inputStream = new FileInputStream(file);
            byte[] partData = new byte[inputStream.available()];
            inputStream.read(partData);
            return partData;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Replaces any existing file at the path with a JPEG at quality 90. Returns false for a null
     * name or if creating or opening the file throws, and true otherwise. The stream is closed in
     * every case through JsBridge.close.
     */
    public static boolean saveBitmapToFile(String filename, Bitmap bitmap) {
        if (filename == null) {
            return false;
        }

        FileOutputStream fout = null;
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        try {
            fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            JsBridge.close(fout);
        }

        return true;
    }

    /**
     * The strings returned here are the app names the poster code branches on and uses as asset
     * folder names. Any other value, including null, gives the empty string, which the poster code
     * treats as the default layout.
     */
    public static String parseAppName(AppName appNameObj) {
        String appName = "";
        if (appNameObj == AppName.AppNameDoodle) {
            appName = "doodle";
        } else if (appNameObj == AppName.AppNamePictureBook) {
            appName = "book";
        } else if (appNameObj == AppName.AppNameDubbing) {
            appName = "dubbing";
        } else if (appNameObj == AppName.AppNameQuiz) {
            appName = "quiz";
        }
        return appName;
    }

    /**
     * Maps the four known sub-apps to the numeric codes 1, 2, 6 and 7. Anything else, including
     * null, gives 0.
     */
    public static int parseSubAppName(SubAppName subAppNameObj) {
        int subAppName = 0;
        if (subAppNameObj == SubAppName.SubAppNameChinese) {
            subAppName = 1;
        } else if (subAppNameObj == SubAppName.SubAppNameChallenge) {
            subAppName = 2;
        } else if (subAppNameObj == SubAppName.SubAppNamePainting) {
            subAppName = 6;
        } else if (subAppNameObj == SubAppName.SubAppNameColoring) {
            subAppName = 7;
        }
        return subAppName;
    }
}
