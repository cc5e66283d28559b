package com.tencent.adcore.data;

import java.io.Serializable;

/** The "spa_params" of an ad: its spa type (0 none), effect url, creative (aid) and position ids. */
public class SpaParams implements Serializable {
    public int spaType;
    public String spaEffectUrl;
    public String spaAid;
    public String spaPosId;
}
