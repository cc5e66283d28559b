/*
 * Carries one page type and three strings as an immutable Wire protobuf message under tags 1 to 4.
 * The Builder gathers values, and build() makes the message. The private adapter decodes wire
 * bytes into a Builder and encodes non-null fields in tag order, followed by any unknown fields
 * saved during decoding. The page type is decoded through DetailFlowPageType's adapter, and an
 * unrecognised number is kept as an unknown varint field instead of failing the decode.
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

/**
 * Immutable because all four fields are final. To change a value, go through newBuilder, edit,
 * then build.
 */
public final class DetailFlowDataKeyInfo extends Message<DetailFlowDataKeyInfo, DetailFlowDataKeyInfo.Builder> {
    public static final ProtoAdapter<DetailFlowDataKeyInfo> ADAPTER = new ProtoAdapter_DetailFlowDataKeyInfo();

    /**
     * Decoding never fills in this default, so a missing page type stays null.
     */
    public static final DetailFlowPageType DEFAULT_PAGE_TYPE = DetailFlowPageType.DETAIL_FLOW_PAGE_TYPE_UNSPECIFIED;

    public static final String DEFAULT_FLOW_DATA_KEY = "";

    public static final String DEFAULT_COMMENT_DATA_KEY = "";

    public static final String DEFAULT_PAGE_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is the enum, written as its getValue() number in a varint. Null means absent, which is
     * not the same as DETAIL_FLOW_PAGE_TYPE_UNSPECIFIED.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DetailFlowPageType#ADAPTER",
            tag = 1
    )
    public final DetailFlowPageType page_type;

    /**
     * Tags 2 to 4 are length-delimited strings. Each one is skipped on encode when it is null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String flow_data_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String comment_data_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String page_id;

    public DetailFlowDataKeyInfo(DetailFlowPageType page_type, String flow_data_key, String comment_data_key, String page_id) {
        this(page_type, flow_data_key, comment_data_key, page_id, ByteString.EMPTY);
    }

    /**
     * Used by build(). Passing unknownFields to Message lets encode write them back and equals
     * compare them.
     */
    public DetailFlowDataKeyInfo(DetailFlowPageType page_type, String flow_data_key, String comment_data_key, String page_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_type = page_type;
        this.flow_data_key = flow_data_key;
        this.comment_data_key = comment_data_key;
        this.page_id = page_id;
    }

    /**
     * Copies the four references and the unknown bytes, so edits to the builder never affect this
     * message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_type = page_type;
        builder.flow_data_key = flow_data_key;
        builder.comment_data_key = comment_data_key;
        builder.page_id = page_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes count toward equality. An unrecognised page type kept as an unknown field
     * therefore makes two messages differ even when both have a null page_type.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailFlowDataKeyInfo)) return false;
        DetailFlowDataKeyInfo o = (DetailFlowDataKeyInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_type, o.page_type)
                && Internal.equals(flow_data_key, o.flow_data_key)
                && Internal.equals(comment_data_key, o.comment_data_key)
                && Internal.equals(page_id, o.page_id);
    }

    @Override
    public int hashCode() {
        // Computed only while the inherited cache is 0. Each field adds into result*37, with null
        // counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
            result = result * 37 + (flow_data_key != null ? flow_data_key.hashCode() : 0);
            result = result * 37 + (comment_data_key != null ? comment_data_key.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null fields are left out. The first ", " separator is the range 0 to 2 passed to the
        // helper along with the prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (page_type != null) builder.append(", page_type=").append(page_type);
        if (flow_data_key != null) builder.append(", flow_data_key=").append(flow_data_key);
        if (comment_data_key != null) builder.append(", comment_data_key=").append(comment_data_key);
        if (page_id != null) builder.append(", page_id=").append(page_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailFlowDataKeyInfo{", '}');
    }

    /**
     * Every field may stay null, because build() performs no checks.
     */
    public static final class Builder extends Message.Builder<DetailFlowDataKeyInfo, Builder> {
        public DetailFlowPageType page_type;

        public String flow_data_key;

        public String comment_data_key;

        public String page_id;

        public Builder() {
        }

        public Builder page_type(DetailFlowPageType page_type) {
            this.page_type = page_type;
            return this;
        }

        public Builder flow_data_key(String flow_data_key) {
            this.flow_data_key = flow_data_key;
            return this;
        }

        public Builder comment_data_key(String comment_data_key) {
            this.comment_data_key = comment_data_key;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        @Override
        public DetailFlowDataKeyInfo build() {
            return new DetailFlowDataKeyInfo(page_type, flow_data_key, comment_data_key, page_id, super.buildUnknownFields());
        }
    }

    /**
     * Converts this message to and from protobuf wire format, and is length-delimited when nested.
     */
    private static final class ProtoAdapter_DetailFlowDataKeyInfo extends ProtoAdapter<DetailFlowDataKeyInfo> {
        ProtoAdapter_DetailFlowDataKeyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailFlowDataKeyInfo.class);
        }

        @Override
        public DetailFlowDataKeyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The loop runs until nextTag gives -1, and endMessage with the same token then
            // returns the reader to the enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A number the enum adapter cannot map makes it throw
                    // EnumConstantNotFoundException rather than return a constant.
                    case 1: {
                        try {
                            builder.page_type(DetailFlowPageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is stored under tag 1 as a VARINT unknown field, so
                            // page_type stays null while encode still writes the value back. For
                            // example, a page type of 9 decodes to a null page_type plus the
                            // unknown field (1, 9).
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.flow_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.comment_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag above 4 is read by its wire type and kept, so the message
                        // round-trips without loss.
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
        public void encode(ProtoWriter writer, DetailFlowDataKeyInfo value) throws IOException {
            // Fields are written in tag order and only when non-null, and the unknown bytes are
            // appended last.
            if (value.page_type != null) DetailFlowPageType.ADAPTER.encodeWithTag(writer, 1, value.page_type);
            if (value.flow_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.flow_data_key);
            if (value.comment_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.comment_data_key);
            if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.page_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(DetailFlowDataKeyInfo value) {
            // This must match encode byte for byte, under the same null checks. For example,
            // page_type FEED with value 2 takes 1 tag byte plus 1 varint byte, giving 2.
            int size = 0;
            if (value.page_type != null) size += DetailFlowPageType.ADAPTER.encodedSizeWithTag(1, value.page_type);
            if (value.flow_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.flow_data_key);
            if (value.comment_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.comment_data_key);
            if (value.page_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.page_id);
            return size + value.unknownFields().size();
        }

        @Override
        public DetailFlowDataKeyInfo redact(DetailFlowDataKeyInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
