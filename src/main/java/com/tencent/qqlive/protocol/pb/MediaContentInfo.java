/*
 * Carries a media content entry as an immutable Wire protobuf message under tags 1 to 5. It holds
 * an optional text string, three repeated lists of image, short-video and voice items, and an
 * optional nested Title. Decoding fills a Builder, appending one list element for each occurrence
 * of tags 2 to 4, and then builds. Encoding writes text, the three lists and feed_text in tag
 * order, then the unknown bytes. The constructor stores lists through Internal.immutableCopyOf and
 * newBuilder through Internal.copyOf, so the message's lists are read-only while a builder's are
 * editable. toString omits null scalars and empty lists.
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

public final class MediaContentInfo extends Message<MediaContentInfo, MediaContentInfo.Builder> {
    /**
     * Codec instance passed to the Message base and used for every encode, decode and redact of
     * this type.
     */
    public static final ProtoAdapter<MediaContentInfo> ADAPTER = new ProtoAdapter_MediaContentInfo();

    /**
     * Never applied here: absent text stays null in the message.
     */
    public static final String DEFAULT_TEXT = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImageData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CircleMsgImageData> photos;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.CircleShortVideoData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CircleShortVideoData> videos;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ApolloVoiceData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ApolloVoiceData> voices;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title feed_text;

    public MediaContentInfo(String text, List<CircleMsgImageData> photos, List<CircleShortVideoData> videos, List<ApolloVoiceData> voices, Title feed_text) {
        // Convenience constructor that starts with no unknown fields.
        this(text, photos, videos, voices, feed_text, ByteString.EMPTY);
    }

    public MediaContentInfo(String text, List<CircleMsgImageData> photos, List<CircleShortVideoData> videos, List<ApolloVoiceData> voices, Title feed_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        // equals, hashCode and toString call list methods on these three fields with no null
        // check, so this constructor has to leave them non-null.
        this.photos = Internal.immutableCopyOf("photos", photos);
        this.videos = Internal.immutableCopyOf("videos", videos);
        this.voices = Internal.immutableCopyOf("voices", voices);
        this.feed_text = feed_text;
    }

    @Override
    public Builder newBuilder() {
        MediaContentInfo.Builder builder = new MediaContentInfo.Builder();
        builder.text = text;
        // The builder gets lists it can change; redact below replaces their elements in place
        // through redactElements.
        builder.photos = Internal.copyOf("photos", photos);
        builder.videos = Internal.copyOf("videos", videos);
        builder.voices = Internal.copyOf("voices", voices);
        builder.feed_text = feed_text;
        // Unknown bytes are copied over so a rebuilt message still carries unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MediaContentInfo)) return false;
        MediaContentInfo o = (MediaContentInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text, o.text)
                && photos.equals(o.photos)
                && videos.equals(o.videos)
                && voices.equals(o.voices)
                && Internal.equals(feed_text, o.feed_text);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached value of 0 cannot be told apart from an uncomputed one, so such a message
        // recomputes its hash on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            // List hashes depend on element order, matching the order-sensitive equals above; each
            // step is running value * 37 plus the part's hash.
            result = result * 37 + photos.hashCode();
            result = result * 37 + videos.hashCode();
            result = result * 37 + voices.hashCode();
            result = result * 37 + (feed_text != null ? feed_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (text != null) builder.append(", text=").append(text);
        // Empty lists are skipped like null scalars, so a message with only text shows only text.
        if (!photos.isEmpty()) builder.append(", photos=").append(photos);
        if (!videos.isEmpty()) builder.append(", videos=").append(videos);
        if (!voices.isEmpty()) builder.append(", voices=").append(voices);
        if (feed_text != null) builder.append(", feed_text=").append(feed_text);
        // The leading ", " of the first present field, the class-name prefix and the closing brace
        // go to LogStringUtil to form the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MediaContentInfo{", '}');
    }

    private static final class ProtoAdapter_MediaContentInfo extends ProtoAdapter<MediaContentInfo> {
        ProtoAdapter_MediaContentInfo() {
            // LENGTH_DELIMITED: a nested copy of this message is framed with a byte-length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, MediaContentInfo.class);
        }

        @Override
        public int encodedSize(MediaContentInfo value) {
            // Repeated adapters size each element with its own key and length prefix and give 0
            // for an empty list; e.g. two photos of 3 encoded bytes each add 2*(1+1+3) = 10 bytes
            // under tag 2.
            return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                    + CircleMsgImageData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.photos)
                    + CircleShortVideoData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.videos)
                    + ApolloVoiceData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.voices)
                    + (value.feed_text != null ? Title.ADAPTER.encodedSizeWithTag(5, value.feed_text) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MediaContentInfo value) throws IOException {
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            // Each list element is written as its own tag-2 record in list order, and an empty
            // list writes nothing; the order here has to match encodedSize above.
            CircleMsgImageData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.photos);
            CircleShortVideoData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.videos);
            ApolloVoiceData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.voices);
            if (value.feed_text != null) Title.ADAPTER.encodeWithTag(writer, 5, value.feed_text);
            // Unknown fields are written last as raw bytes that already include their tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MediaContentInfo decode(ProtoReader reader) throws IOException {
            MediaContentInfo.Builder builder = new MediaContentInfo.Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1, which marks the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record appends one element, so repeated occurrences
                        // accumulate in arrival order; this relies on the mutable list the Builder
                        // constructor creates.
                        builder.photos.add(CircleMsgImageData.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.videos.add(CircleShortVideoData.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.voices.add(ApolloVoiceData.ADAPTER.decode(reader));
                        break;
                    case 5:
                        // A second feed_text record replaces the first, unlike the list tags,
                        // which accumulate.
                        builder.feed_text(Title.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Unhandled tags are read by the raw adapter for their wire type and kept
                        // as unknown fields for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MediaContentInfo redact(MediaContentInfo value) {
            MediaContentInfo.Builder builder = value.newBuilder();
            // Every element of each list is swapped in place for its redacted form, and feed_text
            // is redacted when present. text is kept as is and unknown fields are cleared.
            Internal.redactElements(builder.photos, CircleMsgImageData.ADAPTER);
            Internal.redactElements(builder.videos, CircleShortVideoData.ADAPTER);
            Internal.redactElements(builder.voices, ApolloVoiceData.ADAPTER);
            if (builder.feed_text != null) builder.feed_text = Title.ADAPTER.redact(builder.feed_text);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MediaContentInfo, MediaContentInfo.Builder> {
        public String text;

        public List<CircleMsgImageData> photos;

        public List<CircleShortVideoData> videos;

        public List<ApolloVoiceData> voices;

        public Title feed_text;

        /**
         * Lists start empty and mutable, so decode can add to them directly and a fresh builder
         * never passes a null list to the constructor.
         */
        public Builder() {
            photos = Internal.newMutableList();
            videos = Internal.newMutableList();
            voices = Internal.newMutableList();
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder photos(List<CircleMsgImageData> photos) {
            // Rejects a list containing null elements, then keeps the caller's list itself, so
            // changes the caller makes to it before build still show up; build passes it through
            // immutableCopyOf.
            Internal.checkElementsNotNull(photos);
            this.photos = photos;
            return this;
        }

        public Builder videos(List<CircleShortVideoData> videos) {
            // Same contract as photos: elements are checked for null and the list is stored by
            // reference.
            Internal.checkElementsNotNull(videos);
            this.videos = videos;
            return this;
        }

        public Builder voices(List<ApolloVoiceData> voices) {
            // Same contract as photos, for the voice items.
            Internal.checkElementsNotNull(voices);
            this.voices = voices;
            return this;
        }

        public Builder feed_text(Title feed_text) {
            this.feed_text = feed_text;
            return this;
        }

        @Override
        public MediaContentInfo build() {
            // buildUnknownFields supplies the unknown bytes gathered by decode or newBuilder.
            return new MediaContentInfo(text, photos, videos, voices, feed_text, super.buildUnknownFields());
        }
    }
}
