/*
 * Serializes a related-doki card: an image URL, a name, a button title, an Action and two report
 * strings, under tags 0 to 5. imageUrl and name are required both ways. The remaining fields are
 * skipped when null and read as optional, and cache_action gives readFrom the type for tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class RelatedDoki extends com.qq.taf.jce.JceStruct
{
    public RelatedDoki()
    {
        imageUrl = "";
        name = "";
        btnTitle = "";
        action = null;
        reportKey = "";
        reportParams = "";
    }

    public RelatedDoki(String imageUrl, String name, String btnTitle, Action action, String reportKey, 
            String reportParams)
    {
        // The empty-string defaults are replaced by the arguments, so null values passed for
        // imageUrl or name would be stored as null.
        this.imageUrl = "";
        this.name = "";
        this.btnTitle = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.imageUrl = imageUrl;
        this.name = name;
        this.btnTitle = btnTitle;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // imageUrl and name are written without null checks because readFrom demands tags 0 and 1.
        jceoutputstream.write(imageUrl, 0);
        jceoutputstream.write(name, 1);
        if(btnTitle != null)
            jceoutputstream.write(btnTitle, 2);
        if(action != null)
            jceoutputstream.write(action, 3);
        if(reportKey != null)
            jceoutputstream.write(reportKey, 4);
        if(reportParams != null)
            jceoutputstream.write(reportParams, 5);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tags 0 and 1 are required; tags 2 to 5 are read in order as optional.
        imageUrl = jceinputstream.readString(0, true);
        name = jceinputstream.readString(1, true);
        btnTitle = jceinputstream.readString(2, false);
        action = (Action)jceinputstream.read(cache_action, 3, false);
        reportKey = jceinputstream.readString(4, false);
        reportParams = jceinputstream.readString(5, false);
    }

    public String imageUrl;
    public String name;
    public String btnTitle;
    public Action action;
    public String reportKey;
    public String reportParams;
    /**
     * A shared default Action used only as the decoding template for tag 3.
     */
    static Action cache_action = new Action();

}
