/*
 * Bind body that adds type, TV, phone and scene to BaseReq's version and auth fields.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

@Keep
public class BindReq extends BaseReq {

    public String type;

    public TvInfo tv;

    public PhoneInfo phone;

    public String scene;

}
