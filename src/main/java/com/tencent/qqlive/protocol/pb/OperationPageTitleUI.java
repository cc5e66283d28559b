/*
 * Immutable Wire protobuf message holding title display settings: a ui_type enum under tag 1 and
 * two strings, title_ui_config under tag 2 and shadow_color under tag 3, all optional. Builder,
 * equality, hashing and encoding handle the three fields in tag order and skip nulls. Decoding the
 * enum differs from the strings: a number the OPERATION_PAGE_TITLE_UI_TYPE adapter does not know
 * is not an error. Instead it is kept as a raw unknown varint under tag 1, so it survives a later
 * re-encode. Redaction keeps all three fields and drops only unknown data.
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

public final class OperationPageTitleUI extends Message<OperationPageTitleUI, OperationPageTitleUI.Builder> {
    public static final ProtoAdapter<OperationPageTitleUI> ADAPTER = new ProtoAdapter_OperationPageTitleUI();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors, builder and decoder do not substitute this constant, so an unset ui_type
     * stays null.
     */
    public static final OPERATION_PAGE_TITLE_UI_TYPE DEFAULT_UI_TYPE = OPERATION_PAGE_TITLE_UI_TYPE.OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED;

    public static final String DEFAULT_TITLE_UI_CONFIG = "";

    public static final String DEFAULT_SHADOW_COLOR = "";

    /**
     * The enum is encoded as a varint of its constant's number. Tag 1 must match the literal used
     * in the adapter's sizing, encoding and decoding.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.OPERATION_PAGE_TITLE_UI_TYPE#ADAPTER"
    )
    public final OPERATION_PAGE_TITLE_UI_TYPE ui_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_ui_config;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shadow_color;

    public OperationPageTitleUI(OPERATION_PAGE_TITLE_UI_TYPE ui_type, String title_ui_config, String shadow_color) {
        // With no unknown data supplied, ByteString.EMPTY is stored, and encoding adds no bytes
        // after the three fields.
        this(ui_type, title_ui_config, shadow_color, ByteString.EMPTY);
    }

    public OperationPageTitleUI(OPERATION_PAGE_TITLE_UI_TYPE ui_type, String title_ui_config, String shadow_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ui_type = ui_type;
        this.title_ui_config = title_ui_config;
        this.shadow_color = shadow_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ui_type = ui_type;
        builder.title_ui_config = title_ui_config;
        builder.shadow_color = shadow_color;
        // Carrying the unknown bytes over keeps an unrecognised ui_type number, which decode
        // stored as unknown data, when the message is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OperationPageTitleUI)) return false;
        OperationPageTitleUI o = (OperationPageTitleUI) other;
        // Enum constants are compared through Internal.equals, which for enums amounts to
        // identity. Two messages whose only difference is an unknown ui_type number differ only in
        // their unknown fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ui_type, o.ui_type)
                && Internal.equals(title_ui_config, o.title_ui_config)
                && Internal.equals(shadow_color, o.shadow_color);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, with unknown-field hash 1 and field hashes 2, 3 and 4, the cached value
            // becomes ((1*37+2)*37+3)*37+4 = 53506.
            result = result * 37 + (ui_type != null ? ui_type.hashCode() : 0);
            result = result * 37 + (title_ui_config != null ? title_ui_config.hashCode() : 0);
            result = result * 37 + (shadow_color != null ? shadow_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The enum is printed by its constant name, and the strings are printed as they are,
        // without quotes.
        if (ui_type != null) builder.append(", ui_type=").append(ui_type);
        if (title_ui_config != null) builder.append(", title_ui_config=").append(title_ui_config);
        if (shadow_color != null) builder.append(", shadow_color=").append(shadow_color);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OperationPageTitleUI{", '}');
    }

    public static final class Builder extends Message.Builder<OperationPageTitleUI, Builder> {
        public OPERATION_PAGE_TITLE_UI_TYPE ui_type;

        public String title_ui_config;

        public String shadow_color;

        public Builder() {
        }

        public Builder shadow_color(String shadow_color) {
            this.shadow_color = shadow_color;
            return this;
        }

        public Builder title_ui_config(String title_ui_config) {
            this.title_ui_config = title_ui_config;
            return this;
        }

        public Builder ui_type(OPERATION_PAGE_TITLE_UI_TYPE ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        @Override
        public OperationPageTitleUI build() {
            // build() accepts any combination of nulls, because every field is optional.
            return new OperationPageTitleUI(ui_type, title_ui_config, shadow_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OperationPageTitleUI extends ProtoAdapter<OperationPageTitleUI> {
        ProtoAdapter_OperationPageTitleUI() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationPageTitleUI.class);
        }

        @Override
        public int encodedSize(OperationPageTitleUI value) {
            // Each present field counts its key, and strings also count a length prefix. For
            // example, a 7-character ASCII shadow_color adds 1 key byte for tag 3, 1 length byte
            // and 7 data bytes, which makes 9.
            return (value.ui_type != null ? OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.encodedSizeWithTag(1, value.ui_type) : 0)
                    + (value.title_ui_config != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_ui_config) : 0)
                    + (value.shadow_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.shadow_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationPageTitleUI value) throws IOException {
            if (value.ui_type != null) OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.encodeWithTag(writer, 1, value.ui_type);
            if (value.title_ui_config != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_ui_config);
            if (value.shadow_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.shadow_color);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperationPageTitleUI decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag() returns -1. If a tag occurs more than once, the last
            // value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // The enum adapter throws when the number has no matching constant.
                        // Catching it here lets decoding go on with the next tag instead of
                        // failing the whole message.
                        try {
                            builder.ui_type(OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The int enum number is widened to the long that a VARINT unknown
                            // field holds. ui_type keeps whatever it held before, which is null if
                            // no known value for tag 1 was read earlier.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.title_ui_config(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.shadow_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unknown tags are consumed by the raw adapter for their wire type, so the
                        // reader stays aligned on the next field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage checks that the reader has reached the end of this message's bytes before
            // the result is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OperationPageTitleUI redact(OperationPageTitleUI value) {
            Builder builder = value.newBuilder();
            // Nothing here is redacted field by field: ui_type, title_ui_config and shadow_color
            // are copied unchanged, and only the unknown data is removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
