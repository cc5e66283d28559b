/*
 * Shows one toast at a time from anywhere in the app. Every public showToastShort/showToastLong
 * variant resolves its text, from a string resource if needed, and funnels into showToastHandler,
 * which posts the work to the main looper. There the shared sToast is either created fresh or, if
 * one exists, cancelled and replaced, with the sShowText, sDuration, sGravity, sX and sY statics
 * recording what is on screen. forceHideToast and release cancel the current toast and drop
 * pending posts; durations 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
 */
package com.tencent.qqlivekid.view.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

public class CommonToast {
   public static final int DEFAULT_GRAVITY = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
   public static final int DEFAULT_X = 0;
   /**
    * Resolved during class initialisation, so QQLiveKidApplication.getAppContext() must already
    * return a context when CommonToast is first touched.
    */
   public static final int DEFAULT_Y = QQLiveKidApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.d64);
   public static final String TAG = "CommonToast";
   private static final Drawable sDefaultDrawable = null;
   /**
    * Bound to the main looper so that toast creation and display run on the UI thread whichever
    * thread calls in.
    */
   private static Handler sHandler = new Handler(Looper.getMainLooper());
   private static Toast sToast;
   private static String sShowText = "";
   private static int sDuration = 0;
   private static int sGravity = DEFAULT_GRAVITY;
   private static int sX;
   private static int sY;


   /**
    * Runs after DEFAULT_Y is assigned, because static initialisers execute in source order.
    */
   static
   {
      sX = DEFAULT_X;
      sY = DEFAULT_Y;
   }

   private static Toast createToast(Context context, String text, int duration, Drawable drawable, int gravity, int xOffset, int yOffset) {
      Toast toast;

      // A null drawable (the sDefaultDrawable value) produces a text-only toast, and any other
      // drawable produces an image-and-text toast showing it. Both are assignable to Toast, so the
      // settings below apply to either.
      if(drawable == sDefaultDrawable) {
         toast = new TextToast(context);
      } else {
         ImageTextToast imageTextToast = new ImageTextToast(context);
         imageTextToast.setImage(drawable);
         toast = imageTextToast;
      }

      toast.setDuration(duration);
      toast.setText(text);
      toast.setGravity(gravity, xOffset, yOffset);
      return toast;
   }

   /**
    * Clears sToast as well as pending posts, so the next request takes the showNewToast path.
    * Nothing happens when no toast exists.
    */
   public static void forceHideToast() {
      if(sToast != null) {
         sToast.cancel();
         sToast = null;
         sHandler.removeCallbacksAndMessages((Object)null);
      }

   }

   private static boolean isSameToast(String text, int duration, Drawable drawable, int gravity, int xOffset, int yOffset) {
      return TextUtils.equals(sShowText, text) && sDuration == duration && drawable == sDefaultDrawable && sGravity == gravity && sX == xOffset && sY == yOffset;
   }

   /**
    * Same effect as forceHideToast, except that any Throwable from cancelling is printed, in which
    * case sToast stays set.
    */
   public static void release() {
      if(sToast != null) {
         try {
            sToast.cancel();
            sHandler.removeCallbacksAndMessages((Object)null);
            sToast = null;
            return;
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The caller guarantees that sToast is non-null. Resetting the statics to their defaults before
    * showNewToast keeps the tracked state describing only the newest toast.
    */
   private static void replaceCurrentToast(Context context, String text, int duration, Drawable drawable, int gravity, int xOffset, int yOffset) {
      sToast.cancel();
      sToast = null;
      sShowText = "";
      sDuration = 0;
      sGravity = DEFAULT_GRAVITY;
      sX = DEFAULT_X;
      sY = DEFAULT_Y;
      showNewToast(context, text, duration, drawable, gravity, xOffset, yOffset);
   }

   private static void showCurrentToast() {
      sToast.setText(sShowText);
      sToast.show();
   }

   /**
    * Records the request in the statics, then builds and shows the toast, which becomes the one
    * later calls cancel.
    */
   private static void showNewToast(Context context, String text, int duration, Drawable drawable, int gravity, int xOffset, int yOffset) {
      sShowText = text;
      sDuration = duration;
      sGravity = gravity;
      sX = xOffset;
      sY = yOffset;
      sToast = createToast(context, sShowText, duration, drawable, gravity, xOffset, yOffset);
      sToast.show();
   }

   private static void showToast(String text, int duration) {
      showToastHandler(QQLiveKidApplication.getAppContext(), text, duration, sDefaultDrawable, DEFAULT_GRAVITY, DEFAULT_X, DEFAULT_Y);
   }

   /**
    * Null or empty text is dropped before posting. Each accepted request replaces whatever is
    * showing rather than queuing behind it. Exceptions inside the posted task are printed and not
    * rethrown.
    */
   private static void showToastHandler(final Context context, final String text, final int duration, final Drawable drawable, final int gravity, final int xOffset, final int yOffset) {
      if(!TextUtils.isEmpty(text)) {
         sHandler.post(new Runnable() {
            public void run() {
               try {
                  if(CommonToast.sToast == null) {
                     CommonToast.showNewToast(context, text, duration, drawable, gravity, xOffset, yOffset);
                  } else {
                     CommonToast.replaceCurrentToast(context, text, duration, drawable, gravity, xOffset, yOffset);
                  }

               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
      }
   }

   /**
    * The resource string is resolved on the caller's thread before posting. showToast uses
    * bottom-centre gravity with offsets DEFAULT_X and DEFAULT_Y.
    */
   public static void showToastLong(int resId) {
      showToast(QQLiveKidApplication.getAppContext().getResources().getString(resId), 1);
   }

   public static void showToastLong(String text) {
      showToast(text, 1);
   }

   public static void showToastLong(int resId, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), QQLiveKidApplication.getAppContext().getString(resId), 1, sDefaultDrawable, gravity, xOffset, yOffset);
   }

   public static void showToastLong(String text, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), text, 1, sDefaultDrawable, gravity, xOffset, yOffset);
   }

   /**
    * This and the matching short variant are the only entry points that can pass a non-null
    * drawable and so get an image toast.
    */
   public static void showToastLong(String text, Drawable drawable, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), text, 1, drawable, gravity, xOffset, yOffset);
   }

   public static void showToastShort(int resId) {
      showToast(QQLiveKidApplication.getAppContext().getResources().getString(resId), 0);
   }

   public static void showToastShort(String text) {
      showToast(text, 0);
   }

   public static void showToastShort(int resId, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), QQLiveKidApplication.getAppContext().getString(resId), 0, sDefaultDrawable, gravity, xOffset, yOffset);
   }

   public static void showToastShort(String text, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), text, 0, sDefaultDrawable, gravity, xOffset, yOffset);
   }

   public static void showToastShort(String text, Drawable drawable, int gravity, int xOffset, int yOffset) {
      showToastHandler(QQLiveKidApplication.getAppContext(), text, 0, drawable, gravity, xOffset, yOffset);
   }
}
