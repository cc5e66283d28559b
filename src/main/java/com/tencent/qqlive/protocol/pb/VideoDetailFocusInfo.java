/*
 * Holds two optional string keys as an immutable protobuf message and converts it to and from the
 * wire format with the Wire library. Decoding goes through the nested adapter, which fills a
 * Builder field by field and calls build(). Encoding goes the other way, reading the final fields
 * back out. Any tags the adapter does not recognise are kept as raw unknown-field bytes. These
 * bytes are written back on encode and count in equality and hashing, so a message round-trips
 * without losing data.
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

/**
 * Instances are immutable once built; to change a value, call newBuilder(), set the field and
 * build a new instance.
 */
public final class VideoDetailFocusInfo extends Message<VideoDetailFocusInfo, VideoDetailFocusInfo.Builder> {
    /**
     * Single shared adapter used for encoding, decoding and sizing; the superclass constructor
     * also receives it, so Message serialization uses it too.
     */
    public static final ProtoAdapter<VideoDetailFocusInfo> ADAPTER = new ProtoAdapter_VideoDetailFocusInfo();
    public static final String DEFAULT_FOCUS_COVER_SECTION_KEY = "";
    public static final String DEFAULT_FOCUS_VIDEO_SECTION_KEY = "";
    private static final long serialVersionUID = 0;
    /**
     * Declared first but carries tag 2, so on the wire it follows the video key (tag 1).
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String focus_cover_section_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String focus_video_section_key;

    private static final class ProtoAdapter_VideoDetailFocusInfo extends ProtoAdapter<VideoDetailFocusInfo> {
        ProtoAdapter_VideoDetailFocusInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailFocusInfo.class);
        }

        @Override
        public int encodedSize(VideoDetailFocusInfo value) {
            // A null field is absent and adds 0 bytes; a set field costs its tag, its length
            // prefix and its UTF-8 bytes, so an empty string still takes space.
            int size = (value.focus_video_section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.focus_video_section_key) : 0) + (value.focus_cover_section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.focus_cover_section_key) : 0);
            // Unknown fields are added because encode writes them out verbatim, and the size must
            // match the bytes actually written.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoDetailFocusInfo value) throws IOException {
            if (value.focus_video_section_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.focus_video_section_key);
            }
            if (value.focus_cover_section_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.focus_cover_section_key);
            }
            // Unknown fields go last, after the known tags, so recognised fields keep ascending
            // tag order.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoDetailFocusInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; it must be passed back to endMessage once
            // nextTag reports the end.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when this message's bytes are used up, which is the only way
                // out of the loop.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.focus_video_section_key = ProtoAdapter.STRING.decode(reader);
                            break;
                        // A repeated tag simply overwrites the earlier value, so the last
                        // occurrence wins.
                        case 2:
                            builder.focus_cover_section_key = ProtoAdapter.STRING.decode(reader);
                            break;
                        default:
                            // Unrecognised tags are read with their own wire encoding and kept, so
                            // a newer sender's fields survive re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public VideoDetailFocusInfo redact(VideoDetailFocusInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; both keys carry no redaction marker and stay as
            // they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoDetailFocusInfo, Builder> {
        public String focus_cover_section_key;
        public String focus_video_section_key;

        public Builder focus_video_section_key(String focus_video_section_key) {
            this.focus_video_section_key = focus_video_section_key;
            return this;
        }

        public Builder focus_cover_section_key(String focus_cover_section_key) {
            this.focus_cover_section_key = focus_cover_section_key;
            return this;
        }

        @Override
        public VideoDetailFocusInfo build() {
            // Unknown fields gathered during decode (or copied in by newBuilder) are attached to
            // the new instance.
            return new VideoDetailFocusInfo(this.focus_video_section_key, this.focus_cover_section_key, super.buildUnknownFields());
        }
    }

    public VideoDetailFocusInfo(String focus_video_section_key, String focus_cover_section_key) {
        // No unknown fields, so encoding yields exactly the two keys.
        this(focus_video_section_key, focus_cover_section_key, ByteString.EMPTY);
    }

    public VideoDetailFocusInfo(String focus_video_section_key, String focus_cover_section_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.focus_video_section_key = focus_video_section_key;
        this.focus_cover_section_key = focus_cover_section_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.focus_video_section_key = this.focus_video_section_key;
        builder.focus_cover_section_key = this.focus_cover_section_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoDetailFocusInfo)) {
            return false;
        }
        VideoDetailFocusInfo o = (VideoDetailFocusInfo) other;
        // Unknown fields take part in the comparison, so two messages with equal keys but
        // different extra bytes are not equal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.focus_video_section_key, o.focus_video_section_key) && Internal.equals(this.focus_cover_section_key, o.focus_cover_section_key))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field; 0 means "not computed yet", so a hash that
        // really is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int focusCoverSectionKeyHash;
        // With U the unknown-fields hash, V the video key hash and C the cover key hash (0 when
        // null), the result is (U*37 + V)*37 + C.
        result = ((unknownFields().hashCode() * 37) + (this.focus_video_section_key != null ? this.focus_video_section_key.hashCode() : 0)) * 37;
        if (this.focus_cover_section_key != null) {
            focusCoverSectionKeyHash = this.focus_cover_section_key.hashCode();
        } else {
            focusCoverSectionKeyHash = 0;
        }
        result = result + focusCoverSectionKeyHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.focus_video_section_key != null) {
            builder.append(", focus_video_section_key=").append(this.focus_video_section_key);
        }
        if (this.focus_cover_section_key != null) {
            builder.append(", focus_cover_section_key=").append(this.focus_cover_section_key);
        }
        // Each present field adds a ", name=value" piece; the helper is given the range 0 to 2,
        // which spans the first piece's leading ", ", plus the type-name prefix and a closing '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailFocusInfo{", '}');
    }
}
