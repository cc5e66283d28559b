/*
 * A Wire protobuf reply that carries four repeated lists of VipChannnelImageItem at tags 1 to 4,
 * plus unknown fields kept as raw bytes. Decoding routes each entry by its tag into the matching
 * Builder list, and build() then freezes all four into unmodifiable copies. Encoding writes the
 * lists in tag order and the unknown bytes last. newBuilder() hands back mutable copies of all
 * four lists, so builder edits and the message never share a list. equals and hashCode cover the
 * unknown fields and all four lists.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

public final class GetVipChannnelImageReply extends Message<GetVipChannnelImageReply, GetVipChannnelImageReply.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetVipChannnelImageReply> ADAPTER = new ProtoAdapter_GetVipChannnelImageReply();

    /**
     * This is tag 1. The four list fields share one element type and adapter, so only the tag
     * tells their entries apart on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.qqlivekid.image_accompaniment.VipChannnelImageItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VipChannnelImageItem> customer_list;

    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.image_accompaniment.VipChannnelImageItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VipChannnelImageItem> non_xqevip_logged_list;

    @WireField(
            tag = 3,
            adapter = "trpc.qqlivekid.image_accompaniment.VipChannnelImageItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VipChannnelImageItem> xqevip_logged_list;

    /**
     * Tag 4 is the highest declared tag; decode keeps any other tag as unknown bytes.
     */
    @WireField(
            tag = 4,
            adapter = "trpc.qqlivekid.image_accompaniment.VipChannnelImageItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VipChannnelImageItem> xqevip_expired_list;

    /**
     * Builds a message that has no unknown fields.
     */
    public GetVipChannnelImageReply(List<VipChannnelImageItem> customer_list, List<VipChannnelImageItem> non_xqevip_logged_list, List<VipChannnelImageItem> xqevip_logged_list, List<VipChannnelImageItem> xqevip_expired_list) {
        this(customer_list, non_xqevip_logged_list, xqevip_logged_list, xqevip_expired_list, ByteString.EMPTY);
    }

    /**
     * Each list is copied into its own unmodifiable list, so a later change to any source list
     * does not reach the message.
     */
    public GetVipChannnelImageReply(List<VipChannnelImageItem> customer_list, List<VipChannnelImageItem> non_xqevip_logged_list, List<VipChannnelImageItem> xqevip_logged_list, List<VipChannnelImageItem> xqevip_expired_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.customer_list = Internal.immutableCopyOf("customer_list", customer_list);
        this.non_xqevip_logged_list = Internal.immutableCopyOf("non_xqevip_logged_list", non_xqevip_logged_list);
        this.xqevip_logged_list = Internal.immutableCopyOf("xqevip_logged_list", xqevip_logged_list);
        this.xqevip_expired_list = Internal.immutableCopyOf("xqevip_expired_list", xqevip_expired_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copies let a caller add to any of the four builder lists without touching this
        // message.
        builder.customer_list = Internal.copyOf("customer_list", customer_list);
        builder.non_xqevip_logged_list = Internal.copyOf("non_xqevip_logged_list", non_xqevip_logged_list);
        builder.xqevip_logged_list = Internal.copyOf("xqevip_logged_list", xqevip_logged_list);
        builder.xqevip_expired_list = Internal.copyOf("xqevip_expired_list", xqevip_expired_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetVipChannnelImageReply)) {
            return false;
        }
        GetVipChannnelImageReply o = (GetVipChannnelImageReply) other;
        // Two replies are equal only when the unknown bytes match and each list matches element by
        // element in order. The same items placed in a different list do not compare equal.
        return unknownFields().equals(o.unknownFields())
                && customer_list.equals(o.customer_list)
                && non_xqevip_logged_list.equals(o.non_xqevip_logged_list)
                && xqevip_logged_list.equals(o.xqevip_logged_list)
                && xqevip_expired_list.equals(o.xqevip_expired_list);
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field, where 0 means not computed. With
        // hashes u for the unknown fields and a, b, c, d for the lists, the result is (((u*37 +
        // a)*37 + b)*37 + c)*37 + d, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37
                    + customer_list.hashCode();
            result = result * 37 + non_xqevip_logged_list.hashCode();
            result = result * 37 + xqevip_logged_list.hashCode();
            result = result * 37 + xqevip_expired_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty lists are printed, in tag order. With just customer_list holding [x], the
        // text ", customer_list=[x]" becomes GetVipChannnelImageReply{customer_list=[x]}.
        if (!customer_list.isEmpty()) {
            builder.append(", customer_list=").append(customer_list);
        }
        if (!non_xqevip_logged_list.isEmpty()) {
            builder.append(", non_xqevip_logged_list=").append(non_xqevip_logged_list);
        }
        if (!xqevip_logged_list.isEmpty()) {
            builder.append(", xqevip_logged_list=").append(xqevip_logged_list);
        }
        if (!xqevip_expired_list.isEmpty()) {
            builder.append(", xqevip_expired_list=").append(xqevip_expired_list);
        }
        // Swaps the leading separator for the type name and closes the brace
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVipChannnelImageReply{", '}');
    }

    private static final class ProtoAdapter_GetVipChannnelImageReply extends ProtoAdapter<GetVipChannnelImageReply> {
        ProtoAdapter_GetVipChannnelImageReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipChannnelImageReply.class);
        }

        @Override
        public int encodedSize(GetVipChannnelImageReply value) {
            // This sum of the four list sizes and the unknown bytes must match encode byte for
            // byte, since Wire uses it to write length prefixes when this message is nested.
            return VipChannnelImageItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.customer_list)
                    + VipChannnelImageItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.non_xqevip_logged_list)
                    + VipChannnelImageItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.xqevip_logged_list)
                    + VipChannnelImageItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.xqevip_expired_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVipChannnelImageReply value) throws IOException {
            // Writes in tag order 1 to 4; an empty list writes nothing.
            VipChannnelImageItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.customer_list);
            VipChannnelImageItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.non_xqevip_logged_list);
            VipChannnelImageItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.xqevip_logged_list);
            VipChannnelImageItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.xqevip_expired_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVipChannnelImageReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Entries of different lists may arrive interleaved. Each is appended to its own list,
            // which keeps the order within that list.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.customer_list.add(VipChannnelImageItem.ADAPTER.decode(reader)); break;
                    case 2: builder.non_xqevip_logged_list.add(VipChannnelImageItem.ADAPTER.decode(reader)); break;
                    case 3: builder.xqevip_logged_list.add(VipChannnelImageItem.ADAPTER.decode(reader)); break;
                    case 4: builder.xqevip_expired_list.add(VipChannnelImageItem.ADAPTER.decode(reader)); break;
                    // Tags other than 1 to 4 are stored raw with their wire type, so re-encoding
                    // keeps them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage and must come after every tag has been read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetVipChannnelImageReply redact(GetVipChannnelImageReply value) {
            Builder builder = value.newBuilder();
            // Redaction works on the builder's copies, so the source message is unchanged; the
            // unknown fields are dropped after all four lists are done.
            Internal.redactElements(builder.customer_list, VipChannnelImageItem.ADAPTER);
            Internal.redactElements(builder.non_xqevip_logged_list, VipChannnelImageItem.ADAPTER);
            Internal.redactElements(builder.xqevip_logged_list, VipChannnelImageItem.ADAPTER);
            Internal.redactElements(builder.xqevip_expired_list, VipChannnelImageItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetVipChannnelImageReply, Builder> {
        public List<VipChannnelImageItem> customer_list;

        public List<VipChannnelImageItem> non_xqevip_logged_list;

        public List<VipChannnelImageItem> xqevip_logged_list;

        public List<VipChannnelImageItem> xqevip_expired_list;

        /**
         * All four lists start empty so decode can append to any of them directly.
         */
        public Builder() {
            customer_list = Internal.newMutableList();
            non_xqevip_logged_list = Internal.newMutableList();
            xqevip_logged_list = Internal.newMutableList();
            xqevip_expired_list = Internal.newMutableList();
        }

        /**
         * Throws on a null list or a null element. The caller's list is stored as it is and copied
         * only at build().
         */
        public Builder customer_list(List<VipChannnelImageItem> customer_list) {
            Internal.checkElementsNotNull(customer_list);
            this.customer_list = customer_list;
            return this;
        }

        /**
         * Same null checks and no-copy storage as the customer_list setter.
         */
        public Builder non_xqevip_logged_list(List<VipChannnelImageItem> non_xqevip_logged_list) {
            Internal.checkElementsNotNull(non_xqevip_logged_list);
            this.non_xqevip_logged_list = non_xqevip_logged_list;
            return this;
        }

        /**
         * Same null checks and no-copy storage as the customer_list setter.
         */
        public Builder xqevip_logged_list(List<VipChannnelImageItem> xqevip_logged_list) {
            Internal.checkElementsNotNull(xqevip_logged_list);
            this.xqevip_logged_list = xqevip_logged_list;
            return this;
        }

        /**
         * Same null checks and no-copy storage as the customer_list setter.
         */
        public Builder xqevip_expired_list(List<VipChannnelImageItem> xqevip_expired_list) {
            Internal.checkElementsNotNull(xqevip_expired_list);
            this.xqevip_expired_list = xqevip_expired_list;
            return this;
        }

        @Override
        public GetVipChannnelImageReply build() {
            // The argument order must match the constructor: customer, non_xqevip_logged,
            // xqevip_logged, xqevip_expired, then unknown fields.
            return new GetVipChannnelImageReply(customer_list, non_xqevip_logged_list, xqevip_logged_list, xqevip_expired_list, super.buildUnknownFields());
        }
    }
}
