/*
 * Wire protobuf request message carrying two optional strings, data_key (tag 1) and page_id (tag
 * 2), plus constants naming a package, service and method. Instances are built immutably through
 * the constructors or the Builder, and ADAPTER encodes and decodes them. decode collects fields in
 * a Builder before build produces the message. Bytes under unrecognised tags are held as
 * unknownFields, written back on encode, and counted in equality and hashing.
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

public final class ExtraBlockListRequest extends Message<ExtraBlockListRequest, ExtraBlockListRequest.Builder>
{
    private static final long serialVersionUID = 0L;

    /**
     * Creates a request with no unknown fields; null for either argument means that field is left
     * out when encoding.
     */
    public ExtraBlockListRequest(String data_key, String page_id)
    {
        this(data_key, page_id, ByteString.EMPTY);
    }

    public ExtraBlockListRequest(String data_key, String page_id, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.page_id = page_id;
    }

    @Override
    public Builder newBuilder()
    {
        // The builder gets the same string references plus the unknown bytes, so changes made
        // through it produce a new message and leave this one untouched.
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.page_id = page_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ExtraBlockListRequest))
            return false;
        ExtraBlockListRequest o = (ExtraBlockListRequest) other;
        // Equality includes the unknown-field bytes, so a re-decoded request with extra tags is
        // not equal to one without them.
        return (unknownFields().equals(o.unknownFields()))
                && (Internal.equals(data_key, o.data_key))
                && (Internal.equals(page_id, o.page_id));
    }

    @Override
    public int hashCode()
    {
        // Computed once and stored in the inherited hashCode field; a result of 0 cannot be told
        // apart from not yet computed, so such a value is simply recomputed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = unknownFields().hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (data_key != null)
            builder.append(", data_key=").append(data_key);
        if (page_id != null)
            builder.append(", page_id=").append(page_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ExtraBlockListRequest{", '}');
    }

    /**
     * Package, service and method names associated with this request, held as plain string
     * constants.
     */
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "PageService";

    public static final String PB_METHOD_NAME = "getExtraBlockList";

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String page_id;

    /**
     * Not applied by decode: an absent data_key or page_id decodes to null, not the empty string.
     */
    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_PAGE_ID = "";

    public static final ProtoAdapter<ExtraBlockListRequest> ADAPTER = new ProtoAdapter_ExtraBlockListRequest();

    private static final class ProtoAdapter_ExtraBlockListRequest extends ProtoAdapter<ExtraBlockListRequest>
    {
        ProtoAdapter_ExtraBlockListRequest()
        {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListRequest.class);
        }

        @Override
        public int encodedSize(ExtraBlockListRequest value)
        {
            // Each present string costs one tag byte, a varint length and its UTF-8 bytes. For
            // example, data_key "k1" with page_id null gives 1 + 1 + 2 = 4 bytes, plus any unknown
            // bytes.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
                    + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockListRequest value) throws IOException
        {
            // Fields are written in tag order and only when non-null; unknown bytes go last.
            if (value.data_key != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            if (value.page_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExtraBlockListRequest decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader knows where this
            // message's bytes stop; nextTag yields -1 at that point.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; )
            {
                switch (tag)
                {
                    case 1:
                        // If the same tag appears twice, the later value replaces the earlier one.
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.page_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is decoded raw according to its wire type and stored so
                        // re-encoding keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExtraBlockListRequest redact(ExtraBlockListRequest value)
        {
            // Only the unknown fields are removed; data_key and page_id are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ExtraBlockListRequest, Builder>
    {
        public String data_key;

        public String page_id;

        public Builder data_key(String data_key)
        {
            this.data_key = data_key;
            return this;
        }

        public Builder page_id(String page_id)
        {
            this.page_id = page_id;
            return this;
        }

        @Override
        public ExtraBlockListRequest build()
        {
            return new ExtraBlockListRequest(data_key, page_id, super.buildUnknownFields());
        }
    }
}
