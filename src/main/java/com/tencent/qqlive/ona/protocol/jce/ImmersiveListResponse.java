/*
 * Encodes and decodes a list response. errCode, a list of TempletLine rows, pageContext and
 * hasNextPage are required JCE tags 0 to 3. Optional ad-context and report strings follow at tags
 * 4 to 6. writeTo emits the four required tags without null checks and guards only the optional
 * ones.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ImmersiveListResponse extends JceStruct
{
  static ArrayList<String> cache_adContextList;
  /**
   * Created inline so that the static block below can add its TempletLine template element. The
   * inline initializer runs first because it appears earlier in the class.
   */
  static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public String adContext;
  public ArrayList<String> adContextList;
  public int errCode;
  public boolean hasNextPage;
  public String pageContext;
  public String reportKey;
  public ArrayList<TempletLine> uiData;

  static
  {
    cache_uiData.add(new TempletLine());
    cache_adContextList = new ArrayList();
    cache_adContextList.add("");
  }

  public ImmersiveListResponse()
  {
    this.errCode = 0;
    this.uiData = null;
    this.pageContext = "";
    // hasNextPage starts true, but readFrom requires tag 3, so a decoded response always takes the
    // sender's value.
    this.hasNextPage = true;
    this.adContext = "";
    this.adContextList = null;
    this.reportKey = "";
  }

  public ImmersiveListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String adContext, ArrayList<String> adContextList, String reportKey)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.adContext = adContext;
    this.adContextList = adContextList;
    this.reportKey = reportKey;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, true));
    this.pageContext = stream.readString(2, true);
    this.hasNextPage = stream.read(this.hasNextPage, 3, true);
    this.adContext = stream.readString(4, false);
    this.adContextList = ((ArrayList)stream.read(cache_adContextList, 5, false));
    this.reportKey = stream.readString(6, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.uiData, 1);
    stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    if (this.adContext != null)
      stream.write(this.adContext, 4);
    if (this.adContextList != null)
      stream.write(this.adContextList, 5);
    if (this.reportKey != null)
      stream.write(this.reportKey, 6);
  }
}
