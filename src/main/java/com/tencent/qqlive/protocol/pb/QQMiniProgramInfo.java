/*
 * Describes a mini-program link as four optional strings (app id, path, program type, program
 * name) in an immutable Wire protobuf message. Values reach an instance either through the Builder
 * or through the private adapter, which decodes tags 1 to 4 into a Builder and then calls build().
 * Encoding runs back through the same adapter and writes present fields in tag order, followed by
 * any unknown fields retained from decoding. A null field means absent: it is not encoded, printed
 * or hashed beyond contributing 0. The only state shared between the message and the adapter is
 * the field values and the retained unknown-field bytes.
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

import okio.ByteString;

public final class QQMiniProgramInfo extends Message<QQMiniProgramInfo, QQMiniProgramInfo.Builder> {
    /**
     * The single codec for this type. Both constructors hand it to Message, and all wire I/O for
     * this class is routed through it.
     */
    public static final ProtoAdapter<QQMiniProgramInfo> ADAPTER = new ProtoAdapter_QQMiniProgramInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_PATH = "";

    public static final String DEFAULT_PROGRAM_NAME = "";

    public static final String DEFAULT_PROGRAM_TYPE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String path;

    /**
     * Declared before program_type but carries the higher tag 4, so it is written last on the
     * wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String program_name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String program_type;

    /**
     * Parameter order is app_id, path, program_type, program_name, matching tags 1 to 4 rather
     * than field declaration order. Because all four are Strings, swapping the last two compiles
     * and silently mixes up type and name.
     */
    public QQMiniProgramInfo(String app_id, String path, String program_type, String program_name) {
        this(app_id, path, program_type, program_name, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes hold tags this class does not model; they are kept so the message
     * can be re-encoded without losing data.
     */
    public QQMiniProgramInfo(String app_id, String path, String program_type, String program_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.path = path;
        this.program_type = program_type;
        this.program_name = program_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = app_id;
        builder.path = path;
        builder.program_type = program_type;
        builder.program_name = program_name;
        // Copying unknown fields into the builder keeps unmodelled tags when a message is modified
        // and rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QQMiniProgramInfo)) return false;
        QQMiniProgramInfo o = (QQMiniProgramInfo) other;
        // Unknown-field bytes take part in equality, so messages that agree on all four strings
        // but retained different extra tags are not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(path, o.path)
                && Internal.equals(program_type, o.program_type)
                && Internal.equals(program_name, o.program_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, with 0 meaning not
        // computed. Each field is folded in as result * 37 + fieldHash in tag order, with null
        // counting as 0. If the final value happens to be 0, it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (path != null ? path.hashCode() : 0);
            result = result * 37 + (program_type != null ? program_type.hashCode() : 0);
            result = result * 37 + (program_name != null ? program_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The call is given positions 0 and 2,
        // covering the first separator, along with the prefix and the closing brace.
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (path != null) builder.append(", path=").append(path);
        if (program_type != null) builder.append(", program_type=").append(program_type);
        if (program_name != null) builder.append(", program_name=").append(program_name);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "QQMiniProgramInfo{", '}');
    }

    public static final class Builder extends Message.Builder<QQMiniProgramInfo, Builder> {
        public String app_id;

        public String path;

        public String program_name;

        public String program_type;

        public Builder() {
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder program_name(String program_name) {
            this.program_name = program_name;
            return this;
        }

        public Builder program_type(String program_type) {
            this.program_type = program_type;
            return this;
        }

        @Override
        public QQMiniProgramInfo build() {
            // Unset fields stay null rather than taking the DEFAULT_ strings, so encode skips them
            // instead of writing empty values.
            return new QQMiniProgramInfo(app_id, path, program_type, program_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QQMiniProgramInfo extends ProtoAdapter<QQMiniProgramInfo> {
        ProtoAdapter_QQMiniProgramInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, QQMiniProgramInfo.class);
        }

        @Override
        public int encodedSize(QQMiniProgramInfo value) {
            // Must agree exactly with encode, so it uses the same null checks and adds the
            // unknown-field byte count. Example: app_id "wx" costs 1 key byte, 1 length byte and 2
            // content bytes, which is 4. Adding path "/a" with another 4 bytes and no other fields
            // gives 8.
            return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
                    + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.path) : 0)
                    + (value.program_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.program_type) : 0)
                    + (value.program_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.program_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QQMiniProgramInfo value) throws IOException {
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
            if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
            if (value.program_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.program_type);
            if (value.program_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.program_name);
            // Unknown fields go last, after tag 4, whatever position they held in the decoded
            // input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QQMiniProgramInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds opened by beginMessage are used up. If a tag
            // appears twice, the setter runs twice and the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.path(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.program_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.program_name(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For tags other than 1 to 4, the raw adapter for the peeked wire encoding
                        // consumes the value. The value is then stored with that encoding, so it
                        // can be written back byte-compatibly.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token returned by beginMessage so the reader can check that the
            // message's bounds were consumed.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public QQMiniProgramInfo redact(QQMiniProgramInfo value) {
            // Only the unknown fields are dropped. All four strings survive redaction because none
            // is marked redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
