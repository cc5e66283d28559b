/*
 * Carries five optional identity fields for a video upload as an immutable Wire protobuf message:
 * four strings on tags 1 to 4 and an int32 on tag 5. The nested adapter turns it into bytes and
 * back. encode writes the set fields in tag order followed by the unrecognised bytes, and decode
 * rebuilds a Builder one tag at a time while keeping unknown tags. newBuilder and Builder.build
 * copy values in both directions, so an edit means copying to a Builder, changing it and building
 * a new message. A null field means absent and is not written.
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

public final class UploadVideoAuthKey extends Message<UploadVideoAuthKey, UploadVideoAuthKey.Builder> {
    public static final ProtoAdapter<UploadVideoAuthKey> ADAPTER = new ProtoAdapter_UploadVideoAuthKey();
    /**
     * None of these defaults is applied by decode or build, so an absent field stays null.
     */
    public static final String DEFAULT_GUID = "";
    public static final String DEFAULT_OMGID = "";
    public static final Integer DEFAULT_PLATFORM = Integer.valueOf(0);
    public static final String DEFAULT_VUID = "";
    public static final String DEFAULT_VUSESSION = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, not by tag. The tag numbers and the constructor's
     * argument order (vuid, vusession, guid, omgid, platform) are what define the layout.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String guid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String omgid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer platform;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vuid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vusession;

    private static final class ProtoAdapter_UploadVideoAuthKey extends ProtoAdapter<UploadVideoAuthKey> {
        ProtoAdapter_UploadVideoAuthKey() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadVideoAuthKey.class);
        }

        public int encodedSize(UploadVideoAuthKey value) {
            // Sums the same fields that encode writes, with the same tags. Each string costs one
            // tag byte, a varint length and its UTF-8 bytes, so a guid of "abc" is 5 bytes. A
            // platform of 0 still costs 2 bytes, because a non-null value is written even when it
            // equals the default.
            int size = (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vuid) : 0) + (value.vusession != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vusession) : 0);
            size = (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.guid) : 0) + size;
            if (value.omgid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.omgid);
            }
            size += (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.platform) : 0);
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UploadVideoAuthKey value) throws IOException {
            if (value.vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vuid);
            }
            if (value.vusession != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vusession);
            }
            if (value.guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guid);
            }
            if (value.omgid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.omgid);
            }
            if (value.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.platform);
            }
            // Unknown bytes come after tag 5, which matches the last term of encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        public UploadVideoAuthKey decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message's bytes. endMessage needs the
                // token from beginMessage to close this read.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.vuid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.vusession(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.guid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.omgid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.platform(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the encoding its wire type announces
                        // and is kept, so encode can write it back. Skipping it instead would lose
                        // data the sender included.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public UploadVideoAuthKey redact(UploadVideoAuthKey value) {
            // No field carries a redaction mark, so redact keeps all five values and only removes
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Each setter returns the same Builder so calls can chain. The public fields can also be set
     * directly, as newBuilder does.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UploadVideoAuthKey, Builder> {
        public String guid;
        public String omgid;
        public Integer platform;
        public String vuid;
        public String vusession;

        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        public Builder vusession(String vusession) {
            this.vusession = vusession;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder omgid(String omgid) {
            this.omgid = omgid;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public UploadVideoAuthKey build() {
            // The arguments must follow the constructor's order, which differs from the field
            // declaration order. Swapping two string arguments would still compile but put the
            // values under the wrong tags.
            return new UploadVideoAuthKey(this.vuid, this.vusession, this.guid, this.omgid, this.platform, super.buildUnknownFields());
        }
    }

    public UploadVideoAuthKey(String vuid, String vusession, String guid, String omgid, Integer platform) {
        this(vuid, vusession, guid, omgid, platform, ByteString.EMPTY);
    }

    /**
     * byteString holds unrecognised tag/value bytes. The five-argument constructor passes
     * ByteString.EMPTY.
     */
    public UploadVideoAuthKey(String vuid, String vusession, String guid, String omgid, Integer platform, ByteString byteString) {
        super(ADAPTER, byteString);
        this.vuid = vuid;
        this.vusession = vusession;
        this.guid = guid;
        this.omgid = omgid;
        this.platform = platform;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vuid = this.vuid;
        builder.vusession = this.vusession;
        builder.guid = this.guid;
        builder.omgid = this.omgid;
        builder.platform = this.platform;
        // Carrying the unknown bytes over keeps them through a newBuilder/build round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadVideoAuthKey)) {
            return false;
        }
        UploadVideoAuthKey o = (UploadVideoAuthKey) other;
        // Unknown bytes are compared as well, so messages that differ only in fields this class
        // does not know are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.vuid, o.vuid) && Internal.equals(this.vusession, o.vusession) && Internal.equals(this.guid, o.guid) && Internal.equals(this.omgid, o.omgid) && Internal.equals(this.platform, o.platform)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Reuses the hash cached in the field inherited from Message, where 0 means not computed.
        // A hash that really comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Combines the values in the order unknown, vuid, vusession, guid, omgid, platform as
        // ((((u*37+a)*37+b)*37+c)*37+d)*37+e, using 0 for nulls. For example, u=1 with every field
        // null gives 1*37^5 = 69343957.
        result = (unknownFields().hashCode() * 37) + (this.vuid != null ? this.vuid.hashCode() : 0);
        result = result * 37;
        if (this.vusession != null) {
            fieldHash = this.vusession.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.guid != null) {
            fieldHash = this.guid.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.omgid != null) {
            fieldHash = this.omgid.hashCode();
        } else {
            fieldHash = 0;
        }
        result += fieldHash;
        result = (result * 37) + (this.platform != null ? this.platform.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each preceded by a ", " separator. The call at the end is
        // given the range 0 to 2, which spans the first field's separator, together with the
        // prefix and the closing brace.
        if (this.vuid != null) {
            builder.append(", vuid=");
            builder.append(this.vuid);
        }
        if (this.vusession != null) {
            builder.append(", vusession=");
            builder.append(this.vusession);
        }
        if (this.guid != null) {
            builder.append(", guid=");
            builder.append(this.guid);
        }
        if (this.omgid != null) {
            builder.append(", omgid=");
            builder.append(this.omgid);
        }
        if (this.platform != null) {
            builder.append(", platform=");
            builder.append(this.platform);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadVideoAuthKey{", '}');
    }
}
