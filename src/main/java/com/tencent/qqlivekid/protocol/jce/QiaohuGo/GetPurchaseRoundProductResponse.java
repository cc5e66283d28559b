/*
 * Carries the reply to a paged request for round products: a result code, a message, a list of
 * PurchaseRoundProduct entries and a flag saying whether more pages follow. As a JCE struct,
 * writeTo encodes the four fields under tags 0 to 3 and readFrom decodes them by the same tags, so
 * both must keep one tag-to-field map. Decoding the list relies on the static sample list, which
 * is built once when the class loads.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPurchaseRoundProductResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Sample list handed to the stream when reading tag 2; its one element tells the decoder which
   * struct to build for each item.
   */
  static ArrayList<PurchaseRoundProduct> cache_products;
  public boolean hasNextPage;
  public String msg;
  public ArrayList<PurchaseRoundProduct> products;
  public int ret;
  
  static
  {
    cache_products = new ArrayList();
    PurchaseRoundProduct product = new PurchaseRoundProduct();
    cache_products.add(product);
  }
  
  public GetPurchaseRoundProductResponse()
  {
    this.ret = 0;
    this.msg = "";
    this.products = null;
    // A fresh instance has no products yet but reports that more pages follow.
    this.hasNextPage = true;
  }
  
  public GetPurchaseRoundProductResponse(int ret, String msg, ArrayList<PurchaseRoundProduct> products, boolean hasNextPage)
  {
    this.ret = ret;
    this.msg = msg;
    this.products = products;
    this.hasNextPage = hasNextPage;
  }
  
  public String className()
  {
    return "QiaohuGo.GetPurchaseRoundProductResponse";
  }
  
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e) {}
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.ret, "ret");
    displayer.display(this.msg, "msg");
    displayer.display(this.products, "products");
    displayer.display(this.hasNextPage, "hasNextPage");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.ret, true);
    displayer.displaySimple(this.msg, true);
    displayer.displaySimple(this.products, true);
    // false marks the last value, so no separator follows hasNextPage.
    displayer.displaySimple(this.hasNextPage, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    // Compares fields in tag order and returns true only when all four match.
    GetPurchaseRoundProductResponse response = (GetPurchaseRoundProductResponse)other;
    boolean same = JceUtil.equals(this.ret, response.ret);
    if (same)
    {
      same = JceUtil.equals(this.msg, response.msg);
      if (same)
      {
        same = JceUtil.equals(this.products, response.products);
        if (same) {
          result = JceUtil.equals(this.hasNextPage, response.hasNextPage);
        }
      }
    }
    return result;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseRoundProductResponse";
  }
  
  public boolean getHasNextPage()
  {
    return this.hasNextPage;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  public ArrayList<PurchaseRoundProduct> getProducts()
  {
    return this.products;
  }
  
  public int getRet()
  {
    return this.ret;
  }
  
  public int hashCode()
  {
    // Every call returns 0, after printing the trace of an exception it throws and catches itself.
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // All four tags are read as required, so input missing any of them fails to decode rather than
    // keeping the defaults.
    this.ret = stream.read(this.ret, 0, true);
    this.msg = stream.readString(1, true);
    this.products = ((ArrayList)stream.read(cache_products, 2, true));
    this.hasNextPage = stream.read(this.hasNextPage, 3, true);
  }
  
  public void setHasNextPage(boolean hasNextPage)
  {
    this.hasNextPage = hasNextPage;
  }
  
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  
  public void setProducts(ArrayList<PurchaseRoundProduct> products)
  {
    this.products = products;
  }
  
  public void setRet(int ret)
  {
    this.ret = ret;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.ret, 0);
    stream.write(this.msg, 1);
    stream.write(this.products, 2);
    stream.write(this.hasNextPage, 3);
  }
}
