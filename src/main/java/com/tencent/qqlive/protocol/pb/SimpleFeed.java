/*
 * Stores a title, its colour, a list of icon image addresses and an ImageTagText tag as an
 * immutable Wire protobuf message. The list field needs the most care. The constructor keeps an
 * unmodifiable copy, newBuilder hands the Builder a fresh mutable copy, and the Builder starts
 * with an empty mutable list so decode can append one entry per occurrence of tag 3. Encoding,
 * size calculation and equality treat the list as always present, while single-valued fields are
 * skipped when null. Unknown tags read by decode are kept and written back after the known fields.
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

public final class SimpleFeed extends Message<SimpleFeed, com.tencent.qqlive.protocol.pb.SimpleFeed.Builder> {
    public static final ProtoAdapter<SimpleFeed> ADAPTER = new com.tencent.qqlive.protocol.pb.SimpleFeed.ProtoAdapter_SimpleFeed();

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TITLE_COLOR = "";
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String title_color;

    /**
     * As a repeated field, each element travels as its own tag-3 entry, and an empty list writes
     * nothing.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<String> iconImgUrls;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            tag = 4
    )
    public final ImageTagText right_tag;

    public SimpleFeed(String title, String title_color, List<String> iconImgUrls, ImageTagText right_tag) {
        this(title, title_color, iconImgUrls, right_tag, ByteString.EMPTY);
    }

    public SimpleFeed(String title, String title_color, List<String> iconImgUrls, ImageTagText right_tag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.title_color = title_color;
        // Wire's immutableCopyOf stores an unmodifiable copy, so later changes to the list passed
        // in, including a Builder's list, do not reach this message.
        this.iconImgUrls = Internal.immutableCopyOf("iconImgUrls", iconImgUrls);
        this.right_tag = right_tag;
    }

    @Override
    public com.tencent.qqlive.protocol.pb.SimpleFeed.Builder newBuilder() {
        com.tencent.qqlive.protocol.pb.SimpleFeed.Builder builder = new com.tencent.qqlive.protocol.pb.SimpleFeed.Builder();
        builder.title = title;
        builder.title_color = title_color;
        // A mutable copy, so edits through the Builder never touch this message's list.
        builder.iconImgUrls = Internal.copyOf("iconImgUrls", iconImgUrls);
        builder.right_tag = right_tag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SimpleFeed)) return false;
        SimpleFeed o = (SimpleFeed) other;
        // iconImgUrls is compared without a null check, so this relies on the constructor having
        // stored a list. List.equals makes element order and duplicates both count.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(title_color, o.title_color)
                && iconImgUrls.equals(o.iconImgUrls)
                && Internal.equals(right_tag, o.right_tag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            // The list's contribution comes from LogStringUtil.hashListScaled, seeded with the
            // running hash times 37. right_tag's hash is then added to that result directly, with
            // no further multiply.
            result = LogStringUtil.hashListScaled(iconImgUrls, result * 37, 37);
            result = result + (right_tag != null ? right_tag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        // An empty list is left out of the text, just like a null field.
        if (!iconImgUrls.isEmpty()) builder.append(", iconImgUrls=").append(iconImgUrls);
        if (right_tag != null) builder.append(", right_tag=").append(right_tag);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SimpleFeed{", '}');
    }

    private static final class ProtoAdapter_SimpleFeed extends ProtoAdapter<SimpleFeed> {
        ProtoAdapter_SimpleFeed() {
            super(FieldEncoding.LENGTH_DELIMITED, SimpleFeed.class);
        }

        @Override
        public int encodedSize(SimpleFeed value) {
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.iconImgUrls)
                    + (value.right_tag != null ? ImageTagText.ADAPTER.encodedSizeWithTag(4, value.right_tag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SimpleFeed value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
            // There is no null check: the repeated adapter writes one tag-3 entry per element, in
            // list order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.iconImgUrls);
            if (value.right_tag != null) ImageTagText.ADAPTER.encodeWithTag(writer, 4, value.right_tag);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SimpleFeed decode(ProtoReader reader) throws IOException {
            com.tencent.qqlive.protocol.pb.SimpleFeed.Builder builder = new com.tencent.qqlive.protocol.pb.SimpleFeed.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends rather than replaces, so each tag-3 entry adds one string in arrival
                    // order. This relies on the mutable list the Builder constructor creates.
                    case 3: builder.iconImgUrls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.right_tag(ImageTagText.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags stay as raw values with their encoding, to be written back
                        // by encode.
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
        public SimpleFeed redact(SimpleFeed value) {
            com.tencent.qqlive.protocol.pb.SimpleFeed.Builder builder = value.newBuilder();
            // Only right_tag can hold nested data to redact; the strings and the list are kept as
            // they are.
            if (builder.right_tag != null) builder.right_tag = ImageTagText.ADAPTER.redact(builder.right_tag);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SimpleFeed, com.tencent.qqlive.protocol.pb.SimpleFeed.Builder> {
        public String title;

        public String title_color;

        public List<String> iconImgUrls;

        public ImageTagText right_tag;

        public Builder() {
            // Starts with an empty mutable list so decode can add to it without a null check.
            iconImgUrls = Internal.newMutableList();
        }

        public com.tencent.qqlive.protocol.pb.SimpleFeed.Builder title(String title) {
            this.title = title;
            return this;
        }

        public com.tencent.qqlive.protocol.pb.SimpleFeed.Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public com.tencent.qqlive.protocol.pb.SimpleFeed.Builder iconImgUrls(List<String> iconImgUrls) {
            // Rejects null elements, then keeps the given list by reference; the message
            // constructor copies it at build time.
            Internal.checkElementsNotNull(iconImgUrls);
            this.iconImgUrls = iconImgUrls;
            return this;
        }

        public com.tencent.qqlive.protocol.pb.SimpleFeed.Builder right_tag(ImageTagText right_tag) {
            this.right_tag = right_tag;
            return this;
        }

        @Override
        public SimpleFeed build() {
            // Because the constructor copies iconImgUrls, the Builder's list can still change
            // after build without affecting the built message.
            return new SimpleFeed(title, title_color, iconImgUrls, right_tag, super.buildUnknownFields());
        }
    }
}
