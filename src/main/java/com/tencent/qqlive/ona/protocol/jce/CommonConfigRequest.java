/*
 * Requests configuration for a list of model ids, sent as a single required JCE list at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonConfigRequest extends JceStruct
{
  static ArrayList<String> cache_modelIds;
  public ArrayList<String> modelIds;
  
  static
  {
    // The single empty string in the template list gives the reader the element type for tag 0.
    cache_modelIds = new ArrayList();
    cache_modelIds.add("");
  }
  
  public CommonConfigRequest()
  {
    this.modelIds = null;
  }
  
  public CommonConfigRequest(ArrayList<String> modelIds)
  {
    this.modelIds = modelIds;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    out.write(this.modelIds, 0);
  }
  
  public final void readFrom(JceInputStream in)
  {
    // Tag 0 is required, so a stream without the list fails to decode.
    this.modelIds = ((ArrayList)in.read(cache_modelIds, 0, true));
  }
}
