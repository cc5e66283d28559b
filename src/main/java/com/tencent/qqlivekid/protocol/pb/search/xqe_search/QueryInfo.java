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
 * Search request parameters, encoded as a protobuf message. All fields are nullable and null means
 * absent on the wire. The DEFAULT_* constants are never filled in automatically, so an unset field
 * stays null after build and after decode.
 */
public final class QueryInfo extends Message<QueryInfo, QueryInfo.Builder> {
    public static final ProtoAdapter<QueryInfo> ADAPTER = new ProtoAdapter_QueryInfo();
    public static final Integer DEFAULT_PAGE_NUMBER = 0;
    public static final Integer DEFAULT_PAGE_SIZE = 0;
    public static final String DEFAULT_QUERY_WORDS = "";
    public static final Integer DEFAULT_SCENE_ID = 0;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order here is alphabetical, not tag order. Only the tag numbers fix the wire
     * layout.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer page_number;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer page_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String query_words;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer scene_id;

    public QueryInfo(String str, Integer num, Integer num2, Integer num3) {
        this(str, num, num2, num3, ByteString.EMPTY);
    }

    /**
     * Arguments follow tag order: query_words 1, page_size 2, page_number 3, scene_id 4. page_size
     * and page_number are adjacent Integers, so swapping them compiles and silently exchanges page
     * size and page number.
     */
    public QueryInfo(String str, Integer num, Integer num2, Integer num3, ByteString byteString) {
        super(ADAPTER, byteString);
        this.query_words = str;
        this.page_size = num;
        this.page_number = num2;
        this.scene_id = num3;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryInfo, Builder> {
        public Integer page_number;
        public Integer page_size;
        public String query_words;
        public Integer scene_id;

        public Builder page_number(Integer num) {
            this.page_number = num;
            return this;
        }

        public Builder page_size(Integer num) {
            this.page_size = num;
            return this;
        }

        public Builder query_words(String str) {
            this.query_words = str;
            return this;
        }

        public Builder scene_id(Integer num) {
            this.scene_id = num;
            return this;
        }

        @Override
        public QueryInfo build() {
            // Passes the fields in constructor order, which differs from the builder's declaration
            // order.
            return new QueryInfo(this.query_words, this.page_size, this.page_number, this.scene_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QueryInfo extends ProtoAdapter<QueryInfo> {
        ProtoAdapter_QueryInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryInfo.class);
        }

        @Override
        public QueryInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                } else {
                                    builder.scene_id(ProtoAdapter.INT32.decode(protoReader));
                                }
                            } else {
                                builder.page_number(ProtoAdapter.INT32.decode(protoReader));
                            }
                        } else {
                            builder.page_size(ProtoAdapter.INT32.decode(protoReader));
                        }
                    } else {
                        builder.query_words(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, QueryInfo queryInfo) throws IOException {
            String str = queryInfo.query_words;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, str);
            }
            Integer num = queryInfo.page_size;
            if (num != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, num);
            }
            Integer num2 = queryInfo.page_number;
            if (num2 != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, num2);
            }
            Integer num3 = queryInfo.scene_id;
            if (num3 != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, num3);
            }
            protoWriter.writeBytes(queryInfo.unknownFields());
        }

        @Override
        public int encodedSize(QueryInfo queryInfo) {
            String str = queryInfo.query_words;
            int i = 0;
            int encodedSizeWithTag = str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0;
            Integer num = queryInfo.page_size;
            int encodedSizeWithTag2 = encodedSizeWithTag + (num != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, num) : 0);
            Integer num2 = queryInfo.page_number;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (num2 != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, num2) : 0);
            Integer num3 = queryInfo.scene_id;
            if (num3 != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(4, num3);
            }
            return encodedSizeWithTag3 + i + queryInfo.unknownFields().size();
        }

        @Override
        public QueryInfo redact(QueryInfo queryInfo) {
            Builder newBuilder = queryInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.query_words = this.query_words;
        builder.page_size = this.page_size;
        builder.page_number = this.page_number;
        builder.scene_id = this.scene_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryInfo)) {
            return false;
        }
        QueryInfo queryInfo = (QueryInfo) obj;
        // Unknown fields count towards equality, so two requests that differ only in unknown bytes
        // compare unequal.
        if (!unknownFields().equals(queryInfo.unknownFields()) || !Internal.equals(this.query_words, queryInfo.query_words) || !Internal.equals(this.page_size, queryInfo.page_size) || !Internal.equals(this.page_number, queryInfo.page_number) || !Internal.equals(this.scene_id, queryInfo.scene_id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Cached hash with 0 meaning not computed. A genuine 0 result is recomputed each call.
        // Field order in the 37 chain must match the field order equals uses, so that equal
        // messages hash alike.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        String str = this.query_words;
        int i2 = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        Integer num = this.page_size;
        int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 37;
        Integer num2 = this.page_number;
        int hashCode4 = (hashCode3 + (num2 != null ? num2.hashCode() : 0)) * 37;
        Integer num3 = this.scene_id;
        if (num3 != null) {
            i2 = num3.hashCode();
        }
        int i3 = hashCode4 + i2;
        this.hashCode = i3;
        return i3;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.query_words != null) {
            sb.append(", query_words=");
            sb.append(this.query_words);
        }
        if (this.page_size != null) {
            sb.append(", page_size=");
            sb.append(this.page_size);
        }
        if (this.page_number != null) {
            sb.append(", page_number=");
            sb.append(this.page_number);
        }
        if (this.scene_id != null) {
            sb.append(", scene_id=");
            sb.append(this.scene_id);
        }
        // Strips the leading ", " of the first present field. With nothing set, the result is
        // "QueryInfo{}".
        StringBuilder replace = sb.replace(0, 2, "QueryInfo{");
        replace.append('}');
        return replace.toString();
    }
}
