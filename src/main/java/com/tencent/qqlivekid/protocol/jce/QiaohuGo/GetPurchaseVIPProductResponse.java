/*
 * Carries the reply to a paged request for VIP products: result code, message, a list of
 * PurchaseVIPProduct entries and a more-pages flag. It matches GetPurchaseRoundProductResponse
 * field for field, differing only in the list's element type. writeTo emits tags 0 to 3 in order
 * and readFrom reads the same tags back, so the two must change together. Reading the list needs
 * the static sample list filled at class load.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPurchaseVIPProductResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Holds a single default PurchaseVIPProduct so the decoder knows the element type of the list at
   * tag 2.
   */
  static ArrayList<PurchaseVIPProduct> cache_products;
  public boolean hasNextPage;
  public String msg;
  public ArrayList<PurchaseVIPProduct> products;
  public int ret;
  
  static
  {
    cache_products = new ArrayList();
    PurchaseVIPProduct product = new PurchaseVIPProduct();
    cache_products.add(product);
  }
  
  public GetPurchaseVIPProductResponse()
  {
    this.ret = 0;
    this.msg = "";
    this.products = null;
    this.hasNextPage = true;
  }
  
  public GetPurchaseVIPProductResponse(int ret, String msg, ArrayList<PurchaseVIPProduct> products, boolean hasNextPage)
  {
    this.ret = ret;
    this.msg = msg;
    this.products = products;
    this.hasNextPage = hasNextPage;
  }
  
  public String className()
  {
    return "QiaohuGo.GetPurchaseVIPProductResponse";
  }
  
  public Object clone()
  {
    // Returns null instead of throwing if super.clone raises CloneNotSupportedException.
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
    // true after each value but the last adds a separator between fields.
    displayer.displaySimple(this.products, true);
    displayer.displaySimple(this.hasNextPage, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    // Checks ret, msg, products and hasNextPage in that order, stopping at the first difference.
    GetPurchaseVIPProductResponse response = (GetPurchaseVIPProductResponse)other;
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
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseVIPProductResponse";
  }
  
  public boolean getHasNextPage()
  {
    return this.hasNextPage;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  public ArrayList<PurchaseVIPProduct> getProducts()
  {
    return this.products;
  }
  
  public int getRet()
  {
    return this.ret;
  }
  
  public int hashCode()
  {
    // Gives 0 for every instance and prints a stack trace each time it is called.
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
    this.ret = stream.read(this.ret, 0, true);
    this.msg = stream.readString(1, true);
    // The decoded list replaces products; cache_products only supplies the element type.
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
  
  public void setProducts(ArrayList<PurchaseVIPProduct> products)
  {
    this.products = products;
  }
  
  public void setRet(int ret)
  {
    this.ret = ret;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // Writes in tag order; changing a tag here without changing readFrom breaks decoding of
    // existing data.
    stream.write(this.ret, 0);
    stream.write(this.msg, 1);
    stream.write(this.products, 2);
    stream.write(this.hasNextPage, 3);
  }
}
