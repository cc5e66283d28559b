/*
 * Describes a web action as a protobuf message, encoded and decoded through Wire. It carries a
 * URL, an integer view type, a boolean validity flag, a map of string parameters and a package
 * name. The scalar fields are nullable objects, and null means the field is absent: encode() and
 * encodedSize() skip it, and toString() leaves it out. The nested adapter fills a Builder tag by
 * tag and then calls build(). Tags it does not recognise are kept as unknown fields and written
 * after the known ones, and newBuilder() turns a message back into a Builder for edits.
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
import java.util.Map;

import okio.ByteString;

public final class AdWebAction extends Message<AdWebAction, AdWebAction.Builder> {
    public static final ProtoAdapter<AdWebAction> ADAPTER = new ProtoAdapter_AdWebAction();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and build() do not fill these values in, so an unset field stays null
     * rather than taking one of them.
     */
    public static final String DEFAULT_URL = "";

    public static final Integer DEFAULT_WEBVIEW_TYPE = 0;

    public static final Boolean DEFAULT_LANDING_URL_VALID = false;

    public static final String DEFAULT_PACKAGE_NAME = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer webview_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean landing_url_valid;

    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> dst_link_url_append_params;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String package_name;

    /**
     * For new messages that carry no unknown fields.
     */
    public AdWebAction(String url, Integer webview_type, Boolean landing_url_valid, Map<String, String> dst_link_url_append_params, String package_name) {
        this(url, webview_type, landing_url_valid, dst_link_url_append_params, package_name, ByteString.EMPTY);
    }

    public AdWebAction(String url, Integer webview_type, Boolean landing_url_valid, Map<String, String> dst_link_url_append_params, String package_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
        this.webview_type = webview_type;
        this.landing_url_valid = landing_url_valid;
        this.dst_link_url_append_params = Internal.immutableCopyOf("dst_link_url_append_params", dst_link_url_append_params);
        this.package_name = package_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.webview_type = webview_type;
        builder.landing_url_valid = landing_url_valid;
        builder.dst_link_url_append_params = Internal.copyOf("dst_link_url_append_params", dst_link_url_append_params);
        builder.package_name = package_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdWebAction)) return false;
        AdWebAction o = (AdWebAction) other;
        // The scalars go through Internal.equals because they may be null. The map is compared
        // with its own equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(url, o.url)
                && Internal.equals(webview_type, o.webview_type)
                && Internal.equals(landing_url_valid, o.landing_url_valid)
                && dst_link_url_append_params.equals(o.dst_link_url_append_params)
                && Internal.equals(package_name, o.package_name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks an empty cache, and a null scalar adds 0. Example: with an unknown-field hash
        // of 1, a url hash of 2 and every other part 0, the steps give 39, 1443, 53391, 1975467
        // and 73092279.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (webview_type != null ? webview_type.hashCode() : 0);
            result = result * 37 + (landing_url_valid != null ? landing_url_valid.hashCode() : 0);
            result = result * 37 + dst_link_url_append_params.hashCode();
            result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null scalars and an empty map are skipped. Each part starts with ", ", the two
        // characters matching the 0 and 2 handed to the helper with the prefix and closing brace.
        if (url != null) builder.append(", url=").append(url);
        if (webview_type != null) builder.append(", webview_type=").append(webview_type);
        if (landing_url_valid != null) builder.append(", landing_url_valid=").append(landing_url_valid);
        if (!dst_link_url_append_params.isEmpty()) builder.append(", dst_link_url_append_params=").append(dst_link_url_append_params);
        if (package_name != null) builder.append(", package_name=").append(package_name);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdWebAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdWebAction, Builder> {
        public String url;

        public Integer webview_type;

        public Boolean landing_url_valid;

        public Map<String, String> dst_link_url_append_params;

        public String package_name;

        /**
         * Only the map gets a starting value, so decode() can putAll into it; the scalars start as
         * null.
         */
        public Builder() {
            dst_link_url_append_params = Internal.newMutableMap();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder webview_type(Integer webview_type) {
            this.webview_type = webview_type;
            return this;
        }

        public Builder landing_url_valid(Boolean landing_url_valid) {
            this.landing_url_valid = landing_url_valid;
            return this;
        }

        /**
         * Stores the caller's map itself after the element check, so changes made to it before
         * build() are picked up.
         */
        public Builder dst_link_url_append_params(Map<String, String> dst_link_url_append_params) {
            Internal.checkElementsNotNull(dst_link_url_append_params);
            this.dst_link_url_append_params = dst_link_url_append_params;
            return this;
        }

        public Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }

        @Override
        public AdWebAction build() {
            return new AdWebAction(url, webview_type, landing_url_valid, dst_link_url_append_params, package_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdWebAction extends ProtoAdapter<AdWebAction> {
        /**
         * Handles the tag-4 map. Protobuf writes each pair as a separate tag-4 entry, so an empty
         * map contributes nothing.
         */
        private final ProtoAdapter<Map<String, String>> dst_link_url_append_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdWebAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdWebAction.class);
        }

        @Override
        public int encodedSize(AdWebAction value) {
            // Must total the same pieces that encode() writes and skip the same null fields. A
            // mismatch breaks the length prefix of any message that embeds this one.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + (value.webview_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.webview_type) : 0)
                    + (value.landing_url_valid != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.landing_url_valid) : 0)
                    + dst_link_url_append_params.encodedSizeWithTag(4, value.dst_link_url_append_params)
                    + (value.package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.package_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdWebAction value) throws IOException {
            // The known fields go out in tag order, followed by the stored unknown bytes.
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (value.webview_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.webview_type);
            if (value.landing_url_valid != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.landing_url_valid);
            dst_link_url_append_params.encodeWithTag(writer, 4, value.dst_link_url_append_params);
            if (value.package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.package_name);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdWebAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag appears more than once, each setter call overwrites the
                    // previous value, so the last value on the wire wins.
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.webview_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.landing_url_valid(ProtoAdapter.BOOL.decode(reader)); break;
                    // Map entries accumulate across tag-4 records, and a repeated key keeps its
                    // later value.
                    case 4: builder.dst_link_url_append_params.putAll(dst_link_url_append_params.decode(reader)); break;
                    case 5: builder.package_name(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept for re-encoding.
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
        public AdWebAction redact(AdWebAction value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; the URL, the package name and the map stay as
            // they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
