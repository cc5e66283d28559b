/*
 * Keeps one process-wide instance that reads two flags once at construction, then sorts the device
 * by manufacturer on first query and caches that result.
 */
package com.tencent.android.tpush.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.android.tpush.support.ServiceChecker;

public class DeviceCompat {
   private static volatile DeviceCompat deviceCompat = null;
   private boolean compatEnabled = false;
   private boolean serviceEnabled = false;
   // -1 = not yet checked, 0 = other vendor, 1 = special vendor
   private int romType = -1;

   private DeviceCompat(Context context) {
      this.compatEnabled = CompatFlags.isCompatEnabled();
      this.serviceEnabled = ServiceChecker.isEnabled(context);
   }

   /**
    * Double-checked locking on the volatile field builds the instance once, so only the first
    * caller's context is used.
    */
   public static DeviceCompat getInstance(Context context) {
      if(deviceCompat == null) {
         synchronized(DeviceCompat.class) {
            if(deviceCompat == null) {
               deviceCompat = new DeviceCompat(context);
            }
         }
      }

      return deviceCompat;
   }

   public boolean isSpecialVendor() {
      if(this.romType == -1) {
         String manufacturer = Build.MANUFACTURER;
         // With an empty manufacturer romType stays -1, so the method returns false and checks
         // again next time.
         if(!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.trim().toLowerCase();
            // Any of the five listed names, or compatEnabled being true, sets 1, so with
            // compatEnabled every nonempty manufacturer counts.
            if(!"meizu".equals(manufacturer) && !"oppo".equals(manufacturer) && !"xiaomi".equals(manufacturer) && !"vivo".equals(manufacturer) && !"huawei".equals(manufacturer) && !this.compatEnabled) {
               this.romType = 0;
            } else {
               this.romType = 1;
            }
         }
      }

      return this.romType == 1;
   }

   public boolean isServiceEnabled() {
      return this.serviceEnabled;
   }

   public boolean isCompatEnabled() {
      return this.compatEnabled;
   }
}
