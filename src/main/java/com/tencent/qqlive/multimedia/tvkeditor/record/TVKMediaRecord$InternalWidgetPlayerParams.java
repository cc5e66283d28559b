/*
 * Groups a widget type code, an untyped object and an int hasWidgetPlay value for the owning
 * TVKMediaRecord. These fields start as 0 and null.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalWidgetPlayerParams {
   int widgetType;
   Object object;
   int hasWidgetPlay;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalWidgetPlayerParams(TVKMediaRecord record) {
      this.mediaRecord = record;
   }
}
