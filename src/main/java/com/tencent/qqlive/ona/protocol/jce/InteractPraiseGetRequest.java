/*
 * Asks for praise data for a list of IdData entries plus a boolean flag, encoded as JCE tags 0 and
 * 1, both required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InteractPraiseGetRequest extends JceStruct
{
  /**
   * Template list whose single IdData element tells stream.read the element type of tag 0.
   */
  static ArrayList<IdData> cache_vIds = new ArrayList();
  public boolean bGetRelation;
  public ArrayList<IdData> vIds;

  static
  {
    cache_vIds.add(new IdData());
  }

  public InteractPraiseGetRequest()
  {
    this.vIds = null;
    // writeTo emits both tags unconditionally, and readFrom requires both, so this true default
    // lasts only until readFrom overwrites it.
    this.bGetRelation = true;
  }

  public InteractPraiseGetRequest(ArrayList<IdData> vIds, boolean bGetRelation)
  {
    this.vIds = vIds;
    this.bGetRelation = bGetRelation;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.vIds = ((ArrayList)stream.read(cache_vIds, 0, true));
    this.bGetRelation = stream.read(this.bGetRelation, 1, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.vIds, 0);
    stream.write(this.bGetRelation, 1);
  }
}
