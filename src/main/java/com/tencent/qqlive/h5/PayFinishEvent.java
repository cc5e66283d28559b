/*
 * Carries a payment-finish message as a JSON object in a public field.
 */
package com.tencent.qqlive.h5;

import org.json.JSONObject;

public class PayFinishEvent {

    public JSONObject jsonMessage;

    public PayFinishEvent(JSONObject jsonMessage) {
        this.jsonMessage = jsonMessage;
    }
}
