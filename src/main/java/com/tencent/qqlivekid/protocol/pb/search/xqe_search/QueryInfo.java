/*
 * Describes one search request: the query text, the page size, the page number and a scene id,
 * each optional. It is encoded as a Wire protobuf message. Values are set through the constructors
 * or the Builder, and the result is immutable. The nested adapter reads and writes the four fields
 * by tag and carries any other tags through unchanged in unknownFields. equals, hashCode and
 * toString all consider only non-null values plus those unknown bytes.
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

public final class QueryInfo extends Message<QueryInfo, QueryInfo.Builder> {
    public static final ProtoAdapter<QueryInfo> ADAPTER = new ProtoAdapter_QueryInfo();
    public static final Integer DEFAULT_PAGE_NUMBER = 0;
    public static final Integer DEFAULT_PAGE_SIZE = 0;
    /**
     * None of these defaults is substituted by build or decode. An unset query stays null rather
     * than empty, and an unset number stays null rather than 0, so readers must apply a default
     * themselves.
     */
    public static final String DEFAULT_QUERY_WORDS = "";
    public static final Integer DEFAULT_SCENE_ID = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tags run query_words 1, page_size 2, page_number 3, scene_id 4. The constructors take
     * arguments in that tag order, not the alphabetical order of the declarations.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer page_number;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer page_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String query_words;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer scene_id;

    /**
     * Builds a message with no unknown fields, and is equal to the five-argument form given
     * ByteString.EMPTY.
     */
    public QueryInfo(String query_words, Integer page_size, Integer page_number, Integer scene_id) {
        this(query_words, page_size, page_number, scene_id, ByteString.EMPTY);
    }

    public QueryInfo(String query_words, Integer page_size, Integer page_number, Integer scene_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.query_words = query_words;
        this.page_size = page_size;
        this.page_number = page_number;
        this.scene_id = scene_id;
    }

    /**
     * Values set here are held as given until build, which passes them to the constructor. Setters
     * overwrite, so the last call for a field wins.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<QueryInfo, Builder> {
        public Integer page_number;
        public Integer page_size;
        public String query_words;
        public Integer scene_id;

        public Builder page_number(Integer page_number) {
            this.page_number = page_number;
            return this;
        }

        public Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        public Builder query_words(String query_words) {
            this.query_words = query_words;
            return this;
        }

        public Builder scene_id(Integer scene_id) {
            this.scene_id = scene_id;
            return this;
        }

        @Override
        public QueryInfo build() {
            // The builder's fields are reordered into the constructor's tag order, and unknown
            // fields collected during decode come along.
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
            // Reading stops when nextTag returns -1 at the end of this message's bytes. endMessage
            // then gets the token from beginMessage so an enclosing reader can continue.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // The nested tests work as a switch. Tag 1 is decoded as a UTF-8 string, and
                    // tags 2 to 4 as int32 varints. Any other tag is decoded by the raw adapter
                    // for its wire type and kept, so newer fields are not lost. A repeated tag
                    // keeps its last value.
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
            // Fields are written in ascending tag order and only when non-null. A set empty string
            // or a set zero is still written, and reads back as a value rather than null.
            String queryWords = queryInfo.query_words;
            if (queryWords != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, queryWords);
            }
            Integer pageSize = queryInfo.page_size;
            if (pageSize != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, pageSize);
            }
            Integer pageNumber = queryInfo.page_number;
            if (pageNumber != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, pageNumber);
            }
            Integer sceneId = queryInfo.scene_id;
            if (sceneId != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, sceneId);
            }
            // Unknown bytes go last, after every known field, so a decode followed by an encode
            // writes them back.
            protoWriter.writeBytes(queryInfo.unknownFields());
        }

        @Override
        public int encodedSize(QueryInfo queryInfo) {
            String queryWords = queryInfo.query_words;
            int sceneIdSize = 0;
            int queryWordsSize = queryWords != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, queryWords) : 0;
            Integer pageSize = queryInfo.page_size;
            int sizeWithPageSize = queryWordsSize + (pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, pageSize) : 0);
            Integer pageNumber = queryInfo.page_number;
            int sizeWithPageNumber = sizeWithPageSize + (pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, pageNumber) : 0);
            Integer sceneId = queryInfo.scene_id;
            if (sceneId != null) {
                sceneIdSize = ProtoAdapter.INT32.encodedSizeWithTag(4, sceneId);
            }
            return sizeWithPageNumber + sceneIdSize + queryInfo.unknownFields().size();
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
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryInfo)) {
            return false;
        }
        QueryInfo queryInfo = (QueryInfo) other;
        if (!unknownFields().equals(queryInfo.unknownFields()) || !Internal.equals(this.query_words, queryInfo.query_words) || !Internal.equals(this.page_size, queryInfo.page_size) || !Internal.equals(this.page_number, queryInfo.page_number) || !Internal.equals(this.scene_id, queryInfo.scene_id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached after the first call, and 0 stands for not computed, so a real hash
        // of 0 is recomputed each time. The unknown fields and the first three values are each
        // multiplied by 37 before the next value is added, and null contributes 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        String queryWords = this.query_words;
        int sceneIdHash = 0;
        result = (result + (queryWords != null ? queryWords.hashCode() : 0)) * 37;
        Integer pageSize = this.page_size;
        result = (result + (pageSize != null ? pageSize.hashCode() : 0)) * 37;
        Integer pageNumber = this.page_number;
        result = (result + (pageNumber != null ? pageNumber.hashCode() : 0)) * 37;
        Integer sceneId = this.scene_id;
        if (sceneId != null) {
            sceneIdHash = sceneId.hashCode();
        }
        result = result + sceneIdHash;
        this.hashCode = result;
        return result;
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
        StringBuilder replace = sb.replace(0, 2, "QueryInfo{");
        replace.append('}');
        return replace.toString();
    }
}
