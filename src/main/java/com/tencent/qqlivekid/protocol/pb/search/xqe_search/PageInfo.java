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

/**
 * Paging state of a search reply, encoded as a protobuf message. Every field is nullable and null
 * means absent on the wire. The DEFAULT_* constants are never applied here, so readers must
 * substitute 0 themselves.
 */
public final class PageInfo extends Message<PageInfo, PageInfo.Builder> {
    public static final ProtoAdapter<PageInfo> ADAPTER = new ProtoAdapter_PageInfo();
    public static final Integer DEFAULT_CURRENT_PAGE = 0;
    public static final Integer DEFAULT_RESULT_NUM = 0;
    public static final Integer DEFAULT_TOTAL_PAGE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order. Only the tag number decides the encoding.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer current_page;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer result_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer total_page;

    public PageInfo(Integer num, Integer num2, Integer num3) {
        this(num, num2, num3, ByteString.EMPTY);
    }

    /**
     * Arguments follow tag order: current_page 1, total_page 2, result_num 3. All three are
     * Integer, so swapped arguments still compile and silently exchange values.
     */
    public PageInfo(Integer num, Integer num2, Integer num3, ByteString byteString) {
        super(ADAPTER, byteString);
        this.current_page = num;
        this.total_page = num2;
        this.result_num = num3;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PageInfo, Builder> {
        public Integer current_page;
        public Integer result_num;
        public Integer total_page;

        public Builder current_page(Integer num) {
            this.current_page = num;
            return this;
        }

        public Builder result_num(Integer num) {
            this.result_num = num;
            return this;
        }

        public Builder total_page(Integer num) {
            this.total_page = num;
            return this;
        }

        @Override
        public PageInfo build() {
            // Passes the fields in constructor order, not in the builder's declaration order.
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
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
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
            Integer num = pageInfo.current_page;
            if (num != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, num);
            }
            Integer num2 = pageInfo.total_page;
            if (num2 != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, num2);
            }
            Integer num3 = pageInfo.result_num;
            if (num3 != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, num3);
            }
            protoWriter.writeBytes(pageInfo.unknownFields());
        }

        @Override
        public int encodedSize(PageInfo pageInfo) {
            Integer num = pageInfo.current_page;
            int i = 0;
            int encodedSizeWithTag = num != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, num) : 0;
            Integer num2 = pageInfo.total_page;
            int encodedSizeWithTag2 = encodedSizeWithTag + (num2 != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, num2) : 0);
            Integer num3 = pageInfo.result_num;
            if (num3 != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(3, num3);
            }
            return encodedSizeWithTag2 + i + pageInfo.unknownFields().size();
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
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) obj;
        // Unknown fields take part in the comparison. Two messages with equal known fields but
        // different unknown bytes are not equal.
        if (!unknownFields().equals(pageInfo.unknownFields()) || !Internal.equals(this.current_page, pageInfo.current_page) || !Internal.equals(this.total_page, pageInfo.total_page) || !Internal.equals(this.result_num, pageInfo.result_num)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed. A hash that
        // happens to be 0 is recomputed on every call. The multiply-by-37 chain folds the fields
        // in a fixed order.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        Integer num = this.current_page;
        int i2 = 0;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        Integer num2 = this.total_page;
        int hashCode3 = (hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 37;
        Integer num3 = this.result_num;
        if (num3 != null) {
            i2 = num3.hashCode();
        }
        int i3 = hashCode3 + i2;
        this.hashCode = i3;
        return i3;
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
        // Every present field is prefixed with ", ", and replacing the first two characters turns
        // that into the opening. With no field set, the builder is empty and replace clamps its
        // end, giving "PageInfo{}".
        StringBuilder replace = sb.replace(0, 2, "PageInfo{");
        replace.append('}');
        return replace.toString();
    }
}
