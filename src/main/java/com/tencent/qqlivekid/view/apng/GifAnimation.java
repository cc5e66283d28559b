/*
 * Plays a frame sequence decoded on a background thread from a file path, or from the app asset of
 * that name when no file exists there. init starts the decode; until a decoder has been set,
 * drawImage paints a single preview bitmap decoded from the same path. Once frames exist,
 * getNextFrame fetches the frame at counter, drawImage paints it and drawEnd advances counter,
 * which getNextFrame wraps back to 0 after the last frame. Style 1 caches each frame as a
 * BitmapDrawable stretched to the draw bounds; other styles draw the raw bitmap at its own size
 * from the left and top corner. Subclasses change the decoder by overriding newDecoder.
 */
package com.tencent.qqlivekid.view.apng;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class GifAnimation extends Animation {
    public static final String TAG = "GifAnimation";
    protected Bitmap bitmap = null;
    /**
     * Index of the frame to fetch next; drawEnd increments it and getNextFrame wraps it to 0 once
     * it reaches maxCount.
     */
    protected int counter = 0;
    /**
     * Frame count from the decoder; it stays 0 until the background decode finishes, so isEmpty is
     * true until then.
     */
    protected int maxCount = 0;
    protected String path;
    /**
     * Style-1 cache of one drawable per frame, sized to maxCount and filled as each frame is first
     * fetched.
     */
    protected Drawable[] drawables = null;
    protected Bitmap preview = null;
    protected BitmapDrawable previewDrawable = null;

    public GifAnimation(String path) {
        super(2);
        init(path);
    }

    public GifAnimation(String path, int style) {
        super(style);
        init(path);
    }

    /**
     * Called from the decode thread; resetting counter makes playback begin at the first frame.
     */
    private void setDecoder(Decoder decorder) {
        maxCount = decorder.getFrameCount();
        mDecoder = decorder;
        counter = 0;
    }

    private void setPreviewImage(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
        if (previewDrawable == null) {
            // The preview bitmap and its drawable are made once and reused on later draws.
            if (preview == null) {
                preview = ThemeUtils.decodeBitmapFromFile(path);
            }
            previewDrawable = new BitmapDrawable(Resources.getSystem(), preview);
        }
        if (previewDrawable != null) {
            previewDrawable.setBounds(left, top, right, bottom);
            previewDrawable.draw(canvas);
        }
    }

    @Override
    public void drawEnd(Canvas canvas) {
        counter++;
    }

    @Override
    public void drawImage(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
        if (mDecoder == null) {
            canvas.drawColor(Color.TRANSPARENT);
            setPreviewImage(canvas, left, top, right, bottom, paint);
            return;
        }
        if (mStyle != 1) {
            canvas.drawColor(Color.TRANSPARENT);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top, paint);
            }
        } else {
            // When the slot for counter is not filled yet, for example before getNextFrame has run
            // for it, the preview is painted instead.
            if (drawables != null && drawables.length > 0 && counter < drawables.length
                    && drawables[counter] != null) {
                drawables[counter].setBounds(left, top, right, bottom);
                drawables[counter].draw(canvas);

            } else {
                setPreviewImage(canvas, left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public int getDelay() {
        // Asks for the delay of the frame just before counter, the one drawEnd last moved past;
        // with no decoder yet the delay is 100.
        return (mDecoder != null ? mDecoder.getDelay(counter - 1) : 100);
    }

    @Override
    public int getImageHeight(Canvas canvas) {
        return (bitmap != null ? bitmap.getHeight() : canvas.getHeight());
    }

    @Override
    public int getImageWidth(Canvas canvas) {
        return (bitmap != null ? bitmap.getWidth() : canvas.getWidth());
    }

    @Override
    public void getNextFrame(Canvas canvas) {
        if (mDecoder == null) {
            return;
        }
        // A decoder that reports no frames leaves the current bitmap as it is.
        if (maxCount <= 0) {
            return;
        }
        // Wraps to the first frame after the last; with 8 frames, counter 8 becomes 0.
        if (counter >= maxCount) {
            counter = 0;
        }
        bitmap = mDecoder.getFrame(counter);
        if (mStyle == 1) {
            if (drawables == null) {
                drawables = new Drawable[maxCount];
            }
            if (drawables.length > 0 && counter < drawables.length && drawables[counter] == null) {
                drawables[counter] = new BitmapDrawable(Resources.getSystem(), bitmap);
            }
        }
    }

    public void init(final String filePath) {
        path = filePath;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    File file = new File(filePath);
                    // A path with no file on disk is opened as an asset; any open or decode
                    // exception is caught and printed, leaving no decoder.
                    if (!file.exists()) {
                        in = QQLiveKidApplication.getAppContext().getResources().getAssets().open(filePath);
                    } else {
                        in = new FileInputStream(filePath);
                    }
                    Decoder decoder = newDecoder(in);
                    if (decoder != null) {
                        setDecoder(decoder);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed as soon as newDecoder returns, whether or not decoding
                    // succeeded.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isEmpty() {
        return maxCount <= 0;
    }

    /**
     * Builds a GifDecoder and reads the whole stream into it; ApngAnimation overrides this to
     * return its own decoder.
     */
    protected Decoder newDecoder(InputStream in) {
        GifDecoder gifd = new GifDecoder();
        gifd.read(in);
        return gifd;
    }

    @Override
    public void onDestroy() {
        // Recycles the preview bitmap and drops its drawable, so a later preview draw would decode
        // the file again.
        super.onDestroy();
        if (preview != null) {
            preview.recycle();
            preview = null;
        }
        if (previewDrawable != null) {
            previewDrawable = null;
        }
    }
}
