/*
 * Wire protobuf message wrapping two optional VipUserBasicInfo submessages, userInfo on tag 1 and
 * vistorUserInfo on tag 2, with its own adapter and Builder. Sizing and encoding hand each present
 * submessage to VipUserBasicInfo.ADAPTER, which adds the tag, the length prefix and the nested
 * bytes. Decoding reads each submessage through that same adapter and builds the outer message at
 * the end of input. Unknown fields are kept through decode and re-encode and count in equals and
 * hashCode, while redact descends into both submessages.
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

/**
 * Either field may be null, and a null field is simply left out of the encoded form.
 */
public final class VipUserInfo extends Message<VipUserInfo, VipUserInfo.Builder> {
    public static final ProtoAdapter<VipUserInfo> ADAPTER = new ProtoAdapter_VipUserInfo();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserBasicInfo#ADAPTER", tag = 1)
    public final VipUserBasicInfo userInfo;
    @WireField(adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserBasicInfo#ADAPTER", tag = 2)
    public final VipUserBasicInfo vistorUserInfo;

    private static final class ProtoAdapter_VipUserInfo extends ProtoAdapter<VipUserInfo> {
        ProtoAdapter_VipUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VipUserInfo.class);
        }

        /**
         * The size of each present submessage covers its key, its length varint and its body. For
         * example, a userInfo holding only vuid=5 has a 2-byte body, so it counts 1 + 1 + 2 = 4
         * bytes.
         */
        public int encodedSize(VipUserInfo value) {
            int i;
            VipUserBasicInfo vipUserBasicInfo = value.userInfo;
            int i2 = 0;
            if (vipUserBasicInfo != null) {
                i = VipUserBasicInfo.ADAPTER.encodedSizeWithTag(1, vipUserBasicInfo);
            } else {
                i = 0;
            }
            VipUserBasicInfo vipUserBasicInfo2 = value.vistorUserInfo;
            if (vipUserBasicInfo2 != null) {
                i2 = VipUserBasicInfo.ADAPTER.encodedSizeWithTag(2, vipUserBasicInfo2);
            }
            return i + i2 + value.unknownFields().size();
        }

        /**
         * Writes userInfo, then vistorUserInfo, then the unknown bytes; this order fixes only the
         * byte layout, because decode accepts the tags in any order.
         */
        public void encode(ProtoWriter writer, VipUserInfo value) throws IOException {
            VipUserBasicInfo vipUserBasicInfo = value.userInfo;
            if (vipUserBasicInfo != null) {
                VipUserBasicInfo.ADAPTER.encodeWithTag(writer, 1, vipUserBasicInfo);
            }
            VipUserBasicInfo vipUserBasicInfo2 = value.vistorUserInfo;
            if (vipUserBasicInfo2 != null) {
                VipUserBasicInfo.ADAPTER.encodeWithTag(writer, 2, vipUserBasicInfo2);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * nextTag returns -1 at the end of this message, and any tag other than 1 or 2 is kept raw
         * so that it survives re-encoding.
         */
        public VipUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    // If a tag appears twice, the second decoded submessage replaces the first
                    // rather than being merged with it.
                    if (nextTag == 1) {
                        builder.userInfo(VipUserBasicInfo.ADAPTER.decode(reader));
                    } else if (nextTag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.vistorUserInfo(VipUserBasicInfo.ADAPTER.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redacts each present submessage, which strips that submessage's unknown fields, and then
         * strips this message's own unknown fields before rebuilding.
         */
        public VipUserInfo redact(VipUserInfo value) {
            Builder builder = value.newBuilder();
            VipUserBasicInfo vipUserBasicInfo = builder.userInfo;
            if (vipUserBasicInfo != null) {
                builder.userInfo = VipUserBasicInfo.ADAPTER.redact(vipUserBasicInfo);
            }
            VipUserBasicInfo vipUserBasicInfo2 = builder.vistorUserInfo;
            if (vipUserBasicInfo2 != null) {
                builder.vistorUserInfo = VipUserBasicInfo.ADAPTER.redact(vipUserBasicInfo2);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public VipUserInfo(VipUserBasicInfo userInfo2, VipUserBasicInfo vistorUserInfo2) {
        this(userInfo2, vistorUserInfo2, ByteString.EMPTY);
    }

    public VipUserInfo(VipUserBasicInfo userInfo2, VipUserBasicInfo vistorUserInfo2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userInfo = userInfo2;
        this.vistorUserInfo = vistorUserInfo2;
    }

    /**
     * The builder receives the same submessage instances, not copies; their fields are all final.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userInfo = this.userInfo;
        builder.vistorUserInfo = this.vistorUserInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes must match as well, and the submessages are compared with their own equals, so
     * the comparison goes all the way into the nested fields.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VipUserInfo)) {
            return false;
        }
        VipUserInfo o = (VipUserInfo) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.userInfo, o.userInfo) && Internal.equals(this.vistorUserInfo, o.vistorUserInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the unknown-field hash and both submessage hashes as running*37 + hash, counting
     * null as 0; each submessage caches its own hash, and so does this message.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        VipUserBasicInfo vipUserBasicInfo = this.userInfo;
        int i = 0;
        int hashCode = (result2 + (vipUserBasicInfo != null ? vipUserBasicInfo.hashCode() : 0)) * 37;
        VipUserBasicInfo vipUserBasicInfo2 = this.vistorUserInfo;
        if (vipUserBasicInfo2 != null) {
            i = vipUserBasicInfo2.hashCode();
        }
        int result3 = hashCode + i;
        this.hashCode = result3;
        return result3;
    }

    /**
     * Nested messages print through their own toString. For example, with only userInfo set to
     * vuid=5, the result is "VipUserInfo{userInfo=VipUserBasicInfo{vuid=5}}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.userInfo != null) {
            builder.append(", userInfo=");
            builder.append(this.userInfo);
        }
        if (this.vistorUserInfo != null) {
            builder.append(", vistorUserInfo=");
            builder.append(this.vistorUserInfo);
        }
        StringBuilder replace = builder.replace(0, 2, "VipUserInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Setting a field to null leaves that submessage absent from the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VipUserInfo, Builder> {
        public VipUserBasicInfo userInfo;
        public VipUserBasicInfo vistorUserInfo;

        public Builder userInfo(VipUserBasicInfo userInfo2) {
            this.userInfo = userInfo2;
            return this;
        }

        public Builder vistorUserInfo(VipUserBasicInfo vistorUserInfo2) {
            this.vistorUserInfo = vistorUserInfo2;
            return this;
        }

        /**
         * Hands the two submessages and the collected unknown bytes to the full constructor
         * without any validation.
         */
        public VipUserInfo build() {
            return new VipUserInfo(this.userInfo, this.vistorUserInfo, super.buildUnknownFields());
        }
    }
}
