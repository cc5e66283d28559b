/*
 * Carries an optional flag and an optional string, named as whether to show an alert and its
 * address, and converts them to and from protobuf bytes through the shared ADAPTER. The fields are
 * immutable. newBuilder copies them and any unknown fields into a Builder, and build makes a new
 * message. decode fills a Builder one tag at a time and keeps unrecognized tags as unknown fields,
 * which encode writes back after the known ones.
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

public final class CreatorCenterAlertResponse extends Message<CreatorCenterAlertResponse, CreatorCenterAlertResponse.Builder> {
    public static final ProtoAdapter<CreatorCenterAlertResponse> ADAPTER = new ProtoAdapter_CreatorCenterAlertResponse();

    /**
     * Like DEFAULT_SHOULDSHOW, this value is never applied by the shown code. A field missing from
     * the input decodes as null, so callers must handle null as well as false and the empty
     * string.
     */
    public static final String DEFAULT_ALERTURL = "";

    public static final Boolean DEFAULT_SHOULDSHOW = false;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean shouldShow;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String alertUrl;

    public CreatorCenterAlertResponse(Boolean shouldShow, String alertUrl) {
        this(shouldShow, alertUrl, ByteString.EMPTY);
    }

    public CreatorCenterAlertResponse(Boolean shouldShow, String alertUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.shouldShow = shouldShow;
        this.alertUrl = alertUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.shouldShow = shouldShow;
        builder.alertUrl = alertUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorCenterAlertResponse)) return false;
        CreatorCenterAlertResponse o = (CreatorCenterAlertResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(shouldShow, o.shouldShow)
                && Internal.equals(alertUrl, o.alertUrl);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // computed hash of 0 is recalculated on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The hash uses multiply-by-37 chaining. With unknown-field hash u, the result is
            // (u*37 + s)*37 + a, where s and a are the field hashes, or 0 for a null field.
            result = result * 37 + (shouldShow != null ? shouldShow.hashCode() : 0);
            result = result * 37 + (alertUrl != null ? alertUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each with a leading ", ", before the text goes to
        // LogStringUtil with the class-name prefix.
        if (shouldShow != null) builder.append(", shouldShow=").append(shouldShow);
        if (alertUrl != null) builder.append(", alertUrl=").append(alertUrl);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CreatorCenterAlertResponse{", '}');
    }

    public static final class Builder extends Message.Builder<CreatorCenterAlertResponse, Builder> {
        public Boolean shouldShow;

        public String alertUrl;

        public Builder() {
        }

        /**
         * Setters only assign the value and return the builder for chaining. They accept null,
         * which leaves the field unwritten on the wire.
         */
        public Builder shouldShow(Boolean shouldShow) {
            this.shouldShow = shouldShow;
            return this;
        }

        public Builder alertUrl(String alertUrl) {
            this.alertUrl = alertUrl;
            return this;
        }

        @Override
        public CreatorCenterAlertResponse build() {
            return new CreatorCenterAlertResponse(shouldShow, alertUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CreatorCenterAlertResponse extends ProtoAdapter<CreatorCenterAlertResponse> {
        ProtoAdapter_CreatorCenterAlertResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CreatorCenterAlertResponse.class);
        }

        @Override
        public int encodedSize(CreatorCenterAlertResponse value) {
            // Null fields add 0 bytes, mirroring encode, which skips them. The two methods must
            // stay in step or the written length will not match the bytes.
            return (value.shouldShow != null ? BOOL.encodedSizeWithTag(1, value.shouldShow) : 0)
                    + (value.alertUrl != null ? STRING.encodedSizeWithTag(2, value.alertUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorCenterAlertResponse value) throws IOException {
            if (value.shouldShow != null) BOOL.encodeWithTag(writer, 1, value.shouldShow);
            if (value.alertUrl != null) STRING.encodeWithTag(writer, 2, value.alertUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorCenterAlertResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1. A repeated tag 1 or 2 overwrites the earlier
            // value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.shouldShow(BOOL.decode(reader));
                        break;
                    case 2:
                        builder.alertUrl(STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognized tags are read raw by their wire encoding and stored as
                        // unknown fields instead of being discarded.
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
        public CreatorCenterAlertResponse redact(CreatorCenterAlertResponse value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are cleared; shouldShow and alertUrl pass through redaction
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
