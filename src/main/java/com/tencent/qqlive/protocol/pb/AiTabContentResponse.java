/*
 * Holds an immutable protobuf response with a tab type and a repeated list of AiInteractPenInfo
 * entries. ProtoAdapter_AiTabContentResponse writes and reads the wire form, filling a fresh
 * Builder during decode and finishing with build(). newBuilder() reverses that step for edits. The
 * field tags are 2 and 3, so a tag 1 arriving on the wire is not read into any field and is kept
 * as an unknown field.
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

public final class AiTabContentResponse extends Message<AiTabContentResponse, AiTabContentResponse.Builder> {

    public static final ProtoAdapter<AiTabContentResponse> ADAPTER = new ProtoAdapter_AiTabContentResponse();

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied anywhere in the class; an absent tab_type stays null.
     */
    public static final AiInteractTabType DEFAULT_TAB_TYPE = AiInteractTabType.AI_INTERACT_TAB_TYPE_UNKNOWN;

    /**
     * tab type
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabType#ADAPTER"
    )
    public final AiInteractTabType tab_type;

    /**
     * Each pen entry is a separate tag-3 record, in list order. An empty list writes no bytes.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractPenInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AiInteractPenInfo> pen_info_list;

    /**
     * Delegates with ByteString.EMPTY, so a directly built response has no unknown fields.
     */
    public AiTabContentResponse(AiInteractTabType tab_type, List<AiInteractPenInfo> pen_info_list) {
        this(tab_type, pen_info_list, ByteString.EMPTY);
    }

    public AiTabContentResponse(AiInteractTabType tab_type, List<AiInteractPenInfo> pen_info_list,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_type = tab_type;
        // immutableCopyOf rejects a null list with NullPointerException and snapshots the caller's
        // list, so pen_info_list is never null or shared.
        this.pen_info_list = Internal.immutableCopyOf("pen_info_list", pen_info_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_type = tab_type;
        // A mutable copy is needed because the stored list cannot be changed and decode() and
        // redact() modify the builder's list.
        builder.pen_info_list = Internal.copyOf("pen_info_list", pen_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiTabContentResponse)) return false;
        AiTabContentResponse o = (AiTabContentResponse) other;
        // Unknown fields count toward equality, so responses that differ only in unrecognised tags
        // are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tab_type, o.tab_type)
                && pen_info_list.equals(o.pen_info_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the inherited cache as empty. A hash that really is 0 is recomputed each time
        // but stays correct.
        if (result == 0) {
            result = unknownFields().hashCode();
            // The result is unknownHash*37 + tabHash (0 when null), then *37 + the list's hash.
            // With unknown-field hash u, a null tab_type and list hash L, that gives (u*37)*37 +
            // L.
            result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
            result = result * 37 + pen_info_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_type != null) builder.append(", tab_type=").append(tab_type);
        // An empty list, like a null tab_type, is left out of the text entirely.
        if (!pen_info_list.isEmpty()) builder.append(", pen_info_list=").append(pen_info_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiTabContentResponse{", '}');
    }

    private static final class ProtoAdapter_AiTabContentResponse extends ProtoAdapter<AiTabContentResponse> {
        ProtoAdapter_AiTabContentResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AiTabContentResponse.class);
        }

        @Override
        public int encodedSize(AiTabContentResponse value) {
            // This must match encode() exactly. A null tab_type adds 0, and an empty list adds 0
            // through the repeated adapter.
            return (value.tab_type != null ? AiInteractTabType.ADAPTER.encodedSizeWithTag(2, value.tab_type) : 0)
                    + AiInteractPenInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pen_info_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiTabContentResponse value) throws IOException {
            if (value.tab_type != null) AiInteractTabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type);
            AiInteractPenInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pen_info_list);
            // Raw unknown bytes go last, so tags from a newer peer are passed through unchanged on
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiTabContentResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up. Repeated tag 2 keeps the
            // last value, and each tag 3 appends one entry.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 2: {
                    try {
                        builder.tab_type(AiInteractTabType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An unrecognised enum number is saved as a varint unknown field under tag
                        // 2 instead of aborting, and tab_type stays null.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                }
                case 3: {
                    // Appends straight to the builder's list, which the Builder constructor
                    // created.
                    builder.pen_info_list.add(AiInteractPenInfo.ADAPTER.decode(reader));
                    break;
                }
                // Any other tag is read with its declared encoding and kept as an unknown field.
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy in which each pen entry is redacted by its own adapter and unknown fields
         * are removed. tab_type is kept.
         */
        @Override
        public AiTabContentResponse redact(AiTabContentResponse value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.pen_info_list, AiInteractPenInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A fluent mutable holder for response fields. build() copies the list and ends up in the
     * three-argument constructor.
     */
    public static final class Builder extends Message.Builder<AiTabContentResponse, Builder> {
        public AiInteractTabType tab_type;

        public List<AiInteractPenInfo> pen_info_list;

        public Builder() {
            pen_info_list = Internal.newMutableList();
        }

        /**
         * tab type
         */
        public Builder tab_type(AiInteractTabType tab_type) {
            this.tab_type = tab_type;
            return this;
        }

        public Builder pen_info_list(List<AiInteractPenInfo> pen_info_list) {
            // Throws NullPointerException for a null list or a null element. The list is kept by
            // reference until build() copies it.
            Internal.checkElementsNotNull(pen_info_list);
            this.pen_info_list = pen_info_list;
            return this;
        }

        @Override
        public AiTabContentResponse build() {
            return new AiTabContentResponse(tab_type, pen_info_list, super.buildUnknownFields());
        }
    }
}
