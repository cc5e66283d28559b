/*
 * Maps the two link-mic shield modes to the protobuf integers 0 (partial) and 1 (all). A Wire enum
 * adapter is created from this class for use in encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveLinkMicShieldType implements WireEnum {
	LIVE_LINK_MIC_SHIELD_PARTIAL(0),

	LIVE_LINK_MIC_SHIELD_ALL(1);

	public static final ProtoAdapter<LiveLinkMicShieldType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveLinkMicShieldType.class);

	private final int value;

	private LiveLinkMicShieldType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static LiveLinkMicShieldType fromValue(int value) {
		switch (value) {
			case 0: return LIVE_LINK_MIC_SHIELD_PARTIAL;
			case 1: return LIVE_LINK_MIC_SHIELD_ALL;
			// An integer other than 0 or 1 returns null instead of throwing, so callers must check
			// the result.
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}
