/*
 * Holds dotting text, a temporary path, a wav path and a language flag that are set through plain
 * setters. It overrides the inherited getters so that they return these local values instead. The
 * english flag starts true, so an entity whose setEnglish is never called reports English.
 */
package org.cocos2dx.javascript.old;

import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;

public class JsDottingEntity extends FingerItemVidInfo.VidInfoEntity.DottingEntity {

    private static final long serialVersionUID = 8787736419774650136L;

    private String tmpPath          = null;
    private String wavPath          = null;
    private boolean english         = true;

    private String text             = null;

    @Override
    public String getText()     { return text; }

    @Override
    public String getTmpPath()  { return tmpPath;  }

    @Override
    public String getWavPath()  { return wavPath;  }

    @Override
    public boolean isEnglish()  { return english; }

    public void setEnglish(boolean english)     { this.english = english;  }

    public void setText(String text)            { this.text = text; }

    public void setTmpPath(String tmpPath)      { this.tmpPath = tmpPath;  }

    public void setWavPath(String wavPath)      { this.wavPath = wavPath;  }
}
