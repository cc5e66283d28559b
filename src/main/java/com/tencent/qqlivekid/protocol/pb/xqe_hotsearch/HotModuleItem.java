/*
 * Defines one hot-search entry as an immutable Wire protobuf message, with a Builder to assemble
 * it and a private adapter to turn it into bytes and back. Decoding reads each tagged field into a
 * fresh Builder and then calls build(), which makes the read-only message. Encoding goes the other
 * way, writing each non-null field under its tag and then the preserved unknown bytes.
 * newBuilder() copies a message back into a Builder so it can be edited and rebuilt. The scalar
 * fields may be null, meaning the field was absent, while role_names is always a list, possibly
 * empty.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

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

public final class HotModuleItem extends Message<HotModuleItem, HotModuleItem.Builder> {
    /**
     * The one adapter instance for this type; the constructor passes it to the Message superclass
     * so that the message's own encoding and size methods go through ProtoAdapter_HotModuleItem.
     */
    public static final ProtoAdapter<HotModuleItem> ADAPTER = new ProtoAdapter_HotModuleItem();

    public static final String DEFAULT_ITEM_TYPE = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVER_HZ = "";

    public static final String DEFAULT_COVER_VT = "";

    public static final Integer DEFAULT_PAY_STATUS = 0;

    public static final String DEFAULT_LANGUE = "";

    public static final String DEFAULT_TYPE_NAME = "";

    public static final Long DEFAULT_SCORE = 0L;

    public static final Long DEFAULT_TREND = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_hz;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_vt;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pay_status;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String langue;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type_name;

    /**
     * Repeated field: each element goes on the wire as its own tag-16 entry, so three names cost
     * three keys; the list is never null after construction, only empty.
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> role_names;

    @WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long score;

    @WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long trend;

    /**
     * Builds an item with no unknown fields, as when a message is created in code rather than
     * decoded.
     */
    public HotModuleItem(String item_type, String cid, String vid, String title, String cover_hz, String cover_vt, Integer pay_status, String langue, String type_name, List<String> role_names, Long score, Long trend) {
        this(item_type, cid, vid, title, cover_hz, cover_vt, pay_status, langue, type_name, role_names, score, trend, ByteString.EMPTY);
    }

    /**
     * Any scalar argument may be null, and encode then skips that field; the DEFAULT_ constants
     * are not applied here, so an unset pay_status stays null rather than 0.
     */
    public HotModuleItem(String item_type, String cid, String vid, String title, String cover_hz, String cover_vt, Integer pay_status, String langue, String type_name, List<String> role_names, Long score, Long trend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_type = item_type;
        this.cid = cid;
        this.vid = vid;
        this.title = title;
        this.cover_hz = cover_hz;
        this.cover_vt = cover_vt;
        this.pay_status = pay_status;
        this.langue = langue;
        this.type_name = type_name;
        // Wire's immutableCopyOf throws if the list itself is null and hands back a read-only
        // list, so later changes to the caller's list cannot reach this message.
        this.role_names = Internal.immutableCopyOf("role_names", role_names);
        this.score = score;
        this.trend = trend;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder; role_names is copied into a
     * mutable list, so adding names to the builder leaves this message unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_type = item_type;
        builder.cid = cid;
        builder.vid = vid;
        builder.title = title;
        builder.cover_hz = cover_hz;
        builder.cover_vt = cover_vt;
        builder.pay_status = pay_status;
        builder.langue = langue;
        builder.type_name = type_name;
        builder.role_names = Internal.copyOf("role_names", role_names);
        builder.score = score;
        builder.trend = trend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared as well, so two items with identical known fields but different
     * preserved unknown tags are not equal; role_names compares element by element in order.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HotModuleItem)) return false;
        HotModuleItem o = (HotModuleItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(item_type, o.item_type)
                && Internal.equals(cid, o.cid)
                && Internal.equals(vid, o.vid)
                && Internal.equals(title, o.title)
                && Internal.equals(cover_hz, o.cover_hz)
                && Internal.equals(cover_vt, o.cover_vt)
                && Internal.equals(pay_status, o.pay_status)
                && Internal.equals(langue, o.langue)
                && Internal.equals(type_name, o.type_name)
                && role_names.equals(o.role_names)
                && Internal.equals(score, o.score)
                && Internal.equals(trend, o.trend);
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call; this works only because all
     * fields are final.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (cover_hz != null ? cover_hz.hashCode() : 0);
            result = result * 37 + (cover_vt != null ? cover_vt.hashCode() : 0);
            result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
            result = result * 37 + (langue != null ? langue.hashCode() : 0);
            result = result * 37 + (type_name != null ? type_name.hashCode() : 0);
            // role_names needs no null check because the constructor guarantees a list.
            result = result * 37 + role_names.hashCode();
            result = result * 37 + (score != null ? score.hashCode() : 0);
            result = result * 37 + (trend != null ? trend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field adds a ", name=value" piece and the first two characters are then
     * replaced by the class prefix: title "abc" alone gives "HotModuleItem{title=abc}". With
     * nothing set the buffer is empty, replace clamps its end to length 0, and the result is
     * "HotModuleItem{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (item_type != null) builder.append(", item_type=").append(item_type);
        if (cid != null) builder.append(", cid=").append(cid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (title != null) builder.append(", title=").append(title);
        if (cover_hz != null) builder.append(", cover_hz=").append(cover_hz);
        if (cover_vt != null) builder.append(", cover_vt=").append(cover_vt);
        if (pay_status != null) builder.append(", pay_status=").append(pay_status);
        if (langue != null) builder.append(", langue=").append(langue);
        if (type_name != null) builder.append(", type_name=").append(type_name);
        if (!role_names.isEmpty()) builder.append(", role_names=").append(role_names);
        if (score != null) builder.append(", score=").append(score);
        if (trend != null) builder.append(", trend=").append(trend);
        return builder.replace(0, 2, "HotModuleItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HotModuleItem, Builder> {
        /**
         * Starts as an empty mutable list rather than null, so decode can add each tag-16 value
         * directly without calling the setter.
         */
        public List<String> role_names = Internal.newMutableList();

        public String item_type;

        public String cid;

        public String vid;

        public String title;

        public String cover_hz;

        public String cover_vt;

        public Integer pay_status;

        public String langue;

        public String type_name;

        public Long score;

        public Long trend;

        public Builder() {
        }

        public Builder item_type(String item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cover_hz(String cover_hz) {
            this.cover_hz = cover_hz;
            return this;
        }

        public Builder cover_vt(String cover_vt) {
            this.cover_vt = cover_vt;
            return this;
        }

        public Builder pay_status(Integer pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        public Builder langue(String langue) {
            this.langue = langue;
            return this;
        }

        public Builder type_name(String type_name) {
            this.type_name = type_name;
            return this;
        }

        /**
         * Rejects a list holding null elements but keeps the caller's list by reference; build()
         * copies it, so changes the caller makes before build() still show up.
         */
        public Builder role_names(List<String> role_names) {
            Internal.checkElementsNotNull(role_names);
            this.role_names = role_names;
            return this;
        }

        public Builder score(Long score) {
            this.score = score;
            return this;
        }

        public Builder trend(Long trend) {
            this.trend = trend;
            return this;
        }

        @Override
        public HotModuleItem build() {
            // buildUnknownFields() gathers whatever addUnknownField stored during decode, so
            // fields this schema does not know survive a decode-then-encode round trip.
            return new HotModuleItem(item_type, cid, vid, title, cover_hz, cover_vt, pay_status, langue, type_name, role_names, score, trend, super.buildUnknownFields());
        }
    }

    /**
     * Writes and reads the item as a length-delimited protobuf message; encodedSize and encode
     * must cover exactly the same fields in the same way, or the length prefixes written by an
     * enclosing message would not match the bytes that follow.
     */
    private static final class ProtoAdapter_HotModuleItem extends ProtoAdapter<HotModuleItem> {
        ProtoAdapter_HotModuleItem() {
            super(FieldEncoding.LENGTH_DELIMITED, HotModuleItem.class);
        }

        /**
         * Sums the key, length and value size of each non-null field: title "abc" under tag 4
         * costs a key byte ((4 << 3) | 2 = 34), a length byte and 3 bytes, which is 5. Tags 16 and
         * above need a two-byte key, since (16 << 3) | 2 = 130 is over 127. A negative INT32 or
         * INT64 takes the full 10-byte varint.
         */
        @Override
        public int encodedSize(HotModuleItem value) {
            return (value.item_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_type) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.cover_hz != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_hz) : 0)
                    + (value.cover_vt != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.cover_vt) : 0)
                    + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.pay_status) : 0)
                    + (value.langue != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.langue) : 0)
                    + (value.type_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.type_name) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(16, value.role_names)
                    + (value.score != null ? ProtoAdapter.INT64.encodedSizeWithTag(19, value.score) : 0)
                    + (value.trend != null ? ProtoAdapter.INT64.encodedSizeWithTag(20, value.trend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HotModuleItem value) throws IOException {
            if (value.item_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_type);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.cover_hz != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_hz);
            if (value.cover_vt != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cover_vt);
            if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.pay_status);
            if (value.langue != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.langue);
            if (value.type_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.type_name);
            // Called without a null check because role_names is never null; an empty list writes
            // nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.role_names);
            if (value.score != null) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.score);
            if (value.trend != null) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.trend);
            // Unknown bytes are written after the known fields exactly as they were read, so a
            // field from a newer schema passes through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * For a scalar tag seen more than once, each setter call overwrites the last, so the final
         * value wins; repeated role_names entries are appended in wire order instead.
         */
        @Override
        public HotModuleItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes, which are bounded by the
            // token from beginMessage(), so the loop stops before reading into a following
            // message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.item_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.cover_hz(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.cover_vt(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.pay_status(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.langue(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.type_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends straight to the builder's list because role_names has one wire entry
                    // per element.
                    case 16: builder.role_names.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 19: builder.score(ProtoAdapter.INT64.decode(reader)); break;
                    case 20: builder.trend(ProtoAdapter.INT64.decode(reader)); break;
                    // Tags not in the schema, such as 5 to 7, 11 to 13, 17 and 18, are read in
                    // their raw encoding and kept so that build() can attach them to the message.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage(); the reader expects the two calls paired
            // around each message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * None of this message's fields is marked redacted, so redaction only drops the unknown
         * fields and keeps every known value.
         */
        @Override
        public HotModuleItem redact(HotModuleItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
