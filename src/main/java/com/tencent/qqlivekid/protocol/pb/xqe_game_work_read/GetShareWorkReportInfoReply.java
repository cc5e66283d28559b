/*
 * Defines an immutable protobuf reply that carries a share id and URL as strings, tags 1 and 2,
 * plus four nested messages, tags 3 to 6, for work report, item, share and contest details. It is
 * built through the nested Builder or a constructor and serialized by the static ADAPTER. That
 * adapter hands each nested field to the nested type's own ADAPTER for sizing, encoding, decoding
 * and redaction. Unrecognized tags are kept as raw unknown fields and written back on encode.
 * Redaction recurses into each nested message that is present and then drops this level's unknown
 * fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetShareWorkReportInfoReply extends Message<GetShareWorkReportInfoReply, GetShareWorkReportInfoReply.Builder> {
  public static final ProtoAdapter<GetShareWorkReportInfoReply> ADAPTER = new ProtoAdapter_GetShareWorkReportInfoReply();

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string defaults are not applied anywhere in this class: an absent xshareid or
   * xshare_url stays null after decode or build, so callers must treat null as the empty case.
   */
  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_XSHARE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshareid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshare_url;

  /**
   * Each nested field holds its own message object; a missing tag leaves it null instead of an
   * empty instance, so every use needs a null check.
   */
  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.xqe_game_work_read.WorkReportInfo#ADAPTER"
  )
  public final WorkReportInfo work_report_info;

  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.xqe_game_work_read.XitemInfo#ADAPTER"
  )
  public final XitemInfo xitem_info;

  @WireField(
      tag = 5,
      adapter = "trpc.qqlivekid.xqe_game_work_read.ShareInfo#ADAPTER"
  )
  public final ShareInfo share_info;

  @WireField(
      tag = 6,
      adapter = "trpc.qqlivekid.xqe_game_work_read.ContestInfo#ADAPTER"
  )
  public final ContestInfo contest_info;

  public GetShareWorkReportInfoReply(String xshareid, String xshare_url, WorkReportInfo work_report_info, XitemInfo xitem_info, ShareInfo share_info, ContestInfo contest_info) {
    this(xshareid, xshare_url, work_report_info, xitem_info, share_info, contest_info, ByteString.EMPTY);
  }

  public GetShareWorkReportInfoReply(String xshareid, String xshare_url, WorkReportInfo work_report_info, XitemInfo xitem_info, ShareInfo share_info, ContestInfo contest_info, ByteString unknownFields) {
    // Message keeps ADAPTER and the unknown-field bytes; the fields below are final, so a changed
    // reply must come from newBuilder() and build().
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.xshare_url = xshare_url;
    this.work_report_info = work_report_info;
    this.xitem_info = xitem_info;
    this.share_info = share_info;
    this.contest_info = contest_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.xshare_url = xshare_url;
    // The nested messages are copied by reference, so the new builder and this reply share the
    // same nested objects until a setter replaces them.
    builder.work_report_info = work_report_info;
    builder.xitem_info = xitem_info;
    builder.share_info = share_info;
    builder.contest_info = contest_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkReportInfoReply)) return false;
    GetShareWorkReportInfoReply o = (GetShareWorkReportInfoReply) other;
    // Nested messages are compared with their own equals, and unknown fields must match byte for
    // byte, so one extra unknown tag at any level makes two replies unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(xshare_url, o.xshare_url)
        && Internal.equals(work_report_info, o.work_report_info)
        && Internal.equals(xitem_info, o.xitem_info)
        && Internal.equals(share_info, o.share_info)
        && Internal.equals(contest_info, o.contest_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. It
    // folds each field in by multiplying by 37 in a fixed order and counts null as 0. A true hash
    // of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (xshare_url != null ? xshare_url.hashCode() : 0);
      result = result * 37 + (work_report_info != null ? work_report_info.hashCode() : 0);
      result = result * 37 + (xitem_info != null ? xitem_info.hashCode() : 0);
      result = result * 37 + (share_info != null ? share_info.hashCode() : 0);
      result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (xshare_url != null) builder.append(", xshare_url=").append(xshare_url);
    // Nested messages are appended through their own toString, so the text nests, for example
    // "work_report_info=WorkReportInfo{...}" inside this reply's braces.
    if (work_report_info != null) builder.append(", work_report_info=").append(work_report_info);
    if (xitem_info != null) builder.append(", xitem_info=").append(xitem_info);
    if (share_info != null) builder.append(", share_info=").append(share_info);
    if (contest_info != null) builder.append(", contest_info=").append(contest_info);
    // Dropping the first two characters removes the leading ", " of the first present field; with
    // every field null the StringBuilder is empty, the end index is clamped, and the output is
    // "GetShareWorkReportInfoReply{}".
    return builder.replace(0, 2, "GetShareWorkReportInfoReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkReportInfoReply, Builder> {
    public String xshareid;

    public String xshare_url;

    public WorkReportInfo work_report_info;

    public XitemInfo xitem_info;

    public ShareInfo share_info;

    public ContestInfo contest_info;

    public Builder() {
    }

    public Builder xshareid(String xshareid) {
      this.xshareid = xshareid;
      return this;
    }

    public Builder xshare_url(String xshare_url) {
      this.xshare_url = xshare_url;
      return this;
    }

    public Builder work_report_info(WorkReportInfo work_report_info) {
      this.work_report_info = work_report_info;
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

    @Override
    public GetShareWorkReportInfoReply build() {
      // Nested messages and nulls are handed to the constructor as they are, with no defaulting
      // and no copying.
      return new GetShareWorkReportInfoReply(xshareid, xshare_url, work_report_info, xitem_info, share_info, contest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkReportInfoReply extends ProtoAdapter<GetShareWorkReportInfoReply> {
    ProtoAdapter_GetShareWorkReportInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkReportInfoReply.class);
    }

    @Override
    public int encodedSize(GetShareWorkReportInfoReply value) {
      // String and message fields are length-delimited: xshareid "ab" costs one key byte, one
      // length byte and two data bytes, 4 in all. A nested message adds its own encodedSize plus
      // its key and length prefix.
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.xshare_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xshare_url) : 0)
          + (value.work_report_info != null ? WorkReportInfo.ADAPTER.encodedSizeWithTag(3, value.work_report_info) : 0)
          + (value.xitem_info != null ? XitemInfo.ADAPTER.encodedSizeWithTag(4, value.xitem_info) : 0)
          + (value.share_info != null ? ShareInfo.ADAPTER.encodedSizeWithTag(5, value.share_info) : 0)
          + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(6, value.contest_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkReportInfoReply value) throws IOException {
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.xshare_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xshare_url);
      if (value.work_report_info != null) WorkReportInfo.ADAPTER.encodeWithTag(writer, 3, value.work_report_info);
      if (value.xitem_info != null) XitemInfo.ADAPTER.encodeWithTag(writer, 4, value.xitem_info);
      if (value.share_info != null) ShareInfo.ADAPTER.encodeWithTag(writer, 5, value.share_info);
      if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 6, value.contest_info);
      // The unknown bytes are written last, after tag 6, which keeps the total equal to what
      // encodedSize reports.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkReportInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at this message's end. Each nested message is
      // decoded whole by its own adapter. A tag that repeats replaces the earlier value through
      // the setter, so for nested fields the last occurrence wins and earlier ones are not merged
      // into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.xshare_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.work_report_info(WorkReportInfo.ADAPTER.decode(reader)); break;
          case 4: builder.xitem_info(XitemInfo.ADAPTER.decode(reader)); break;
          case 5: builder.share_info(ShareInfo.ADAPTER.decode(reader)); break;
          case 6: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
          default: {
            // Peeking the wire type lets an unrecognized field be read at its full length and
            // kept, so the parts that follow stay aligned.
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
    public GetShareWorkReportInfoReply redact(GetShareWorkReportInfoReply value) {
      Builder builder = value.newBuilder();
      // Each nested message that is present is replaced by its adapter's redacted copy, so
      // redaction reaches every level; xshareid and xshare_url are left as they are.
      if (builder.work_report_info != null) builder.work_report_info = WorkReportInfo.ADAPTER.redact(builder.work_report_info);
      if (builder.xitem_info != null) builder.xitem_info = XitemInfo.ADAPTER.redact(builder.xitem_info);
      if (builder.share_info != null) builder.share_info = ShareInfo.ADAPTER.redact(builder.share_info);
      if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
      // Unknown fields are dropped last, after the nested redactions, so no raw bytes from this
      // level survive in the result.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
