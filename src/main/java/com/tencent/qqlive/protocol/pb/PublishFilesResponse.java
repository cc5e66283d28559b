/*
 * Holds one page of a publish-files result as an immutable Wire protobuf message. It carries a
 * repeated Block list (tag 1), an optional has-next-page flag (tag 2) and a string-to-string page
 * context map (tag 3). Instances come from the constructors or the nested Builder. The nested
 * adapter turns them to and from the wire format: decoding fills a Builder, and encoding writes
 * the fields in tag order. Fields the adapter does not recognize are kept as unknown bytes and
 * written back on encode, so they survive a decode and re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class PublishFilesResponse extends Message<PublishFilesResponse, PublishFilesResponse.Builder> {
    /**
     * Neither the constructors nor decode apply this default. An absent flag stays null, and
     * encode then omits tag 2.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE;
    public static final ProtoAdapter<PublishFilesResponse> ADAPTER;
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Block> block_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean has_next_page;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> page_context;

    static {
        // The static initializer creates the adapter before any instance can exist, because each
        // constructor hands ADAPTER to the Message superclass.
        ProtoAdapter<PublishFilesResponse> protoAdapter = new ProtoAdapter_PublishFilesResponse();
        ADAPTER = protoAdapter;
        DEFAULT_HAS_NEXT_PAGE = false;
    }

    public PublishFilesResponse(List<Block> block_list, Boolean has_next_page, Map<String, String> page_context) {
        this(block_list, has_next_page, page_context, ByteString.EMPTY);
    }

    /**
     * The last argument holds the bytes of fields the adapter did not recognize; the
     * three-argument constructor passes ByteString.EMPTY. Both collections go through Wire's
     * immutable copy, so later edits to a builder's list or map do not reach the message.
     */
    public PublishFilesResponse(List<Block> block_list, Boolean has_next_page, Map<String, String> page_context, ByteString byteString) {
        super(ADAPTER, byteString);
        this.block_list = Internal.immutableCopyOf("block_list", block_list);
        this.has_next_page = has_next_page;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets mutable copies, so editing it leaves this message untouched. Unknown
        // fields are carried over so that a rebuilt message encodes the same bytes.
        builder.block_list = Internal.copyOf("block_list", this.block_list);
        builder.has_next_page = this.has_next_page;
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishFilesResponse)) {
            return false;
        }
        PublishFilesResponse o = (PublishFilesResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra bytes are not equal. has_next_page goes through Internal.equals because
        // it may be null, while the collections are compared directly.
        return unknownFields().equals(o.unknownFields()) && this.block_list.equals(o.block_list) && Internal.equals(this.has_next_page, o.has_next_page) && this.page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The Message superclass field caches the hash, with 0 meaning not yet computed. A message
        // whose hash really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int listHash = LogStringUtil.hashListScaled(this.block_list, unknownFields().hashCode() * 37, 37);
        // A null flag adds 0, Boolean.TRUE adds 1231 and Boolean.FALSE adds 1237. Two messages
        // that differ only in the flag value therefore hash differently.
        result = (listHash + (this.has_next_page != null ? this.has_next_page.hashCode() : 0)) * 37;
        result = result + this.page_context.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only non-empty or non-null fields are printed. Every segment starts with ", ", and the
        // final call receives the range 0 to 2 along with the class prefix and the closing brace.
        if (!this.block_list.isEmpty()) {
            sb.append(", block_list=");
            sb.append(this.block_list);
        }
        if (this.has_next_page != null) {
            sb.append(", has_next_page=");
            sb.append(this.has_next_page);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "PublishFilesResponse{", '}');
    }

    /**
     * Mutable counterpart used by newBuilder and by decode. Its fields are public so that decode
     * can add to the list and the map directly.
     */
    public static final class Builder extends Message.Builder<PublishFilesResponse, Builder> {
        public List<Block> block_list = Internal.newMutableList();
        public Boolean has_next_page;
        public Map<String, String> page_context = Internal.newMutableMap();

        public Builder block_list(List<Block> block_list) {
            // Wire rejects null elements here. The builder keeps the caller's list itself, and
            // build makes the immutable copy.
            Internal.checkElementsNotNull(block_list);
            this.block_list = block_list;
            return this;
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public PublishFilesResponse build() {
            return new PublishFilesResponse(this.block_list, this.has_next_page, this.page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishFilesResponse extends ProtoAdapter<PublishFilesResponse> {
        /**
         * The map adapter is built once per adapter instance and shared by encodedSize, encode and
         * decode for tag 3.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_PublishFilesResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesResponse.class);
        }

        @Override
        public int encodedSize(PublishFilesResponse value) {
            int hasNextPageSize;
            // The sum must equal the bytes encode writes, field by field. A null has_next_page
            // contributes 0, just as encode skips it.
            int size = Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.block_list);
            if (value.has_next_page != null) {
                hasNextPageSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page);
            } else {
                hasNextPageSize = 0;
            }
            return hasNextPageSize + size + this.page_context.encodedSizeWithTag(3, value.page_context) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishFilesResponse value) throws IOException {
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.block_list);
            if (value.has_next_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
            }
            this.page_context.encodeWithTag(writer, 3, value.page_context);
            // Unknown fields are appended after the known ones, so their bytes reappear on
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishFilesResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message, and endMessage must then be
                // called with the token from beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // Each tag-1 record is one Block, so a list of n blocks arrives as n separate
                    // tag-1 fields appended in order.
                    builder.block_list.add(Block.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    // If tag 2 appears more than once, the last value read wins.
                    builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognized tags are read with the raw adapter for their wire encoding and
                    // kept as unknown fields.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-3 record decodes to a single entry, and putAll merges it, so a key
                    // seen twice keeps the later value.
                    builder.page_context.putAll(this.page_context.decode(reader));
                }
            }
        }

        @Override
        public PublishFilesResponse redact(PublishFilesResponse value) {
            Builder builder = value.newBuilder();
            // Each Block is redacted with its own adapter and unknown fields are dropped.
            // has_next_page and page_context are kept as they are.
            Internal.redactElements(builder.block_list, Block.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
