/*
 * Holds a search reply as an immutable Wire protobuf message. It has an optional PageInfo at tag
 * 1, a repeated list of ModuleItem at tag 2, and any unknown fields kept as raw bytes. Instances
 * come either from Builder, whose build() turns the collected list into an immutable copy, or from
 * the nested adapter's decode, which fills a Builder one tag at a time. encodedSize and encode
 * walk the same fields in the same order (tag 1, tag 2, then unknown bytes), so the size computed
 * beforehand matches what is written. redact works on a builder made by newBuilder, so the message
 * it is given is not changed.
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

public final class SearchCidReply extends Message<SearchCidReply, SearchCidReply.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter passed to every instance through the superclass constructor; callers use it
     * to encode, decode and redact this message.
     */
    public static final ProtoAdapter<SearchCidReply> ADAPTER = new ProtoAdapter_SearchCidReply();
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER",
            tag = 1
    )
    public final PageInfo page_info;

    /**
     * Not null once constructed, because the constructor stores the result of
     * Internal.immutableCopyOf; an absent field reads as an empty list.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.ModuleItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<ModuleItem> module_list;

    public SearchCidReply(PageInfo page_info, List<ModuleItem> module_list) {
        this(page_info, module_list, ByteString.EMPTY);
    }

    public SearchCidReply(PageInfo page_info, List<ModuleItem> module_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = page_info;
        // Because this is a copy, later changes to the list that was passed in, or to a builder's
        // list, do not reach this message.
        this.module_list = Internal.immutableCopyOf("module_list", module_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        // Gives the builder a mutable copy, so edits made through the returned builder leave this
        // message's immutable list as it is.
        builder.module_list = Internal.copyOf("module_list", this.module_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchCidReply)) {
            return false;
        } else {
            SearchCidReply o = (SearchCidReply)other;
            // Equal only when the unknown fields, page_info (compared null-safely by
            // Internal.equals) and module_list all match.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_info, o.page_info) || !this.module_list.equals(o.module_list) ? false : true;
        }
    }

    public int hashCode() {
        // The value is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a result that really is 0 is recomputed on each call. For example, an unknown-field hash
        // of 2, a page_info hash of 5 and a list hash of 1 give 2*37+5=79, then 79*37+1=2924.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.page_info != null ? this.page_info.hashCode() : 0);
            result = result * 37 + this.module_list.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.page_info != null) {
            builder.append(", page_info=");
            builder.append(this.page_info);
        }
        if (!this.module_list.isEmpty()) {
            builder.append(", module_list=");
            builder.append(this.module_list);
        }
        // Each appended part starts with ", ", and replacing the first two characters swaps that
        // leading separator for "SearchCidReply{". With no fields set the buffer is empty, and the
        // result is "SearchCidReply{}".
        return builder.replace(0, 2, "SearchCidReply{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SearchCidReply, Builder> {
        public PageInfo page_info;
        public List<ModuleItem> module_list = Internal.newMutableList();

        public Builder() {
        }

        /**
         * The caller's list is stored without copying, after its elements are checked for null;
         * build() makes the immutable copy, so changes to the list before build() are still
         * included.
         */
        public Builder module_list(List<ModuleItem> module_list) {
            Internal.checkElementsNotNull(module_list);
            this.module_list = module_list;
            return this;
        }

        public Builder page_info(PageInfo page_info) {
            this.page_info = page_info;
            return this;
        }

        @Override
        public SearchCidReply build() {
            return new SearchCidReply(this.page_info, this.module_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchCidReply extends ProtoAdapter<SearchCidReply> {
        ProtoAdapter_SearchCidReply() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchCidReply.class);
        }

        public int encodedSize(SearchCidReply value) {
            // Must add up the same pieces that encode writes, or the length written ahead of this
            // message would not match its bytes.
            return (value.page_info != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0) + ModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.module_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SearchCidReply value) throws IOException {
            if (value.page_info != null) {
                PageInfo.ADAPTER.encodeWithTag(writer, 1, value.page_info);
            }

            // An empty list writes no tag-2 bytes, so an empty list and an absent field look the
            // same on the wire.
            ModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.module_list);
            writer.writeBytes(value.unknownFields());
        }

        public SearchCidReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, and endMessage(token)
                // then closes the region opened by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                Object value;
                switch(tag) {
                    case 1:
                        value = PageInfo.ADAPTER.decode(reader);
                        // If tag 1 occurs more than once, each later value replaces the earlier
                        // one.
                        builder.page_info((PageInfo)value);
                        break;
                    case 2:
                        value = ModuleItem.ADAPTER.decode(reader);
                        // Each tag-2 field appends one element directly to the builder's list,
                        // which keeps the order the elements had on the wire.
                        builder.module_list.add((ModuleItem)value);
                        break;
                    default:
                        // An unrecognised tag is read according to its wire encoding and stored as
                        // an unknown field, so encode writes it back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SearchCidReply redact(SearchCidReply value) {
            // Nested messages are redacted by their own adapters, and unknown fields are dropped
            // before the redacted copy is built.
            Builder builder = value.newBuilder();
            if (builder.page_info != null) {
                builder.page_info = PageInfo.ADAPTER.redact(builder.page_info);
            }

            Internal.redactElements(builder.module_list, ModuleItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
