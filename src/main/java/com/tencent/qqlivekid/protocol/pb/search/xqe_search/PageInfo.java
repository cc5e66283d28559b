/*
 * Holds paging data for a search result as three optional 32-bit integers, and converts it to and
 * from protobuf wire bytes through Wire. Instances are immutable and are made through the
 * constructors or the nested Builder. The nested adapter in ADAPTER decodes, encodes, sizes and
 * redacts them, both for this class and for enclosing messages such as SearchAudioReply. Bytes
 * under unrecognised tags are kept in unknownFields, so decoding and then encoding writes them
 * back.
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

import okio.ByteString;

public final class PageInfo extends Message<PageInfo, PageInfo.Builder> {
    public static final ProtoAdapter<PageInfo> ADAPTER = new ProtoAdapter_PageInfo();
    /**
     * These defaults are never applied by build or decode, so a field that was never set or never
     * seen on the wire stays null.
     */
    public static final Integer DEFAULT_CURRENT_PAGE = 0;
    public static final Integer DEFAULT_RESULT_NUM = 0;
    public static final Integer DEFAULT_TOTAL_PAGE = 0;
    private static final long serialVersionUID = 0;
    /**
     * The tag decides identity on the wire, not declaration order: current_page is 1, total_page
     * 2, result_num 3.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer current_page;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer result_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer total_page;

    public PageInfo(Integer current_page, Integer total_page, Integer result_num) {
        this(current_page, total_page, result_num, ByteString.EMPTY);
    }

    public PageInfo(Integer current_page, Integer total_page, Integer result_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.current_page = current_page;
        this.total_page = total_page;
        this.result_num = result_num;
    }

    /**
     * Each setter returns the builder so calls chain, and every build call makes a new immutable
     * message from the current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PageInfo, Builder> {
        public Integer current_page;
        public Integer result_num;
        public Integer total_page;

        public Builder current_page(Integer current_page) {
            this.current_page = current_page;
            return this;
        }

        public Builder result_num(Integer result_num) {
            this.result_num = result_num;
            return this;
        }

        public Builder total_page(Integer total_page) {
            this.total_page = total_page;
            return this;
        }

        @Override
        public PageInfo build() {
            // The fields go in constructor order (current, total, result), which is not the
            // builder's declaration order, together with any unknown fields gathered during
            // decode.
            return new PageInfo(this.current_page, this.total_page, this.result_num, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageInfo extends ProtoAdapter<PageInfo> {
        ProtoAdapter_PageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PageInfo.class);
        }

        @Override
        public PageInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes stop, and nextTag
            // returns -1 there. endMessage must get the same token back before the enclosing
            // message can keep reading.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // The nested checks act as a switch on the tag. Other tags are read with the
                    // raw adapter for their wire type and kept as unknown fields. A tag seen twice
                    // keeps its last value, because the setter overwrites it.
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            } else {
                                builder.result_num(ProtoAdapter.INT32.decode(protoReader));
                            }
                        } else {
                            builder.total_page(ProtoAdapter.INT32.decode(protoReader));
                        }
                    } else {
                        builder.current_page(ProtoAdapter.INT32.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, PageInfo pageInfo) throws IOException {
            // A field is written only when it is non-null, so null reads back as null, while a
            // zero that was set is still written.
            Integer currentPage = pageInfo.current_page;
            if (currentPage != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, currentPage);
            }
            Integer totalPage = pageInfo.total_page;
            if (totalPage != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, totalPage);
            }
            Integer resultNum = pageInfo.result_num;
            if (resultNum != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, resultNum);
            }
            protoWriter.writeBytes(pageInfo.unknownFields());
        }

        @Override
        public int encodedSize(PageInfo pageInfo) {
            Integer currentPage = pageInfo.current_page;
            int resultNumSize = 0;
            int currentPageSize = currentPage != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, currentPage) : 0;
            Integer totalPage = pageInfo.total_page;
            int sizeWithTotalPage = currentPageSize + (totalPage != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, totalPage) : 0);
            Integer resultNum = pageInfo.result_num;
            if (resultNum != null) {
                resultNumSize = ProtoAdapter.INT32.encodedSizeWithTag(3, resultNum);
            }
            return sizeWithTotalPage + resultNumSize + pageInfo.unknownFields().size();
        }

        @Override
        public PageInfo redact(PageInfo pageInfo) {
            Builder newBuilder = pageInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current_page = this.current_page;
        builder.total_page = this.total_page;
        builder.result_num = this.result_num;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) other;
        if (!unknownFields().equals(pageInfo.unknownFields()) || !Internal.equals(this.current_page, pageInfo.current_page) || !Internal.equals(this.total_page, pageInfo.total_page) || !Internal.equals(this.result_num, pageInfo.result_num)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class's hashCode field, where 0 means not yet computed,
        // so a hash that is really 0 is worked out again on every call. Each step multiplies by 37
        // before the next field is added, and null adds 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        Integer currentPage = this.current_page;
        int resultNumHash = 0;
        result = (result + (currentPage != null ? currentPage.hashCode() : 0)) * 37;
        Integer totalPage = this.total_page;
        result = (result + (totalPage != null ? totalPage.hashCode() : 0)) * 37;
        Integer resultNum = this.result_num;
        if (resultNum != null) {
            resultNumHash = resultNum.hashCode();
        }
        result = result + resultNumHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.current_page != null) {
            sb.append(", current_page=");
            sb.append(this.current_page);
        }
        if (this.total_page != null) {
            sb.append(", total_page=");
            sb.append(this.total_page);
        }
        if (this.result_num != null) {
            sb.append(", result_num=");
            sb.append(this.result_num);
        }
        StringBuilder replace = sb.replace(0, 2, "PageInfo{");
        replace.append('}');
        return replace.toString();
    }
}
