/*
 * Carries the reply to a work-history query as two optional nested WorkList messages at tags 1 and
 * 2, and keeps any unrecognized bytes as unknown fields. The instance fields are final, so
 * newBuilder and the Builder are the way to copy a reply and change it. The nested adapter sizes
 * and writes an instance, reads wire bytes back through a Builder, and redacts both lists. equals,
 * hashCode and toString all look at the same two fields and the unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class XQEWorkHistoryListReply extends Message<XQEWorkHistoryListReply, XQEWorkHistoryListReply.Builder> {
    /**
     * One codec is shared by every instance; the superclass constructor receives it so the message
     * can encode itself through it.
     */
    public static final ProtoAdapter<XQEWorkHistoryListReply> ADAPTER = new ProtoAdapter_XQEWorkHistoryListReply();
    private static final long serialVersionUID = 0;
    /**
     * Either list may be null when its tag was absent, and every method below checks for null
     * before using it.
     */
    @WireField(tag = 1, adapter = "trpc.qqlivekid.xqe_history_read.WorkList#ADAPTER")
    public final WorkList doodle_work_list;
    @WireField(tag = 2, adapter = "trpc.qqlivekid.xqe_history_read.WorkList#ADAPTER")
    public final WorkList dubbing_work_list;

    public XQEWorkHistoryListReply(WorkList doodle_work_list, WorkList dubbing_work_list) {
        this(doodle_work_list, dubbing_work_list, ByteString.EMPTY);
    }

    public XQEWorkHistoryListReply(WorkList doodle_work_list, WorkList dubbing_work_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.doodle_work_list = doodle_work_list;
        this.dubbing_work_list = dubbing_work_list;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEWorkHistoryListReply)) {
            return false;
        }
        XQEWorkHistoryListReply o = (XQEWorkHistoryListReply) other;
        // Unknown fields count toward equality, so two replies with the same lists but different
        // unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.doodle_work_list, o.doodle_work_list) || !Internal.equals(this.dubbing_work_list, o.dubbing_work_list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a result that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 and adds the next part, and a null list adds 0: with unknown
        // hash u, doodle hash d and a null dubbing list, the result is (u*37+d)*37.
        result = (unknownFields().hashCode() * 37) + (this.doodle_work_list != null ? this.doodle_work_list.hashCode() : 0);
        WorkList workList = this.dubbing_work_list;
        result = (result * 37) + (workList != null ? workList.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.doodle_work_list != null) {
            builder.append(", doodle_work_list=");
            builder.append(this.doodle_work_list);
        }
        if (this.dubbing_work_list != null) {
            builder.append(", dubbing_work_list=");
            builder.append(this.dubbing_work_list);
        }
        // Every appended part starts with ", ", so replacing the first two characters swaps that
        // leading separator for the class name; with both lists null the builder is empty, the
        // replace only inserts the name, and the output is XQEWorkHistoryListReply{}.
        StringBuilder replace = builder.replace(0, 2, "XQEWorkHistoryListReply{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.doodle_work_list = this.doodle_work_list;
        builder.dubbing_work_list = this.dubbing_work_list;
        // Unknown fields are carried over, so a reply rebuilt from this builder still re-encodes
        // the bytes this side did not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEWorkHistoryListReply, Builder> {
        public WorkList doodle_work_list;
        public WorkList dubbing_work_list;

        public Builder doodle_work_list(WorkList doodle_work_list) {
            this.doodle_work_list = doodle_work_list;
            return this;
        }

        public Builder dubbing_work_list(WorkList dubbing_work_list) {
            this.dubbing_work_list = dubbing_work_list;
            return this;
        }

        public XQEWorkHistoryListReply build() {
            // Both fields may still be null here; neither is required.
            return new XQEWorkHistoryListReply(this.doodle_work_list, this.dubbing_work_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEWorkHistoryListReply extends ProtoAdapter<XQEWorkHistoryListReply> {
        ProtoAdapter_XQEWorkHistoryListReply() {
            // LENGTH_DELIMITED is the wire type used when this reply is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, XQEWorkHistoryListReply.class);
        }

        /**
         * This must equal the number of bytes encode writes: each non-null list costs its tag,
         * length prefix and body, and the unknown bytes are added as they are, so a reply with no
         * lists and no unknown fields has size 0.
         */
        public int encodedSize(XQEWorkHistoryListReply value) {
            int doodleWorkListSize;
            int dubbingWorkListSize = 0;
            if (value.doodle_work_list != null) {
                doodleWorkListSize = WorkList.ADAPTER.encodedSizeWithTag(1, value.doodle_work_list);
            } else {
                doodleWorkListSize = 0;
            }
            if (value.dubbing_work_list != null) {
                dubbingWorkListSize = WorkList.ADAPTER.encodedSizeWithTag(2, value.dubbing_work_list);
            }
            return doodleWorkListSize + dubbingWorkListSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEWorkHistoryListReply value) throws IOException {
            if (value.doodle_work_list != null) {
                WorkList.ADAPTER.encodeWithTag(writer, 1, value.doodle_work_list);
            }
            if (value.dubbing_work_list != null) {
                WorkList.ADAPTER.encodeWithTag(writer, 2, value.dubbing_work_list);
            }
            // The unknown bytes already hold their own tags, so they are copied raw after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        public XQEWorkHistoryListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, each decode replaces the earlier
                            // list instead of merging with it.
                            builder.doodle_work_list(WorkList.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.dubbing_work_list(WorkList.ADAPTER.decode(reader));
                            break;
                        default:
                            // Any other tag is read with its own wire encoding and kept as an
                            // unknown field, so fields this code does not know survive a decode
                            // and re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Each nested list is redacted through its own adapter, and all unknown bytes are dropped.
         */
        public XQEWorkHistoryListReply redact(XQEWorkHistoryListReply value) {
            Builder builder = value.newBuilder();
            if (builder.doodle_work_list != null) {
                builder.doodle_work_list = WorkList.ADAPTER.redact(builder.doodle_work_list);
            }
            if (builder.dubbing_work_list != null) {
                builder.dubbing_work_list = WorkList.ADAPTER.redact(builder.dubbing_work_list);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
