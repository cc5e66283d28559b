package com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox;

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

public final class SmartboxRequest extends Message<SmartboxRequest, SmartboxRequest.Builder> {
    public static final ProtoAdapter<SmartboxRequest> ADAPTER = new ProtoAdapter_SmartboxRequest();

    public static final String PB_SERVICE_NAME = "SearchServ";

    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search_smartbox";

    public static final String PB_METHOD_NAME = "Smartbox";

    /**
     * The constructor and decoder never put these defaults into a field, so a value missing from
     * the wire stays null rather than becoming "" or 0.
     */
    public static final String DEFAULT_QUERY = "";

    public static final String DEFAULT_SUG_ID = "";

    public static final String DEFAULT_VERSION = "";

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 5 are what identify these values on the wire; renumbering one makes this class
     * misread bytes written with the old number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String query;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sug_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version;

    /**
     * INT32 encodes a negative value as a 10-byte varint. For example, page_num = -1 costs 1 key
     * byte plus 10 value bytes, 11 in all, while page_num = 2 costs 2 bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_num;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_size;

    /**
     * Convenience form for building in code, with an empty unknown-field payload.
     */
    public SmartboxRequest(String query, String sug_id, String version, Integer page_num, Integer page_size) {
        this(query, sug_id, version, page_num, page_size, ByteString.EMPTY);
    }

    /**
     * Each value is stored exactly as passed and nulls are allowed; there is no range check on
     * page_num or page_size.
     */
    public SmartboxRequest(String query, String sug_id, String version, Integer page_num, Integer page_size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.query = query;
        this.sug_id = sug_id;
        this.version = version;
        this.page_num = page_num;
        this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.query = query;
        builder.sug_id = sug_id;
        builder.version = version;
        builder.page_num = page_num;
        builder.page_size = page_size;
        // Unknown fields are carried into the builder, so a message edited and rebuilt still
        // re-encodes any tags this class does not handle.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SmartboxRequest)) return false;
        SmartboxRequest o = (SmartboxRequest) other;
        // Unknown bytes count toward equality. Two requests with the same five values but
        // different unrecognised tags on the wire are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(query, o.query)
                && Internal.equals(sug_id, o.sug_id)
                && Internal.equals(version, o.version)
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash truly works out to 0 recomputes it on every call, and the result is
        // still correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (query != null ? query.hashCode() : 0);
            result = result * 37 + (sug_id != null ? sug_id.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null values are printed. Each one is prefixed with ", ", so the first two
        // characters of the buffer are a separator, which is why positions 0 and 2 are passed to
        // the helper along with the class prefix.
        if (query != null) builder.append(", query=").append(query);
        if (sug_id != null) builder.append(", sug_id=").append(sug_id);
        if (version != null) builder.append(", version=").append(version);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (page_size != null) builder.append(", page_size=").append(page_size);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SmartboxRequest{", '}');
    }

    public static final class Builder extends Message.Builder<SmartboxRequest, Builder> {
        public String query;

        public String sug_id;

        public String version;

        public Integer page_num;

        public Integer page_size;

        /**
         * Every builder field starts null, so any setter left uncalled leaves that value absent on
         * the wire.
         */
        public Builder() {
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder sug_id(String sug_id) {
            this.sug_id = sug_id;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        public Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        @Override
        public SmartboxRequest build() {
            // buildUnknownFields collects whatever addUnknownField or addUnknownFields gathered,
            // so decoded or copied extra tags survive into the new instance.
            return new SmartboxRequest(query, sug_id, version, page_num, page_size, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SmartboxRequest extends ProtoAdapter<SmartboxRequest> {
        ProtoAdapter_SmartboxRequest() {
            // LENGTH_DELIMITED is the protobuf encoding for an embedded message: when this request
            // is nested in another message it is written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, SmartboxRequest.class);
        }

        @Override
        public int encodedSize(SmartboxRequest value) {
            // The size must match what encode writes byte for byte. A null value adds 0, but an
            // empty string still counts: query = "" costs 1 key byte plus 1 length byte.
            return (value.query != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.query) : 0)
                    + (value.sug_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sug_id) : 0)
                    + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.version) : 0)
                    + (value.page_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.page_num) : 0)
                    + (value.page_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.page_size) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SmartboxRequest value) throws IOException {
            // Fields are written in tag order 1 to 5, each only when non-null, and the
            // unknown-field bytes go last exactly as they were stored.
            if (value.query != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.query);
            if (value.sug_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sug_id);
            if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version);
            if (value.page_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.page_num);
            if (value.page_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.page_size);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SmartboxRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which closes this message's bounds within the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence on the wire wins.
                    case 1: builder.query(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sug_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.version(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.page_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.page_size(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept instead of skipped, so encode can reproduce it later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SmartboxRequest redact(SmartboxRequest value) {
            // The redacted copy keeps all five values and drops only the unknown-field bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
