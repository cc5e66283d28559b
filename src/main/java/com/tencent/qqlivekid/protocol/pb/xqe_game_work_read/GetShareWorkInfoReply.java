/*
 * Bundles a string identifier at tag 1 with five nested messages at tags 2 to 6, each encoded as
 * its own length-delimited submessage. Decoding hands each nested tag to that type's ADAPTER, so a
 * nested body is parsed recursively before the outer loop resumes. Encoding and sizing call the
 * same adapters in tag order. Any of the six fields may be null, and a null field is left off the
 * wire. redact walks into each present submessage through its adapter and then drops this
 * message's own unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class GetShareWorkInfoReply extends Message<GetShareWorkInfoReply, GetShareWorkInfoReply.Builder> {
    /**
     * Shared adapter given to every constructor; callers turn bytes into a reply by passing them
     * to its decode.
     */
    public static final ProtoAdapter<GetShareWorkInfoReply> ADAPTER = new ProtoAdapter_GetShareWorkInfoReply();

    /**
     * Decode leaves xshareid null when tag 1 is absent, rather than using this empty default.
     */
    public static final String DEFAULT_XSHAREID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String xshareid;

    /**
     * Each nested field is null when its tag was absent, so readers must null-check before going
     * deeper, for example before contest_info.contest_id.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.WorkInfo#ADAPTER",
            tag = 2
    )
    public final WorkInfo work_info;

    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.XitemInfo#ADAPTER",
            tag = 3
    )
    public final XitemInfo xitem_info;

    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.ShareInfo#ADAPTER",
            tag = 4
    )
    public final ShareInfo share_info;

    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.ContestInfo#ADAPTER",
            tag = 5
    )
    public final ContestInfo contest_info;

    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.XkidInfo#ADAPTER",
            tag = 6
    )
    public final XkidInfo xkid_info;

    /**
     * Defaults unknownFields to empty.
     */
    public GetShareWorkInfoReply(String xshareid, WorkInfo work_info, XitemInfo xitem_info, ShareInfo share_info, ContestInfo contest_info, XkidInfo xkid_info) {
        this(xshareid, work_info, xitem_info, share_info, contest_info, xkid_info, ByteString.EMPTY);
    }

    /**
     * Nested messages are stored by reference as given; nothing is copied or validated here.
     */
    public GetShareWorkInfoReply(String xshareid, WorkInfo work_info, XitemInfo xitem_info, ShareInfo share_info, ContestInfo contest_info, XkidInfo xkid_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xshareid = xshareid;
        this.work_info = work_info;
        this.xitem_info = xitem_info;
        this.share_info = share_info;
        this.contest_info = contest_info;
        this.xkid_info = xkid_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies the six references, not the nested messages, plus the unknown bytes; redact
        // relies on this to replace nested fields on the copy without touching the original.
        Builder builder = new Builder();
        builder.xshareid = xshareid;
        builder.work_info = work_info;
        builder.xitem_info = xitem_info;
        builder.share_info = share_info;
        builder.contest_info = contest_info;
        builder.xkid_info = xkid_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetShareWorkInfoReply)) return false;
        GetShareWorkInfoReply o = (GetShareWorkInfoReply) other;
        // Nested fields compare through their own equals, so equality depends on each nested type;
        // for ContestInfo, that includes its unknown fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xshareid, o.xshareid)
                && Internal.equals(work_info, o.work_info)
                && Internal.equals(xitem_info, o.xitem_info)
                && Internal.equals(share_info, o.share_info)
                && Internal.equals(contest_info, o.contest_info)
                && Internal.equals(xkid_info, o.xkid_info);
    }

    @Override
    public int hashCode() {
        // Each nested hashCode is mixed in, and ContestInfo caches its own. With only xshareid set
        // (hash h) and unknown-field hash U, the five null fields leave (U*37 + h)*37^5, with int
        // overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
            result = result * 37 + (work_info != null ? work_info.hashCode() : 0);
            result = result * 37 + (xitem_info != null ? xitem_info.hashCode() : 0);
            result = result * 37 + (share_info != null ? share_info.hashCode() : 0);
            result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
            result = result * 37 + (xkid_info != null ? xkid_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested messages print through their own toString, so the output nests, for example
        // contest_info=ContestInfo{contest_id=5}.
        StringBuilder builder = new StringBuilder();
        if (xshareid != null) builder.append(", xshareid=").append(xshareid);
        if (work_info != null) builder.append(", work_info=").append(work_info);
        if (xitem_info != null) builder.append(", xitem_info=").append(xitem_info);
        if (share_info != null) builder.append(", share_info=").append(share_info);
        if (contest_info != null) builder.append(", contest_info=").append(contest_info);
        if (xkid_info != null) builder.append(", xkid_info=").append(xkid_info);
        // Replaces the leading ", " with the class prefix and closes with '}'
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetShareWorkInfoReply{", '}');
    }

    private static final class ProtoAdapter_GetShareWorkInfoReply extends ProtoAdapter<GetShareWorkInfoReply> {
        ProtoAdapter_GetShareWorkInfoReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkInfoReply.class);
        }

        @Override
        public GetShareWorkInfoReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Each nested case runs the child adapter, which opens its own beginMessage scope on
            // the same reader and returns once the child's bytes are consumed, so the loop resumes
            // at the next outer tag.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated nested tag replaces the earlier submessage instead of merging
                    // with it; only the last occurrence of, say, tag 5 survives.
                    case 2: builder.work_info(WorkInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.xitem_info(XitemInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.share_info(ShareInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.xkid_info(XkidInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by wire type and kept, so re-encoding
                        // preserves them.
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
        public void encode(ProtoWriter writer, GetShareWorkInfoReply value) throws IOException {
            if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
            // For each child the adapter writes the tag, then the child's encodedSize as a length
            // varint, then the child body; null fields write nothing.
            if (value.work_info != null) WorkInfo.ADAPTER.encodeWithTag(writer, 2, value.work_info);
            if (value.xitem_info != null) XitemInfo.ADAPTER.encodeWithTag(writer, 3, value.xitem_info);
            if (value.share_info != null) ShareInfo.ADAPTER.encodeWithTag(writer, 4, value.share_info);
            if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 5, value.contest_info);
            if (value.xkid_info != null) XkidInfo.ADAPTER.encodeWithTag(writer, 6, value.xkid_info);
            // Unknown bytes follow all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetShareWorkInfoReply value) {
            // For each nested field the count is tag bytes + length-varint bytes + child size; a
            // 7-byte ContestInfo at tag 5 adds 1 + 1 + 7 = 9. It must agree with encode, or a
            // parent nesting this reply would write a wrong length.
            return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
                    + (value.work_info != null ? WorkInfo.ADAPTER.encodedSizeWithTag(2, value.work_info) : 0)
                    + (value.xitem_info != null ? XitemInfo.ADAPTER.encodedSizeWithTag(3, value.xitem_info) : 0)
                    + (value.share_info != null ? ShareInfo.ADAPTER.encodedSizeWithTag(4, value.share_info) : 0)
                    + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(5, value.contest_info) : 0)
                    + (value.xkid_info != null ? XkidInfo.ADAPTER.encodedSizeWithTag(6, value.xkid_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public GetShareWorkInfoReply redact(GetShareWorkInfoReply value) {
            // Works on a copy from newBuilder. Each present child is replaced by its adapter's
            // redacted form; for ContestInfo that only strips unknown fields. xshareid passes
            // through unchanged.
            Builder builder = value.newBuilder();
            if (builder.work_info != null) builder.work_info = WorkInfo.ADAPTER.redact(builder.work_info);
            if (builder.xitem_info != null) builder.xitem_info = XitemInfo.ADAPTER.redact(builder.xitem_info);
            if (builder.share_info != null) builder.share_info = ShareInfo.ADAPTER.redact(builder.share_info);
            if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
            if (builder.xkid_info != null) builder.xkid_info = XkidInfo.ADAPTER.redact(builder.xkid_info);
            // The result carries no unrecognised tags at this level either.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Its public fields let redact assign nested values directly; the setters chain, and passing
     * null clears a field.
     */
    public static final class Builder extends Message.Builder<GetShareWorkInfoReply, Builder> {
        public String xshareid;

        public WorkInfo work_info;

        public XitemInfo xitem_info;

        public ShareInfo share_info;

        public ContestInfo contest_info;

        public XkidInfo xkid_info;

        public Builder xshareid(String xshareid) {
            this.xshareid = xshareid;
            return this;
        }

        public Builder work_info(WorkInfo work_info) {
            this.work_info = work_info;
            return this;
        }

        public Builder xitem_info(XitemInfo xitem_info) {
            this.xitem_info = xitem_info;
            return this;
        }

        public Builder share_info(ShareInfo share_info) {
            this.share_info = share_info;
            return this;
        }

        public Builder contest_info(ContestInfo contest_info) {
            this.contest_info = contest_info;
            return this;
        }

        public Builder xkid_info(XkidInfo xkid_info) {
            this.xkid_info = xkid_info;
            return this;
        }

        @Override
        public GetShareWorkInfoReply build() {
            // Packs the collected unknown fields alongside the six values; nested messages are
            // passed in as they are, not rebuilt.
            return new GetShareWorkInfoReply(xshareid, work_info, xitem_info, share_info, contest_info, xkid_info, super.buildUnknownFields());
        }
    }
}
