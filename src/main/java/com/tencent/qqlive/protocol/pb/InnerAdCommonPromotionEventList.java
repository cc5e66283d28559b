/*
 * Wraps a repeated list of InnerAdCommonPromotionEventItem messages at tag 1 as an immutable Wire
 * protobuf message, with a Builder and a nested ProtoAdapter. The Builder starts with an empty
 * mutable list. Decode appends one element to it for each tag-1 record, in wire order, and build()
 * passes the list to the constructor, which stores it through Internal.immutableCopyOf. Encoding
 * writes each element as its own tagged record, followed by the preserved unknown fields, and
 * redaction runs each element through the item adapter.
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

public final class InnerAdCommonPromotionEventList extends Message<InnerAdCommonPromotionEventList, InnerAdCommonPromotionEventList.Builder> {
    public static final ProtoAdapter<InnerAdCommonPromotionEventList> ADAPTER = new ProtoAdapter_InnerAdCommonPromotionEventList();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.InnerAdCommonPromotionEventItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<InnerAdCommonPromotionEventItem> common_promotion_event_list;

    public InnerAdCommonPromotionEventList(List<InnerAdCommonPromotionEventItem> common_promotion_event_list) {
        this(common_promotion_event_list, ByteString.EMPTY);
    }

    public InnerAdCommonPromotionEventList(List<InnerAdCommonPromotionEventItem> common_promotion_event_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_promotion_event_list = Internal.immutableCopyOf("common_promotion_event_list", common_promotion_event_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_promotion_event_list = Internal.copyOf("common_promotion_event_list", common_promotion_event_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InnerAdCommonPromotionEventList)) return false;
        InnerAdCommonPromotionEventList o = (InnerAdCommonPromotionEventList) other;
        // The lists are compared element by element in order, so the same items in a different
        // order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && common_promotion_event_list.equals(o.common_promotion_event_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field and rebuilt while it is 0. The result
        // is u*37 + L, where u is the unknown-fields hash and L is the list's hash.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + common_promotion_event_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints nothing, just as it takes no bytes on the wire.
        if (!common_promotion_event_list.isEmpty()) builder.append(", common_promotion_event_list=").append(common_promotion_event_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdCommonPromotionEventList{", '}');
    }

    public static final class Builder extends Message.Builder<InnerAdCommonPromotionEventList, Builder> {
        public List<InnerAdCommonPromotionEventItem> common_promotion_event_list;

        public Builder() {
            // The list starts non-null and mutable so decode can call add directly on a fresh
            // builder.
            common_promotion_event_list = Internal.newMutableList();
        }

        public Builder common_promotion_event_list(List<InnerAdCommonPromotionEventItem> common_promotion_event_list) {
            // Null elements are rejected here. The given list object itself is stored, so any
            // changes made to it before build() are what build() sees.
            Internal.checkElementsNotNull(common_promotion_event_list);
            this.common_promotion_event_list = common_promotion_event_list;
            return this;
        }

        @Override
        public InnerAdCommonPromotionEventList build() {
            return new InnerAdCommonPromotionEventList(common_promotion_event_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdCommonPromotionEventList extends ProtoAdapter<InnerAdCommonPromotionEventList> {
        ProtoAdapter_InnerAdCommonPromotionEventList() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdCommonPromotionEventList.class);
        }

        @Override
        public int encodedSize(InnerAdCommonPromotionEventList value) {
            // Each element is sized as its own tagged, length-prefixed record rather than packed.
            // For example, two items with 3-byte bodies take 2 × (1 key + 1 length + 3) = 10
            // bytes.
            return InnerAdCommonPromotionEventItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.common_promotion_event_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdCommonPromotionEventList value) throws IOException {
            InnerAdCommonPromotionEventItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.common_promotion_event_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdCommonPromotionEventList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record appends one item, so wire order becomes list order; a
                    // message with no tag-1 records yields an empty list.
                    case 1: builder.common_promotion_event_list.add(InnerAdCommonPromotionEventItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read past by their encoding and kept so they can be
                        // written back.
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
        public InnerAdCommonPromotionEventList redact(InnerAdCommonPromotionEventList value) {
            Builder builder = value.newBuilder();
            // Each element is redacted through the item adapter, and then this message's unknown
            // fields are dropped.
            Internal.redactElements(builder.common_promotion_event_list, InnerAdCommonPromotionEventItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
