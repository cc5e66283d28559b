/*
 * Defines an immutable protobuf message for a video entry, with three optional strings, an
 * unsigned count and a nested VideoCollection message, together with the Wire adapter that
 * serialises it. The adapter's encodedSize and encode both visit tags 1 to 5 in order, skip null
 * fields and then append unknown fields. The two must agree, because the size becomes the length
 * prefix when this message is nested. Decode fills a Builder tag by tag and builds once the
 * message ends, and newBuilder goes the other way so a copy can be altered. Tag 5 is handed to
 * VideoCollection.ADAPTER for sizing, writing, reading and redaction.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class CPVideo extends Message<CPVideo, CPVideo.Builder> {
    public static final ProtoAdapter<CPVideo> ADAPTER = new ProtoAdapter_CPVideo();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is consulted by decode; a missing field is null, not 0 or the
     * empty string.
     */
    public static final Integer DEFAULT_LIKE_COUNT = 0;

    public static final String DEFAULT_VID = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vid;
    public static final String DEFAULT_COVER = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String cover;
    public static final String DEFAULT_TITLE = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String title;

    /**
     * A uint32 on the wire is held in a signed Integer, so values above 2147483647 read back as
     * negative numbers.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public final Integer like_count;

    /**
     * The nested message is compared, hashed and printed through its own equals, hashCode and
     * toString.
     */
    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.subscribe.VideoCollection#ADAPTER",
            tag = 5
    )
    public final VideoCollection collection;


    public CPVideo(String vid, String cover, String title, Integer like_count, VideoCollection collection) {
        this(vid, cover, title, like_count, collection, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the tags outside 1 to 5 found while decoding, so that re-encoding
     * returns them; the five-argument constructor starts with none.
     */
    public CPVideo(String vid, String cover, String title, Integer like_count, VideoCollection collection, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.cover = cover;
        this.title = title;
        this.like_count = like_count;
        this.collection = collection;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.cover = cover;
        builder.title = title;
        builder.like_count = like_count;
        builder.collection = collection;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CPVideo)) return false;
        CPVideo o = (CPVideo) other;
        // Equality needs all five fields and the unknown-field bytes to match, and a null field
        // only equals a null field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vid, o.vid)
                && Internal.equals(cover, o.cover)
                && Internal.equals(title, o.title)
                && Internal.equals(like_count, o.like_count)
                && Internal.equals(collection, o.collection);
    }

    @Override
    public int hashCode() {
        // Caching relies on 0 meaning not computed; because every field is final, the cached value
        // stays valid for the life of the object.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
            result = result * 37 + (collection != null ? collection.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped entirely rather than printed as null.
        if (vid != null) builder.append(", vid=").append(vid);
        if (cover != null) builder.append(", cover=").append(cover);
        if (title != null) builder.append(", title=").append(title);
        if (like_count != null) builder.append(", like_count=").append(like_count);
        if (collection != null) builder.append(", collection=").append(collection);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CPVideo{", '}');
    }

    public static final class Builder extends Message.Builder<CPVideo, Builder> {
        public String vid;

        public String cover;

        public String title;

        public Integer like_count;

        public VideoCollection collection;

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder like_count(Integer like_count) {
            this.like_count = like_count;
            return this;
        }


        public Builder collection(VideoCollection collection) {
            this.collection = collection;
            return this;
        }


        @Override
        public CPVideo build() {
            return new CPVideo(vid, cover, title, like_count, collection, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CPVideo extends ProtoAdapter<CPVideo> {
        ProtoAdapter_CPVideo() {
            super(FieldEncoding.LENGTH_DELIMITED, CPVideo.class);
        }

        @Override
        public int encodedSize(CPVideo value) {
            // Worked size: like_count 300 under tag 4 costs 1 key byte plus a 2-byte varint, 3
            // bytes in all, while a null like_count adds 0. The collection term counts its key,
            // its length prefix and its encoded body.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + (value.like_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.like_count) : 0)
                    + (value.collection != null ? VideoCollection.ADAPTER.encodedSizeWithTag(5, value.collection) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CPVideo value) throws IOException {
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.like_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.like_count);
            if (value.collection != null) VideoCollection.ADAPTER.encodeWithTag(writer, 5, value.collection);
            // Raw unknown-field bytes already carry their own keys, so they are copied as they are
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CPVideo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Passing this token from beginMessage to endMessage restores the outer read limit;
            // nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.cover(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.like_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        // A second tag 5 replaces the first collection instead of merging into it.
                        builder.collection(VideoCollection.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read by the raw adapter for its wire type and stored,
                        // so it survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CPVideo redact(CPVideo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested collection before the unknown fields are cleared;
            // the other four fields are kept unchanged.
            if (builder.collection != null) builder.collection = VideoCollection.ADAPTER.redact(builder.collection);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
