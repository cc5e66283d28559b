/*
 * Carries two optional INT32 values, cid_lv under tag 1 and vid_lv under tag 2, as an immutable
 * Wire protobuf message. The Builder collects the values and build creates the message. The nested
 * adapter sizes, encodes and decodes it, keeping unrecognized tags as unknown fields that encode
 * writes back out. equals and hashCode include those unknown fields, and redact clears them.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoVipUpInfo extends Message<VideoVipUpInfo, VideoVipUpInfo.Builder> {
    public static final ProtoAdapter<VideoVipUpInfo> ADAPTER = new ProtoAdapter_VideoVipUpInfo();
    /**
     * None of the methods here apply these defaults; an absent value stays null.
     */
    public static final Integer DEFAULT_CID_LV = 0;
    public static final Integer DEFAULT_VID_LV = 0;
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer cid_lv;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer vid_lv;

    public VideoVipUpInfo(Integer cid_lv, Integer vid_lv) {
        this(cid_lv, vid_lv, ByteString.EMPTY);
    }

    /**
     * Both values are stored as given, with null meaning absent; unknownFields holds the raw bytes
     * of unrecognized tags.
     */
    public VideoVipUpInfo(Integer cid_lv, Integer vid_lv, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid_lv = cid_lv;
        this.vid_lv = vid_lv;
    }

    @Override
    public Builder newBuilder() {
        // Unknown fields are carried over so a message rebuilt from this builder still contains
        // them.
        Builder builder = new Builder();
        builder.cid_lv = this.cid_lv;
        builder.vid_lv = this.vid_lv;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoVipUpInfo)) {
            return false;
        }
        VideoVipUpInfo o = (VideoVipUpInfo) other;
        // Unknown fields count toward equality, so equal cid_lv and vid_lv values alone are not
        // enough.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.cid_lv, o.cid_lv) && Internal.equals(this.vid_lv, o.vid_lv);
    }

    @Override
    public int hashCode() {
        // 0 in the inherited cache means not yet computed, so a true hash of 0 is recomputed on
        // every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Integer num = 0;
        // With no unknown fields (hash h), cid_lv = 2 and vid_lv = 3, the result is (h*37 + 2)*37
        // + 3, because an Integer's hash is its value; num stays 0 when vid_lv is null.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.cid_lv != null ? this.cid_lv.hashCode() : 0)) * 37;
        if (this.vid_lv != null) {
            num = this.vid_lv.hashCode();
        }
        int i2 = hashCode + num.intValue();
        this.hashCode = i2;
        return i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.cid_lv != null) {
            sb.append(", cid_lv=");
            sb.append(this.cid_lv);
        }
        if (this.vid_lv != null) {
            sb.append(", vid_lv=");
            sb.append(this.vid_lv);
        }
        // Replaces the leading ", ": cid_lv = 1 alone gives "VideoVipUpInfo{cid_lv=1}", and no
        // values gives "VideoVipUpInfo{}".
        StringBuilder replace = sb.replace(0, 2, "VideoVipUpInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<VideoVipUpInfo, Builder> {
        public Integer cid_lv;
        public Integer vid_lv;

        public Builder cid_lv(Integer cid_lv) {
            this.cid_lv = cid_lv;
            return this;
        }

        public Builder vid_lv(Integer vid_lv) {
            this.vid_lv = vid_lv;
            return this;
        }

        @Override
        public VideoVipUpInfo build() {
            return new VideoVipUpInfo(this.cid_lv, this.vid_lv, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoVipUpInfo extends ProtoAdapter<VideoVipUpInfo> {
        ProtoAdapter_VideoVipUpInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoVipUpInfo.class);
        }

        @Override
        public int encodedSize(VideoVipUpInfo value) {
            // Each present value costs one key byte plus its varint, so cid_lv = 5 with vid_lv
            // null gives 2 bytes plus the unknown-field bytes; encode must write exactly this
            // many.
            int encodedSizeWithTag = (value.cid_lv != null ? INT32.encodedSizeWithTag(1, value.cid_lv) : 0) + (value.vid_lv != null ? INT32.encodedSizeWithTag(2, value.vid_lv) : 0);
            return encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoVipUpInfo value) throws IOException {
            if (value.cid_lv != null) {
                INT32.encodeWithTag(writer, 1, value.cid_lv);
            }
            if (value.vid_lv != null) {
                INT32.encodeWithTag(writer, 2, value.vid_lv);
            }
            // Re-emits unknown fields after the known ones so a round trip keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoVipUpInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage checks the token before the
                // builder is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            builder.vid_lv(INT32.decode(reader));
                            break;

                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.cid_lv(INT32.decode(reader));
                }
            }
        }

        @Override
        public VideoVipUpInfo redact(VideoVipUpInfo value) {
            // There are no nested messages to redact, so only the unknown fields are dropped.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
