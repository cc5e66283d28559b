/*
 * Immutable protobuf message on the Wire runtime with two optional nested messages: a share item
 * under tag 1 and extra data under tag 2. Instances come from the constructors, from
 * Builder.build(), or from ADAPTER.decode. newBuilder() copies the field references and unknown
 * bytes back into a Builder, so a changed copy can be built. The private adapter sizes, writes,
 * reads and redacts the message by handing each non-null field to its own type's ADAPTER, and
 * passes any unrecognised tag through as raw unknown-field bytes.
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

import okio.ByteString;

public final class OperationPageHeadData extends Message<OperationPageHeadData, OperationPageHeadData.Builder> {
    /**
     * Every constructor passes this to the superclass, so each instance encodes through this one
     * shared codec.
     */
    public static final ProtoAdapter<OperationPageHeadData> ADAPTER = new ProtoAdapter_OperationPageHeadData();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 must stay in step with the literal 1 used in encodedSize, encode and decode below. A
     * null value means the field is absent, and nothing is written for it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
    )
    public final ShareItem share_item;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public OperationPageHeadData(ShareItem share_item, ExtraData extra_data) {
       this(share_item, extra_data, ByteString.EMPTY);
    }

    public OperationPageHeadData(ShareItem share_item, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.share_item = share_item;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.share_item = share_item;
        builder.extra_data = extra_data;
        // Copying the unknown fields lets a decode, edit and build cycle keep tags this class does
        // not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OperationPageHeadData)) return false;
        OperationPageHeadData o = (OperationPageHeadData) other;
        // Unknown bytes take part in equality, so two messages with equal known fields but
        // different extra tags are not equal. Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(share_item, o.share_item)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field and is computed only while that field
        // is 0. For example, with unknown-field hash 1, share_item hash 2 and extra_data hash 3,
        // the result is (1*37+2)*37+3 = 1446. A result that is itself 0 is recomputed on every
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each with a leading ", ". The helper gets the range 0
        // to 2, which covers the first separator, along with the class prefix and the closing
        // brace.
        if (share_item != null) builder.append(", share_item=").append(share_item);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OperationPageHeadData{", '}');
    }

    public static final class Builder extends Message.Builder<OperationPageHeadData, Builder> {
        public ShareItem share_item;

        public ExtraData extra_data;

        public Builder() {
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        @Override
        public OperationPageHeadData build() {
            return new OperationPageHeadData(share_item, extra_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OperationPageHeadData extends ProtoAdapter<OperationPageHeadData> {
        ProtoAdapter_OperationPageHeadData() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationPageHeadData.class);
        }

        @Override
        public int encodedSize(OperationPageHeadData value) {
            // When this message is embedded, the writer prefixes it with this size. The size must
            // therefore count exactly the bytes encode writes: the tagged fields plus the raw
            // unknown bytes.
            return (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(1, value.share_item) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(2, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationPageHeadData value) throws IOException {
            if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 1, value.share_item);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 2, value.extra_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperationPageHeadData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes. A tag seen twice replaces
            // the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.share_item(ShareItem.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so re-encoding writes it back.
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
        public OperationPageHeadData redact(OperationPageHeadData value) {
            Builder builder = value.newBuilder();
            if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Redaction drops all unknown data and redacts only the nested messages that are
            // present; null fields stay null.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
