/*
 * Wraps the reply to an audio search as an optional PageInfo and a list of ModuleItem entries,
 * encoded as a Wire protobuf message. Decoding hands nested bytes to PageInfo.ADAPTER and
 * ModuleItem.ADAPTER. Encoding, sizing and redaction walk the same two fields in the same way.
 * Unrecognised tags are kept in unknownFields and written back after the known fields.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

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

public final class SearchAudioReply extends Message<SearchAudioReply, SearchAudioReply.Builder> {
    public static final ProtoAdapter<SearchAudioReply> ADAPTER = new ProtoAdapter_SearchAudioReply();
    private static final long serialVersionUID = 0;
    /**
     * Repeated field: each ModuleItem is written as its own tag-2 entry, in list order, and an
     * empty list writes nothing.
     */
    @WireField(adapter = "trpc.qqlivekid.xqe_search.ModuleItem#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<ModuleItem> module_list;
    @WireField(adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER", tag = 1)
    public final PageInfo page_info;

    public static final class Builder extends com.squareup.wire.Message.Builder<SearchAudioReply, Builder> {
        /**
         * Starts as an empty mutable list so decode can append items directly without a null
         * check.
         */
        public List<ModuleItem> module_list = Internal.newMutableList();
        public PageInfo page_info;

        /**
         * Null elements are rejected here. The builder then holds the caller's list object itself
         * until build.
         */
        public Builder module_list(List<ModuleItem> list) {
            Internal.checkElementsNotNull(list);
            this.module_list = list;
            return this;
        }

        public Builder page_info(PageInfo pageInfo) {
            this.page_info = pageInfo;
            return this;
        }

        @Override
        public SearchAudioReply build() {
            return new SearchAudioReply(this.page_info, this.module_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchAudioReply extends ProtoAdapter<SearchAudioReply> {
        ProtoAdapter_SearchAudioReply() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchAudioReply.class);
        }

        @Override
        public SearchAudioReply decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 means this message's bytes are used up. Tag 1 replaces any page_info read
                // earlier, and unknown tags are kept with their wire type.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.page_info(PageInfo.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-2 occurrence appends one more item, so list order follows the order
                    // on the wire.
                    builder.module_list.add(ModuleItem.ADAPTER.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, SearchAudioReply searchAudioReply) throws IOException {
            PageInfo pageInfo = searchAudioReply.page_info;
            if (pageInfo != null) {
                PageInfo.ADAPTER.encodeWithTag(protoWriter, 1, pageInfo);
            }
            // The repeated adapter is called even for an empty list, and writes nothing in that
            // case.
            ModuleItem.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, searchAudioReply.module_list);
            protoWriter.writeBytes(searchAudioReply.unknownFields());
        }

        @Override
        public int encodedSize(SearchAudioReply searchAudioReply) {
            PageInfo pageInfo = searchAudioReply.page_info;
            int pageInfoSize = pageInfo != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, pageInfo) : 0;
            // This mirrors encode: the PageInfo size counts only when it is present, then the sum
            // of the items with their tags, then the unknown bytes.
            int moduleListSize = ModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, searchAudioReply.module_list);
            int size = searchAudioReply.unknownFields().size();
            return pageInfoSize + moduleListSize + size;
        }

        @Override
        public SearchAudioReply redact(SearchAudioReply searchAudioReply) {
            Builder newBuilder = searchAudioReply.newBuilder();
            PageInfo pageInfo = newBuilder.page_info;
            if (pageInfo != null) {
                newBuilder.page_info = PageInfo.ADAPTER.redact(pageInfo);
            }
            Internal.redactElements(newBuilder.module_list, ModuleItem.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public SearchAudioReply(PageInfo pageInfo, List<ModuleItem> list) {
        this(pageInfo, list, ByteString.EMPTY);
    }

    /**
     * module_list is taken from Internal.immutableCopyOf, never the caller's list directly.
     * equals, hashCode and toString rely on it being non-null.
     */
    public SearchAudioReply(PageInfo pageInfo, List<ModuleItem> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = pageInfo;
        this.module_list = Internal.immutableCopyOf("module_list", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        builder.module_list = Internal.copyOf("module_list", this.module_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SearchAudioReply)) {
            return false;
        }
        SearchAudioReply searchAudioReply = (SearchAudioReply) other;
        // The list is compared element by element with List.equals, so order matters. Unknown
        // fields also count.
        if (!unknownFields().equals(searchAudioReply.unknownFields()) || !Internal.equals(this.page_info, searchAudioReply.page_info) || !this.module_list.equals(searchAudioReply.module_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        PageInfo pageInfo = this.page_info;
        // The hash is cached in the base class, with 0 meaning not yet computed. page_info, or 0
        // when it is null, is added, multiplied by 37, then the list's hash is added.
        result = ((result + (pageInfo != null ? pageInfo.hashCode() : 0)) * 37) + this.module_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.page_info != null) {
            sb.append(", page_info=");
            sb.append(this.page_info);
        }
        // An empty list is left out just like a null page_info, so a message with neither prints
        // SearchAudioReply{}.
        if (!this.module_list.isEmpty()) {
            sb.append(", module_list=");
            sb.append(this.module_list);
        }
        StringBuilder replace = sb.replace(0, 2, "SearchAudioReply{");
        replace.append('}');
        return replace.toString();
    }
}
