/*
 * Serializes an ad action item with JCE: seven optional struct fields under tags 0 to 6, and the
 * int parseType under tag 7. writeTo skips null structs and always writes parseType. readFrom
 * reads every tag as optional and uses the static cache_ prototypes to know which struct to
 * decode. A written item reads back the same only while the tag numbers match in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdActionItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdActionItem extends JceStruct {
    static AdDownloadItem cache_adDownload;
    static AdH5UrlItem cache_adH5UrlItem;
    static AdOpenAppItem cache_adOpenApp;
    static AdOpenCanvasItem cache_adOpenCanvasItem;
    /**
     * adOpenMiniGame and adOpenMiniProgram share the type AdOpenMiniProgramItem but keep separate
     * prototypes and separate tags, 4 and 5. Swapping the tags in only one of the two methods
     * would exchange the two fields on the next read.
     */
    static AdOpenMiniProgramItem cache_adOpenMiniGame;
    static AdOpenMiniProgramItem cache_adOpenMiniProgram;
    static AdUrlItem cache_adUrl;
    public AdDownloadItem adDownload = null;
    public AdH5UrlItem adH5UrlItem = null;
    public AdOpenAppItem adOpenApp = null;
    public AdOpenCanvasItem adOpenCanvasItem = null;
    public AdOpenMiniProgramItem adOpenMiniGame = null;
    public AdOpenMiniProgramItem adOpenMiniProgram = null;
    public AdUrlItem adUrl = null;
    public int parseType = 0;

    public AdActionItem() {
    }

    static {
        cache_adDownload = new AdDownloadItem();
        cache_adH5UrlItem = new AdH5UrlItem();
        cache_adOpenApp = new AdOpenAppItem();
        cache_adOpenCanvasItem = new AdOpenCanvasItem();
        cache_adOpenMiniGame = new AdOpenMiniProgramItem();
        cache_adOpenMiniProgram = new AdOpenMiniProgramItem();
        cache_adUrl = new AdUrlItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.adDownload != null) {
            _os.write(this.adDownload, 0);
        }
        if (this.adH5UrlItem != null) {
            _os.write(this.adH5UrlItem, 1);
        }
        if (this.adOpenApp != null) {
            _os.write(this.adOpenApp, 2);
        }
        if (this.adOpenCanvasItem != null) {
            _os.write(this.adOpenCanvasItem, 3);
        }
        if (this.adOpenMiniGame != null) {
            _os.write(this.adOpenMiniGame, 4);
        }
        if (this.adOpenMiniProgram != null) {
            _os.write(this.adOpenMiniProgram, 5);
        }
        if (this.adUrl != null) {
            _os.write(this.adUrl, 6);
        }
        // Written even when 0, unlike the struct fields, so a reader always finds tag 7.
        _os.write(this.parseType, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes its own cache_ prototype as the type to decode, and the result is cast
        // back to the field's type.
        this.adDownload = (AdDownloadItem) _is.read((JceStruct) cache_adDownload, 0, false);
        this.adH5UrlItem = (AdH5UrlItem) _is.read((JceStruct) cache_adH5UrlItem, 1, false);
        this.adOpenApp = (AdOpenAppItem) _is.read((JceStruct) cache_adOpenApp, 2, false);
        this.adOpenCanvasItem = (AdOpenCanvasItem) _is.read((JceStruct) cache_adOpenCanvasItem, 3, false);
        this.adOpenMiniGame = (AdOpenMiniProgramItem) _is.read((JceStruct) cache_adOpenMiniGame, 4, false);
        this.adOpenMiniProgram = (AdOpenMiniProgramItem) _is.read((JceStruct) cache_adOpenMiniProgram, 5, false);
        this.adUrl = (AdUrlItem) _is.read((JceStruct) cache_adUrl, 6, false);
        // The current parseType is the default kept when tag 7 is missing.
        this.parseType = _is.read(this.parseType, 7, false);
    }
}
