/*
 * Carries a string-to-string report dictionary and an optional report id as a Wire protobuf
 * message, and keeps any unknown wire fields alongside them. Instances are immutable: newBuilder
 * copies the map into a mutable Builder, and build wraps whatever map the builder holds in a new
 * immutable copy. The nested adapter decodes tag 1 entries into the map and tag 2 into report_id,
 * and it stores any other tag as an unknown field. Its encode and encodedSize cover the same
 * fields in the same order, so the computed size matches the written bytes.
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
import java.util.Map;

import okio.ByteString;

public final class SingleCellReportMap extends Message<SingleCellReportMap, SingleCellReportMap.Builder> {
    public static final ProtoAdapter<SingleCellReportMap> ADAPTER = new ProtoAdapter_SingleCellReportMap();
    public static final String DEFAULT_REPORT_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag 1 map. The constructor stores Internal.immutableCopyOf of the argument rather than the
     * caller's map, so it cannot change after construction.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, String> report_dict;
    /**
     * Tag 2. A null value means the field was absent, and encode then leaves it out.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String report_id;

    public SingleCellReportMap(Map<String, String> report_dict, String report_id) {
        this(report_dict, report_id, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SingleCellReportMap)) {
            return false;
        }
        SingleCellReportMap o = (SingleCellReportMap) other;
        // Unknown fields count toward equality. Two messages with the same map and id but
        // different unrecognised tags are therefore not equal.
        return unknownFields().equals(o.unknownFields()) && this.report_dict.equals(o.report_dict) && Internal.equals(this.report_id, o.report_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // value that truly hashes to 0 is recomputed on each call, which gives the same answer
        // because the message is immutable.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-fields hash times 37 and folds in the map through LogStringUtil
        // with factor 37. It then adds the id's hash, or 0 when report_id is null.
        result = LogStringUtil.hashMapScaled(this.report_dict, unknownFields().hashCode() * 37, 37) + (this.report_id != null ? this.report_id.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field is prefixed with a comma and space. The helper call below receives
        // offsets 0 and 2 along with the class prefix and closing brace to finish the text.
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        if (this.report_id != null) {
            sb.append(", report_id=");
            sb.append(this.report_id);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "SingleCellReportMap{", '}');
    }

    public SingleCellReportMap(Map<String, String> report_dict, String report_id, ByteString byteString) {
        super(ADAPTER, byteString);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the map so that edits made through the builder leave this immutable instance
        // untouched.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.report_id = this.report_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SingleCellReportMap, Builder> {
        public Map<String, String> report_dict = Internal.newMutableMap();
        public String report_id;

        public Builder report_dict(Map<String, String> report_dict) {
            // Replaces the builder's map wholesale. build later takes an immutable copy of
            // whatever map is set here.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        @Override
        public SingleCellReportMap build() {
            return new SingleCellReportMap(this.report_dict, this.report_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SingleCellReportMap extends ProtoAdapter<SingleCellReportMap> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        ProtoAdapter_SingleCellReportMap() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleCellReportMap.class);
            // The same STRING adapter serves for both keys and values of the map adapter.
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.report_dict = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public SingleCellReportMap decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                // The matching endMessage closes the frame opened by beginMessage.
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are kept raw with their wire encoding, so
                            // re-encoding writes them back unchanged.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.report_id(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        // Each map entry arrives as its own tag-1 record, so entries are merged
                        // one at a time with putAll. If a key repeats, the later entry overwrites
                        // the earlier one.
                        builder.report_dict.putAll(this.report_dict.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, SingleCellReportMap value) throws IOException {
            this.report_dict.encodeWithTag(writer, 1, value.report_dict);
            if (value.report_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_id);
            }
            // Unknown fields are appended after the known ones, so their original position among
            // the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SingleCellReportMap value) {
            // This must add up the same parts that encode writes, since a parent message writes
            // this value's length prefix from this size.
            return this.report_dict.encodedSizeWithTag(1, value.report_dict) + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_id) : 0) + value.unknownFields().size();
        }

        @Override
        public SingleCellReportMap redact(SingleCellReportMap value) {
            // No field is marked redacted, so redaction only drops unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
