/*
 * Immutable protobuf message with three optional string fields (tags 1 to 3), built with Wire.
 * Instances come from the constructors or the Builder, and ADAPTER, handed to the Message
 * superclass by the constructor, turns them to and from the wire format. decode fills a Builder
 * one field at a time before build creates the instance. Bytes under tags the adapter does not
 * know are kept as unknownFields, so re-encoding a decoded message passes them through, and
 * equals, hashCode and newBuilder all take them into account.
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

public final class ExtraBlockList extends Message<ExtraBlockList, ExtraBlockList.Builder>
{
    private static final long serialVersionUID = 0L;

    /**
     * Creates a message with no unknown fields; any argument may be null, meaning the field is
     * absent when encoded.
     */
    public ExtraBlockList(String old_section_id, String data_key, String page_id)
    {
        this(old_section_id, data_key, page_id, ByteString.EMPTY);
    }

    public ExtraBlockList(String old_section_id, String data_key, String page_id, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.old_section_id = old_section_id;
        this.data_key = data_key;
        this.page_id = page_id;
    }

    /**
     * Copies the fields and unknown bytes into a fresh Builder, so editing the builder never
     * changes this instance, and build() on an untouched copy yields an equal message.
     */
    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.old_section_id = old_section_id;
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
        if (!(other instanceof ExtraBlockList))
            return false;
        ExtraBlockList o = (ExtraBlockList) other;
        // Unknown fields are compared too, so two messages with equal strings but different
        // unrecognised tags are not equal; Internal.equals treats two nulls as equal.
        return (unknownFields().equals(o.unknownFields()))
                && (Internal.equals(old_section_id, o.old_section_id))
                && (Internal.equals(data_key, o.data_key))
                && (Internal.equals(page_id, o.page_id));
    }

    @Override
    public int hashCode()
    {
        // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash works out to exactly 0 is recomputed on each call. A null field adds
        // 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0)
        {
            result = unknownFields().hashCode();
            result = result * 37 + (old_section_id != null ? old_section_id.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString()
    {
        // Only non-null fields are added, each starting with ", "; the builder is then passed to
        // LogStringUtil along with the class prefix and closing brace.
        StringBuilder builder = new StringBuilder();
        if (old_section_id != null)
            builder.append(", old_section_id=").append(old_section_id);
        if (data_key != null)
            builder.append(", data_key=").append(data_key);
        if (page_id != null)
            builder.append(", page_id=").append(page_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ExtraBlockList{", '}');
    }

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String old_section_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String data_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String page_id;

    /**
     * decode never applies these defaults: a field absent from the input stays null rather than
     * becoming the empty string.
     */
    public static final String DEFAULT_OLD_SECTION_ID = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_PAGE_ID = "";

    /**
     * Single shared codec, passed to every instance through the constructor.
     */
    public static final ProtoAdapter<ExtraBlockList> ADAPTER = new ProtoAdapter_ExtraBlockList();

    private static final class ProtoAdapter_ExtraBlockList extends ProtoAdapter<ExtraBlockList>
    {
        ProtoAdapter_ExtraBlockList()
        {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockList.class);
        }

        @Override
        public int encodedSize(ExtraBlockList value)
        {
            // Each present field costs its tag, a varint length and its UTF-8 bytes, plus the raw
            // unknown bytes. For example, old_section_id "abc" alone is 1 tag byte + 1 length byte
            // + 3 = 5 bytes. This must match what encode writes byte for byte.
            return (value.old_section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_section_id) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                    + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockList value) throws IOException
        {
            // Null fields are skipped entirely, while an empty string is still written as a tag
            // with zero length.
            if (value.old_section_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_section_id);
            if (value.data_key != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            if (value.page_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_id);
            // Unknown fields are appended after the known ones, so their position on the wire can
            // differ from where they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExtraBlockList decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage, which marks where this
            // message's bytes end; nextTag returns -1 once that end is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; )
            {
                switch (tag)
                {
                    case 1:
                        // If a tag appears more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        builder.old_section_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.page_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept so they survive a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExtraBlockList redact(ExtraBlockList value)
        {
            // Redaction here only drops unknown fields; all three strings are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ExtraBlockList, Builder>
    {
        public String old_section_id;

        public String data_key;

        public String page_id;

        public Builder old_section_id(String old_section_id)
        {
            this.old_section_id = old_section_id;
            return this;
        }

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
        public ExtraBlockList build()
        {
            return new ExtraBlockList(old_section_id, data_key, page_id, super.buildUnknownFields());
        }
    }
}
