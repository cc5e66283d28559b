/*
 * An immutable Wire protobuf message for a live page response. It holds a report id, two
 * string-to-string maps, an optional double interval, a repeated list of Module entries, and
 * optional nested tab-list and extra-data messages. Instances come from Builder or from the nested
 * adapter's decode, which fills a Builder tag by tag and then calls build. encode and encodedSize
 * walk the same fields in tag order 1 to 7 and then append the unknown fields. The constructor
 * copies the collections into immutable form, and newBuilder copies them back into mutable form,
 * so edits to a builder do not touch an existing message.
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
import java.util.Map;

import okio.ByteString;

public final class LivePageResponse extends Message<LivePageResponse, LivePageResponse.Builder> {
    /**
     * Single adapter passed to the superclass by every instance in the constructor.
     */
    public static final ProtoAdapter<LivePageResponse> ADAPTER = new ProtoAdapter_LivePageResponse();

    public static final Double DEFAULT_INTERVAL = Double.valueOf(0.0);
    public static final String DEFAULT_REPORT_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 7)
    public final ExtraData extra_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 4)
    public final Double interval;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<Module> modules;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> page_context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> report_params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String report_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER", tag = 6)
    public final TabModuleInfoList sub_page_list;

    public LivePageResponse(String report_id, Map<String, String> report_params, Map<String, String> page_context, Double interval, List<Module> modules, TabModuleInfoList sub_page_list, ExtraData extra_data) {
        this(report_id, report_params, page_context, interval, modules, sub_page_list, extra_data, ByteString.EMPTY);
    }

    /**
     * Main constructor: the two maps and the list are copied into immutable form, so later changes
     * to the caller's collections do not show in this message. Internal.immutableCopyOf rejects
     * null, so callers pass empty collections rather than null; Builder starts with empty ones.
     */
    public LivePageResponse(String report_id, Map<String, String> report_params, Map<String, String> page_context, Double interval, List<Module> modules, TabModuleInfoList sub_page_list, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_id = report_id;
        this.report_params = Internal.immutableCopyOf("report_params", report_params);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.interval = interval;
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.sub_page_list = sub_page_list;
        this.extra_data = extra_data;
    }

    /**
     * The Builder gets fresh mutable copies of the collections, while the nested messages are
     * passed by reference. Unknown fields are carried over, so a rebuilt message still re-encodes
     * tags this class does not know.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_id = this.report_id;
        builder.report_params = Internal.copyOf("report_params", this.report_params);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.interval = this.interval;
        builder.modules = Internal.copyOf("modules", this.modules);
        builder.sub_page_list = this.sub_page_list;
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LivePageResponse)) {
            return false;
        }
        LivePageResponse o = (LivePageResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal. The maps and the list are compared directly
        // because the constructor never leaves them null.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.report_id, o.report_id) || !this.report_params.equals(o.report_params) || !this.page_context.equals(o.page_context) || !Internal.equals(this.interval, o.interval) || !this.modules.equals(o.modules) || !Internal.equals(this.sub_page_list, o.sub_page_list) || !Internal.equals(this.extra_data, o.extra_data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose real hash is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // Fields are folded in by tag order with the multiply-by-37 pattern, and a null field adds
        // 0.
        result = ((result * 37) + (this.report_id != null ? this.report_id.hashCode() : 0)) * 37;
        // report_params is mixed in first and page_context second, both through LogStringUtil
        // helpers with the same multiplier 37.
        result = LogStringUtil.hashMapScaled(this.page_context, LogStringUtil.hashMapScaled(this.report_params, result, 37), 37);
        Double interval = this.interval;
        result = LogStringUtil.hashListScaled(this.modules, (result + (interval != null ? interval.hashCode() : 0)) * 37, 37);
        TabModuleInfoList tabModuleInfoList = this.sub_page_list;
        result = (result + (tabModuleInfoList != null ? tabModuleInfoList.hashCode() : 0)) * 37;
        ExtraData extraData = this.extra_data;
        result = result + (extraData != null ? extraData.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading comma and space; null scalars and empty
        // collections are skipped.
        if (this.report_id != null) {
            builder.append(", report_id=");
            builder.append(this.report_id);
        }
        if (!this.report_params.isEmpty()) {
            builder.append(", report_params=");
            builder.append(this.report_params);
        }
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }
        if (this.interval != null) {
            builder.append(", interval=");
            builder.append(this.interval);
        }
        if (!this.modules.isEmpty()) {
            builder.append(", modules=");
            builder.append(this.modules);
        }
        if (this.sub_page_list != null) {
            builder.append(", sub_page_list=");
            builder.append(this.sub_page_list);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }
        // Overwrites the first field's leading comma and space with the prefix. With no fields
        // present the buffer is empty, replace clamps its end to length 0, and the result is
        // LivePageResponse{}.
        builder.replace(0, 2, "LivePageResponse{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_LivePageResponse extends ProtoAdapter<LivePageResponse> {
        /**
         * Map adapters for the two string maps; the map adapter writes each entry as its own
         * record under tag 2 or tag 3.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> report_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_LivePageResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePageResponse.class);
        }

        @Override
        public int encodedSize(LivePageResponse value) {
            // The total must equal exactly what encode writes: null optional fields add 0 just as
            // encode skips them, empty maps and lists add nothing, and the raw unknown-field bytes
            // are counted last.
            int reportIdSize = value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.report_id) : 0;
            int size = this.report_params.encodedSizeWithTag(2, value.report_params) + reportIdSize + this.page_context.encodedSizeWithTag(3, value.page_context);
            Double interval = value.interval;
            return size + (interval != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, interval) : 0) + Module.ADAPTER.asRepeated().encodedSizeWithTag(5, value.modules) + (value.sub_page_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(6, value.sub_page_list) : 0) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePageResponse value) throws IOException {
            // Fields are written in ascending tag order. The unknown fields are then replayed
            // verbatim, so tags this class does not know survive a decode and encode round trip.
            if (value.report_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.report_id);
            }
            this.report_params.encodeWithTag(writer, 2, value.report_params);
            this.page_context.encodeWithTag(writer, 3, value.page_context);
            if (value.interval != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.interval);
            }
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.modules);
            if (value.sub_page_list != null) {
                TabModuleInfoList.ADAPTER.encodeWithTag(writer, 6, value.sub_page_list);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePageResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this length-delimited message, and nextTag
            // returns -1 once its end is reached.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A scalar or nested field whose tag repeats keeps its last value.
                    builder.report_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    // A map tag can occur many times and each occurrence is merged with putAll, so
                    // a repeated key keeps its last value.
                    builder.report_params.putAll(this.report_params.decode(reader));
                } else if (tag == 3) {
                    builder.page_context.putAll(this.page_context.decode(reader));
                } else if (tag == 4) {
                    builder.interval(ProtoAdapter.DOUBLE.decode(reader));
                } else if (tag == 5) {
                    // Each tag-5 record carries one Module, so the list comes back in wire order.
                    builder.modules.add(Module.ADAPTER.decode(reader));
                } else if (tag == 6) {
                    builder.sub_page_list(TabModuleInfoList.ADAPTER.decode(reader));
                } else if (tag != 7) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.extra_data(ExtraData.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public LivePageResponse redact(LivePageResponse value) {
            // Every Module and both nested messages are redacted through their own adapters, and
            // unknown fields are dropped. The string, map and double fields have no redaction
            // marker and are copied unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.modules, Module.ADAPTER);
            if (builder.sub_page_list != null) {
                builder.sub_page_list = TabModuleInfoList.ADAPTER.redact(builder.sub_page_list);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used by callers and by decode. Its collections start as empty mutable
     * containers so that decode can add to them directly.
     */
    public static final class Builder extends Message.Builder<LivePageResponse, Builder> {
        public ExtraData extra_data;
        public Double interval;
        public List<Module> modules = Internal.newMutableList();
        public Map<String, String> page_context = Internal.newMutableMap();
        public Map<String, String> report_params = Internal.newMutableMap();
        public String report_id;
        public TabModuleInfoList sub_page_list;

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        /**
         * The map itself is stored, not copied, after a check that throws on any null key or
         * value. build copies it, so changes made to it after build do not reach the built
         * message.
         */
        public Builder report_params(Map<String, String> report_params) {
            Internal.checkElementsNotNull(report_params);
            this.report_params = report_params;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder interval(Double interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Rejects a list that contains null entries before storing it as is.
         */
        public Builder modules(List<Module> modules) {
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        public Builder sub_page_list(TabModuleInfoList sub_page_list) {
            this.sub_page_list = sub_page_list;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public LivePageResponse build() {
            // buildUnknownFields packs every field added through addUnknownField or
            // addUnknownFields into one ByteString.
            return new LivePageResponse(this.report_id, this.report_params, this.page_context, this.interval, this.modules, this.sub_page_list, this.extra_data, super.buildUnknownFields());
        }
    }
}
