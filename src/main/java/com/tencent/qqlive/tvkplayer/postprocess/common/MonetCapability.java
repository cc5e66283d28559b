/*
 * Decides at runtime whether the gaussian-blur video overlay effect may run on this device, using
 * player config and the OS level. A lazily created singleton exposes one check that goes through
 * three gates in order: the config switch, a device-model blacklist and a minimum API level. Any
 * exception along the way counts as unsupported.
 */
package com.tencent.qqlive.tvkplayer.postprocess.common;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

public class MonetCapability {
    private static MonetCapability instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized MonetCapability getInstance() {
        if (instance == null) {
            instance = new MonetCapability();
        }
        return instance;
    }

    private MonetCapability() {
    }

    /**
     * Runs the gates as a do-while(false) so that each failing gate can break straight to the
     * single return.
     */
    public boolean supportsGaussianBlurOverlay() {
        boolean ok = false;
        do {
            try {
                if (!TVKMediaPlayerConfig.PlayerConfig.enable_gaussianblur_effect) {
                    ok = false;
                    break;
                }

                // Ends up true only when the device model appears in the blacklist; an empty or
                // null blacklist leaves it false.
                boolean configCheck = false;
                if (!TextUtils.isEmpty(TVKMediaPlayerConfig.PlayerConfig.gaussianblur_effect_blacklist)) {
                    // The blacklist is a comma-separated model list, for example "A,B": on a
                    // device whose model is "b", the case-insensitive match sets inBlackList and
                    // the method returns false.
                    String[] black_list = TVKMediaPlayerConfig.PlayerConfig.gaussianblur_effect_blacklist.split(",");
                    boolean inBlackList = false;
                    String deviceInfo = CpuUtils.getDeviceModel();
                    // The loop does not stop at the first match, so a model listed twice is logged
                    // twice with the same result.
                    for (int i = 0; i < black_list.length; i++) {
                        if (deviceInfo.equalsIgnoreCase(black_list[i])) {
                            Logger2.i("TVKMonet[TVKMonetCapibility]",
                                    "do not supportGaussianBlurVideoOverlayEffect" + deviceInfo);
                            inBlackList = true;
                        }
                    }
                    configCheck = inBlackList;
                } else {
                    configCheck = false;
                }

                if (configCheck) {
                    ok = false;
                    break;
                }

                // Once the config gates pass, the answer depends only on the API level: 27 or
                // higher gives true, 26 or lower gives false.
                if (Build.VERSION.SDK_INT >= 27) {
                    ok = true;
                } else {
                    ok = false;
                }
            } catch (Exception e) {
                Logger2.i("TVKMonet[TVKMonetCapibility]", "supportGaussianBlurVideoOverlayEffect：" + e.toString());
                ok = false;
            }
        } while(false);

        return ok;
    }

}
