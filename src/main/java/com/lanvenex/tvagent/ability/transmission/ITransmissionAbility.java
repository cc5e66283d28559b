/*
 * Contract a transmission implementation fulfils; its only operation is initialization with a
 * Context.
 */
package com.lanvenex.tvagent.ability.transmission;

import android.content.Context;

public interface ITransmissionAbility {

    void init(Context context);
}
