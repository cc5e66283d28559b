/*
 * Holds an ordered list of LivePollingGroup messages at tag 1 as an immutable Wire protobuf
 * message; it is the payload of LivePollResponse. The constructor freezes the list, Builder
 * gathers groups into a mutable list, and the adapter maps the list to and from repeated tag-1
 * records, one per group. Order is kept in both directions: encode writes the groups in list order
 * and decode appends them as they arrive. Unknown tags survive a decode/encode round trip, but
 * redaction removes them here and in every group.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LivePollingContext extends Message<LivePollingContext, LivePollingContext.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LivePollingContext> ADAPTER = new ProtoAdapter_LivePollingContext();

    /**
     * Never null once built. An empty list writes no bytes and is left out of toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LivePollingGroup#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LivePollingGroup> polling_groups;

    public LivePollingContext(List<LivePollingGroup> polling_groups) {
        this(polling_groups, ByteString.EMPTY);
    }

    public LivePollingContext(List<LivePollingGroup> polling_groups, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The immutable copy means the caller may change its list afterwards without affecting
        // this message.
        this.polling_groups = Internal.immutableCopyOf("polling_groups", polling_groups);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so adding to or removing from the builder's list leaves this message
        // intact.
        builder.polling_groups = Internal.copyOf("polling_groups", polling_groups);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePollingContext)) return false;
        LivePollingContext o = (LivePollingContext) other;
        return unknownFields().equals(o.unknownFields())
                && polling_groups.equals(o.polling_groups);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + polling_groups.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints as just the class-name prefix and the closing brace.
        if (!polling_groups.isEmpty()) {
            builder.append(", polling_groups=").append(polling_groups);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePollingContext{", '}');
    }

    public static final class Builder extends Message.Builder<LivePollingContext, Builder> {
        public List<LivePollingGroup> polling_groups;

        public Builder() {
            // Starts mutable and empty because decode appends to this field directly.
            this.polling_groups = Internal.newMutableList();
        }

        /**
         * Stores the caller's list by reference after a null-element check. build makes the frozen
         * copy.
         */
        public Builder polling_groups(List<LivePollingGroup> polling_groups) {
            Internal.checkElementsNotNull(polling_groups);
            this.polling_groups = polling_groups;
            return this;
        }

        @Override
        public LivePollingContext build() {
            return new LivePollingContext(polling_groups, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePollingContext extends ProtoAdapter<LivePollingContext> {
        ProtoAdapter_LivePollingContext() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePollingContext.class);
        }

        @Override
        public int encodedSize(LivePollingContext value) {
            // Groups are not packed: each costs its own tag byte, length varint and body. For
            // example, two groups with 5-byte bodies give (1 + 1 + 5) * 2 = 14 bytes.
            return LivePollingGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.polling_groups)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePollingContext value) throws IOException {
            // An empty list writes nothing, so no emptiness check is needed.
            LivePollingGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.polling_groups);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePollingContext decode(ProtoReader reader) throws IOException {
            LivePollingContext.Builder builder = new LivePollingContext.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record is one whole group, appended in arrival order.
                        builder.polling_groups.add(LivePollingGroup.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are stored raw for later re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePollingContext redact(LivePollingContext value) {
            LivePollingContext.Builder builder = value.newBuilder();
            // Replaces each group in the builder's list with its redacted form, which drops that
            // group's unknown fields and redacts its items.
            Internal.redactElements(builder.polling_groups, LivePollingGroup.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
