/*
 * Creates audio effects by type; only EFFECT_TYPE_SURROUND maps to an implementation,
 * SonaSurroundAudioFx.
 */
package com.tencent.sona.api.effect;

import com.tencent.sona.core.effect.SonaSurroundAudioFx;

public class SonaAudioFxFactory {
	public static ISonaAudioFx createAudioFx(ISonaAudioFx.AudioFxType type) {
	    ISonaAudioFx audioFx = null;

	    switch (type) {
        case EFFECT_TYPE_SURROUND:
            audioFx = new SonaSurroundAudioFx();
            break;
	    }

		// Null for any type without a case.
		return audioFx;
	}

}
