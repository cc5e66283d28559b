/*
 * Carries a request with one string field, the name-group id, and converts it to and from protobuf
 * wire format through the Wire library. It also holds package, service and method names as
 * constants. Instances are immutable; a changed request comes from newBuilder(), a Builder setter
 * and build(). The nested adapter decodes into a Builder and encodes tag 1 followed by any
 * preserved unknown bytes, and its encodedSize mirrors encode.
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

public final class NameGroupCoversRequest extends Message<NameGroupCoversRequest, NameGroupCoversRequest.Builder> {
    /**
     * Codec passed to the Message base class by the constructor.
     */
    public static final ProtoAdapter<NameGroupCoversRequest> ADAPTER = new ProtoAdapter_NameGroupCoversRequest();

    /**
     * Not applied anywhere in this class; an absent id stays null.
     */
    public static final String DEFAULT_NAMEGROUPID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Method, package and service names paired with this request type; nothing in this class reads
     * them.
     */
    public static final String PB_METHOD_NAME = "NameGroupCovers";

    public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.album";

    public static final String PB_SERVICE_NAME = "Album";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nameGroupId;

    public NameGroupCoversRequest(String nameGroupId) {
        this(nameGroupId, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the bytes of tags other than 1, so they survive a decode and re-encode.
     */
    public NameGroupCoversRequest(String nameGroupId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.nameGroupId = nameGroupId;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NameGroupCoversRequest)) {
            return false;
        }
        NameGroupCoversRequest o = (NameGroupCoversRequest) other;
        // Unknown bytes count toward equality, and so does the id, where null equals only null.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.nameGroupId, o.nameGroupId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Cached in the inherited field; 0 means not yet computed, so a hash that is truly 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        String nameGroupId = this.nameGroupId;
        // Adds the id's hash, or 0 when the id is null, to the unknown-bytes hash times 37.
        result = result + (nameGroupId != null ? nameGroupId.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.nameGroupId = this.nameGroupId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-null id is appended, with a leading separator that is handed to LogStringUtil
        // along with the prefix and brace.
        if (this.nameGroupId != null) {
            builder.append(", nameGroupId=");
            builder.append(this.nameGroupId);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "NameGroupCoversRequest{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NameGroupCoversRequest, Builder> {
        public String nameGroupId;

        public Builder nameGroupId(String nameGroupId) {
            this.nameGroupId = nameGroupId;
            return this;
        }

        public NameGroupCoversRequest build() {
            return new NameGroupCoversRequest(this.nameGroupId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NameGroupCoversRequest extends ProtoAdapter<NameGroupCoversRequest> {
        ProtoAdapter_NameGroupCoversRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, NameGroupCoversRequest.class);
        }

        /**
         * Must equal the byte count encode writes: a null id costs nothing, and an id of "g1"
         * costs 4 bytes (one key, one length, two characters).
         */
        public int encodedSize(NameGroupCoversRequest value) {
            int nameGroupIdSize;
            if (value.nameGroupId != null) {
                nameGroupIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.nameGroupId);
            } else {
                nameGroupIdSize = 0;
            }
            return nameGroupIdSize + value.unknownFields().size();
        }

        public NameGroupCoversRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    // Every tag except 1 is stored as an unknown field, read raw by its wire
                    // encoding.
                    if (nextTag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // A repeated tag 1 overwrites the earlier value, so the last id on the
                        // wire wins.
                        builder.nameGroupId(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter writer, NameGroupCoversRequest value) throws IOException {
            if (value.nameGroupId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nameGroupId);
            }
            // Unknown bytes are written after the id, so unrecognized fields pass through
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * No field is marked redacted, so redaction only drops unknown fields and keeps the id.
         */
        public NameGroupCoversRequest redact(NameGroupCoversRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
