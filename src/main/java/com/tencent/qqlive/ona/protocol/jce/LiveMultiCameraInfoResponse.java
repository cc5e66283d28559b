/*
 * Returns a camera list on required tag 1, together with an int refresh interval on tag 0 and an
 * optional tips string on tag 2. readFrom decodes the list against a one-element template list,
 * and writeTo emits tags 0 and 1 always and tag 2 only when set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveMultiCameraInfoResponse extends JceStruct {
   static ArrayList<LiveCameraInfo> cache_cameraInfos;
   public ArrayList<LiveCameraInfo> cameraInfos;
   public String cameraInfoTips;
   public int refreshInterval;

   static {
      // The single default LiveCameraInfo makes the template's element type known to the reader.
      cache_cameraInfos = new ArrayList<>();
      LiveCameraInfo cameraInfo = new LiveCameraInfo();
      cache_cameraInfos.add(cameraInfo);
   }

   public LiveMultiCameraInfoResponse() {
      // The interval defaults to 5. Because readFrom passes the current value as the fallback, a
      // fresh instance read from input lacking tag 0 keeps 5.
      this.refreshInterval = 5;
      this.cameraInfos = null;
      this.cameraInfoTips = "";
   }

   public LiveMultiCameraInfoResponse(int refreshInterval, ArrayList<LiveCameraInfo> cameraInfos, String cameraInfoTips) {
      this.refreshInterval = 5;
      this.cameraInfos = null;
      this.cameraInfoTips = "";
      this.refreshInterval = refreshInterval;
      this.cameraInfos = cameraInfos;
      this.cameraInfoTips = cameraInfoTips;
   }

   public final void readFrom(JceInputStream stream) {
      this.refreshInterval = stream.read(this.refreshInterval, 0, false);
      // The camera list is required, so its absence fails the read even though tag 0 before it is
      // optional.
      this.cameraInfos = (ArrayList)stream.read(cache_cameraInfos, 1, true);
      this.cameraInfoTips = stream.readString(2, false);
   }

   public final void writeTo(JceOutputStream stream) {
      stream.write(this.refreshInterval, 0);
      // cameraInfos is written with no null check, matching the required read, so a default
      // instance must have its list set first.
      stream.write(this.cameraInfos, 1);
      if(this.cameraInfoTips != null) {
         stream.write(this.cameraInfoTips, 2);
      }

   }
}
