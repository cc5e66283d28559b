/*
 * Holds one protobuf message whose only known field, tag 1, maps int32 keys to Any values,
 * together with the Wire adapter that encodes, decodes and redacts it. The public constructor,
 * Builder.build and decode all end in the two-argument constructor. Bytes under unrecognised tags
 * are kept as unknown fields. They count in equals and hashCode, and encode writes them back after
 * the map.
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
import java.util.Map;

import okio.ByteString;

public final class InnerAdPromotionEventList extends Message<InnerAdPromotionEventList, InnerAdPromotionEventList.Builder> {
    /**
     * Passed to super by every instance, and used by other code to encode or decode this type.
     */
    public static final ProtoAdapter<InnerAdPromotionEventList> ADAPTER = new ProtoAdapter_InnerAdPromotionEventList();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Map<Integer, Any> promotion_event_list;

    public InnerAdPromotionEventList(Map<Integer, Any> promotion_event_list) {
        this(promotion_event_list, ByteString.EMPTY);
    }

    public InnerAdPromotionEventList(Map<Integer, Any> promotion_event_list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.promotion_event_list = Internal.immutableCopyOf("promotion_event_list", promotion_event_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.promotion_event_list = Internal.copyOf("promotion_event_list", this.promotion_event_list);
        // Unknown fields are carried into the builder so that a rebuilt message still re-encodes
        // the bytes this type did not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof InnerAdPromotionEventList) {
            InnerAdPromotionEventList o = (InnerAdPromotionEventList) other;
            // Unknown fields count too, so two messages with equal maps but different unrecognised
            // bytes are not equal.
            return unknownFields().equals(o.unknownFields()) && this.promotion_event_list.equals(o.promotion_event_list);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
        // example, unknown-field hash 2 and map hash 5 give 2*37+5 = 79, which later calls return
        // directly.
        int result = this.hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37) + this.promotion_event_list.hashCode();
            this.hashCode = result;
            return result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.promotion_event_list.isEmpty()) {
            sb.append(", promotion_event_list=");
            sb.append(this.promotion_event_list);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "InnerAdPromotionEventList{", '}');
    }

    public static final class Builder extends Message.Builder<InnerAdPromotionEventList, Builder> {
        public Map<Integer, Any> promotion_event_list = Internal.newMutableMap();

        public Builder promotion_event_list(Map<Integer, Any> promotion_event_list) {
            // Null elements are refused, but the caller's map object itself is stored, so changes
            // made to it before build are still seen.
            Internal.checkElementsNotNull(promotion_event_list);
            this.promotion_event_list = promotion_event_list;
            return this;
        }

        @Override
        public InnerAdPromotionEventList build() {
            return new InnerAdPromotionEventList(this.promotion_event_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdPromotionEventList extends ProtoAdapter<InnerAdPromotionEventList> {
        /**
         * Each map entry travels as its own tag-1 record holding an int32 key and an Any value.
         */
        private final ProtoAdapter<Map<Integer, Any>> promotion_event_list = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_InnerAdPromotionEventList() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdPromotionEventList.class);
        }

        @Override
        public int encodedSize(InnerAdPromotionEventList value) {
            // Must match what encode writes, because this size becomes the length prefix when the
            // message is nested in another.
            return this.promotion_event_list.encodedSizeWithTag(1, value.promotion_event_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdPromotionEventList value) throws IOException {
            this.promotion_event_list.encodeWithTag(writer, 1, value.promotion_event_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdPromotionEventList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message; endMessage takes the token from
                // beginMessage to close the read.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record decodes to a one-entry map that is merged in here. A
                    // repeated key is overwritten by putAll, so keys 3 then 3 keep only the second
                    // value.
                    builder.promotion_event_list.putAll(this.promotion_event_list.decode(reader));
                }
            }
        }

        @Override
        public InnerAdPromotionEventList redact(InnerAdPromotionEventList value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.promotion_event_list, Any.ADAPTER);
            // Unknown fields are dropped so that no unredacted raw bytes reach the returned
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
