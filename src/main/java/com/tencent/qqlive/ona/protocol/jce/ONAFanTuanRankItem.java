/*
 * Wraps one FanTuanRankItem under JCE tag 0, using cache_fanTuanRankItem as the type template on
 * read. The field is written only when non-null and is read as optional, so a payload without tag
 * 0 decodes without error and leaves the field as the stream returns it for an absent tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFanTuanRankItem extends JceStruct {
   static FanTuanRankItem cache_fanTuanRankItem = new FanTuanRankItem();
   public FanTuanRankItem fanTuanRankItem = null;

   public ONAFanTuanRankItem() {
   }

   public ONAFanTuanRankItem(FanTuanRankItem fanTuanRankItem) {
      this.fanTuanRankItem = fanTuanRankItem;
   }

   public final void writeTo(JceOutputStream out) {
      if(this.fanTuanRankItem != null) {
         out.write(this.fanTuanRankItem, 0);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.fanTuanRankItem = (FanTuanRankItem)in.read(cache_fanTuanRankItem, 0, false);
   }
}
