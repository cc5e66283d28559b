/*
 * Wraps a single repeated field of ImageTagText entries as an immutable protobuf message on the
 * Wire runtime. The Builder collects entries in a mutable list, and build() hands that list and
 * any gathered unknown fields to the constructor; newBuilder() copies a message back into a
 * Builder. The nested adapter writes field 1 once per element. On decode it keeps unrecognised
 * fields as raw data, so a decode followed by a re-encode preserves them.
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

public final class ImageTagTextList extends Message<ImageTagTextList, ImageTagTextList.Builder> {
    public static final ProtoAdapter<ImageTagTextList> ADAPTER = new ProtoAdapter_ImageTagTextList();

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> tag_list;

    public ImageTagTextList(List<ImageTagText> tag_list) {
        this(tag_list, ByteString.EMPTY);
    }

    public ImageTagTextList(List<ImageTagText> tag_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message holds an unmodifiable list, so neither the caller's list nor a later Builder
        // can change it.
        this.tag_list = Internal.immutableCopyOf("tag_list", tag_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_list = Internal.copyOf("tag_list", tag_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageTagTextList)) return false;
        ImageTagTextList o = (ImageTagTextList) other;
        // Unknown fields count toward equality, so two messages with equal entry lists but
        // different unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && tag_list.equals(o.tag_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + tag_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!tag_list.isEmpty()) builder.append(", tag_list=").append(tag_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageTagTextList{", '}');
    }

    public static final class Builder extends Message.Builder<ImageTagTextList, Builder> {
        public List<ImageTagText> tag_list;

        public Builder() {
            tag_list = Internal.newMutableList();
        }

        public Builder tag_list(List<ImageTagText> tag_list) {
            // Null elements are rejected, but the list is kept by reference, so caller edits made
            // before build() still reach the message.
            Internal.checkElementsNotNull(tag_list);
            this.tag_list = tag_list;
            return this;
        }

        @Override
        public ImageTagTextList build() {
            return new ImageTagTextList(tag_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImageTagTextList extends ProtoAdapter<ImageTagTextList> {
        ProtoAdapter_ImageTagTextList() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageTagTextList.class);
        }

        @Override
        public int encodedSize(ImageTagTextList value) {
            // Has to match encode(): one tagged record per element, plus the unknown bytes, which
            // encode writes unchanged.
            return ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tag_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageTagTextList value) throws IOException {
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tag_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImageTagTextList redact(ImageTagTextList value) {
            Builder builder = value.newBuilder();
            // Each entry is redacted inside the builder's own list, and unknown fields are
            // dropped.
            Internal.redactElements(builder.tag_list, ImageTagText.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ImageTagTextList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record appends one entry, so three such records decode to a
                    // three-element list in wire order.
                    case 1: builder.tag_list.add(ImageTagText.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their own wire encoding and kept, so
                        // encode writes them back after field 1.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
