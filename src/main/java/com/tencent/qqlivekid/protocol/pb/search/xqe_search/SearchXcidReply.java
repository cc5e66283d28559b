/*
 * Holds a search reply as an immutable Wire protobuf message. It has an optional PageInfo at tag
 * 1, a repeated list of GameModuleItem at tag 2, and unknown fields kept as raw bytes. Messages
 * are created by Builder.build(), which copies the builder's list into an immutable one, or by the
 * nested adapter's decode, which fills a Builder from the wire. encodedSize and encode cover the
 * same fields in the same order (tag 1, tag 2, then unknown bytes), so the precomputed size
 * matches the written bytes. redact goes through newBuilder and leaves the original message
 * unchanged.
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

public final class SearchXcidReply extends Message<SearchXcidReply, SearchXcidReply.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter passed to the superclass in every constructor call; callers use it to encode,
     * decode and redact this reply.
     */
    public static final ProtoAdapter<SearchXcidReply> ADAPTER = new ProtoAdapter_SearchXcidReply();
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER",
            tag = 1
    )
    public final PageInfo page_info;

    /**
     * Not null after construction, since the constructor stores Internal.immutableCopyOf's result;
     * a reply without elements holds an empty list.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.GameModuleItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<GameModuleItem> module_list;

    public SearchXcidReply(PageInfo page_info, List<GameModuleItem> module_list) {
        this(page_info, module_list, ByteString.EMPTY);
    }

    public SearchXcidReply(PageInfo page_info, List<GameModuleItem> module_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = page_info;
        // Copying here means later changes to the list passed in, or to a builder's list, cannot
        // alter this reply.
        this.module_list = Internal.immutableCopyOf("module_list", module_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        // Gives the builder its own mutable copy, so changes made through the builder do not touch
        // this reply's immutable list.
        builder.module_list = Internal.copyOf("module_list", this.module_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchXcidReply)) {
            return false;
        } else {
            SearchXcidReply o = (SearchXcidReply)other;
            // Returns true only when the unknown fields, page_info (compared null-safely through
            // Internal.equals) and module_list are all equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_info, o.page_info) || !this.module_list.equals(o.module_list) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a real result
        // of 0 is recomputed every time. For example, with an unknown-field hash of 1, a null
        // page_info and a list hash of 7: 1*37+0=37, then 37*37+7=1376.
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

        // Each part was appended with a leading ", ", and replacing those two characters gives
        // "SearchXcidReply{". With both fields absent the buffer is empty, and the output is
        // "SearchXcidReply{}".
        return builder.replace(0, 2, "SearchXcidReply{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SearchXcidReply, Builder> {
        public PageInfo page_info;
        public List<GameModuleItem> module_list = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Checks each element for null but stores the caller's list itself; the immutable copy is
         * made only in build(), so changes before then still count.
         */
        public Builder module_list(List<GameModuleItem> module_list) {
            Internal.checkElementsNotNull(module_list);
            this.module_list = module_list;
            return this;
        }

        public Builder page_info(PageInfo page_info) {
            this.page_info = page_info;
            return this;
        }

        @Override
        public SearchXcidReply build() {
            return new SearchXcidReply(this.page_info, this.module_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchXcidReply extends ProtoAdapter<SearchXcidReply> {
        ProtoAdapter_SearchXcidReply() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchXcidReply.class);
        }

        public int encodedSize(SearchXcidReply value) {
            // Sums the same three parts that encode writes, so a length computed ahead of writing
            // agrees with the encoded bytes.
            return (value.page_info != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0) + GameModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.module_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SearchXcidReply value) throws IOException {
            if (value.page_info != null) {
                PageInfo.ADAPTER.encodeWithTag(writer, 1, value.page_info);
            }

            // An empty list contributes no bytes for tag 2, so on the wire it cannot be told apart
            // from an absent field.
            GameModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.module_list);
            writer.writeBytes(value.unknownFields());
        }

        public SearchXcidReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 means this message's bytes are exhausted, and endMessage(token)
                // closes the region that beginMessage opened.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                Object value;
                switch(tag) {
                    case 1:
                        value = PageInfo.ADAPTER.decode(reader);
                        // Each further occurrence of tag 1 replaces the PageInfo read before it.
                        builder.page_info((PageInfo)value);
                        break;
                    case 2:
                        value = GameModuleItem.ADAPTER.decode(reader);
                        // One element is appended per tag-2 field, directly to the builder's list,
                        // so the wire order of elements is kept.
                        builder.module_list.add((GameModuleItem)value);
                        break;
                    default:
                        // Unrecognised tags are read raw according to their wire encoding and
                        // stored, so encode writes them back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SearchXcidReply redact(SearchXcidReply value) {
            // Works on a copy made through newBuilder; each nested message is redacted by its own
            // adapter, and unknown fields are cleared before building.
            Builder builder = value.newBuilder();
            if (builder.page_info != null) {
                builder.page_info = PageInfo.ADAPTER.redact(builder.page_info);
            }

            Internal.redactElements(builder.module_list, GameModuleItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
