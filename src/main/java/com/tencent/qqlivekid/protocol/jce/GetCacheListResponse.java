/*
 * Carries one page of cache-list results as a JCE struct: an error code, paging state, a list of
 * CacheItem entries, a list of Definition entries and several display strings, each under a fixed
 * tag from 0 to 9. writeTo and readFrom walk the same tags in the same order. For tags 4 and 7,
 * readFrom relies on the static one-element prototype lists, filled once at class load, to know
 * which element type to build. Only errCode is required when decoding, and every other tag is
 * optional. The remaining methods are plain accessors and logging helpers that visit the fields in
 * tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCacheListResponse extends JceStruct
  implements Cloneable
{
  // Prototype lists telling the reader which element type to decode
  static ArrayList<CacheItem> cache_cacheList = new ArrayList<>();
  /**
   * Its declaration leaves it null, and the static block below fills it. Class initialization
   * completes before any instance method can run, so readFrom always sees it populated.
   */
  static ArrayList<Definition> cache_definitionList;
  public int errCode = 0;
  /**
   * On a fresh instance, this default is the value readFrom keeps when tag 1 is missing, so such a
   * decoded response reports that another page exists.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public int uiType = 0;
  /**
   * Both lists start as null rather than empty, so writeTo omits tags 4 and 7 until a list is
   * assigned.
   */
  public ArrayList<CacheItem> cacheList = null;
  public String name = "";
  public String downloadRightName = "";
  public ArrayList<Definition> definitionList = null;
  public String definition = "";
  public String preText = "";

  public GetCacheListResponse()
  {
  }

  /**
   * Stores the list references exactly as passed, so later changes the caller makes to those lists
   * are visible through this response.
   */
  public GetCacheListResponse(int errCode, boolean hasNextPage, String pageContext, int uiType, ArrayList<CacheItem> cacheList, String name, String downloadRightName, ArrayList<Definition> definitionList, String definition, String preText)
  {
    this.errCode = errCode;
    this.hasNextPage = hasNextPage;
    this.pageContext = pageContext;
    this.uiType = uiType;
    this.cacheList = cacheList;
    this.name = name;
    this.downloadRightName = downloadRightName;
    this.definitionList = definitionList;
    this.definition = definition;
    this.preText = preText;
  }

  public int getErrCode()
  {
    return this.errCode;
  }

  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  public boolean getHasNextPage()
  {
    return this.hasNextPage;
  }

  public void setHasNextPage(boolean hasNextPage)
  {
    this.hasNextPage = hasNextPage;
  }

  public String getPageContext()
  {
    return this.pageContext;
  }

  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public int getUiType()
  {
    return this.uiType;
  }

  public void setUiType(int uiType)
  {
    this.uiType = uiType;
  }

  public ArrayList<CacheItem> getCacheList()
  {
    return this.cacheList;
  }

  public void setCacheList(ArrayList<CacheItem> cacheList)
  {
    this.cacheList = cacheList;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getDownloadRightName()
  {
    return this.downloadRightName;
  }

  public void setDownloadRightName(String downloadRightName)
  {
    this.downloadRightName = downloadRightName;
  }

  public ArrayList<Definition> getDefinitionList()
  {
    return this.definitionList;
  }

  public void setDefinitionList(ArrayList<Definition> definitionList)
  {
    this.definitionList = definitionList;
  }

  public String getDefinition()
  {
    return this.definition;
  }

  public void setDefinition(String definition)
  {
    this.definition = definition;
  }

  public String getPreText()
  {
    return this.preText;
  }

  public void setPreText(String preText)
  {
    this.preText = preText;
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    // Compares all ten fields, including both lists, through JceUtil.equals; list equality in turn
    // depends on how the element classes define equals.
    GetCacheListResponse response = (GetCacheListResponse)other;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.hasNextPage, response.hasNextPage)) && (JceUtil.equals(this.pageContext, response.pageContext)) && (JceUtil.equals(this.uiType, response.uiType)) && (JceUtil.equals(this.cacheList, response.cacheList)) && (JceUtil.equals(this.name, response.name)) && (JceUtil.equals(this.downloadRightName, response.downloadRightName)) && (JceUtil.equals(this.definitionList, response.definitionList)) && (JceUtil.equals(this.definition, response.definition)) && (JceUtil.equals(this.preText, response.preText));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e) {
      e.printStackTrace();
    }return 0;
  }

  /**
   * Delegates to the superclass clone and returns null if CloneNotSupportedException is thrown.
   */
  public Object clone()
  {
    Object copy = null;
    try {
      copy = super.clone();
    }
    catch (CloneNotSupportedException ignored)
    {
    }
    return copy;
  }

  /**
   * Runs once at class load. Static initializers execute in textual order, so cache_cacheList
   * already exists when this block adds to it. Each prototype receives a single default element
   * whose type guides list decoding.
   */
  static
  {
    CacheItem item = new CacheItem();
    cache_cacheList.add(item);
    cache_definitionList = new ArrayList<>();
    Definition definition = new Definition();
    cache_definitionList.add(definition);
  }

  /**
   * errCode, hasNextPage and uiType are primitives and are always written, while strings and lists
   * are written only when non-null. The tag numbers must stay in step with readFrom.
   */
  public void writeTo(JceOutputStream stream) {
    stream.write(this.errCode, 0);
    stream.write(this.hasNextPage, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.uiType, 3);
    if (this.cacheList != null)
      stream.write(this.cacheList, 4);
    if (this.name != null)
      stream.write(this.name, 5);
    if (this.downloadRightName != null)
      stream.write(this.downloadRightName, 6);
    if (this.definitionList != null)
      stream.write(this.definitionList, 7);
    if (this.definition != null)
      stream.write(this.definition, 8);
    if (this.preText != null)
      stream.write(this.preText, 9);
  }

  public void readFrom(JceInputStream stream) {
    // Tag 0 is the only one marked required, so a buffer without it makes decoding throw instead
    // of leaving errCode at its previous value.
    this.errCode = stream.read(this.errCode, 0, true);
    this.hasNextPage = stream.read(this.hasNextPage, 1, false);
    this.pageContext = stream.readString(2, false);
    this.uiType = stream.read(this.uiType, 3, false);
    // The prototype only tells the stream which element type to build. The decoded result is cast
    // to a raw ArrayList and assigned to the field.
    this.cacheList = ((ArrayList)stream.read(cache_cacheList, 4, false));
    this.name = stream.readString(5, false);
    this.downloadRightName = stream.readString(6, false);
    this.definitionList = ((ArrayList)stream.read(cache_definitionList, 7, false));
    this.definition = stream.readString(8, false);
    this.preText = stream.readString(9, false);
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.hasNextPage, "hasNextPage");
    displayer.display(this.pageContext, "pageContext");
    displayer.display(this.uiType, "uiType");
    displayer.display(this.cacheList, "cacheList");
    displayer.display(this.name, "name");
    displayer.display(this.downloadRightName, "downloadRightName");
    displayer.display(this.definitionList, "definitionList");
    displayer.display(this.definition, "definition");
    displayer.display(this.preText, "preText");
  }

  /**
   * Every field except preText passes true, so a separator goes between fields but not after the
   * last one.
   */
  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.hasNextPage, true);
    displayer.displaySimple(this.pageContext, true);
    displayer.displaySimple(this.uiType, true);
    displayer.displaySimple(this.cacheList, true);
    displayer.displaySimple(this.name, true);
    displayer.displaySimple(this.downloadRightName, true);
    displayer.displaySimple(this.definitionList, true);
    displayer.displaySimple(this.definition, true);
    displayer.displaySimple(this.preText, false);
  }

  public String className() {
    return "jce.GetCacheListResponse";
  }

  public String fullClassName() {
    return "com.tencent.qqlivekid.protocol.jce.GetCacheListResponse";
  }
}
