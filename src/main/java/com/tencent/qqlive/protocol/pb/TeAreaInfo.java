/*
 * Holds three optional protobuf fields, two booleans and a nested Block, as an immutable Wire
 * message, and converts it to and from wire bytes through the nested adapter. Decoding fills a
 * Builder tag by tag, and build() produces the immutable instance. newBuilder() goes the other
 * way, so a copy can be edited. The adapter's encodedSize and encode use the same null checks in
 * the same tag order. Unknown fields read during decoding travel through the builder and are
 * written back unchanged on encoding.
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

public final class TeAreaInfo extends Message<TeAreaInfo,TeAreaInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TeAreaInfo> ADAPTER = new TeAreaInfoAdapter();

    /**
     * No code here uses this value. A field absent from the input decodes as null, not as false,
     * so callers who want a default must apply it themselves.
     */
    public static final Boolean DEFAULT_IS_TE_AREA = Boolean.valueOf(false);

    /**
     * Points to the same Boolean instance as the constant above, so both defaults are false.
     */
    public static final Boolean DEFAULT_IS_SHOW_DIALOG = DEFAULT_IS_TE_AREA;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_te_area;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER"
    )
    public final Block dialog_info;

    /**
     * 是否展示弹窗
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_show_dialog;

    public TeAreaInfo(Boolean is_te_area, Block dialog_info, Boolean is_show_dialog) {
        this(is_te_area, dialog_info, is_show_dialog, ByteString.EMPTY);
    }

    /**
     * Null is accepted for every field and means the field is unset; encode and encodedSize skip
     * null fields entirely.
     */
    public TeAreaInfo(Boolean is_te_area, Block dialog_info, Boolean is_show_dialog, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_te_area = is_te_area;
        this.dialog_info = dialog_info;
        this.is_show_dialog = is_show_dialog;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_te_area = is_te_area;
        builder.dialog_info = dialog_info;
        builder.is_show_dialog = is_show_dialog;
        // Copying the unknown fields keeps tags this class does not recognise, so rebuilding an
        // edited copy still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TeAreaInfo)) return false;
        TeAreaInfo o = (TeAreaInfo) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_te_area, o.is_te_area)
                && Internal.equals(dialog_info, o.dialog_info)
                && Internal.equals(is_show_dialog, o.is_show_dialog);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and a computed value of 0 looks
        // uncached, so it is recomputed on each call. Example: with is_te_area TRUE (hash 1231)
        // and the other two fields null, the result is ((u*37+1231)*37)*37, where u is the
        // unknown-fields hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (is_te_area != null ? is_te_area.hashCode() : 0);
            result = result * 37 + (dialog_info != null ? dialog_info.hashCode() : 0);
            result = result * 37 + (is_show_dialog != null ? is_show_dialog.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading comma-space. The 0 and 2 passed below cover
        // that first two-character separator, together with the class prefix and the closing
        // brace.
        if (is_te_area != null) builder.append(", is_te_area=").append(is_te_area);
        if (dialog_info != null) builder.append(", dialog_info=").append(dialog_info);
        if (is_show_dialog != null) builder.append(", is_show_dialog=").append(is_show_dialog);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TeAreaInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TeAreaInfo, Builder> {
        public Boolean is_te_area;

        public Block dialog_info;

        public Boolean is_show_dialog;

        public Builder() {
        }

        public Builder is_te_area(Boolean is_te_area) {
            this.is_te_area = is_te_area;
            return this;
        }

        public Builder dialog_info(Block dialog_info) {
            this.dialog_info = dialog_info;
            return this;
        }

        public Builder is_show_dialog(Boolean is_show_dialog) {
            this.is_show_dialog = is_show_dialog;
            return this;
        }

        @Override
        public TeAreaInfo build() {
            return new TeAreaInfo(is_te_area, dialog_info, is_show_dialog, buildUnknownFields());
        }
    }

    private static final class TeAreaInfoAdapter extends ProtoAdapter<TeAreaInfo> {
        TeAreaInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TeAreaInfo.class);
        }

        @Override
        public int encodedSize(TeAreaInfo value) {
            // Must equal what encode writes: the same null checks, plus the unknown fields counted
            // by raw byte length, because encode copies them unchanged. A non-null Boolean costs
            // two bytes, one tag byte and one value byte.
            return (value.is_te_area != null ? BOOL.encodedSizeWithTag(1, value.is_te_area) : 0)
                    + (value.dialog_info != null ? Block.ADAPTER.encodedSizeWithTag(2, value.dialog_info) : 0)
                    + (value.is_show_dialog != null ? BOOL.encodedSizeWithTag(3, value.is_show_dialog) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TeAreaInfo value) throws IOException {
            if (value.is_te_area != null) BOOL.encodeWithTag(writer, 1, value.is_te_area);
            if (value.dialog_info != null) Block.ADAPTER.encodeWithTag(writer, 2, value.dialog_info);
            if (value.is_show_dialog != null) BOOL.encodeWithTag(writer, 3, value.is_show_dialog);
            // Unknown fields always go out last, after the known tags, wherever they appeared in
            // the decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TeAreaInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag returns -1,
            // which closes this message's length-delimited region.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears twice, the later value overwrites the earlier one in the
                    // builder, so the last occurrence wins.
                    case 1: builder.is_te_area(BOOL.decode(reader)); break;
                    case 2: builder.dialog_info(Block.ADAPTER.decode(reader)); break;
                    case 3: builder.is_show_dialog(BOOL.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept on the builder, so unknown fields survive a decode-encode round
                        // trip.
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
        public TeAreaInfo redact(TeAreaInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested Block is passed through its own redact. The two booleans are kept as
            // they are, and the unknown fields are dropped by the next step.
            if (builder.dialog_info != null) builder.dialog_info = Block.ADAPTER.redact(builder.dialog_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
