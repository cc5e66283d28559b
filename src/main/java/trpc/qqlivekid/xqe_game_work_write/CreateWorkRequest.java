/*
 * Carries a request to create a work as an immutable Wire message: an app name and a nested
 * WorkSubmit. Every adapter path hands the nested field to WorkSubmit.ADAPTER, whether it is
 * sizing, writing, reading or redacting, so WorkSubmit's own encoding and redaction rules are
 * built into this message. Values are staged in the Builder, and build() fixes them with any
 * unrecognised tag bytes.
 */
package trpc.qqlivekid.xqe_game_work_write;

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

public final class CreateWorkRequest extends Message<CreateWorkRequest, CreateWorkRequest.Builder> {
    public static final ProtoAdapter<CreateWorkRequest> ADAPTER = new ProtoAdapter_CreateWorkRequest();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_APP_NAME = "";

    
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_name;

    
    /**
     * The adapter reference makes this a nested message under tag 2, encoded and decoded by
     * WorkSubmit rather than by a scalar adapter.
     */
    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.xqe_game_work_write.WorkSubmit#ADAPTER"
    )
    public final WorkSubmit work_submit;

    public CreateWorkRequest(String app_name, WorkSubmit work_submit) {
        this(app_name, work_submit, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the bytes of unrecognised tags for re-encoding. The shorter constructor
     * passes ByteString.EMPTY.
     */
    public CreateWorkRequest(String app_name, WorkSubmit work_submit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_name = app_name;
        this.work_submit = work_submit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_name = app_name;
        builder.work_submit = work_submit;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreateWorkRequest)) return false;
        CreateWorkRequest o = (CreateWorkRequest) other;
        // Comparing work_submit calls WorkSubmit's equals, so the nested content decides equality
        // along with app_name and the unknown bytes.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(work_submit, o.work_submit);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            // The nested message adds its own hashCode, so a change inside WorkSubmit changes this
            // hash as well. The result is cached in the inherited field, and 0 means it has not
            // been computed yet.
            result = result * 37 + (work_submit != null ? work_submit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_name != null) builder.append(", app_name=").append(app_name);
        // The nested submission is rendered through its own toString inside this message's text.
        if (work_submit != null) builder.append(", work_submit=").append(work_submit);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CreateWorkRequest{", '}');
    }

    public static final class Builder extends Message.Builder<CreateWorkRequest, Builder> {
        public String app_name;

        public WorkSubmit work_submit;

        public Builder() {
        }

        
        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        
        public Builder work_submit(WorkSubmit work_submit) {
            this.work_submit = work_submit;
            return this;
        }

        @Override
        public CreateWorkRequest build() {
            return new CreateWorkRequest(app_name, work_submit, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CreateWorkRequest extends ProtoAdapter<CreateWorkRequest> {
        ProtoAdapter_CreateWorkRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateWorkRequest.class);
        }

        @Override
        public int encodedSize(CreateWorkRequest value) {
            int size = 0;
            size += value.app_name != null ? STRING.encodedSizeWithTag(1, value.app_name) : 0;
            // The nested size counts tag 2, a length prefix and WorkSubmit's encoded bytes. For
            // example, app_name "kid" takes 1+1+3=5, and a submission of 10 bytes takes 1+1+10=12,
            // for a total of 17 plus the unknown bytes.
            size += value.work_submit != null ? WorkSubmit.ADAPTER.encodedSizeWithTag(2, value.work_submit) : 0;
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreateWorkRequest value) throws IOException {
            if (value.app_name != null) STRING.encodeWithTag(writer, 1, value.app_name);
            if (value.work_submit != null) WorkSubmit.ADAPTER.encodeWithTag(writer, 2, value.work_submit);
            // Unknown bytes are written last, after both known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreateWorkRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            // The loop runs until nextTag returns -1. A second tag 2 replaces the earlier
            // submission instead of merging with it, and unrecognised tags are kept as unknown
            // fields.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.app_name(STRING.decode(reader)); break;
                    case 2: builder.work_submit(WorkSubmit.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CreateWorkRequest redact(CreateWorkRequest value) {
            Builder builder = value.newBuilder();
            // Redaction reaches into the nested WorkSubmit through its adapter first, then clears
            // this message's own unknown bytes. app_name is kept unchanged.
            if (builder.work_submit != null) builder.work_submit = WorkSubmit.ADAPTER.redact(builder.work_submit);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
