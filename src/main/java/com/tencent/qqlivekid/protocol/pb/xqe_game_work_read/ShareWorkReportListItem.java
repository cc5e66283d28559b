/*
 * Represents one shared work-report entry as an immutable protobuf message: two string fields plus
 * nested report, item and contest messages, all optional and nullable. Instances come from the
 * nested Builder or from the static ADAPTER's decode, which fills a Builder one tag at a time. The
 * adapter also gives the encoded size, writes the fields, and makes redacted copies. Tags it does
 * not recognise are kept as unknown fields and are written again after the five known fields.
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

public final class ShareWorkReportListItem extends Message<ShareWorkReportListItem, ShareWorkReportListItem.Builder> {
  /**
   * Passed to the superclass by both constructors. It is the single adapter behind this type's
   * sizing, encoding, decoding and redaction.
   */
  public static final ProtoAdapter<ShareWorkReportListItem> ADAPTER = new ProtoAdapter_ShareWorkReportListItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_XSHARE_URL = "";

  /**
   * Tags 1 to 5 must stay the same in this annotation and in the adapter's size, encode and decode
   * switch; otherwise bytes written by one path would be read into the wrong field.
   */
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
      adapter = "trpc.qqlivekid.xqe_game_work_read.ContestInfo#ADAPTER"
  )
  public final ContestInfo contest_info;

  public ShareWorkReportListItem(String xshareid, String xshare_url,
      WorkReportInfo work_report_info, XitemInfo xitem_info, ContestInfo contest_info) {
    // Delegates with ByteString.EMPTY for callers that have no extra wire data. The unknown fields
    // therefore always hold a value.
    this(xshareid, xshare_url, work_report_info, xitem_info, contest_info, ByteString.EMPTY);
  }

  public ShareWorkReportListItem(String xshareid, String xshare_url,
      WorkReportInfo work_report_info, XitemInfo xitem_info, ContestInfo contest_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.xshare_url = xshare_url;
    this.work_report_info = work_report_info;
    this.xitem_info = xitem_info;
    this.contest_info = contest_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies references only: the builder and this message share the same nested report, item and
    // contest objects. The unknown bytes are added too, so build on this builder reproduces the
    // same wire content.
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.xshare_url = xshare_url;
    builder.work_report_info = work_report_info;
    builder.xitem_info = xitem_info;
    builder.contest_info = contest_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareWorkReportListItem)) return false;
    ShareWorkReportListItem o = (ShareWorkReportListItem) other;
    // Checks unknown bytes first, then each field with Internal.equals, where two nulls count as
    // equal. Items that differ only in extra wire data are therefore unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(xshare_url, o.xshare_url)
        && Internal.equals(work_report_info, o.work_report_info)
        && Internal.equals(xitem_info, o.xitem_info)
        && Internal.equals(contest_info, o.contest_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and zero means not computed. Starting from
    // the unknown-field hash h, each of the five fields multiplies by 37 and adds its hash, or 0
    // if null. With only xshareid (hash s) present, that gives (h*37 + s)*37^4.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (xshare_url != null ? xshare_url.hashCode() : 0);
      result = result * 37 + (work_report_info != null ? work_report_info.hashCode() : 0);
      result = result * 37 + (xitem_info != null ? xitem_info.hashCode() : 0);
      result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field adds ", name=value". The final replace turns the leading ", " into
    // "ShareWorkReportListItem{". When nothing is set, the empty buffer still yields
    // "ShareWorkReportListItem{}", because replace clamps its end index to the length.
    StringBuilder builder = new StringBuilder();
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (xshare_url != null) builder.append(", xshare_url=").append(xshare_url);
    if (work_report_info != null) builder.append(", work_report_info=").append(work_report_info);
    if (xitem_info != null) builder.append(", xitem_info=").append(xitem_info);
    if (contest_info != null) builder.append(", contest_info=").append(contest_info);
    return builder.replace(0, 2, "ShareWorkReportListItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ShareWorkReportListItem, Builder> {
    /**
     * Fields are public and build does not check them, so any of the five may be left null.
     */
    public String xshareid;

    public String xshare_url;

    public WorkReportInfo work_report_info;

    public XitemInfo xitem_info;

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

    public Builder contest_info(ContestInfo contest_info) {
      this.contest_info = contest_info;
      return this;
    }

    @Override
    public ShareWorkReportListItem build() {
      // Passes whatever unknown fields the builder gathered; without them, decoded extra data
      // would vanish from the built message.
      return new ShareWorkReportListItem(xshareid, xshare_url, work_report_info, xitem_info, contest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ShareWorkReportListItem extends ProtoAdapter<ShareWorkReportListItem> {
    ProtoAdapter_ShareWorkReportListItem() {
      // LENGTH_DELIMITED means an embedded instance is written as a length prefix followed by
      // these fields.
      super(FieldEncoding.LENGTH_DELIMITED, ShareWorkReportListItem.class);
    }

    @Override
    public int encodedSize(ShareWorkReportListItem value) {
      // Must match what encode writes byte for byte, because the length prefix of an embedded
      // instance comes from this sum. Null fields contribute 0, and unknown fields contribute
      // their raw size.
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.xshare_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xshare_url) : 0)
          + (value.work_report_info != null ? WorkReportInfo.ADAPTER.encodedSizeWithTag(3, value.work_report_info) : 0)
          + (value.xitem_info != null ? XitemInfo.ADAPTER.encodedSizeWithTag(4, value.xitem_info) : 0)
          + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(5, value.contest_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareWorkReportListItem value) throws IOException {
      // Fields go out in tag order and nulls are skipped; the unknown bytes follow unchanged,
      // which keeps encodedSize and encode in step.
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.xshare_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xshare_url);
      if (value.work_report_info != null) WorkReportInfo.ADAPTER.encodeWithTag(writer, 3, value.work_report_info);
      if (value.xitem_info != null) XitemInfo.ADAPTER.encodeWithTag(writer, 4, value.xitem_info);
      if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 5, value.contest_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareWorkReportListItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks where this message ends and returns a token, and nextTag yields -1
      // there. endMessage then checks and closes that scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every setter overwrites the previous value, so a repeated tag keeps only its last
          // occurrence, even for nested messages.
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.xshare_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.work_report_info(WorkReportInfo.ADAPTER.decode(reader)); break;
          case 4: builder.xitem_info(XitemInfo.ADAPTER.decode(reader)); break;
          case 5: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its peeked wire type and stored
            // by tag, so re-encoding writes it back after the known fields.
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
    public ShareWorkReportListItem redact(ShareWorkReportListItem value) {
      // Starts from a copy, so the original is left untouched. Only the three nested messages are
      // redacted through their own adapters, the strings pass through, and the unknown fields are
      // cleared.
      Builder builder = value.newBuilder();
      if (builder.work_report_info != null) builder.work_report_info = WorkReportInfo.ADAPTER.redact(builder.work_report_info);
      if (builder.xitem_info != null) builder.xitem_info = XitemInfo.ADAPTER.redact(builder.xitem_info);
      if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
