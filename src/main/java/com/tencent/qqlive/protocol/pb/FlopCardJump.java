/*
 * Wire protobuf message that combines two nested messages, a FlopCardOperate at tag 1 and an
 * Action at tag 2. Each is sized and encoded through its own ADAPTER only when it is non-null, and
 * the preserved unknown bytes are appended last. Decode delegates each known tag to the nested
 * adapter and keeps any other tag as raw unknown data. Redaction recurses into both nested
 * messages before the unknown bytes are cleared.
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

public final class FlopCardJump extends Message<FlopCardJump, FlopCardJump.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<FlopCardJump> ADAPTER = new ProtoAdapter_FlopCardJump();

    /**
     * 运营位
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FlopCardOperate#ADAPTER",
            tag = 1
    )
    public final FlopCardOperate operate;

    /**
     * 跳转行为
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER",
            tag = 2
    )
    public final Action action;

    /**
     * Convenience form that stores no unknown fields.
     */
    public FlopCardJump(FlopCardOperate operate, Action action) {
        this(operate, action, ByteString.EMPTY);
    }

    public FlopCardJump(FlopCardOperate operate, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operate = operate;
        this.action = action;
    }

    @Override
    public FlopCardJump.Builder newBuilder() {
        FlopCardJump.Builder builder = new FlopCardJump.Builder();
        builder.operate = this.operate;
        builder.action = this.action;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof FlopCardJump)) {
            return false;
        } else {
            FlopCardJump o = (FlopCardJump)other;
            // Unknown bytes and both nested messages must match. The nested comparisons rely on
            // the nested types' own equals and treat null as equal only to null.
            return this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.operate, o.operate)
                    && Internal.equals(this.action, o.action);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field after the first computation. Nested hashes come from the
        // nested messages, and null contributes 0.
        int result = hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37
                    + (this.operate != null ? this.operate.hashCode() : 0);
            result = result * 37
                    + (this.action != null ? this.action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages are printed through their own toString, and only when they are set.
        if(this.operate != null) {
            builder.append(", operate=");
            builder.append(this.operate);
        }
        if(this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopCardJump{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FlopCardJump, FlopCardJump.Builder> {
        public FlopCardOperate operate;
        public Action action;

        public Builder() {
        }

        /**
         * 运营位
         */
        public FlopCardJump.Builder operate(FlopCardOperate operate) {
            this.operate = operate;
            return this;
        }

        /**
         * 跳转行为
         */
        public FlopCardJump.Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public FlopCardJump build() {
            return new FlopCardJump(this.operate, this.action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlopCardJump extends ProtoAdapter<FlopCardJump> {
        ProtoAdapter_FlopCardJump() {
            super(FieldEncoding.LENGTH_DELIMITED, FlopCardJump.class);
        }

        @Override
        public int encodedSize(FlopCardJump value) {
            // Each nested size includes its tag, its length prefix and its body as computed by the
            // nested adapter, so it must agree with encode for the outer length to be correct.
            int operateSize = value.operate != null?FlopCardOperate.ADAPTER
                    .encodedSizeWithTag(1, value.operate):0;
            int actionSize = value.action != null?Action.ADAPTER
                    .encodedSizeWithTag(2, value.action):0;
            return operateSize + actionSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlopCardJump value) throws IOException {
            // Null fields are skipped here and in encodedSize alike, so the size and the bytes
            // stay consistent.
            if(value.operate != null) {
                FlopCardOperate.ADAPTER.encodeWithTag(writer, 1, value.operate);
            }
            if(value.action != null) {
                Action.ADAPTER.encodeWithTag(writer, 2, value.action);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlopCardJump decode(ProtoReader reader) throws IOException {
            FlopCardJump.Builder builder = new FlopCardJump.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // The nested adapter reads exactly the length-delimited bytes for tag 1,
                        // and a repeated tag replaces the earlier message.
                        builder.operate(FlopCardOperate.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // As with tag 1, a later tag-2 occurrence overrides an earlier one.
                        builder.action(Action.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are consumed according to their peeked wire type and
                        // saved, so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public FlopCardJump redact(FlopCardJump value) {
            FlopCardJump.Builder builder = value.newBuilder();
            // Redaction is applied to the nested messages too, so whatever their adapters strip is
            // also removed here.
            if(builder.operate != null) {
                builder.operate = FlopCardOperate.ADAPTER.redact(builder.operate);
            }
            if(builder.action != null) {
                builder.action = Action.ADAPTER.redact(builder.action);
            }
            // Unknown bytes are cleared last, after the nested fields have been replaced with
            // their redacted copies.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
