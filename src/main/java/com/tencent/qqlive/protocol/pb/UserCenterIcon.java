/*
 * Pairs an identifier with an image as an immutable Wire protocol-buffer message of two optional
 * fields, tags 1 and 2. Values reach a message either through the nested Builder or through the
 * private adapter's decode, which fills a Builder from the reader. encodedSize and encode emit the
 * same two fields in tag order, skipping nulls, followed by any unrecognized bytes kept from
 * decoding. Each field is delegated to the nested type's ADAPTER.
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

public final class UserCenterIcon extends Message<UserCenterIcon, UserCenterIcon.Builder> {
    public static final ProtoAdapter<UserCenterIcon> ADAPTER = new ProtoAdapter_UserCenterIcon();
    private static final long serialVersionUID = 0;

    /**
     * Tag 1 here and tag 2 below are repeated in encodedSize, encode and the decode switch, and
     * all of them must match.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserCenterIdentifierInfo#ADAPTER",
            tag = 1
    )
    public final UserCenterIdentifierInfo id_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER",
            tag = 2
    )
    public final ImageInfo icon;

    public UserCenterIcon(UserCenterIdentifierInfo id_info, ImageInfo icon) {
        // Starts with no unknown fields, the usual case for messages created in code.
        this(id_info, icon, ByteString.EMPTY);
    }

    public UserCenterIcon(UserCenterIdentifierInfo id_info, ImageInfo icon, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id_info = id_info;
        this.icon = icon;
    }

    @Override
    public UserCenterIcon.Builder newBuilder() {
        // Copies references and unknown fields into a fresh builder, so builder edits never reach
        // this instance.
        UserCenterIcon.Builder builder = new UserCenterIcon.Builder();
        builder.id_info = this.id_info;
        builder.icon = this.icon;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserCenterIcon)) {
            return false;
        } else {
            UserCenterIcon o = (UserCenterIcon)other;
            // Unknown fields are compared before the two known fields; Internal.equals treats null
            // against null as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.id_info, o.id_info) ? false : Internal.equals(this.icon, o.icon));
        }
    }

    @Override
    public int hashCode() {
        // Cached after the first call; a result of 0 is recomputed each time. With unknown-field
        // hash h and icon null, the value is (h * 37 + id_info's hash) * 37, with int overflow
        // wrapping.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id_info != null ? this.id_info.hashCode() : 0);
            result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id_info != null) {
            builder.append(", id_info=");
            builder.append(this.id_info);
        }

        if (this.icon != null) {
            builder.append(", icon=");
            builder.append(this.icon);
        }

        // Each present field was added with a leading ", ", and the offsets 0 to 2 passed here
        // cover the first of those.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterIcon{", '}');
    }

    public static final class Builder extends Message.Builder<UserCenterIcon, UserCenterIcon.Builder> {
        public UserCenterIdentifierInfo id_info;
        public ImageInfo icon;

        public Builder() {
        }

        public UserCenterIcon.Builder id_info(UserCenterIdentifierInfo id_info) {
            this.id_info = id_info;
            return this;
        }

        public UserCenterIcon.Builder icon(ImageInfo icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public UserCenterIcon build() {
            // Snapshots the current values and the accumulated unknown fields into an immutable
            // message.
            return new UserCenterIcon(this.id_info, this.icon, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterIcon extends ProtoAdapter<UserCenterIcon> {
        ProtoAdapter_UserCenterIcon() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterIcon.class);
        }

        @Override
        public int encodedSize(UserCenterIcon value) {
            // Kept equal to the byte count encode produces, including the unknown bytes written at
            // its end.
            return (value.id_info != null ? UserCenterIdentifierInfo.ADAPTER.encodedSizeWithTag(1, value.id_info) : 0) + (value.icon != null ? ImageInfo.ADAPTER.encodedSizeWithTag(2, value.icon) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterIcon value) throws IOException {
            if (value.id_info != null) {
                UserCenterIdentifierInfo.ADAPTER.encodeWithTag(writer, 1, value.id_info);
            }

            if (value.icon != null) {
                ImageInfo.ADAPTER.encodeWithTag(writer, 2, value.icon);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCenterIcon decode(ProtoReader reader) throws IOException {
            UserCenterIcon.Builder builder = new UserCenterIcon.Builder();
            // Reads fields until nextTag reports -1, then closes the message with the token from
            // beginMessage before building.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A tag arriving twice keeps only the last decoded value.
                    switch(tag) {
                        case 1:
                            builder.id_info(UserCenterIdentifierInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.icon(ImageInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // Other tags are decoded by their wire encoding alone and stored, so
                            // encode can emit them again.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public UserCenterIcon redact(UserCenterIcon value) {
            // Works on a copy: each nested message is redacted through its own adapter while the
            // input stays unchanged.
            UserCenterIcon.Builder builder = value.newBuilder();
            if (builder.id_info != null) {
                builder.id_info = UserCenterIdentifierInfo.ADAPTER.redact(builder.id_info);
            }

            if (builder.icon != null) {
                builder.icon = ImageInfo.ADAPTER.redact(builder.icon);
            }

            // Unknown bytes are removed, since this class has no way to interpret them.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
