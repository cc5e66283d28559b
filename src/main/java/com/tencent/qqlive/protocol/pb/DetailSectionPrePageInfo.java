/*
 * Immutable Wire protobuf message holding an optional boolean (tag 1), a string-to-string map (tag
 * 2) and an optional string (tag 3). Instances come from the constructors, from Builder.build, or
 * from ADAPTER.decode, which fills a fresh Builder tag by tag and then builds. ADAPTER.encode
 * writes the set fields back, followed by any unknown-field bytes kept from decoding. newBuilder
 * copies everything, unknown fields included, into a mutable Builder, so a message can be edited
 * and rebuilt without losing data it did not recognise.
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

public final class DetailSectionPrePageInfo extends Message<DetailSectionPrePageInfo, DetailSectionPrePageInfo.Builder> {
    /**
     * One shared codec for the class; the constructor hands it to Message, so serialization of
     * every instance goes through the nested adapter below.
     */
    public static final ProtoAdapter<DetailSectionPrePageInfo> ADAPTER = new ProtoAdapter_DetailSectionPrePageInfo();

    /**
     * Default values exposed for proto readers; the constructors do not substitute them, so an
     * unset field stays null here.
     */
    public static final Boolean DEFAULT_HAS_PRE_PAGE = Boolean.FALSE;

    public static final String DEFAULT_DATA_TYPE = "";


    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_pre_page;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> pre_page_context;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_type;

    public DetailSectionPrePageInfo(Boolean has_pre_page, Map<String, String> pre_page_context, String data_type) {
        this(has_pre_page, pre_page_context, data_type, ByteString.EMPTY);
    }

    public DetailSectionPrePageInfo(Boolean has_pre_page, Map<String, String> pre_page_context, String data_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_pre_page = has_pre_page;
        // Copies into an immutable map so later changes to the caller's or Builder's map cannot
        // alter this message. The field is therefore never null, which equals, hashCode and
        // toString rely on.
        this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
        this.data_type = data_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.has_pre_page = has_pre_page;
        // Makes a mutable copy, so putting entries through the builder leaves this message's map
        // untouched.
        builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
        builder.data_type = data_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionPrePageInfo)) return false;
        DetailSectionPrePageInfo o = (DetailSectionPrePageInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(has_pre_page, o.has_pre_page)
                && pre_page_context.equals(o.pre_page_context)
                && Internal.equals(data_type, o.data_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed. A
        // result that happens to be 0 is recomputed on every call, which gives the same value
        // because the message is immutable.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
            // The map is folded in through a helper that receives the running result times 37 and
            // the factor 37; data_type below is then added without a further multiply by 37.
            result = LogStringUtil.hashMapScaled(pre_page_context, result * 37, 37);
            result = result + (data_type != null ? data_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and unset parts are left out, so an empty message hands an
        // empty builder to the helper call below, together with offsets 0 and 2, the class-name
        // prefix and a closing brace.
        if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
        if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionPrePageInfo{", '}');
    }

    public static final class Builder extends Message.Builder<DetailSectionPrePageInfo, Builder> {
        public Boolean has_pre_page;

        public Map<String, String> pre_page_context;

        public String data_type;

        public Builder() {
            pre_page_context = Internal.newMutableMap();
        }

        public Builder has_pre_page(Boolean has_pre_page) {
            this.has_pre_page = has_pre_page;
            return this;
        }

        public Builder pre_page_context(Map<String, String> pre_page_context) {
            // Rejects null keys or values up front. The map is kept by reference until build,
            // which is where the immutable copy is made.
            Internal.checkElementsNotNull(pre_page_context);
            this.pre_page_context = pre_page_context;
            return this;
        }

        public Builder data_type(String data_type) {
            this.data_type = data_type;
            return this;
        }

        @Override
        public DetailSectionPrePageInfo build() {
            return new DetailSectionPrePageInfo(has_pre_page, pre_page_context, data_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionPrePageInfo extends ProtoAdapter<DetailSectionPrePageInfo> {
        private final ProtoAdapter<Map<String, String>> pre_page_context;

        ProtoAdapter_DetailSectionPrePageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionPrePageInfo.class);
            this.pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(DetailSectionPrePageInfo value) {
            // Must equal the bytes encode writes: null fields are skipped in both, and the map
            // adapter sizes every entry as its own tag-2 record, so an empty map adds nothing.
            return (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_pre_page) : 0)
                    + pre_page_context.encodedSizeWithTag(2, value.pre_page_context)
                    + (value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionPrePageInfo value) throws IOException {
            if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_pre_page);
            pre_page_context.encodeWithTag(writer, 2, value.pre_page_context);
            if (value.data_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_type);
            // Re-emits unrecognised tags as raw bytes, so a decode-then-encode round trip keeps
            // fields this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailSectionPrePageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage; endMessage must
            // follow to close those bounds.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.has_pre_page(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // Each map entry arrives as a separate tag-2 record, so entries are merged
                        // in and a repeated key keeps the value seen last. Tags 1 and 3 likewise
                        // keep the last value if they repeat.
                        builder.pre_page_context.putAll(pre_page_context.decode(reader));
                        break;
                    case 3:
                        builder.data_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unknown tag is read with the raw adapter for its peeked wire type and
                        // stored on the builder, ending up in unknownFields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionPrePageInfo redact(DetailSectionPrePageInfo value) {
            // No field is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
