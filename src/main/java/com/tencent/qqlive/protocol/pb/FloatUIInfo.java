/*
 * Wire protobuf message that pairs an enum float type (tag 1) with a title string (tag 2). Both
 * fields are nullable: a null field adds no bytes in encodedSize or encode, and an absent tag
 * stays null after decode. Decoding walks the tags through a Builder. Enum numbers with no
 * matching FloatUIInfoType constant and unmodelled tags are kept as unknown bytes that encode
 * writes back. A per-instance cached hash and a toString that skips nulls complete the value type.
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

public final class FloatUIInfo extends Message<FloatUIInfo, FloatUIInfo.Builder> {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_FLOAT_TITLE = "";
    public static final ProtoAdapter<FloatUIInfo> ADAPTER = new ProtoAdapter_FloatUIInfo();

    public static final FloatUIInfoType DEFAULT_FLOAT_TYPE
            = FloatUIInfoType.FLOAT_UI_INFO_TYPE_UNSPECIFIED;

    /**
     * 浮层类型
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FloatUIInfoType#ADAPTER",
            tag = 1
    )
    public final FloatUIInfoType float_type;

    /**
     * 浮层文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String float_title;

    public FloatUIInfo(FloatUIInfoType float_type, String float_title) {
        this(float_type, float_title, ByteString.EMPTY);
    }

    /**
     * Fields are assigned directly, with no null checks, so a missing type or title stays null in
     * the built instance.
     */
    public FloatUIInfo(FloatUIInfoType float_type, String float_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.float_type = float_type;
        this.float_title = float_title;
    }

    @Override
    public FloatUIInfo.Builder newBuilder() {
        FloatUIInfo.Builder builder = new FloatUIInfo.Builder();
        builder.float_type = this.float_type;
        builder.float_title = this.float_title;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof FloatUIInfo)) {
            return false;
        } else {
            FloatUIInfo o = (FloatUIInfo)other;
            // Internal.equals treats two nulls as equal, so instances that both lack a field can
            // still match.
            return this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.float_type, o.float_type)
                    && Internal.equals(this.float_title, o.float_title);
        }
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 37, and null counts as 0.
        // Example: unknown hash 0, type hash 2, null title gives (0*37+2)*37+0 = 74.
        int result = hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37
                    + (this.float_type != null ? this.float_type.hashCode() : 0);
            result = result * 37
                    + (this.float_title != null ? this.float_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed by a comma and space.
        if(this.float_type != null) {
            builder.append(", float_type=");
            builder.append(this.float_type);
        }
        if(this.float_title != null) {
            builder.append(", float_title=");
            builder.append(this.float_title);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FloatUIInfo{", '}');
    }

    private static final class ProtoAdapter_FloatUIInfo extends ProtoAdapter<FloatUIInfo> {
        ProtoAdapter_FloatUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatUIInfo.class);
        }

        @Override
        public int encodedSize(FloatUIInfo value) {
            // Each term sizes tag plus payload only when the field is set, matching exactly what
            // encode writes.
            return (value.float_type != null ? FloatUIInfoType.ADAPTER
                    .encodedSizeWithTag(1, value.float_type) : 0)
                    + (value.float_title != null ? ProtoAdapter.STRING
                    .encodedSizeWithTag(2, value.float_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatUIInfo value) throws IOException {
            // Field order on the wire is type, then title, then preserved unknown bytes.
            if(value.float_type != null) {
                FloatUIInfoType.ADAPTER.encodeWithTag(writer, 1, value.float_type);
            }
            if(value.float_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.float_title);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatUIInfo decode(ProtoReader reader) throws IOException {
            FloatUIInfo.Builder builder = new FloatUIInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes; endMessage(token) must close
                // the scope opened by beginMessage before the builder is built.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.float_type(FloatUIInfoType.ADAPTER.decode(reader));
                        } catch(ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unmatched enum number is kept as a VARINT unknown field under
                            // tag 1, so re-encoding emits it again instead of dropping it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT,
                                    (long)e.value);
                        }
                        break;
                    case 2:
                        // If tag 2 repeats, the later string replaces the earlier one.
                        builder.float_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The wire type is peeked first so that the matching raw adapter consumes
                        // exactly that field's bytes.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public FloatUIInfo redact(FloatUIInfo value) {
            FloatUIInfo.Builder builder = value.newBuilder();
            // Neither an enum nor a string can be redacted further, so only the unknown bytes are
            // cleared.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FloatUIInfo, FloatUIInfo.Builder> {
        public FloatUIInfoType float_type;
        public String float_title;

        public Builder() {
        }

        /**
         * 浮层类型
         */
        public FloatUIInfo.Builder float_type(FloatUIInfoType float_type) {
            this.float_type = float_type;
            return this;
        }

        /**
         * 浮层文案
         */
        public FloatUIInfo.Builder float_title(String float_title) {
            this.float_title = float_title;
            return this;
        }

        @Override
        public FloatUIInfo build() {
            // Any unknown fields collected during decode are attached here, which keeps them for
            // the next encode.
            return new FloatUIInfo(this.float_type, this.float_title, super.buildUnknownFields());
        }
    }
}
