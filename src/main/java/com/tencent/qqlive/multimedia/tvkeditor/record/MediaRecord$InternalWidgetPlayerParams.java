/*
 * Groups a widget type code, a play flag and an arbitrary payload object for the owning
 * MediaRecord.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalWidgetPlayerParams {
   int widgetType;
   int hasWidgetPlay;
   Object object;
   final MediaRecord mediaRecord;

   MediaRecord$InternalWidgetPlayerParams(MediaRecord record) {
      this.mediaRecord = record;
   }
}
