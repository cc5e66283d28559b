/*
 * Wire protobuf response holding a nested BlockList (tag 1), an optional has_next_page flag (tag
 * 2), an optional next_data_key string (tag 3) and a repeated list of string ids (tag 4). The
 * Builder gathers values, and build hands them to the constructor, which stores the id list as an
 * immutable copy; newBuilder goes the other way with a mutable copy. ADAPTER sizes, writes and
 * reads the message, delegating tag 1 to BlockList.ADAPTER, and keeps bytes of unrecognised tags
 * as unknownFields so they round-trip and count in equality. Redaction clears unknown fields here
 * and, through BlockList.ADAPTER, in the nested block list.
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
import java.util.List;

import okio.ByteString;

public final class ExtraBlockListResponse extends Message<ExtraBlockListResponse, ExtraBlockListResponse.Builder>
{
    private static final long serialVersionUID = 0L;

    /**
     * Sets no unknown fields; unlike the other arguments, permanent_block_id_list is copied rather
     * than treated as absent when null.
     */
    public ExtraBlockListResponse(BlockList block_list, Boolean has_next_page, String next_data_key, List<String> permanent_block_id_list)
    {
        this(block_list, has_next_page, next_data_key, permanent_block_id_list, ByteString.EMPTY);
    }

    public ExtraBlockListResponse(BlockList block_list, Boolean has_next_page, String next_data_key, List<String> permanent_block_id_list, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.block_list = block_list;
        this.has_next_page = has_next_page;
        this.next_data_key = next_data_key;
        // The list is copied into an immutable one, so later changes to the caller's or the
        // builder's list do not reach this message; Internal.immutableCopyOf rejects a null list.
        this.permanent_block_id_list = Internal.immutableCopyOf("permanent_block_id_list", permanent_block_id_list);
    }

    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.block_list = block_list;
        builder.has_next_page = has_next_page;
        builder.next_data_key = next_data_key;
        // A mutable copy, so ids can be added through the builder without touching this message's
        // list.
        builder.permanent_block_id_list = Internal.copyOf("permanent_block_id_list", permanent_block_id_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ExtraBlockListResponse))
            return false;
        ExtraBlockListResponse o = (ExtraBlockListResponse) other;
        // The id list is compared directly without a null check, relying on the constructor never
        // storing null; ids must match in the same order.
        return (unknownFields().equals(o.unknownFields()))
                && (Internal.equals(block_list, o.block_list))
                && (Internal.equals(has_next_page, o.has_next_page))
                && (Internal.equals(next_data_key, o.next_data_key))
                && (permanent_block_id_list.equals(o.permanent_block_id_list));
    }

    @Override
    public int hashCode()
    {
        // Cached in the inherited hashCode field, with 0 meaning unset; the list's hash is folded
        // in last, and a message that hashes to exactly 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = unknownFields().hashCode();
            result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + (next_data_key != null ? next_data_key.hashCode() : 0);
            result = result * 37 + permanent_block_id_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (block_list != null)
            builder.append(", block_list=").append(block_list);
        if (has_next_page != null)
            builder.append(", has_next_page=").append(has_next_page);
        if (next_data_key != null)
            builder.append(", next_data_key=").append(next_data_key);
        // An empty id list is left out of the string, just as null scalar fields are.
        if (!permanent_block_id_list.isEmpty())
            builder.append(", permanent_block_id_list=").append(permanent_block_id_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ExtraBlockListResponse{", '}');
    }

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER", tag = 1)
    public final BlockList block_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean has_next_page;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String next_data_key;

    /**
     * Non-null and unmodifiable on a built message; an empty list means there are no ids.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 4)
    public final List<String> permanent_block_id_list;

    /**
     * decode leaves an absent has_next_page as null instead of applying this false default, and an
     * absent next_data_key stays null in the same way.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    public static final String DEFAULT_NEXT_DATA_KEY = "";

    public static final ProtoAdapter<ExtraBlockListResponse> ADAPTER = new ProtoAdapter_ExtraBlockListResponse();

    private static final class ProtoAdapter_ExtraBlockListResponse extends ProtoAdapter<ExtraBlockListResponse>
    {
        ProtoAdapter_ExtraBlockListResponse()
        {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListResponse.class);
        }

        @Override
        public int encodedSize(ExtraBlockListResponse value)
        {
            // Each part is a size that includes its tag. has_next_page false still counts, because
            // only null is skipped: 1 tag byte + 1 varint byte = 2 bytes. The repeated part adds a
            // tag, a length and the bytes for each id, and is 0 for an empty list.
            return (value.block_list != null ? BlockList.ADAPTER.encodedSizeWithTag(1, value.block_list) : 0)
                    + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
                    + (value.next_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.next_data_key) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.permanent_block_id_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockListResponse value) throws IOException
        {
            if (value.block_list != null)
                BlockList.ADAPTER.encodeWithTag(writer, 1, value.block_list);
            if (value.has_next_page != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
            if (value.next_data_key != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.next_data_key);
            // Each id is written as its own tag-4 record in list order, so an empty list writes
            // nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.permanent_block_id_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExtraBlockListResponse decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; )
            {
                switch (tag)
                {
                    case 1:
                        // A second tag-1 record replaces the earlier block list instead of merging
                        // with it.
                        builder.block_list(BlockList.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.next_data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record appends one id, keeping the input order; because the
                        // builder's list starts empty, a response with no tag 4 decodes to an
                        // empty list.
                        builder.permanent_block_id_list.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are read according to their wire type and kept for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExtraBlockListResponse redact(ExtraBlockListResponse value)
        {
            Builder builder = value.newBuilder();
            // The nested block list is redacted by its own adapter before this message's unknown
            // fields are dropped.
            if (builder.block_list != null)
                builder.block_list = BlockList.ADAPTER.redact(builder.block_list);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ExtraBlockListResponse, Builder>
    {
        public BlockList block_list;

        public Boolean has_next_page;

        public String next_data_key;

        /**
         * Starts as an empty mutable list so decode can append to it directly.
         */
        public List<String> permanent_block_id_list = Internal.newMutableList();

        public Builder block_list(BlockList block_list)
        {
            this.block_list = block_list;
            return this;
        }

        public Builder has_next_page(Boolean has_next_page)
        {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder next_data_key(String next_data_key)
        {
            this.next_data_key = next_data_key;
            return this;
        }

        public Builder permanent_block_id_list(List<String> permanent_block_id_list)
        {
            // Rejects a list that holds null elements; the list itself is stored without copying
            // until build copies it.
            Internal.checkElementsNotNull(permanent_block_id_list);
            this.permanent_block_id_list = permanent_block_id_list;
            return this;
        }

        @Override
        public ExtraBlockListResponse build()
        {
            return new ExtraBlockListResponse(block_list, has_next_page, next_data_key, permanent_block_id_list, super.buildUnknownFields());
        }
    }
}
