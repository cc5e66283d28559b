/*
 * Immutable protobuf message that pairs an optional base-info part under tag 1 with an optional UI
 * part under tag 2, each a message with its own ADAPTER. Reading goes through the nested adapter's
 * decode, which loops over tags into a Builder and then calls build. Writing goes through
 * encodedSize and encode, and both skip null fields. Tags the adapter does not recognise are kept
 * as unknownFields, copied by newBuilder and written back after the known fields.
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

public final class ColumnItemData extends Message<ColumnItemData, ColumnItemData.Builder> {
    /**
     * Single codec for this type, used for encoding, decoding and redaction, and handed to the
     * Message base class by the constructor.
     */
    public static final ProtoAdapter<ColumnItemData> ADAPTER = new ProtoAdapter_ColumnItemData();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 may be null, and then it is left out of the encoding, the size, the hash and the
     * string form.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ColumnItemBaseInfo#ADAPTER"
    )
    public final ColumnItemBaseInfo base_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ColumnItemUIInfo#ADAPTER"
    )
    public final ColumnItemUIInfo ui_info;

    public ColumnItemData(ColumnItemBaseInfo base_info, ColumnItemUIInfo ui_info) {
        // Convenience form that starts with no unknown fields.
        this(base_info, ui_info, ByteString.EMPTY);
    }

    public ColumnItemData(ColumnItemBaseInfo base_info, ColumnItemUIInfo ui_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        builder.ui_info = ui_info;
        // Copying the unknown fields makes build() on the fresh builder yield a message equal to
        // this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ColumnItemData)) return false;
        ColumnItemData o = (ColumnItemData) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal. Internal.equals compares the nested parts
        // null-safely.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_info, o.base_info)
                && Internal.equals(ui_info, o.ui_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. With both fields null and
        // unknown-field hash h, the result is h*37*37 = 1369h.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator, and the helper is given
        // offset 0 and length 2 together with the class-name prefix and the closing brace.
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (ui_info != null) builder.append(", ui_info=").append(ui_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ColumnItemData{", '}');
    }

    private static final class ProtoAdapter_ColumnItemData extends ProtoAdapter<ColumnItemData> {
        ProtoAdapter_ColumnItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, ColumnItemData.class);
        }

        @Override
        public int encodedSize(ColumnItemData value) {
            // This must count exactly what encode writes, using the same null checks and tags plus
            // the raw unknown-field bytes, because an enclosing message writes this length ahead
            // of the bytes.
            return (value.base_info != null ? ColumnItemBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
                    + (value.ui_info != null ? ColumnItemUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ColumnItemData value) throws IOException {
            if (value.base_info != null) ColumnItemBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            if (value.ui_info != null) ColumnItemUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            // Unknown fields go out after the known ones as bytes already in wire form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ColumnItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If tag 1 or 2 occurs twice,
            // the setter keeps only the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.base_info(ColumnItemBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ui_info(ColumnItemUIInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from the matching beginMessage to close this
            // nested read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ColumnItemData redact(ColumnItemData value) {
            // Each nested part is redacted by its own adapter and the unknown fields are cleared,
            // producing a new message while the input stays unchanged.
            Builder builder = value.newBuilder();
            if (builder.base_info != null) builder.base_info = ColumnItemBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.ui_info != null) builder.ui_info = ColumnItemUIInfo.ADAPTER.redact(builder.ui_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ColumnItemData, Builder> {
        public ColumnItemBaseInfo base_info;
        public ColumnItemUIInfo ui_info;

        public Builder() {
        }

        public Builder base_info(ColumnItemBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ui_info(ColumnItemUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        /**
         * No field is required, so build accepts nulls. buildUnknownFields gathers whatever
         * addUnknownField or addUnknownFields collected.
         */
        @Override public ColumnItemData build() {
            return new ColumnItemData(base_info, ui_info, super.buildUnknownFields());
        }
    }
}
