/*
 * Holds an optional nested ModuleDriftInfo under tag 1 and an optional DetailModuleType enum under
 * tag 2, plus any bytes with unrecognised tags, as an immutable protobuf message. Changes go
 * through newBuilder, which copies the fields and unknown bytes into a Builder whose build makes a
 * fresh instance. The private adapter does the wire work. encodedSize and encode skip null fields
 * in the same way, so their totals agree. decode fills a Builder tag by tag, and redact clears
 * unknown fields and redacts the nested drift info.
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

// 业务扩展字段
public final class DetailModuleExtraInfo extends Message<DetailModuleExtraInfo, DetailModuleExtraInfo.Builder> {
    public static final ProtoAdapter<DetailModuleExtraInfo> ADAPTER = new ProtoAdapter_DetailModuleExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The builder never applies this default: a module_type left unset stays null, so it is
     * neither encoded nor printed.
     */
    public static final DetailModuleType DEFAULT_MODULE_TYPE = DetailModuleType.DETAIL_MODULE_TYPE_UNSPECIFIED;

    /**
     * Null when tag 1 was absent from the input; encode, encodedSize and toString then skip it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ModuleDriftInfo#ADAPTER"
    )
    public final ModuleDriftInfo drift_info;

    // 当前所在模块类型
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DetailModuleType#ADAPTER"
    )
    public final DetailModuleType module_type;

    public DetailModuleExtraInfo(ModuleDriftInfo drift_info, DetailModuleType module_type) {
        this(drift_info, module_type, ByteString.EMPTY);
    }

    /**
     * Keeping unknownFields lets bytes with unrecognised tags survive a decode and re-encode round
     * trip.
     */
    public DetailModuleExtraInfo(ModuleDriftInfo drift_info, DetailModuleType module_type,
                                 ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.drift_info = drift_info;
        this.module_type = module_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.drift_info = drift_info;
        builder.module_type = module_type;
        // Unknown bytes are carried over so that a copy rebuilt without edits encodes the same as
        // the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailModuleExtraInfo)) return false;
        DetailModuleExtraInfo o = (DetailModuleExtraInfo) other;
        // Unknown bytes take part in equality, so two messages with equal fields but different
        // unrecognised data are not equal; Internal.equals accepts a null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(drift_info, o.drift_info)
                && Internal.equals(module_type, o.module_type);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that truly comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The result is (u * 37 + d) * 37 + m, where u, d and m are the hashes of the unknown
            // bytes, drift_info and module_type, and a null field counts as 0.
            result = result * 37 + (drift_info != null ? drift_info.hashCode() : 0);
            result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each with a leading comma-space; the final call is
        // given the class prefix and the closing brace.
        if (drift_info != null) builder.append(", drift_info=").append(drift_info);
        if (module_type != null) builder.append(", module_type=").append(module_type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailModuleExtraInfo{", '}');
    }

    public static final class Builder extends Message.Builder<DetailModuleExtraInfo, Builder> {
        public ModuleDriftInfo drift_info;

        public DetailModuleType module_type;

        public Builder() {
        }

        public Builder drift_info(ModuleDriftInfo drift_info) {
            this.drift_info = drift_info;
            return this;
        }

        public Builder module_type(DetailModuleType module_type) {
            this.module_type = module_type;
            return this;
        }

        @Override
        public DetailModuleExtraInfo build() {
            // Fields are passed exactly as set, nulls included; buildUnknownFields gathers
            // whatever was added through addUnknownField or addUnknownFields.
            return new DetailModuleExtraInfo(drift_info, module_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailModuleExtraInfo extends ProtoAdapter<DetailModuleExtraInfo> {
        ProtoAdapter_DetailModuleExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(DetailModuleExtraInfo value) {
            // The size must equal what encode writes, so it uses the same null checks and tags
            // plus the raw length of the unknown bytes.
            return (value.drift_info != null ? ModuleDriftInfo.ADAPTER.encodedSizeWithTag(1, value.drift_info) : 0)
                    + (value.module_type != null ? DetailModuleType.ADAPTER.encodedSizeWithTag(2, value.module_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailModuleExtraInfo value) throws IOException {
            if (value.drift_info != null) ModuleDriftInfo.ADAPTER.encodeWithTag(writer, 1, value.drift_info);
            if (value.module_type != null) DetailModuleType.ADAPTER.encodeWithTag(writer, 2, value.module_type);
            // Unknown fields are written last as the stored raw bytes, which already include their
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailModuleExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited body, and nextTag returns
            // -1 once that body is used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If tag 1 appears twice, the later value replaces the earlier one rather than
                    // being merged with it.
                    case 1: builder.drift_info(ModuleDriftInfo.ADAPTER.decode(reader)); break;
                    case 2: {
                        try {
                            // A number with no matching DetailModuleType constant is not dropped.
                            // It is kept as an unknown varint under tag 2, so re-encoding writes
                            // it back, while module_type keeps its earlier value (null if never
                            // set).
                            builder.module_type(DetailModuleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field, so fields this class does not know pass
                        // through unchanged.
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
        public DetailModuleExtraInfo redact(DetailModuleExtraInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted and the enum is kept as it is; unknown fields
            // are cleared because their content cannot be inspected.
            if (builder.drift_info != null) builder.drift_info = ModuleDriftInfo.ADAPTER.redact(builder.drift_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
