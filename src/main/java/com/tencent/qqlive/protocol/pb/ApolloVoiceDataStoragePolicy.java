/*
 * Declares a protobuf enum whose sole constant has wire number 0; the value field stores that
 * number, getValue returns it, and fromValue looks a number back up.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ApolloVoiceDataStoragePolicy implements WireEnum {
    APOLLO_VOICE_DATA_STORAGE_POLICY_UNSPECIFIED(0);

    public static final ProtoAdapter<ApolloVoiceDataStoragePolicy> ADAPTER = ProtoAdapter.newEnumAdapter(ApolloVoiceDataStoragePolicy.class);

    private final int value;

    ApolloVoiceDataStoragePolicy(int value) {
        this.value = value;
    }

    public static ApolloVoiceDataStoragePolicy fromValue(int value) {
        switch (value) {
            case 0: return APOLLO_VOICE_DATA_STORAGE_POLICY_UNSPECIFIED;
            // Unrecognised numbers, like 2 or -1, return null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
