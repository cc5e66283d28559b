/*
 * Holds an immutable message with two optional fields, an int32 under tag 10 and a string under
 * tag 11, plus any unrecognised fields read from the wire. Values come from the constructors or
 * the nested Builder, and newBuilder copies an instance back into a Builder for edits. The shared
 * ADAPTER turns instances into protobuf bytes and back. Decode fills a Builder tag by tag and
 * builds it. Encode writes only non-null fields, then the kept unknown bytes, so a decode followed
 * by an encode keeps fields this class does not know.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox;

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

public final class VideoBase extends Message<VideoBase, VideoBase.Builder> {
    /**
     * Passed to the superclass constructor and used by any parent message that nests this one,
     * which sees it as a length-delimited field.
     */
    public static final ProtoAdapter<VideoBase> ADAPTER = new ProtoAdapter_VideoBase();

    public static final Integer DEFAULT_VIDEOTYPE = 0;

    public static final String DEFAULT_TYPENAME = "";

    private static final long serialVersionUID = 0L;

    /**
     * ||类型
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer videoType;

    /**
     * ||类型名字
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String typeName;

    /**
     * Convenience form for values built locally, which carry no unknown fields.
     */
    public VideoBase(Integer videoType, String typeName) {
        this(videoType, typeName, ByteString.EMPTY);
    }

    public VideoBase(Integer videoType, String typeName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.videoType = videoType;
        this.typeName = typeName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.videoType = videoType;
        builder.typeName = typeName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoBase)) return false;
        VideoBase o = (VideoBase) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(videoType, o.videoType)
                && Internal.equals(typeName, o.typeName);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed,
        // so a value whose real hash is zero is recomputed on every call. With unknown fields
        // hashing to h, videoType 5 and a null typeName give (h*37+5)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (videoType != null ? videoType.hashCode() : 0);
            result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The helper is passed the range 0 to
        // 2, which is exactly that separator in front of the first field.
        if (videoType != null) builder.append(", videoType=").append(videoType);
        if (typeName != null) builder.append(", typeName=").append(typeName);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoBase{", '}');
    }

    public static final class Builder extends Message.Builder<VideoBase, Builder> {
        public Integer videoType;

        public String typeName;

        public Builder() {
        }

        /**
         * ||类型
         */
        public Builder videoType(Integer videoType) {
            this.videoType = videoType;
            return this;
        }

        /**
         * ||类型名字
         */
        public Builder typeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        @Override
        public VideoBase build() {
            return new VideoBase(videoType, typeName, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoBase extends ProtoAdapter<VideoBase> {
        ProtoAdapter_VideoBase() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoBase.class);
        }

        @Override
        public int encodedSize(VideoBase value) {
            // Must match what encode writes byte for byte. For example, videoType 5 costs 2 bytes
            // (key 80, varint 5) and typeName "abc" costs 5 (key 90, length 3, then three bytes).
            // A negative videoType takes 10 value bytes because int32 is sign-extended.
            return (value.videoType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.videoType) : 0)
                    + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.typeName) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBase value) throws IOException {
            if (value.videoType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.videoType);
            if (value.typeName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.typeName);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoBase decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a known tag appears twice,
            // the later value overwrites the earlier one. Any other tag is read raw using its wire
            // encoding and kept as an unknown field for re-encoding.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 10: builder.videoType(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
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

        @Override
        public VideoBase redact(VideoBase value) {
            // Neither field is marked redacted, so redaction only drops unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
