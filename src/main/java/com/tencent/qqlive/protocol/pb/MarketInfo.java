/*
 * Describes a market entry as a Wire protobuf message: a url (tag 1), an int32 market_version (tag
 * 2), a repeated list of market names (tag 3) and an int64 expire_time (tag 4). The message is
 * immutable and is edited only through a Builder from newBuilder(), then rebuilt with build(). The
 * list is copied into an immutable list when the message is built and into a fresh mutable list
 * when a builder is made, so neither side can change the other. ADAPTER encodes, decodes and sizes
 * the message, and it keeps unrecognised tags as raw bytes that are written back after the known
 * fields.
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

public final class MarketInfo extends Message<MarketInfo, MarketInfo.Builder> {
    public static final ProtoAdapter<MarketInfo> ADAPTER = new ProtoAdapter_MarketInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URL = "";

    /**
     * Like DEFAULT_URL and DEFAULT_EXPIRE_TIME, this default is not applied by the constructors or
     * decode. Absent scalar fields remain null.
     */
    public static final Integer DEFAULT_MARKET_VERSION = Integer.valueOf(0);

    public static final Long DEFAULT_EXPIRE_TIME = Long.valueOf(0L);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer market_version;

    /**
     * Each list element travels as its own tag-3 record, so the receiver rebuilds the list in the
     * order the records arrive.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> market_name_list;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long expire_time;

    public MarketInfo(String url, Integer market_version, List<String> market_name_list, Long expire_time) {
        this(url, market_version, market_name_list, expire_time, ByteString.EMPTY);
    }

    public MarketInfo(String url, Integer market_version, List<String> market_name_list, Long expire_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
        this.market_version = market_version;
        // Takes an immutable copy, so changes to the caller's or builder's list after construction
        // do not reach this message.
        this.market_name_list = Internal.immutableCopyOf("market_name_list", market_name_list);
        this.expire_time = expire_time;
    }

    public MarketInfo.Builder newBuilder() {
        MarketInfo.Builder builder = new MarketInfo.Builder();
        builder.url = this.url;
        builder.market_version = this.market_version;
        // Gives the builder its own mutable copy, so adding names to it leaves this instance's
        // list as it was.
        builder.market_name_list = Internal.copyOf("market_name_list", this.market_name_list);
        builder.expire_time = this.expire_time;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof MarketInfo)) {
            return false;
        } else {
            MarketInfo o = (MarketInfo)other;
            // The list is compared directly, without a null guard. This relies on the constructor
            // always storing a list, and the Builder starts with an empty list rather than null.
            // The other fields are compared null-safely, after the unknown fields.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.url, o.url)?false:(!Internal.equals(this.market_version, o.market_version)?false:(!this.market_name_list.equals(o.market_name_list)?false:Internal.equals(this.expire_time, o.expire_time))));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.url != null?this.url.hashCode():0);
            result = result * 37 + (this.market_version != null?this.market_version.hashCode():0);
            // The list's contribution is folded in by LogStringUtil starting from result * 37.
            // expire_time is then added to that total without a further multiplication.
            result = LogStringUtil.hashListScaled(this.market_name_list, result * 37, 37);
            result = result + (this.expire_time != null?this.expire_time.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.url != null) {
            builder.append(", url=");
            builder.append(this.url);
        }

        if(this.market_version != null) {
            builder.append(", market_version=");
            builder.append(this.market_version);
        }

        // An empty list is left out of the text entirely, just as null scalars are.
        if(!this.market_name_list.isEmpty()) {
            builder.append(", market_name_list=");
            builder.append(this.market_name_list);
        }

        if(this.expire_time != null) {
            builder.append(", expire_time=");
            builder.append(this.expire_time);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MarketInfo{", '}');
    }

    private static final class ProtoAdapter_MarketInfo extends ProtoAdapter<MarketInfo> {
        ProtoAdapter_MarketInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MarketInfo.class);
        }

        public int encodedSize(MarketInfo value) {
            // Each term mirrors a branch of encode. For example, market_version 300 costs 1 key
            // byte plus a 2-byte varint, which is 3. The repeated term is 0 for an empty list, and
            // unknown bytes are counted at their raw length.
            return (value.url != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.url):0) + (value.market_version != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.market_version):0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.market_name_list) + (value.expire_time != null?ProtoAdapter.INT64.encodedSizeWithTag(4, value.expire_time):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MarketInfo value) throws IOException {
            if(value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            }

            if(value.market_version != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.market_version);
            }

            // Writes one tag-3 record per element with no null check on the list itself. An empty
            // list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.market_name_list);
            if(value.expire_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.expire_time);
            }

            writer.writeBytes(value.unknownFields());
        }

        public MarketInfo decode(ProtoReader reader) throws IOException {
            MarketInfo.Builder builder = new MarketInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.market_version(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record appends one name, so names split across the stream are
                        // gathered in arrival order. This needs the list that the Builder
                        // constructor creates.
                        builder.market_name_list.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // If a scalar tag repeats, the later value replaces the earlier one.
                        builder.expire_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is consumed with the raw adapter for its encoding
                        // and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * No field gets special handling, so redaction only removes unknown fields and keeps all
         * four values.
         */
        public MarketInfo redact(MarketInfo value) {
            MarketInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MarketInfo, MarketInfo.Builder> {
        public String url;
        public Integer market_version;
        public List<String> market_name_list;
        public Long expire_time;

        public Builder() {
            // Starts with an empty mutable list so decode can append without a null check.
            this.market_name_list = Internal.newMutableList();
        }

        public MarketInfo.Builder url(String url) {
            this.url = url;
            return this;
        }

        public MarketInfo.Builder market_version(Integer market_version) {
            this.market_version = market_version;
            return this;
        }

        public MarketInfo.Builder market_name_list(List<String> market_name_list) {
            // Checks the elements before storing the caller's list reference as it is. The copy
            // happens only later, in build().
            Internal.checkElementsNotNull(market_name_list);
            this.market_name_list = market_name_list;
            return this;
        }

        public MarketInfo.Builder expire_time(Long expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public MarketInfo build() {
            // The constructor copies the current list and packs the unknown fields. Building twice
            // gives two independent messages.
            return new MarketInfo(this.url, this.market_version, this.market_name_list, this.expire_time, super.buildUnknownFields());
        }
    }
}
