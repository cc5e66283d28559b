/*
 * Carries an identifier as two optional strings, id and type, in an immutable Wire protocol-buffer
 * message. The nested Builder gathers values for build. The private adapter converts between the
 * message and its wire form, writing tag 1 then tag 2 when non-null and appending unrecognized
 * bytes kept from decoding; decode reverses this by filling a Builder.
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

public final class UserCenterIdentifierInfo extends Message<UserCenterIdentifierInfo, UserCenterIdentifierInfo.Builder> {
    public static final ProtoAdapter<UserCenterIdentifierInfo> ADAPTER = new ProtoAdapter_UserCenterIdentifierInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TYPE = "";

    /**
     * Tags 1 and 2 must match the numbers used in encodedSize, encode and decode.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String type;

    public UserCenterIdentifierInfo(String id, String type) {
        this(id, type, ByteString.EMPTY);
    }

    /**
     * Both strings are stored as given, null included; unknownFields holds unrecognized tags for
     * re-encoding.
     */
    public UserCenterIdentifierInfo(String id, String type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.type = type;
    }

    @Override
    public UserCenterIdentifierInfo.Builder newBuilder() {
        // Fresh builder holding this message's values and unknown fields; the message itself stays
        // immutable.
        UserCenterIdentifierInfo.Builder builder = new UserCenterIdentifierInfo.Builder();
        builder.id = this.id;
        builder.type = this.type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserCenterIdentifierInfo)) {
            return false;
        } else {
            UserCenterIdentifierInfo o = (UserCenterIdentifierInfo)other;
            // Unknown fields must match before id and type are compared, each in a null-safe way.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.id, o.id) ? false : Internal.equals(this.type, o.type));
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field; a computed 0 is recalculated on each call. With
        // unknown-field hash h, id "a" and type null, the result is (h * 37 + 97) * 37, wrapping
        // on int overflow.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Only set fields are listed, each starting with ", "; the 0-to-2 range passed below
        // covers the first separator.
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }

        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterIdentifierInfo{", '}');
    }

    /**
     * Chainable setters simply assign, so the last call for a field wins.
     */
    public static final class Builder extends Message.Builder<UserCenterIdentifierInfo, UserCenterIdentifierInfo.Builder> {
        public String id;
        public String type;

        public UserCenterIdentifierInfo.Builder id(String id) {
            this.id = id;
            return this;
        }

        public UserCenterIdentifierInfo.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public UserCenterIdentifierInfo build() {
            // Each call builds a new message from the current values and the accumulated unknown
            // fields.
            return new UserCenterIdentifierInfo(this.id, this.type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterIdentifierInfo extends ProtoAdapter<UserCenterIdentifierInfo> {
        ProtoAdapter_UserCenterIdentifierInfo() {
            // Length-delimited, so a parent embeds this message as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterIdentifierInfo.class);
        }

        @Override
        public int encodedSize(UserCenterIdentifierInfo value) {
            // Must agree with encode byte for byte: the string fields add their tagged sizes only
            // when non-null, plus the raw unknown-field length.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0) + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.type) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterIdentifierInfo value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }

            if (value.type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
            }

            // Unknown fields go out verbatim after the known strings.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCenterIdentifierInfo decode(ProtoReader reader) throws IOException {
            UserCenterIdentifierInfo.Builder builder = new UserCenterIdentifierInfo.Builder();
            // The token bounds this message in the stream and is returned to endMessage when
            // nextTag yields -1.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.type(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are decoded by their wire encoding and kept so
                            // that encode can emit them again.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public UserCenterIdentifierInfo redact(UserCenterIdentifierInfo value) {
            // With no nested messages to redact, id and type pass through unchanged and only the
            // unknown fields are cleared.
            UserCenterIdentifierInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
