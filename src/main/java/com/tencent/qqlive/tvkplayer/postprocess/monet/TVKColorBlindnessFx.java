/*
 * A color-blindness correction video effect that keeps a selected mode and hands it to its
 * rendering module. The mode can be set before the module exists; createModule then applies the
 * stored mode. Each later setColorBlindMode call also pushes the mode to the live module and, when
 * a listener is set, reports it as JSON. The LUT file path comes from the asset cache directory.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.MonetContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetColorBlindnessModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorBlindnessFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TVKColorBlindnessFx extends TVKMonetFxBase implements ITVKColorBlindnessFx {

    private String correctionName = "RedColorBlindnessCorrection";
    private Logger2 logger = new LoggerImpl(null, "");

    private TVKMonetEffectListener listener;
    /**
     * Starts as PROTANOPIA, so a module created before any setColorBlindMode call runs in that
     * mode.
     */
    private String colorBlindMode = "PROTANOPIA";

    /**
     * Maps each accepted mode to the string passed to the module; a mode missing from this map
     * comes through as null.
     */
    private HashMap<String, String> modeNames = new HashMap<String, String>() {{
        put("DEFAULT", "DEFAULT");
        put("DEUTERANOPIA", "DEUTERANOPIA");
        put("PROTANOPIA", "PROTANOPIA");
        put("TRITANOPIA", "TRITANOPIA");
    }};

    @Override
    public String getModuleName() {
        return "MonetColorBlindnessModule";
    }

    @Override
    public IMonetModule createModule(MonetContext context) {
        IMonetModule moudule = super.createModule(context);
        if (moudule instanceof IMonetColorBlindnessModule) {
            IMonetColorBlindnessModule colorBlindnessModule = (IMonetColorBlindnessModule)moudule;
            colorBlindnessModule.setColorBlindnessMode(modeNames.get(colorBlindMode));
            // Every mode gets this same tritan LUT file here, while the JSON in setColorBlindMode
            // adds a path only for TRITANOPIA.
            colorBlindnessModule.setLutPath(TVKCommParams.getAssetCacheFilePath() + File.separator + "dichromat_lut_tritan.png");
        }
        return moudule;
    }

    @Override
    public void setColorBlindMode(String mode) {
        colorBlindMode = mode;
        if (mode.equals("PROTANOPIA")) {
            correctionName = "RedColorBlindnessCorrection";
        }
        if (mode.equals("DEUTERANOPIA")) {
            correctionName = "GreenColorBlindnessCorrection";
        }
        if (mode.equals("TRITANOPIA")) {
            correctionName = "BlueYellowColorBlindnessCorrect";
        }
        // Builds a payload such as
        // {"color_blindness_mode":"TRITANOPIA","color_blindness_path":"<cache>/dichromat_lut_tritan.png"};
        // the other modes carry no path.
        JSONObject json = new JSONObject();
        try {
            json.put("color_blindness_mode", mode);
            if (mode.equals("TRITANOPIA")) {
                json.put("color_blindness_path", TVKCommParams.getAssetCacheFilePath() + File.separator + "dichromat_lut_tritan.png");
            }
            if (listener != null) {
                listener.setEffectParam(TVKVideoFxType.EFFECT_COLOR_BLINDNESS, "", json.toString());
            }
        } catch (JSONException e) {
            logger.d("generate json error" + e.toString());
        }
        // Applies the change straight away when a module already exists; without one, the stored
        // mode is picked up by a later createModule.
        if (this.module != null && this.module instanceof IMonetColorBlindnessModule) {
            ((IMonetColorBlindnessModule)this.module).setColorBlindnessMode(modeNames.get(mode));
        }
    }
}
