/*
 * Holds six optional protobuf fields (version name and code, an int32 platform, platform version,
 * app id and channel id) as an immutable Wire message under tags 1 to 6. Instances come from the
 * constructors, from Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and
 * then builds it. ADAPTER.encode and encodedSize walk the same fields in tag order and then append
 * any unknown bytes kept from decoding. A null field means the field is absent: encode skips it,
 * equals compares it null-safely and toString leaves it out. newBuilder copies a message back into
 * a mutable Builder so it can be edited and rebuilt.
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

public final class VersionInfo extends Message<VersionInfo, VersionInfo.Builder> {
    /**
     * One shared codec for this type; the constructor passes it to the Message superclass, so
     * every instance is serialized through ProtoAdapter_VersionInfo.
     */
    public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is read in this class; decode leaves an absent field null
     * rather than filling in these values, so callers that want a default must apply it
     * themselves.
     */
    public static final String DEFAULT_VERSION_NAME = "";

    public static final String DEFAULT_VERSION_CODE = "";

    public static final Integer DEFAULT_PLATFORM = 0;

    public static final String DEFAULT_PLATFORM_VERSION = "";

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_CHANNEL_ID = "";

    /**
     * The tag numbers in these annotations must match the numbers hard-coded in the adapter's
     * encodedSize, encode and decode; changing one without the others breaks round-tripping.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_name;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_code;

    /**
     * Signed int32 on the wire: with its one-byte key, a value from 0 to 127 costs two bytes, but
     * a negative value is written as a ten-byte varint and costs eleven.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer platform;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String platform_version;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    public VersionInfo(String version_name, String version_code, Integer platform, String platform_version, String app_id, String channel_id) {
        // For messages built in code, with no unknown fields, so re-encoding writes only the six
        // known fields.
        this(version_name, version_code, platform, platform_version, app_id, channel_id, ByteString.EMPTY);
    }

    public VersionInfo(String version_name, String version_code, Integer platform, String platform_version, String app_id, String channel_id, ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags this class does not know, so a decode followed
        // by an encode passes them through unchanged.
        super(ADAPTER, unknownFields);
        this.version_name = version_name;
        this.version_code = version_code;
        this.platform = platform;
        this.platform_version = platform_version;
        this.app_id = app_id;
        this.channel_id = channel_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version_name = version_name;
        builder.version_code = version_code;
        builder.platform = platform;
        builder.platform_version = platform_version;
        builder.app_id = app_id;
        builder.channel_id = channel_id;
        // Copying the unknown bytes keeps them when a message is edited and rebuilt; without this
        // step newBuilder().build() would drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VersionInfo)) return false;
        VersionInfo o = (VersionInfo) other;
        // Unknown bytes count toward equality, so two messages with the same six fields but
        // different unrecognised data are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(version_name, o.version_name)
                && Internal.equals(version_code, o.version_code)
                && Internal.equals(platform, o.platform)
                && Internal.equals(platform_version, o.platform_version)
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(channel_id, o.channel_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose real hash is 0 is recomputed on every call, and the cache stays valid
        // because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result times 37 plus the field's hash, with null counting as 0. For
            // example, with unknown-field hash u and version_name "a" (hash 97), this step gives
            // u*37+97, and the five later steps multiply that by 37 again each time.
            result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
            result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (platform_version != null ? platform_version.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; the final call receives the range 0
        // to 2, which covers the separator of the first entry, together with the type-name prefix
        // and the closing brace.
        if (version_name != null) builder.append(", version_name=").append(version_name);
        if (version_code != null) builder.append(", version_code=").append(version_code);
        if (platform != null) builder.append(", platform=").append(platform);
        if (platform_version != null) builder.append(", platform_version=").append(platform_version);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VersionInfo{", '}');
    }

    /**
     * Mutable accumulator used by decode and by callers; its setters accept null, do no validation
     * and return this for chaining.
     */
    public static final class Builder extends Message.Builder<VersionInfo, Builder> {
        public String version_name;

        public String version_code;

        public Integer platform;

        public String platform_version;

        public String app_id;

        public String channel_id;

        public Builder() {
        }

        public Builder version_name(String version_name) {
            this.version_name = version_name;
            return this;
        }

        public Builder version_code(String version_code) {
            this.version_code = version_code;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder platform_version(String platform_version) {
            this.platform_version = platform_version;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        @Override
        public VersionInfo build() {
            // buildUnknownFields turns whatever was added through addUnknownField or
            // addUnknownFields into the byte string the message keeps.
            return new VersionInfo(version_name, version_code, platform, platform_version, app_id, channel_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
        ProtoAdapter_VersionInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
        }

        @Override
        public int encodedSize(VersionInfo value) {
            // Must equal exactly what encode writes, because an enclosing message uses it for the
            // length prefix. Each string costs one key byte, a varint length and its UTF-8 bytes,
            // so version_name "1.0" adds 1+1+3 = 5.
            return (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version_name) : 0)
                    + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_code) : 0)
                    + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform) : 0)
                    + (value.platform_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.platform_version) : 0)
                    + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_id) : 0)
                    + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.channel_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
            // Fields are written in ascending tag order with nulls skipped, and the preserved
            // unknown bytes are appended verbatim at the end.
            if (value.version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version_name);
            if (value.version_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_code);
            if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform);
            if (value.platform_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.platform_version);
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_id);
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.channel_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VersionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs the token from beginMessage to confirm the reader stopped exactly
            // at this message's end; nextTag returns -1 once that end is reached.
            long token = reader.beginMessage();
            // A tag that appears twice just calls the setter again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.version_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.platform_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag outside 1 to 6 is read with the raw adapter for its wire type and
                    // stored in the builder, so a later encode writes it back.
                    default: {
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
        public VersionInfo redact(VersionInfo value) {
            // No field is marked for redaction, so all six values are kept and only the unknown
            // bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
