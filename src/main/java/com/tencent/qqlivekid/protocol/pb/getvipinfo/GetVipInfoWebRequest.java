/*
 * Defines an immutable Wire protobuf message with one optional int32 field under tag 1, and keeps
 * any unrecognised fields as raw bytes. To change a value, call newBuilder, which copies the field
 * and the unknown bytes into a mutable Builder; build then creates a fresh instance. The nested
 * adapter writes the field only when it is non-null and then appends the unknown bytes. Decoding
 * reads tags until the message ends, routes tag 1 into the builder and stores every other tag as
 * unknown data, so those fields survive a decode followed by a re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetVipInfoWebRequest extends Message<GetVipInfoWebRequest, GetVipInfoWebRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "trpc.kidsvip.getvipinfo";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetVipInfoWebRequest> ADAPTER = new ProtoAdapter_GetVipInfoWebRequest();

    /**
     * Nothing in this class applies this default: a null playerPlatform stays null and is left out
     * of the encoding.
     */
    public static final Integer DEFAULT_PLAYERPLATFORM = Integer.valueOf(0);

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer playerPlatform;

    public GetVipInfoWebRequest(Integer playerPlatform) {
        // A message built this way carries no unknown fields.
        this(playerPlatform, ByteString.EMPTY);
    }

    public GetVipInfoWebRequest(Integer playerPlatform, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.playerPlatform = playerPlatform;
    }

   public Builder newBuilder() {
        Builder builder = new Builder();
        builder.playerPlatform = this.playerPlatform;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof GetVipInfoWebRequest)) {
            return false;
        } else {
            GetVipInfoWebRequest o = (GetVipInfoWebRequest)other;
            // Unknown bytes are compared first, then the field, and the first mismatch returns
            // false; Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.playerPlatform, o.playerPlatform)?false:true);
        }
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed; a hash
        // that really is 0 is just recomputed on each call, which gives the same answer because
        // the object is immutable.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // For example, with empty unknown fields whose hash is h and playerPlatform 5, the
            // result is h*37+5.
            result = result * 37 + (this.playerPlatform != null?this.playerPlatform.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.playerPlatform != null) {
            builder.append(", playerPlatform=").append(this.playerPlatform);
        }

        // Every field appends a leading ", ", so replacing the first two characters turns it into
        // the class prefix: playerPlatform=3 gives "GetVipInfoWebRequest{playerPlatform=3}". When
        // the field is null the builder is empty, and the replace simply inserts the prefix,
        // giving "GetVipInfoWebRequest{}".
        return builder.replace(0, 2, "GetVipInfoWebRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetVipInfoWebRequest extends ProtoAdapter<GetVipInfoWebRequest> {
        ProtoAdapter_GetVipInfoWebRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipInfoWebRequest.class);
        }

        public int encodedSize(GetVipInfoWebRequest value) {
            // The size must equal what encode writes, because this length is written as the prefix
            // when the message is embedded or framed.
            return (value.playerPlatform != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.playerPlatform):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetVipInfoWebRequest value) throws IOException {
            if(value.playerPlatform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.playerPlatform);
            }

            writer.writeBytes(value.unknownFields());
        }

        public GetVipInfoWebRequest decode(ProtoReader reader) throws IOException {
            GetVipInfoWebRequest.Builder builder = new GetVipInfoWebRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 once the reader reaches the end of this message's bounds,
                // which is the only way out of the loop.
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.playerPlatform(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Each unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so encode can write it back later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public GetVipInfoWebRequest redact(GetVipInfoWebRequest value) {
            // Redaction drops the unknown fields but keeps playerPlatform.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetVipInfoWebRequest, Builder> {
        public Integer playerPlatform;

        public Builder() {
        }

        public GetVipInfoWebRequest.Builder playerPlatform(Integer playerPlatform) {
            this.playerPlatform = playerPlatform;
            return this;
        }

        public GetVipInfoWebRequest build() {
            // buildUnknownFields returns the bytes gathered through addUnknownField and
            // addUnknownFields.
            return new GetVipInfoWebRequest(this.playerPlatform, super.buildUnknownFields());
        }
    }
}
