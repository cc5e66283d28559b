/*
 * Holds five optional text values as an immutable protobuf message that the Wire runtime converts
 * to and from bytes. The nested adapter writes each non-null field under tags 1 to 5, then any
 * retained unknown bytes. Decoding feeds each tag into a Builder, whose build() creates the
 * instance. newBuilder copies an instance back into a Builder, so an edit goes message, then
 * builder, then a new message. Nothing here fills fields from the DEFAULT constants, so an absent
 * field stays null.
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

public final class SchemeAction extends Message<SchemeAction, SchemeAction.Builder> {
    /**
     * The one shared adapter; every constructor passes it to Message, which ties each instance to
     * this encoder and decoder.
     */
    public static final ProtoAdapter<SchemeAction> ADAPTER = new ProtoAdapter_SchemeAction();

    private static final long serialVersionUID = 0L;

    /**
     * No code in this class assigns these constants; a message decoded without a field holds null,
     * not the constant.
     */
    public static final String DEFAULT_ACTION_APP_FOR_ANDROID = "";

    public static final String DEFAULT_ACTION_APP_FOR_IOS = "";

    public static final String DEFAULT_ACTION_SCHEME_FOR_ANDROID = "";

    public static final String DEFAULT_ACTION_SCHEME_FOR_IOS = "";

    public static final String DEFAULT_ACTION_H5_URL = "";

    /**
     * Each tag number must agree with the matching case in encodedSize, encode and decode.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_app_for_android;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_app_for_ios;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_scheme_for_android;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_scheme_for_ios;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_h5_url;

    /**
     * For messages built in code: there are no unknown fields, so ByteString.EMPTY is passed on.
     */
    public SchemeAction(String action_app_for_android, String action_app_for_ios, String action_scheme_for_android, String action_scheme_for_ios, String action_h5_url) {
        this(action_app_for_android, action_app_for_ios, action_scheme_for_android, action_scheme_for_ios, action_h5_url, ByteString.EMPTY);
    }

    /**
     * Builder.build, and through it decode, uses this constructor; unknownFields holds bytes for
     * tags this class does not define, so they survive re-encoding.
     */
    public SchemeAction(String action_app_for_android, String action_app_for_ios, String action_scheme_for_android, String action_scheme_for_ios, String action_h5_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action_app_for_android = action_app_for_android;
        this.action_app_for_ios = action_app_for_ios;
        this.action_scheme_for_android = action_scheme_for_android;
        this.action_scheme_for_ios = action_scheme_for_ios;
        this.action_h5_url = action_h5_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so building again without changes gives a
        // message equal to this one.
        Builder builder = new Builder();
        builder.action_app_for_android = action_app_for_android;
        builder.action_app_for_ios = action_app_for_ios;
        builder.action_scheme_for_android = action_scheme_for_android;
        builder.action_scheme_for_ios = action_scheme_for_ios;
        builder.action_h5_url = action_h5_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SchemeAction)) return false;
        SchemeAction o = (SchemeAction) other;
        // Unknown bytes must match exactly as well. Internal.equals treats two nulls as equal, so
        // an unset field matches only another unset field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(action_app_for_android, o.action_app_for_android)
                && Internal.equals(action_app_for_ios, o.action_app_for_ios)
                && Internal.equals(action_scheme_for_android, o.action_scheme_for_android)
                && Internal.equals(action_scheme_for_ios, o.action_scheme_for_ios)
                && Internal.equals(action_h5_url, o.action_h5_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on each call, with the same
        // result because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds in one field as result*37 + fieldHash, with null counting as 0.
            // Starting from u, a field with hash h gives u*37+h, and the next step multiplies that
            // by 37 again, so field order changes the result.
            result = result * 37 + (action_app_for_android != null ? action_app_for_android.hashCode() : 0);
            result = result * 37 + (action_app_for_ios != null ? action_app_for_ios.hashCode() : 0);
            result = result * 37 + (action_scheme_for_android != null ? action_scheme_for_android.hashCode() : 0);
            result = result * 37 + (action_scheme_for_ios != null ? action_scheme_for_ios.hashCode() : 0);
            result = result * 37 + (action_h5_url != null ? action_h5_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, each preceded by the two-character ", " separator; the
        // 0 and 2 passed to the helper match that leading separator's width.
        StringBuilder builder = new StringBuilder();
        if (action_app_for_android != null) builder.append(", action_app_for_android=").append(action_app_for_android);
        if (action_app_for_ios != null) builder.append(", action_app_for_ios=").append(action_app_for_ios);
        if (action_scheme_for_android != null) builder.append(", action_scheme_for_android=").append(action_scheme_for_android);
        if (action_scheme_for_ios != null) builder.append(", action_scheme_for_ios=").append(action_scheme_for_ios);
        if (action_h5_url != null) builder.append(", action_h5_url=").append(action_h5_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SchemeAction{", '}');
    }

    public static final class Builder extends Message.Builder<SchemeAction, Builder> {
        public String action_app_for_android;

        public String action_app_for_ios;

        public String action_scheme_for_android;

        public String action_scheme_for_ios;

        public String action_h5_url;

        public Builder() {
        }

        public Builder action_app_for_android(String action_app_for_android) {
            this.action_app_for_android = action_app_for_android;
            return this;
        }

        public Builder action_app_for_ios(String action_app_for_ios) {
            this.action_app_for_ios = action_app_for_ios;
            return this;
        }

        public Builder action_scheme_for_android(String action_scheme_for_android) {
            this.action_scheme_for_android = action_scheme_for_android;
            return this;
        }

        public Builder action_scheme_for_ios(String action_scheme_for_ios) {
            this.action_scheme_for_ios = action_scheme_for_ios;
            return this;
        }

        public Builder action_h5_url(String action_h5_url) {
            this.action_h5_url = action_h5_url;
            return this;
        }

        @Override
        public SchemeAction build() {
            // buildUnknownFields packs the unknown fields into the new message, whether decode
            // gathered them or newBuilder copied them in.
            return new SchemeAction(action_app_for_android, action_app_for_ios, action_scheme_for_android, action_scheme_for_ios, action_h5_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SchemeAction extends ProtoAdapter<SchemeAction> {
        ProtoAdapter_SchemeAction() {
            // LENGTH_DELIMITED is how a SchemeAction is framed when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, SchemeAction.class);
        }

        @Override
        public int encodedSize(SchemeAction value) {
            // Must sum exactly what encode writes. Each non-null string costs its tag key, a
            // length prefix and its UTF-8 bytes, so a 3-byte ASCII value under tag 1 costs 1+1+3 =
            // 5 bytes; the raw unknown bytes are added on top.
            return (value.action_app_for_android != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_app_for_android) : 0)
                    + (value.action_app_for_ios != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.action_app_for_ios) : 0)
                    + (value.action_scheme_for_android != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_scheme_for_android) : 0)
                    + (value.action_scheme_for_ios != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.action_scheme_for_ios) : 0)
                    + (value.action_h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_h5_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SchemeAction value) throws IOException {
            // Known fields go out in tag order and null ones are skipped entirely; the unknown
            // bytes follow unchanged.
            if (value.action_app_for_android != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_app_for_android);
            if (value.action_app_for_ios != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.action_app_for_ios);
            if (value.action_scheme_for_android != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_scheme_for_android);
            if (value.action_scheme_for_ios != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.action_scheme_for_ios);
            if (value.action_h5_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_h5_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SchemeAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears twice, the setter simply runs again, so the last value read
                    // wins.
                    case 1: builder.action_app_for_android(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.action_app_for_ios(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.action_scheme_for_android(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.action_scheme_for_ios(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.action_h5_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field instead of failing, so it round-trips through encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SchemeAction redact(SchemeAction value) {
            // Keeps every known field, drops only the unknown bytes, and returns a new instance.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
