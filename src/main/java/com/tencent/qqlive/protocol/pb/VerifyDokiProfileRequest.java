/*
 * Defines an immutable, Wire-serialisable protobuf message holding six optional string fields
 * under tags 1 to 6. Callers fill a Builder, and build() passes the values to the constructor
 * together with any unknown fields collected. The nested adapter measures and writes the non-null
 * fields in ascending tag order, followed by any unknown bytes. Decoding reads tags back into a
 * fresh Builder and keeps unrecognised tags as unknown fields. equals, hashCode and toString all
 * take the six strings into account, and equals and hashCode also include the unknown bytes.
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

/**
 * Every field is final and set only in the constructor, so a change means newBuilder(), setters,
 * then build().
 */
public final class VerifyDokiProfileRequest extends Message<VerifyDokiProfileRequest, VerifyDokiProfileRequest.Builder> {
    /**
     * The constructor hands this adapter to the superclass, which ties every instance to the
     * encoding below.
     */
    public static final ProtoAdapter<VerifyDokiProfileRequest> ADAPTER = new ProtoAdapter_VerifyDokiProfileRequest();
    /**
     * These empty-string defaults are not applied anywhere in the shown code, so a field absent on
     * the wire stays null after decode rather than becoming empty.
     */
    public static final String DEFAULT_AVATAR_URL = "";
    public static final String DEFAULT_CATEGORY_ID = "";
    public static final String DEFAULT_DOKI_ID = "";
    public static final String DEFAULT_DOKI_NAME = "";
    public static final String DEFAULT_HEAD_BG_URL = "";
    public static final String DEFAULT_INTRODUCTION = "";
    public static final String PB_METHOD_NAME = "verifyDokiProfile";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "VerifyDokiProfileService";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order here differs from tag order; the tag numbers fix the wire layout, and
     * encode writes tags 1 to 6 in sequence regardless of where a field is declared.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String avatar_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String category_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String doki_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String doki_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String head_bg_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String introduction;

    /**
     * Mutable collector whose setters return this for chaining; any field never set stays null and
     * is omitted on encode.
     */
    public static final class Builder extends Message.Builder<VerifyDokiProfileRequest, Builder> {
        public String avatar_url;
        public String category_id;
        public String doki_id;
        public String doki_name;
        public String head_bg_url;
        public String introduction;

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder category_id(String category_id) {
            this.category_id = category_id;
            return this;
        }

        public Builder doki_id(String doki_id) {
            this.doki_id = doki_id;
            return this;
        }

        public Builder doki_name(String doki_name) {
            this.doki_name = doki_name;
            return this;
        }

        public Builder head_bg_url(String head_bg_url) {
            this.head_bg_url = head_bg_url;
            return this;
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        @Override
        public VerifyDokiProfileRequest build() {
            // Arguments go in tag order: name, avatar, head background, category, introduction,
            // id. All are String, so swapping two still compiles but silently moves values between
            // tags. buildUnknownFields carries over whatever decode stored with addUnknownField.
            return new VerifyDokiProfileRequest(this.doki_name, this.avatar_url, this.head_bg_url, this.category_id, this.introduction, this.doki_id, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VerifyDokiProfileRequest extends ProtoAdapter<VerifyDokiProfileRequest> {
        ProtoAdapter_VerifyDokiProfileRequest() {
            // LENGTH_DELIMITED because a message embedded in another is written as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, VerifyDokiProfileRequest.class);
        }

        @Override
        public int encodedSize(VerifyDokiProfileRequest value) {
            int headBgUrlSize = 0;
            // Each non-null string costs its key, a length prefix and its UTF-8 bytes. For
            // example, doki_name "ab" under tag 1 takes 1 key byte, 1 length byte and 2 data
            // bytes, 4 in all. Null fields add nothing, matching encode, which skips them.
            int size = (value.doki_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doki_name) : 0) + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar_url) : 0);
            if (value.head_bg_url != null) {
                headBgUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_bg_url);
            }
            // Unknown fields count by raw byte size because encode writes them back verbatim; this
            // total has to equal what encode emits, since enclosing messages use it as the length
            // prefix.
            return ((((size + headBgUrlSize) + (value.category_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.category_id) : 0)) + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduction) : 0)) + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.doki_id) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerifyDokiProfileRequest value) throws IOException {
            // One local is reused for each field in turn, and fields go out strictly in ascending
            // tag order.
            String fieldValue = value.doki_name;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, fieldValue);
            }
            fieldValue = value.avatar_url;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, fieldValue);
            }
            fieldValue = value.head_bg_url;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, fieldValue);
            }
            fieldValue = value.category_id;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, fieldValue);
            }
            fieldValue = value.introduction;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, fieldValue);
            }
            fieldValue = value.doki_id;
            if (fieldValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, fieldValue);
            }
            // Unknown fields kept from decode follow the known ones, so data under tags this class
            // does not know survives a decode/encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerifyDokiProfileRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop so the
            // reader can close off this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which is the only exit
                // from the loop.
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.doki_name(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.head_bg_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 4) {
                    builder.category_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 5) {
                    builder.introduction(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.doki_id(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VerifyDokiProfileRequest redact(VerifyDokiProfileRequest value) {
            // None of the six strings carries a redaction marker, so redaction keeps every known
            // value and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public VerifyDokiProfileRequest(String doki_name, String avatar_url, String head_bg_url, String category_id, String introduction, String doki_id) {
        // Convenience form for callers with no unknown fields; it passes ByteString.EMPTY.
        this(doki_name, avatar_url, head_bg_url, category_id, introduction, doki_id, ByteString.EMPTY);
    }

    public VerifyDokiProfileRequest(String doki_name, String avatar_url, String head_bg_url, String category_id, String introduction, String doki_id, ByteString byteString) {
        super(ADAPTER, byteString);
        this.doki_name = doki_name;
        this.avatar_url = avatar_url;
        this.head_bg_url = head_bg_url;
        this.category_id = category_id;
        this.introduction = introduction;
        this.doki_id = doki_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.doki_name = this.doki_name;
        builder.avatar_url = this.avatar_url;
        builder.head_bg_url = this.head_bg_url;
        builder.category_id = this.category_id;
        builder.introduction = this.introduction;
        builder.doki_id = this.doki_id;
        // Unknown fields are copied into the builder as well, so editing a field and rebuilding
        // keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof VerifyDokiProfileRequest)) {
            return false;
        }
        VerifyDokiProfileRequest o = (VerifyDokiProfileRequest) other;
        // Unknown bytes take part in the comparison, so two requests with identical strings but
        // different unknown data are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.doki_name, o.doki_name) || !Internal.equals(this.avatar_url, o.avatar_url) || !Internal.equals(this.head_bg_url, o.head_bg_url) || !Internal.equals(this.category_id, o.category_id) || !Internal.equals(this.introduction, o.introduction) || !Internal.equals(this.doki_id, o.doki_id)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by Message. A 0 means it has not been computed yet, so
        // a hash that truly comes out as 0 is simply recomputed on every call, with the same
        // result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int partial;
        int fieldHash;
        // Each step multiplies by 37 and adds the next field's hash in tag order, with null
        // counting as 0. With unknown hash u and only doki_name set to hash n, the result is (37u
        // + n) times 37 to the fifth power, wrapping on int overflow.
        result = ((unknownFields().hashCode() * 37) + (this.doki_name != null ? this.doki_name.hashCode() : 0)) * 37;
        if (this.avatar_url != null) {
            partial = this.avatar_url.hashCode();
        } else {
            partial = 0;
        }
        partial = (result + partial) * 37;
        if (this.head_bg_url != null) {
            fieldHash = this.head_bg_url.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.category_id != null) {
            fieldHash = this.category_id.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.introduction != null) {
            fieldHash = this.introduction.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.doki_id != null) {
            fieldHash = this.doki_id.hashCode();
        } else {
            fieldHash = 0;
        }
        result = partial + fieldHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every non-null field is written with a leading ", " separator, and null fields are left
        // out entirely.
        if (this.doki_name != null) {
            builder.append(", doki_name=");
            builder.append(this.doki_name);
        }
        if (this.avatar_url != null) {
            builder.append(", avatar_url=");
            builder.append(this.avatar_url);
        }
        if (this.head_bg_url != null) {
            builder.append(", head_bg_url=");
            builder.append(this.head_bg_url);
        }
        if (this.category_id != null) {
            builder.append(", category_id=");
            builder.append(this.category_id);
        }
        if (this.introduction != null) {
            builder.append(", introduction=");
            builder.append(this.introduction);
        }
        if (this.doki_id != null) {
            builder.append(", doki_id=");
            builder.append(this.doki_id);
        }
        // Offsets 0 to 2 span the first field's ", " separator and are passed to the helper
        // together with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VerifyDokiProfileRequest{", '}');
    }
}
