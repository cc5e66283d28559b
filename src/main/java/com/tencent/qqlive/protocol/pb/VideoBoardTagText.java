/*
 * Holds an immutable protobuf message with five optional fields (a content kind enum, an image
 * tag, a recommend item, extra data and a UI kind enum) and converts it to and from the protobuf
 * wire format through Wire. Instances come from the constructors or from Builder.build, and
 * newBuilder copies every field plus the kept unknown bytes into a fresh Builder for edits.
 * ADAPTER handles all I/O: decode fills a Builder tag by tag, encode and encodedSize walk the same
 * five tags in order, and redact redacts nested messages and drops unknown bytes. equals, hashCode
 * and toString read the same five fields, the first two also reading the unknown bytes.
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

public final class VideoBoardTagText extends Message<VideoBoardTagText, VideoBoardTagText.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so serialization of any instance
     * goes through it.
     */
    public static final ProtoAdapter<VideoBoardTagText> ADAPTER = new ProtoAdapter_VideoBoardTagText();

    private static final long serialVersionUID = 0L;

    /**
     * Value a reader can fall back on when content_type is null; it is the enum member numbered 0.
     */
    public static final VideoBoardTagTextType DEFAULT_CONTENT_TYPE = VideoBoardTagTextType.VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT;

    /**
     * Fallback for a null ui_type, the UI type member numbered 0.
     */
    public static final VideoBoardTagUIType DEFAULT_UI_TYPE = VideoBoardTagUIType.VIDEO_BOARD_TAG_UI_TYPE_CP;

    /**
     * Every field may be null, meaning it was absent on the wire; each tag number here must match
     * the one used in the adapter's encode, encodedSize and decode.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagTextType#ADAPTER"
    )
    public final VideoBoardTagTextType content_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText image_tag_text;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.RecommendItem#ADAPTER"
    )
    public final RecommendItem recommend_item;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagUIType#ADAPTER"
    )
    public final VideoBoardTagUIType ui_type;

    public VideoBoardTagText(VideoBoardTagTextType content_type, ImageTagText image_tag_text, RecommendItem recommend_item, ExtraData extra_data, VideoBoardTagUIType ui_type) {
        // Passes ByteString.EMPTY, so a message built this way carries no unknown bytes and
        // re-encodes only the five known tags.
        this(content_type, image_tag_text, recommend_item, extra_data, ui_type, ByteString.EMPTY);
    }

    public VideoBoardTagText(VideoBoardTagTextType content_type, ImageTagText image_tag_text, RecommendItem recommend_item, ExtraData extra_data, VideoBoardTagUIType ui_type, ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags this class does not model and of enum numbers
        // it does not know, kept so that re-encoding writes them back.
        super(ADAPTER, unknownFields);
        this.content_type = content_type;
        this.image_tag_text = image_tag_text;
        this.recommend_item = recommend_item;
        this.extra_data = extra_data;
        this.ui_type = ui_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content_type = content_type;
        builder.image_tag_text = image_tag_text;
        builder.recommend_item = recommend_item;
        builder.extra_data = extra_data;
        builder.ui_type = ui_type;
        // Copies the kept unknown bytes too, so build() on an unchanged builder yields a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoBoardTagText)) return false;
        VideoBoardTagText o = (VideoBoardTagText) other;
        // Unknown bytes take part in equality: two messages with the same fields but different
        // unrecognised data are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content_type, o.content_type)
                && Internal.equals(image_tag_text, o.image_tag_text)
                && Internal.equals(recommend_item, o.recommend_item)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(ui_type, o.ui_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message; 0 means not yet computed, so a
        // message whose hash really comes out as 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, null counting as 0; with
            // unknown-bytes hash u and only content_type set, with hash c, the result is u*37^5 +
            // c*37^4.
            result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
            result = result * 37 + (image_tag_text != null ? image_tag_text.hashCode() : 0);
            result = result * 37 + (recommend_item != null ? recommend_item.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (ui_type != null ? ui_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each prefixed with a two-character separator; the final
        // call is given offsets 0 and 2, which span the first entry's separator, along with the
        // class prefix and closing brace.
        if (content_type != null) builder.append(", content_type=").append(content_type);
        if (image_tag_text != null) builder.append(", image_tag_text=").append(image_tag_text);
        if (recommend_item != null) builder.append(", recommend_item=").append(recommend_item);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (ui_type != null) builder.append(", ui_type=").append(ui_type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoBoardTagText{", '}');
    }

    public static final class Builder extends Message.Builder<VideoBoardTagText, Builder> {
        public VideoBoardTagTextType content_type;

        public ImageTagText image_tag_text;

        public RecommendItem recommend_item;

        public ExtraData extra_data;

        public VideoBoardTagUIType ui_type;

        public Builder() {
        }

        public Builder content_type(VideoBoardTagTextType content_type) {
            this.content_type = content_type;
            return this;
        }

        public Builder image_tag_text(ImageTagText image_tag_text) {
            this.image_tag_text = image_tag_text;
            return this;
        }

        public Builder recommend_item(RecommendItem recommend_item) {
            this.recommend_item = recommend_item;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder ui_type(VideoBoardTagUIType ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        @Override
        public VideoBoardTagText build() {
            // No field is required, so building with everything still null succeeds; the unknown
            // bytes gathered by addUnknownField and addUnknownFields are attached here.
            return new VideoBoardTagText(content_type, image_tag_text, recommend_item, extra_data, ui_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoBoardTagText extends ProtoAdapter<VideoBoardTagText> {
        ProtoAdapter_VideoBoardTagText() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VideoBoardTagText.class);
        }

        @Override
        public int encodedSize(VideoBoardTagText value) {
            // Must equal exactly what encode writes: absent fields add 0 and unknown bytes count
            // at their raw size, otherwise the length prefix an enclosing message writes would not
            // match the bytes that follow.
            return (value.content_type != null ? VideoBoardTagTextType.ADAPTER.encodedSizeWithTag(1, value.content_type) : 0)
                    + (value.image_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(2, value.image_tag_text) : 0)
                    + (value.recommend_item != null ? RecommendItem.ADAPTER.encodedSizeWithTag(3, value.recommend_item) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
                    + (value.ui_type != null ? VideoBoardTagUIType.ADAPTER.encodedSizeWithTag(5, value.ui_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBoardTagText value) throws IOException {
            // Writes known fields in tag order 1 to 5, then appends the unknown bytes unchanged,
            // so data from unrecognised tags passes through.
            if (value.content_type != null)
                VideoBoardTagTextType.ADAPTER.encodeWithTag(writer, 1, value.content_type);
            if (value.image_tag_text != null)
                ImageTagText.ADAPTER.encodeWithTag(writer, 2, value.image_tag_text);
            if (value.recommend_item != null)
                RecommendItem.ADAPTER.encodeWithTag(writer, 3, value.recommend_item);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            if (value.ui_type != null) VideoBoardTagUIType.ADAPTER.encodeWithTag(writer, 5, value.ui_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoBoardTagText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this nested message;
            // nextTag yields -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // An enum number not listed in VideoBoardTagTextType makes the adapter
                        // throw EnumConstantNotFoundException; the number is kept as an unknown
                        // varint under tag 1, so a content_type of 99 leaves the field null but is
                        // written back as 99 on re-encode.
                        try {
                            builder.content_type(VideoBoardTagTextType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // The setter overwrites, so when tag 2 appears more than once the last
                    // occurrence wins; tags 3 and 4 behave the same.
                    case 2:
                        builder.image_tag_text(ImageTagText.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.recommend_item(RecommendItem.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    // Same fallback as tag 1: an unknown UI type number is stored as an unknown
                    // varint under tag 5.
                    case 5: {
                        try {
                            builder.ui_type(VideoBoardTagUIType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags outside 1 to 5 are read with the raw adapter of their wire encoding
                        // and kept as unknown fields, so fields this class does not model survive
                        // a decode and re-encode.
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
        public VideoBoardTagText redact(VideoBoardTagText value) {
            // Starts from a copy that carries every field, then replaces each nested message with
            // its own redacted form; the two enums are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.image_tag_text != null)
                builder.image_tag_text = ImageTagText.ADAPTER.redact(builder.image_tag_text);
            if (builder.recommend_item != null)
                builder.recommend_item = RecommendItem.ADAPTER.redact(builder.recommend_item);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Drops all unknown bytes, so a redacted message never carries the tags or enum
            // numbers that decode set aside.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
