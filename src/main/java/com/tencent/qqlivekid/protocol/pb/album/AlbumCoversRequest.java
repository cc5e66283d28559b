/*
 * Defines an immutable Wire protobuf message with one optional string, albumId, at tag 1, plus any
 * unknown fields read alongside it. Builder collects the value and build creates the message. The
 * nested adapter sizes, writes and reads the message, decoding each tag into a fresh Builder.
 */
package com.tencent.qqlivekid.protocol.pb.album;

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

public final class AlbumCoversRequest extends Message<AlbumCoversRequest, AlbumCoversRequest.Builder> {
    public static final ProtoAdapter<AlbumCoversRequest> ADAPTER = new ProtoAdapter_AlbumCoversRequest();

    private static final long serialVersionUID = 0L;

    public static final String PB_METHOD_NAME = "AlbumCovers";

    public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.album";

    public static final String PB_SERVICE_NAME = "Album";

    /**
     * The constructors do not apply DEFAULT_ALBUMID, so an unset albumId stays null and is then
     * left out of encoding.
     */
    public static final String DEFAULT_ALBUMID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String albumId;

    public AlbumCoversRequest(String albumId) {
        this(albumId, ByteString.EMPTY);
    }

    public AlbumCoversRequest(String albumId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.albumId = albumId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.albumId = albumId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlbumCoversRequest)) return false;
        AlbumCoversRequest o = (AlbumCoversRequest) other;
        // Equality compares the unknown fields as well as albumId, and Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(albumId, o.albumId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field once computed. For a null albumId it
        // is just the unknown fields' hash times 37, plus 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (albumId != null ? albumId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (albumId != null) builder.append(", albumId=").append(albumId);
        // The leading comma and space of ", albumId=" sit at offsets 0 to 2, the range passed
        // along with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AlbumCoversRequest{", '}');
    }

    public static final class Builder extends Message.Builder<AlbumCoversRequest, Builder> {
        public String albumId;

        public Builder() {
        }

        public Builder albumId(String albumId) {
            this.albumId = albumId;
            return this;
        }

        @Override
        public AlbumCoversRequest build() {
            return new AlbumCoversRequest(albumId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AlbumCoversRequest extends ProtoAdapter<AlbumCoversRequest> {
        ProtoAdapter_AlbumCoversRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AlbumCoversRequest.class);
        }

        @Override
        public int encodedSize(AlbumCoversRequest value) {
            // A null albumId adds nothing, so an empty request's size is just the length of its
            // unknown fields, which is zero when there are none.
            return (value.albumId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.albumId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AlbumCoversRequest value) throws IOException {
            if (value.albumId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.albumId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AlbumCoversRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1. If tag 1 repeats, the later string replaces the
            // earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.albumId(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read raw by its wire encoding and kept, so fields this
                    // class does not declare survive a decode and encode round trip.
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
        public AlbumCoversRequest redact(AlbumCoversRequest value) {
            // No field is marked redacted, so redaction keeps albumId and clears only the unknown
            // fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
