/*
 * Decodes an animated GIF one frame at a time from a random-access file and exposes the current
 * frame as a Bitmap for drawing. Construction reads the header and first frame. Each animating
 * draw starts a background task that runs getNextFrame, which parses blocks, LZW-decodes the
 * pixels and composites them into nextFrame. On success the instance is posted to a shared Handler
 * after the frame delay, and run hands it to a static AccumulativeRunnable that applies the frame
 * and notifies the registered callbacks. A static paused or screen-off state sends redraws to a
 * bounded pending list, which resumeAll replays.
 */
package com.tencent.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import com.tencent.qphone.base.util.QLog;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

public class GifImage implements Runnable
{
  private static final String TAG = "GifImage";
  public static final int DENSITY_NONE = 0;
  /**
   * Size limit of sPendingActions; the backing list gets five spare slots above it.
   */
  private static final int PENDING_ACTION_CAPACITY = 100;
  /**
   * Static, so pauseAll and resumeAll affect every GifImage at once.
   */
  protected static boolean sPaused = false;
  /**
   * Created on the first draw or initHandlerAndRunnable call, so it binds to the Looper of that
   * thread, and later posts run there.
   */
  private static Handler sHandler;
  private static AccumulativeRunnable<WeakReference<GifImage>> sAccumulativeRunnable;
  /**
   * Disposal method of the previous frame, applied before the next one is composited; -1 means
   * start again from an empty canvas after the trailer rewinds the file.
   */
  protected int lastDispose;
  /**
   * File offset where the search for the last decoded image began; getNextFrame compares it with
   * contentIndex to spot a file with a single image.
   */
  protected long lastFramePoint = -1L;
  /**
   * Holds one data sub-block; the size is a single byte, so 255 bytes always fit.
   */
  protected byte[] block = new byte[256];
  private int width;
  private int height;
  private int lctSize;
  private int bgIndex;
  private boolean gctFlag;
  private Bitmap curFrame;
  private Bitmap nextFrame;
  /**
   * Delay of the frame now in curFrame, in milliseconds, copied from delay by applyNextFrame.
   */
  protected int currentFrameDelay;
  private int delay;
  private int iw;
  private int ih;
  private int bgColor;
  private int lastBgColor;
  private boolean lctFlag;
  private int pixelAspect;
  private int gctSize;
  private int[] gct;
  private int[] lct;
  /**
   * Colour table in use for the current image, either lct or gct.
   */
  private int[] act;
  private int density = 160;
  private int loopCount;
  private int transIndex;
  private int dispose;
  private int ix;
  private int iy;
  /**
   * Offset just past the header and global colour table, where playback restarts after the
   * trailer.
   */
  protected long contentIndex;
  private byte[] pixels;
  private boolean interlace;
  private boolean transparency;
  /**
   * LZW string table: prefix holds the code of each entry's prefix, suffix its last byte, and
   * pixelStack the decoded string in reverse.
   */
  private short[] prefix;
  private byte[] suffix;
  private byte[] pixelStack;
  protected RandomAccessFile file;
  private Vector<WeakReference<Callback>> callbacks = new Vector<WeakReference<Callback>>();
  protected boolean mIsInPendingAction = false; // 当前gif是否已经加入到等待刷新列表

  // 暂停或熄屏时等待刷新的gif列表，超过容量时移除最早加入的元素
  protected static final ArrayList<WeakReference<GifImage>> sPendingActions = new ArrayList<WeakReference<GifImage>>(PENDING_ACTION_CAPACITY + 5) {
    // Trims from the front once past capacity, e.g. n = 103 gives removeRange(0, 2), dropping the
    // two oldest entries.
    private void ensureCapacity() {
      int n = size();
      if (n > PENDING_ACTION_CAPACITY) {
        int start = 0;
        int end = n - PENDING_ACTION_CAPACITY - 1;
        removeRange(start, end);
      }
    }

    @Override
    public boolean add(WeakReference<GifImage> object) {
      boolean ret = super.add(object);
      ensureCapacity();
      return ret;
    }
  };

  // 由于解码gif的过程比较耗时，所以做本地解码执行异步，同时此过程中不再发起新的解码任务.
  private boolean mDecodeNextFrameEnd = true;

  /**
   * On IOException the passed file is closed before rethrowing, so the caller must not reuse it
   * after a failed construction.
   */
  public GifImage(RandomAccessFile file, boolean ignoreAnim)
    throws IOException
  {
    try
    {
      this.file = file;
      init(ignoreAnim);
    }
    catch (IOException e)
    {
      try
      {
        if (this.file != null) {
          this.file.close();
        }
      }
      catch (Exception ee) {
      }
      throw e;
    }
  }

  /**
   * Opens the file read-only and closes it again if decoding the header or first frame fails.
   */
  public GifImage(File file, boolean ignoreAnim)
    throws IOException
  {
    try
    {
      this.file = new RandomAccessFile(file, "r");
      init(ignoreAnim);
    }
    catch (IOException e)
    {
      try
      {
        if (this.file != null) {
          this.file.close();
        }
      }
      catch (Exception ee) {
      }
      throw e;
    }
  }

  /**
   * Closes the file handle when the instance is garbage-collected.
   */
  @Override
  protected void finalize() throws Throwable
  {
    super.finalize();
    this.file.close();
  }

  /**
   * Receivers held weakly; invalidateSelf is called when a new frame is ready to draw.
   */
  public interface Callback
  {
    void invalidateSelf();

    void scheduleSelf(Runnable what, long when);
  }

  private int[] getRgbPixels(byte[] piexl, int w, int h)
  {
    int len = piexl.length;
    int[] ret = new int[len];
    if (!interlace) {
      for (int i = 0; i < len; ++i) {
        ret[i] = act[piexl[i] & 0xff];
      }
    } else {
      // Pass 1 covers every 8th line from 0, pass 2 every 8th from 4, pass 3 every 4th from 2,
      // pass 4 every 2nd from 1.
      int inc = 8; // interval
      int pass = 1; // current pass
      int y = 0;
      for (int i = 0; i < h; i++) {
        int line = i;
        if (interlace) {
          if (y >= h) { // decrease interval
            pass++;
            switch (pass) {
            case 2: {
                y = 4;
                break;
              }
            case 3: {
                y = 2;
                inc = 4;
                break;
              }
            case 4:
              y = 1;
              inc = 2;
            }
          }
          line = y;
          y += inc;
        }
        if (line < h) {
          int k = line * w;
          int src = i * w;
          for (int j = k, j1 = j + w; j < j1; ) {
            // Reads from the pixels field, which holds the same data that readImage passes in.
            int index = pixels[src++] & 0xff;
            int cr = act[index];
            if (cr != 0)
              ret[j] = cr;
            j++;
          }
        }
      }
    }

    return ret;
  }

  /**
   * Builds nextFrame from curFrame according to the previous frame's disposal, then draws this
   * frame's w×h pixels at (x, y) with alpha, so entries that are 0 leave the content below them
   * visible.
   */
  private void updateImage(int x, int y, int w, int h)
  {
    // Restore-to-background: a previous frame that covered the whole canvas gives an empty bitmap;
    // otherwise curFrame is copied and only the previous rectangle (ix, iy, iw, ih, not yet
    // updated) is filled with lastBgColor, or left 0 when that is 0.
    if (lastDispose == 2) {
      if ((curFrame == null) || ((iw == width) && (ih == height))) {
        nextFrame = createEmptyBitmap();
      } else {
        nextFrame = Bitmap.createBitmap(curFrame);
        int[] empty = new int[iw * ih];
        if (this.lastBgColor != 0) {
          for (int i = 0; i < empty.length; i++) {
            empty[i] = this.lastBgColor;
          }
        }
        nextFrame.setPixels(empty, 0, iw, ix, iy, iw, ih);
      }
    } else if (lastDispose == -1) {
      nextFrame = createEmptyBitmap();
    } else {
      // Other disposal values keep the previous frame as the base.
      if (curFrame == null) {
        nextFrame = createEmptyBitmap();
      } else
        nextFrame = Bitmap.createBitmap(curFrame);
    }

    if(nextFrame == null){
      if (curFrame == null) {
        nextFrame = createEmptyBitmap();
      } else
        nextFrame = Bitmap.createBitmap(curFrame);
    }
    int[] piexl = getRgbPixels(pixels, w, h);
    Canvas canvas = new Canvas(nextFrame);
    canvas.drawBitmap(piexl, 0, w, x, y, w, h, true, null);
  }

  /**
   * Canvas-sized ARGB_4444 bitmap; it is pre-filled with the background colour only when the
   * coming frame has no transparency.
   */
  private Bitmap createEmptyBitmap()
  {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    if (!transparency) {
      bitmap.eraseColor(lastBgColor);
    }
    return bitmap;
  }

  /**
   * Graphic control extension: skips the size byte, takes disposal from bits 2-4 and transparency
   * from bit 0, and converts the delay from hundredths to milliseconds (5 gives 50 ms); disposal 0
   * is treated as 1.
   */
  protected void readGraphicControlExt()
    throws IOException
  {
    file.read();
    int packed = file.read();
    dispose = ((packed & 0x1c) >> 2);
    if (dispose == 0) {
      dispose = 1;
    }
    transparency = ((packed & 1) != 0);
    delay = (readShort() * 10);
    transIndex = file.read();
    file.read();
  }

  /**
   * Reads the 6-byte signature and version, rejects files whose first three bytes are not the GIF
   * signature, then reads the screen descriptor and global table.
   */
  private void readHeader()
    throws IOException
  {
    byte b[] = new byte[6];
    file.read(b);
    if (b[0] != 71 || b[1] != 73 || b[2] != 70) {
      throw new IOException("the file is not gif file");
    }
    readLSD();
    if (gctFlag) {
      gct = readColorTable(this.gctSize);
      bgColor = gct[bgIndex];
    }
    contentIndex = file.getFilePointer();
  }

  /**
   * Reads loop-extension sub-blocks; one whose first byte is 1 carries a little-endian count, e.g.
   * bytes 1, 0x0A, 0x00 give 10.
   */
  protected void readNetscapeExt()
    throws IOException
  {
    do {
      readBlock();
      if (block[0] == 1) {
        int b1 = block[1] & 0xff;
        int b2 = block[2] & 0xff;
        loopCount = ((b2 << 8) | b1);
      }
    }while (blockSize > 0);
  }

  /**
   * Little-endian 16-bit read, e.g. bytes 0x40, 0x01 give 320; fewer than two bytes throws
   * EOFException.
   */
  private int readShort()
    throws IOException
  {
    byte[] b = new byte[2];
    if (file.read(b, 0, 2) != 2) {
      throw new EOFException();
    }

    return ((b[1] & 0xff) << 8) + (b[0] & 0xff);
  }

  /**
   * Consumes sub-blocks up to and including the zero-length terminator.
   */
  protected void skip()
    throws IOException
  {
    do {
      readBlock();
    } while (blockSize > 0);
  }

  /**
   * Always returns 256 entries so any index byte stays in bounds; entries past ncolors stay 0
   * (transparent), and filled ones are opaque, e.g. r=255,g=0,b=0 gives 0xFFFF0000.
   */
  protected int[] readColorTable(int ncolors)
    throws IOException
  {
    int nbytes = 3 * ncolors;
    int[] tab = null;
    byte[] c = new byte[nbytes];
    if (file.read(c) < nbytes) {
      throw new IOException("decode gif failed");
    }
    tab = new int[256];
    int i = 0;
    int j = 0;
    while (i < ncolors) {
      int r = c[j++] & 0xff;
      int g = c[j++] & 0xff;
      int b = c[j++] & 0xff;
      tab[i++] = (0xff000000 | (r << 16) | (g << 8) | b);
    }
    return tab;
  }

  /**
   * Packed byte: bit 7 flags a global table whose size is 2 << (low three bits), e.g. 7 gives 256
   * and 0 gives 2.
   */
  protected void readLSD()
    throws IOException
  {
    width = readShort();
    height = readShort();
    int packed = file.read();
    gctFlag = ((packed & 0x80) != 0);
    gctSize = (2 << (packed & 7));
    bgIndex = file.read();
    pixelAspect = file.read();
  }

  /**
   * Reads an image descriptor, rejects frames that fall outside the canvas, decodes the pixels and
   * composites them, then records this frame's rectangle for the next frame's disposal.
   */
  protected void readImage()
    throws IOException
  {
    int x = readShort();
    int y = readShort();
    int w = readShort();
    int h = readShort();
    int packed = file.read();
    if ((x + w > width) || (y + h > height) || ((long) w * h > Integer.MAX_VALUE)) {
      throw new IOException("Gif decode error");
    }
    lctFlag = ((packed & 0x80) != 0);
    interlace = ((packed & 0x40) != 0);
    lctSize = (2 << (packed & 7));
    if (lctFlag) {
      act = lct = readColorTable(lctSize);
    } else {
      act = gct;
      // With the background index also transparent, restore-to-background fills with 0, i.e.
      // clears.
      if (bgIndex == transIndex) {
        bgColor = 0;
      }
    }
    int save = 0;
    // Zeroes the transparent entry only while this frame is converted, because gct is shared by
    // later frames; it is restored after updateImage.
    if (transparency && act != null) {
      save = act[transIndex];
      act[transIndex] = 0;
    }

    if (act == null) {
      throw new IOException("Gif decode error");
    }
    decodeImageData(w, h);
    skip();
    updateImage(x, y, w, h);
    ix = x;
    iy = y;
    iw = w;
    ih = h;

    if (transparency) {
      act[this.transIndex] = save;
    }
    // Moves this frame's disposal and background into the last* fields read by the next
    // updateImage.
    resetFrame();
  }

  /**
   * Size byte of the latest sub-block; 0 marks the terminator and -1 end of file.
   */
  private int blockSize;

  /**
   * Reads one length-prefixed sub-block into block, looping over partial reads; a block cut short
   * by end of file throws.
   */
  protected int readBlock()
    throws IOException
  {
    blockSize = file.read();
    int n = 0;
    if (blockSize > 0) {
      try {
        int count = 0;
        while (n < blockSize) {
          count = file.read(block, n, blockSize - n);
          if (count == -1)
            break;
          n += count;
        }
      } catch (IOException e) {
      }

      if (n < blockSize) {
        throw new IOException("block load error");
      }
    }
    return n;
  }

  /**
   * Decodes and applies the first frame so curFrame is set once construction ends, then peeks one
   * byte: the trailer byte marks a single-image file, whose decode buffers are dropped, and any
   * other byte is pushed back by seeking.
   */
  private void init(boolean ignoreAnim)
    throws IOException
  {
    readHeader();
    getNextFrame();
    applyNextFrame();
    if (file.read() == 59) {
      onlyOneFrame = true;
      firstFrame = curFrame;
      nextFrame = null;
      prefix = null;
      suffix = null;
      pixels = null;
      pixelStack = null;
    } else {
      file.seek(file.getFilePointer() - 1);
    }

    // Pins the first frame, so draw shows it unless called with immediate.
    if (ignoreAnim) {
      firstFrame = curFrame;
    }
  }

  /**
   * Decodes the variable-length LZW codes of one image into pixels; data that ends early leaves
   * the remaining pixels 0.
   */
  protected void decodeImageData(int w, int h)
    throws IOException
  {
    int npix = w * h;

    // Reuses a larger buffer from an earlier frame; only the first npix bytes are written.
    if ((pixels == null) || (pixels.length < npix)) {
      pixels = new byte[npix];
    }

    if (prefix == null) {
      prefix = new short[MaxStackSize];
    }

    if (suffix == null) {
      suffix = new byte[MaxStackSize];
    }

    if (pixelStack == null) {
      pixelStack = new byte[MaxStackSize + 1];
    }

    int pi = 0;
    int top = 0;

    // Minimum code size, e.g. 8 gives clear code 256, end code 257, first free entry 258 and 9-bit
    // codes.
    int dataSize = file.read();
    int clearCode = 1 << dataSize;
    int end_code = clearCode + 1;

    int available = clearCode + 2;
    int old_code = -1;
    int codeSize = dataSize + 1;

    int code_mask = (1 << codeSize) - 1;
    for (int code = 0; code < clearCode; code++) {
      prefix[code] = 0;
      suffix[code] = (byte) code;
    }

    int bits = 0;
    int count = 0;
    int xyz = 0;
    int in_code = 0;
    int byte_pointer = 0;
    int i = 0;
    int code = 0;

    while (i < npix) {
      // A new code is needed only when the previous string is fully emitted.
      if (top == 0) {
        if (bits < codeSize) {
          if (count == 0) {
            count = readBlock();
            byte_pointer = 0;
            if (count <= 0) {
              break;
            }

          }

          // Bits are packed least-significant first, so each new byte goes above the bits already
          // buffered.
          in_code |= (block[byte_pointer] & 0xff) << bits;
          bits += 8;
          byte_pointer++;
          count--;
        } else {
          code = in_code & code_mask;
          in_code >>= codeSize;
          bits -= codeSize;
          // A code beyond the next free entry cannot be decoded, so decoding stops and the rest is
          // zero-filled.
          if ((code > available) || (code == end_code)) {
            break;
          }

          // Clear code resets the code width and table size; the next code is emitted as a root.
          if (code == clearCode) {
            codeSize = dataSize + 1;
            code_mask = (1 << codeSize) - 1;
            available = clearCode + 2;
            old_code = -1;
            continue;
          }

          if (old_code == -1) {
            pixelStack[(top++)] = suffix[code];
            old_code = code;
            xyz = old_code;
          }else {
            int in_code2 = code;
            // Code not yet in the table: its string is the previous string plus that string's
            // first byte.
            if (code == available) {
              pixelStack[(top++)] = (byte) xyz;
              in_code2 = old_code;
            }

            // Walks the prefix chain, pushing suffixes, until a root code is reached.
            while (in_code2 > clearCode) {
              pixelStack[(top++)] = suffix[in_code2];
              in_code2 = prefix[in_code2];
            }

            xyz = suffix[in_code2] & 0xff;

            // The table is capped at 4096 entries; once full, decoding stops.
            if (available >= MaxStackSize) {
              break;
            }

            pixelStack[(top++)] = (byte) xyz;
            prefix[available] = ((short) old_code);
            suffix[available] = ((byte) xyz);
            available++;
            // Width grows when the table size reaches a power of two, e.g. mask 511 and available
            // 512 give mask 1023 and 10-bit codes, up to the 4096 limit.
            if (((available & code_mask) != 0) || (available >= MaxStackSize)) {
              old_code = code;
              continue;
            }

            codeSize = codeSize + 1;
            code_mask += available;
          }

          old_code = code;
        }
      }

      // Emits one byte of the current string per loop pass, popping from the reversed stack.
      top--;

      pixels[(pi++)] = pixelStack[top];
      i++;
    }

    for (i = pi; i < npix; i++)
      pixels[i] = 0;
  }

  /**
   * Removes the first entry for callBack and prunes entries whose referents were collected.
   */
  public void removeCallBack(Callback callBack)
  {
    synchronized (callbacks) {
      for (int i = 0; i < callbacks.size(); i++) {
        WeakReference<Callback> callback = callbacks.get(i);
        if ((callback == null) || (callback.get() == null)) {
          callbacks.remove(i);
          i--;
          continue;
        }

        if (callback.get() == callBack) {
          callbacks.remove(i);
          return;
        }
      }
    }
  }

  private void invalidateSelf() {
    // Also drops callbacks whose referents were collected, adjusting i so no entry is skipped.
    synchronized (callbacks) {//防止views在异步线程中被修改
      for (int i = 0; i < callbacks.size(); i++) {
        WeakReference<Callback> callback = callbacks.get(i);
        if ((callback == null) || (callback.get() == null)) {
          callbacks.remove(i);
          i--;
          continue;
        }

        callback.get().invalidateSelf();
      }
    }
  }

  private void scheduleSelf(Runnable what, long when) {
    synchronized (callbacks) {
      for (int i = 0; i < callbacks.size(); i++) {
        WeakReference<Callback> callback = callbacks.get(i);
        if ((callback == null) || (callback.get() == null)) {
          callbacks.remove(i);
          i--;
          continue;
        }
        callback.get().scheduleSelf(what, when);
      }
    }
  }
  /**
   * Held through a weak reference so this object does not keep receivers alive; duplicates are not
   * checked.
   */
  public void addCallBack(Callback callBack)
  {
    if (callBack != null)
      this.callbacks.add(new WeakReference<Callback>(callBack));
  }

  private boolean onlyOneFrame = false;

  //判断一个文件是否需要做动态解码
  public static boolean needDecodeAnimation(File file)
  {
    // True for any readable file that starts with the GIF signature, whatever its frame count; any
    // exception gives false.
    boolean result = false;
    RandomAccessFile raf = null;
    try
    {
      raf = new RandomAccessFile(file, "r");

      byte[] frontTwentyBytes = new byte[10];
      raf.read(frontTwentyBytes);
      //GIF的标准头
      if ((frontTwentyBytes[0] == 71) && (frontTwentyBytes[1] == 73) && (frontTwentyBytes[2] == 70))
      {
        result = true;
        return result;
      }
      else{
        return result;
      }
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      if (raf != null)
        try
        {
          raf.close();
        }
        catch (IOException e)
        {
        }
    }
  }

  public Bitmap getCurrentFrame()
  {
    return curFrame;
  }

  public int getHeight()
  {
    return height;
  }

  public int getWidth()
  {
    return width;
  }

  /**
   * Static frame drawn in place of the animation, set for single-image files or when animation is
   * ignored.
   */
  public Bitmap firstFrame;
  /**
   * Synchronized with applyNextFrame so a background decode never overlaps a swap; returns true
   * after decoding an image, false for a single-image file or after 10000 tokens without an image.
   */
  protected synchronized boolean getNextFrame() throws IOException{
    long point = file.getFilePointer();
    for(int i=0;i<10000;i++){
      int token = file.read();
      // Zero bytes, such as stray block terminators, are passed over.
      if(token == 0){
        continue;
      }
      switch(token){
        case 0x21://扩展块
          token = file.read();
          switch(token){
            case 0xF9://图形扩展
              readGraphicControlExt();
              break;
            case 0xFF://应用扩展
              readBlock();
              String app = "";
              for (int j = 0; j < 11; j++) {
                app = app + (char) block[j];
              }
              if (app.equals("NETSCAPE2.0")) {// 循环扩展
                readNetscapeExt();
              } else {
                skip();
              }
              break;
            default://未知扩展
              skip(); // don't care
              break;
          }
          break;
        case 0x2C://图像块
          readImage();
          lastFramePoint = point;
          return true; //获取下一帧
        case 0x3B://gif尾
          // Only one image exists when its search began right at contentIndex, so there is nothing
          // further to animate.
          if(contentIndex==lastFramePoint){
            return false;
          }
          resetFrame();
          // Rewinds to the first block, and lastDispose -1 makes the loop's first frame start from
          // an empty canvas.
          file.seek(contentIndex);
          lastDispose = -1;
          break;
        default:
          throw new IOException("gif decode error");
      }
    }
    return false;
  }

  /**
   * Promotes the decoded frame and its delay together so later draws and getDelay use them.
   */
  public synchronized void applyNextFrame()
  {
    curFrame = nextFrame;
    currentFrameDelay = delay;
  }

  public void draw(Canvas canvas, Rect dstRect, Paint paint, boolean immediate)
  {
    if (sHandler == null)
    {
      sHandler = new Handler();
      sAccumulativeRunnable = new DoAccumulativeRunnable();
    }

    // Single-image files, and pinned frames when not immediate, skip decoding entirely.
    if (onlyOneFrame || (!immediate && (firstFrame != null)))
    {
      canvas.drawBitmap(firstFrame, null, dstRect, paint);
    }
    else
    {
      if (curFrame != null) {
        canvas.drawBitmap(curFrame, null, dstRect, paint);
      }

      if ((!sPaused) && (sScreenOn)) {
        executeNewTask();
      } else if (!mIsInPendingAction) {
        sPendingActions.add(new WeakReference<GifImage>(this));
        mIsInPendingAction = true;
      }
    }
  }

  /**
   * Applies frames for the queued images, limiting refreshes to once per 100 ms: submit runs at
   * once when 100 ms have passed, else posts the remainder, e.g. 40 ms since the last refresh
   * gives a 60 ms delay.
   */
  private class DoAccumulativeRunnable extends AccumulativeRunnable<WeakReference<GifImage>>
  {
    private long lastRefreshTime = 0L;

    @Override
    protected void run(List<WeakReference<GifImage>> datas)
    {
      for (WeakReference<GifImage> image : datas) {
        if (image != null) {
          GifImage gifImage = image.get();
          if (gifImage != null) {
            gifImage.doApplyNextFrame();
          }
        }
      }
      this.lastRefreshTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void submit()
    {
      long cur = SystemClock.uptimeMillis();
      if ((this.lastRefreshTime == 0L) || (cur - this.lastRefreshTime > 100L))
      {
        run();
        this.lastRefreshTime = cur;
      }
      else
      {
        sHandler.postDelayed(this, 100 - (cur - this.lastRefreshTime));
      }
    }
  }

  protected static boolean sScreenOn = true;
  protected static final int MaxStackSize = 4096;

  /**
   * Re-enables decoding so the next draw can retry; logs only at colour log level.
   */
  void onDecodeNextFrameFailed(Throwable throwable) {
    if (QLog.isColorLevel()) {
      QLog.e("URLDrawable_", 2, "gif decode error. " + this.file, throwable);
    }

    this.mDecodeNextFrameEnd = true;
  }

  void onDecodeNextFrameCanceled()
  {
    if (QLog.isColorLevel()) {
      QLog.e("URLDrawable_", 2, "gif decode canceled. " + this.file);
    }

    this.mDecodeNextFrameEnd = true;
  }

  /**
   * Runs on the background thread, so the handler carries run onto its own thread at the target
   * time; on false nothing is scheduled and mDecodeNextFrameEnd stays false, so draw starts no
   * more decodes.
   */
  void onDecodeNextFrameSuccessed(boolean success, long nextFrameDrawingTime){
    if(success){
      long now = SystemClock.uptimeMillis();
      if (now < nextFrameDrawingTime)
        sHandler.postDelayed(this, nextFrameDrawingTime - now);
      else
        sHandler.post(this);
    }
  }
  /**
   * doInBackground returns a thrown error instead of throwing, so onPostExecute reports it on the
   * main thread.
   */
  class DecodeNextFrameAsyncTask extends AsyncTask<Void, Void, Object>
  {
    long nextFrameDrawingTime;

    public DecodeNextFrameAsyncTask(long nextFrameDrawingTime)
    {
      this.nextFrameDrawingTime = nextFrameDrawingTime;
    }

    @Override
    protected void onCancelled()
    {
      GifImage.this.onDecodeNextFrameCanceled();
    }

    @Override
    protected void onPostExecute(Object result) {
      if ((result instanceof Throwable)) {
        GifImage.this.onDecodeNextFrameFailed((Throwable)result);
      }
    }

    @Override
    protected Object doInBackground(Void[] params)
    {
      try{
        boolean success = GifImage.this.getNextFrame();
        GifImage.this.onDecodeNextFrameSuccessed(success, nextFrameDrawingTime);
      }catch(Throwable t){
        return t;
      }
      return null;
    }
  }
  /**
   * Starts only when no decode is in flight; the target time counts from now, so decode time falls
   * within the frame delay.
   */
  protected void executeNewTask() {
    if (mDecodeNextFrameEnd) {
      this.mDecodeNextFrameEnd = false;
      long nextFrameDrawingTime = SystemClock.uptimeMillis() + getDelay();
      try {
        Utils.executeAsyncTaskOnSerialExcuter(
          new DecodeNextFrameAsyncTask(nextFrameDrawingTime), null);
      } catch (RejectedExecutionException e) {
        if (QLog.isColorLevel())
          QLog.e("URLDrawable_", 2, "executeNewTask()", e);
      }
    }
  }
  protected void initHandlerAndRunnable()
  {
    if (sHandler == null) {
      sHandler = new Handler();
      sAccumulativeRunnable = new DoAccumulativeRunnable();
    }
  }


  /**
   * Size estimate: a single frame counts only its bitmap; otherwise 5 bytes per pixel plus a fixed
   * 16741, plus firstFrame, e.g. 100×100 gives 66741 plus the bitmap.
   */
  public int getByteSize()
  {
    if (this.onlyOneFrame) {
      return Utils.getBitmapSize(this.firstFrame);
    }

    int occupationInFile = 5 * (this.width * this.height) + 16384 + 357;
    int occupationInMem = (this.firstFrame != null) ? Utils.getBitmapSize(this.firstFrame) : 0;

    return occupationInFile + occupationInMem;
  }


  /**
   * Called from the refresh runnable; applies the frame and allows the next decode, then redraws
   * or, when paused or the screen is off, queues for resumeAll.
   */
  protected void doApplyNextFrame() {
    applyNextFrame();
    this.mDecodeNextFrameEnd = true;
    if ((sPaused) || (!sScreenOn)) {
      if (!this.mIsInPendingAction) {
        sPendingActions.add(new WeakReference<GifImage>(this));
        this.mIsInPendingAction = true;
      }
    }
    else
      invalidateSelf();
  }

  private void reDraw()
  {
    invalidateSelf();
    this.mIsInPendingAction = false;
  }

  public static final void pauseAll() {
    sPaused = true;
  }

  /**
   * Redraws every queued image that is still reachable, newest first, then empties the queue.
   */
  public static final void resumeAll() {
    sPaused = false;

    for (int i = sPendingActions.size() - 1; i >= 0; i--) {
      GifImage gf = (GifImage)((WeakReference)sPendingActions.get(i)).get();
      if (gf != null) {
        gf.reDraw();
      }
    }
    sPendingActions.clear();
  }

  /**
   * Frame delays below 100 ms are raised to 100, e.g. 20 ms becomes 100 ms.
   */
  public int getDelay() {
    return currentFrameDelay < 100 ? 100 : currentFrameDelay;
  }

  /**
   * Posted by onDecodeNextFrameSuccessed when the frame delay has elapsed.
   */
  @Override
  public void run() {
    sAccumulativeRunnable.add(new WeakReference<GifImage>(this));
  }

  protected void resetFrame() {
    this.lastDispose = this.dispose;
    this.lastBgColor = this.bgColor;
  }

  public int getScaledHeight(int destDensity)
  {
    return scaleFromDensity(this.height, this.density, destDensity);
  }

  public int getScaledWidth(int destDensity) {
    return scaleFromDensity(this.width, this.density, destDensity);
  }

  /**
   * Rounds to the nearest pixel, e.g. 101 from 160 to 240 gives (24240 + 80) / 160 = 152; source
   * density 0 leaves the size unchanged.
   */
  public static int scaleFromDensity(int size, int sdensity, int tdensity) {
    if ((sdensity == 0) || (sdensity == tdensity)) {
      return size;
    }

    return (size * tdensity + (sdensity >> 1)) / sdensity;
  }

  public void setDensity(int presetDensity) {
    this.density = presetDensity;
  }
}
