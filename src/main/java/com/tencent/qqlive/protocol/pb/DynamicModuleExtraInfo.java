/*
 * Defines a one-field protobuf message on the Wire runtime that carries a DynamicModuleType, with
 * a builder, equality, hashing and a codec laid out like the other messages in this package. Its
 * decode path differs in one respect: an enum number that DynamicModuleType does not list is kept
 * as an unknown field instead of failing the whole message.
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

public final class DynamicModuleExtraInfo extends Message<DynamicModuleExtraInfo, DynamicModuleExtraInfo.Builder> {
    public static final ProtoAdapter<DynamicModuleExtraInfo> ADAPTER = new ProtoAdapter_DynamicModuleExtraInfo();

    public static final DynamicModuleType DEFAULT_MODULE_TYPE = DynamicModuleType.DYNAMIC_MODULE_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DynamicModuleType#ADAPTER"
    )
    public final DynamicModuleType module_type;

    /**
     * Leaves unknownFields empty.
     */
    public DynamicModuleExtraInfo(DynamicModuleType module_type) {
        this(module_type, ByteString.EMPTY);
    }

    public DynamicModuleExtraInfo(DynamicModuleType module_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module_type = module_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module_type = module_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DynamicModuleExtraInfo)) return false;
        DynamicModuleExtraInfo o = (DynamicModuleExtraInfo) other;
        // Unknown bytes count toward equality. A message holding an unrecognized enum number at
        // tag 1 differs from one with no extras, even when both have module_type null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module_type, o.module_type);
    }

    @Override
    public int hashCode() {
        // Cached in the base hashCode field, where zero is treated as not computed; with
        // module_type null the result is the unknown-bytes hash times 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (module_type != null) builder.append(", module_type=").append(module_type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DynamicModuleExtraInfo{", '}');
    }

    public static final class Builder extends Message.Builder<DynamicModuleExtraInfo, Builder> {
        public DynamicModuleType module_type;

        public Builder module_type(DynamicModuleType module_type) {
            this.module_type = module_type;
            return this;
        }

        @Override
        public DynamicModuleExtraInfo build() {
            return new DynamicModuleExtraInfo(module_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DynamicModuleExtraInfo extends ProtoAdapter<DynamicModuleExtraInfo> {
        ProtoAdapter_DynamicModuleExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DynamicModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(DynamicModuleExtraInfo value) {
            // An enum is written as a varint of its getValue(). When module_type is null, tag 1 is
            // left out and only the unknown bytes count.
            return (value.module_type != null ? DynamicModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DynamicModuleExtraInfo value) throws IOException {
            if (value.module_type != null) DynamicModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DynamicModuleExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // The enum adapter throws when the number has no constant, and the raw
                        // number is then saved as a varint unknown field under tag 1. For example,
                        // a wire value of 5 leaves module_type null, and re-encoding writes tag 1
                        // with 5 again from the unknown bytes.
                        try {
                            builder.module_type(DynamicModuleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept.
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
        public DynamicModuleExtraInfo redact(DynamicModuleExtraInfo value) {
            // module_type holds no nested message to redact, so only the unknown fields are
            // removed, including any saved unrecognized enum number.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
