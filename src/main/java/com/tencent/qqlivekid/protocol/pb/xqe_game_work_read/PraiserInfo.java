/*
 * Defines an immutable Wire protobuf message that holds a 64-bit vuid under tag 1 and a head image
 * string under tag 2, with unrecognised fields kept as raw bytes. The nested adapter converts it
 * to and from bytes, and other messages can embed it through the public ADAPTER. Both constructors
 * take the vuid first, even though the fields are declared in the other order. Instances are never
 * changed; edits go through newBuilder, then the builder's setters, then build().
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class PraiserInfo extends Message<PraiserInfo, PraiserInfo.Builder> {
    public static final ProtoAdapter<PraiserInfo> ADAPTER = new ProtoAdapter_PraiserInfo();

    /**
     * build() does not fill in the default constants; a field left null is simply not encoded.
     */
    public static final String DEFAULT_HEAD_IMAGE = "";

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_VUID = 0L;

    /**
     * encode, encodedSize and decode use tag 2 as a literal, so it must stay in step with this
     * annotation.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String head_image;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long vuid;

    public PraiserInfo(Long vuid, String head_image) {
        this(vuid, head_image, ByteString.EMPTY);
    }

    public PraiserInfo(Long vuid, String head_image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vuid = vuid;
        this.head_image = head_image;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PraiserInfo)) {
            return false;
        } else {
            PraiserInfo info = (PraiserInfo) other;
            // Equal only when the unknown bytes, vuid and head image all match.
            return !this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.vuid, info.vuid) || !Internal.equals(this.head_image, info.head_image) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. noHash holds 0
        // so that fieldHash is reset before the head image is mixed in. Example: with
        // unknown-field hash U, vuid 3 and a null head image, the result is (U*37 + 3)*37 + 0.
        int fieldHash = this.hashCode;
        int result = fieldHash;
        if (fieldHash == 0) {
            result = this.unknownFields().hashCode() * 37;
            Long vuid = this.vuid;
            int noHash = 0;
            if (vuid != null) {
                fieldHash = vuid.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            String headImage = this.head_image;
            fieldHash = noHash;
            if (headImage != null) {
                fieldHash = headImage.hashCode();
            }

            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public PraiserInfo.Builder newBuilder() {
        PraiserInfo.Builder builder = new PraiserInfo.Builder();
        // The builder starts with this message's values and unknown bytes, so building it
        // unchanged gives an equal message.
        builder.vuid = this.vuid;
        builder.head_image = this.head_image;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field adds a part that begins with ", ", the two characters matched by the
        // 0 and 2 passed below.
        StringBuilder builder = new StringBuilder();
        if (this.vuid != null) {
            builder.append(", vuid=");
            builder.append(this.vuid);
        }

        if (this.head_image != null) {
            builder.append(", head_image=");
            builder.append(this.head_image);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiserInfo{", '}');
    }

    private static final class ProtoAdapter_PraiserInfo extends ProtoAdapter<PraiserInfo> {
        ProtoAdapter_PraiserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PraiserInfo.class);
        }

        @Override
        public int encodedSize(PraiserInfo info) {
            int vuidSize;
            if (info.vuid != null) {
                vuidSize = ProtoAdapter.INT64.encodedSizeWithTag(1, info.vuid);
            } else {
                vuidSize = 0;
            }

            int headImageSize = 0;
            if (info.head_image != null) {
                headImageSize = ProtoAdapter.STRING.encodedSizeWithTag(2, info.head_image);
            }

            return vuidSize + headImageSize + info.unknownFields().size();
        }

        @Override
        public PraiserInfo redact(PraiserInfo info) {
            // Drops the unknown bytes and keeps vuid and head image unchanged.
            PraiserInfo.Builder builder = info.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PraiserInfo info) throws IOException {
            // Fields are written in tag order, vuid first, whatever order they are declared in.
            if (info.vuid != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, info.vuid);
            }

            if (info.head_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, info.head_image);
            }

            // Re-emitting the preserved unknown bytes keeps fields this class does not define.
            writer.writeBytes(info.unknownFields());
        }

        @Override
        public PraiserInfo decode(ProtoReader reader) throws IOException {
            PraiserInfo.Builder builder = new PraiserInfo.Builder();
            long token = reader.beginMessage();

            while (true) {
                // -1 marks the end of this message; a repeated tag overwrites the earlier value.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    if (tag != 2) {
                        // Unknown tags are read by their wire encoding and stored instead of
                        // failing the decode.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.head_image(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.vuid(ProtoAdapter.INT64.decode(reader));
                }
            }
        }
    }

    /**
     * The public fields and chained setters accept any value, including null, and build() does no
     * checking.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PraiserInfo, PraiserInfo.Builder> {
        public String head_image;

        public Long vuid;

        @Override
        public PraiserInfo build() {
            return new PraiserInfo(this.vuid, this.head_image, super.buildUnknownFields());
        }

        public PraiserInfo.Builder head_image(String head_image) {
            this.head_image = head_image;
            return this;
        }

        public PraiserInfo.Builder vuid(Long vuid) {
            this.vuid = vuid;
            return this;
        }
    }
}
