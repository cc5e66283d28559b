/*
 * Defines an immutable protobuf message for one favorite entry. It holds four optional strings,
 * cid, cover_pic, title and url (tags 1 to 4), an optional int32 pay_status (tag 5), and any
 * unrecognized fields. Messages are made through the constructors, the nested Builder or
 * ADAPTER.decode, and newBuilder turns an instance back into a Builder. Serialization handles
 * every field, but equality and hashing look at cid alone, so entries sharing a cid collapse
 * together in sets and map keys even when their other fields or unknown fields differ. The adapter
 * skips null fields when sizing and writing, and keeps unknown tags when decoding.
 */
package com.tencent.qqlivekid.protocol.pb.favorite;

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

public final class UserFavoriteInfo extends Message<UserFavoriteInfo, UserFavoriteInfo.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * A single adapter instance shared by every message of this type; each constructor hands it to
     * the superclass.
     */
    public static final ProtoAdapter<UserFavoriteInfo> ADAPTER = new ProtoAdapter_UserFavoriteInfo();

    /**
     * The constructors and decode do not apply these defaults, so absent fields stay null. An
     * empty string is not null, so it is still encoded as its tag with zero length.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_COVER_PIC = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_URL = "";

    public static final Integer DEFAULT_PAY_STATUS = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_pic;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pay_status;

    public UserFavoriteInfo(String cid, String cover_pic, String title, String url,
            Integer pay_status) {
        // Convenience form for messages with no unknown fields.
        this(cid, cover_pic, title, url, pay_status, ByteString.EMPTY);
    }

    public UserFavoriteInfo(String cid, String cover_pic, String title, String url,
            Integer pay_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.cover_pic = cover_pic;
        this.title = title;
        this.url = url;
        this.pay_status = pay_status;
    }

    @Override
    public Builder newBuilder() {
        // Copies all five fields and the unknown fields, so build() on the result gives an entry
        // with identical contents.
        Builder builder = new Builder();
        builder.cid = cid;
        builder.cover_pic = cover_pic;
        builder.title = title;
        builder.url = url;
        builder.pay_status = pay_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    // Two entries count as equal when they share the same cid.
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserFavoriteInfo)) return false;
        UserFavoriteInfo o = (UserFavoriteInfo) other;
        // Internal.equals treats two nulls as equal, so all entries without a cid compare equal to
        // one another, whatever else they hold.
        return Internal.equals(cid, o.cid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. The
        // hash uses only cid, matching equals.
        int result = hashCode;
        if (result == 0) {
            // A null cid hashes to 0, the same value that marks "not computed", so for such
            // entries the hash is recomputed on every call.
            result = cid != null ? cid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is appended with a leading comma-space separator, and the helper gets
        // offsets 0 and 2, the span of the first separator, along with the prefix and closing
        // brace.
        if (cid != null) builder.append(", cid=").append(cid);
        if (cover_pic != null) builder.append(", cover_pic=").append(cover_pic);
        if (title != null) builder.append(", title=").append(title);
        if (url != null) builder.append(", url=").append(url);
        if (pay_status != null) builder.append(", pay_status=").append(pay_status);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserFavoriteInfo{", '}');
    }

    public static final class Builder extends Message.Builder<UserFavoriteInfo, Builder> {
        public String cid;

        public String cover_pic;

        public String title;

        public String url;

        public Integer pay_status;

        public Builder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained; only the values present
         * when build() runs are used.
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder cover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder pay_status(Integer pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        @Override
        public UserFavoriteInfo build() {
            // Unknown fields gathered through addUnknownField during decode or copied by
            // newBuilder are attached here.
            return new UserFavoriteInfo(cid, cover_pic, title, url, pay_status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserFavoriteInfo extends ProtoAdapter<UserFavoriteInfo> {
        ProtoAdapter_UserFavoriteInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserFavoriteInfo.class);
        }

        @Override
        public int encodedSize(UserFavoriteInfo value) {
            // Each non-null string costs one key byte, a varint length and its UTF-8 bytes, so cid
            // "abc" adds 1+1+3 = 5 bytes. pay_status adds one key byte plus its varint.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + (value.cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover_pic) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0) + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.url) : 0) + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pay_status) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserFavoriteInfo value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.cover_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover_pic);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
            if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pay_status);
            // Unknown fields follow the known ones, so re-encoding a decoded entry keeps data this
            // class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserFavoriteInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message. A repeated tag
            // overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.cid(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.cover_pic(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.pay_status(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are read raw according to their wire encoding and kept
                        // on the builder rather than discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Takes the token from beginMessage to close this message's bounds before the result
            // is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserFavoriteInfo redact(UserFavoriteInfo value) {
            // No field here is marked redacted, so redaction only drops the unknown fields and
            // keeps all five known values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
