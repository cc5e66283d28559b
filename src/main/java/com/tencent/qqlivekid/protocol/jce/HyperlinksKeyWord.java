/*
 * Holds a keyword paired with a nested Action, and converts the pair to and from the JCE tagged
 * form. writeTo emits the word at tag 0 and the action at tag 1, and readFrom requires both tags.
 * display and displaySimple print word then action.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HyperlinksKeyWord extends JceStruct
  implements Cloneable
{
  /**
   * Shared template passed to stream.read so tag 1 decodes as Action; it is never stored in the
   * field.
   */
  static Action cache_action = new Action();
  public Action action = null;
  public String word = "";

  public HyperlinksKeyWord()
  {
  }

  public HyperlinksKeyWord(String word, Action action)
  {
    this.word = word;
    this.action = action;
  }

  public String className()
  {
    return "jce.HyperlinksKeyWord";
  }

  /**
   * Shallow copy via Object.clone, so the copy and original share one Action object; null is
   * returned only if cloning is refused.
   */
  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.word, "word");
    displayer.display(this.action, "action");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.word, true);
    displayer.displaySimple(this.action, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    HyperlinksKeyWord keyWord = (HyperlinksKeyWord)other;
    return (JceUtil.equals(this.word, keyWord.word)) && (JceUtil.equals(this.action, keyWord.action));
  }

  public Action getAction()
  {
    return this.action;
  }

  public String getWord()
  {
    return this.word;
  }

  public int hashCode()
  {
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

  /**
   * Both tags are read as required, so an incoming message must carry the word and the action.
   */
  public void readFrom(JceInputStream stream)
  {
    this.word = stream.readString(0, true);
    // read works on the general struct type, so the result is cast back to Action.
    this.action = ((Action)stream.read(cache_action, 1, true));
  }

  public void setAction(Action action)
  {
    this.action = action;
  }

  public void setWord(String word)
  {
    this.word = word;
  }

  /**
   * action is written without a null check, matching readFrom, which treats tag 1 as required.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.word, 0);
    stream.write(this.action, 1);
  }
}
