/*
 * Defines an immutable protobuf reply that holds two optional int32 page numbers and a repeated
 * list of ShareWorkReportListItem messages, on the Wire runtime. The constructor freezes the list
 * into an unmodifiable copy, while newBuilder returns a mutable copy so a message can be edited
 * through Builder and rebuilt. The nested adapter encodes each list element under tag 3 with the
 * item type's own adapter. When decoding, it appends items to the builder's list one tag at a time
 * and carries unknown tags through so they are written back unchanged.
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
import java.util.List;

import okio.ByteString;

public final class GetShareWorkReportListReply extends Message<GetShareWorkReportListReply, GetShareWorkReportListReply.Builder> {
  public static final ProtoAdapter<GetShareWorkReportListReply> ADAPTER = new ProtoAdapter_GetShareWorkReportListReply();

  private static final long serialVersionUID = 0L;

  /**
   * Null page fields are never replaced by these values in this class; encode skips them instead.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  public static final Integer DEFAULT_NEXT_PAGE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_page;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer next_page;

  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.xqe_game_work_read.ShareWorkReportListItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ShareWorkReportListItem> work_report_list;

  public GetShareWorkReportListReply(Integer total_page, Integer next_page, List<ShareWorkReportListItem> work_report_list) {
    this(total_page, next_page, work_report_list, ByteString.EMPTY);
  }

  public GetShareWorkReportListReply(Integer total_page, Integer next_page, List<ShareWorkReportListItem> work_report_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.next_page = next_page;
    // The immutable copy means later changes to the caller's list, or to a builder's list, do not
    // reach this message; equals, hashCode and toString use the list without null checks, so it
    // must be non-null.
    this.work_report_list = Internal.immutableCopyOf("work_report_list", work_report_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.next_page = next_page;
    // copyOf gives the builder its own mutable list, so adding to it leaves this instance
    // untouched.
    builder.work_report_list = Internal.copyOf("work_report_list", work_report_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkReportListReply)) return false;
    GetShareWorkReportListReply o = (GetShareWorkReportListReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(next_page, o.next_page)
        && work_report_list.equals(o.work_report_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (next_page != null ? next_page.hashCode() : 0);
      // The list's hash depends on order too, and an empty list still contributes its List hash of
      // 1, whereas a null scalar contributes 0.
      result = result * 37 + work_report_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    // An empty list is left out just as a null scalar is; total_page 3 with no items prints
    // "GetShareWorkReportListReply{total_page=3}".
    if (!work_report_list.isEmpty()) builder.append(", work_report_list=").append(work_report_list);
    return builder.replace(0, 2, "GetShareWorkReportListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkReportListReply, Builder> {
    public Integer total_page;

    public Integer next_page;

    public List<ShareWorkReportListItem> work_report_list;

    public Builder() {
      // Starting with an empty mutable list lets decode append items directly without a null
      // check.
      work_report_list = Internal.newMutableList();
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    public Builder work_report_list(List<ShareWorkReportListItem> work_report_list) {
      // The elements are checked for null, but the list is then kept by reference, so later edits
      // by the caller change what build sees.
      Internal.checkElementsNotNull(work_report_list);
      this.work_report_list = work_report_list;
      return this;
    }

    @Override
    public GetShareWorkReportListReply build() {
      // The constructor takes an immutable copy, so the builder can still be used after build.
      return new GetShareWorkReportListReply(total_page, next_page, work_report_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkReportListReply extends ProtoAdapter<GetShareWorkReportListReply> {
    ProtoAdapter_GetShareWorkReportListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkReportListReply.class);
    }

    @Override
    public int encodedSize(GetShareWorkReportListReply value) {
      return (value.total_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_page) : 0)
          + (value.next_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.next_page) : 0)
          + ShareWorkReportListItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.work_report_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkReportListReply value) throws IOException {
      // For example, total_page 5 is written as one tag byte followed by one varint byte.
      if (value.total_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_page);
      if (value.next_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.next_page);
      // Each item is written as its own tag 3 entry, in list order.
      ShareWorkReportListItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.work_report_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkReportListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.next_page(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag 3 occurrence adds one item, so items that are interleaved with other fields
          // still decode into one list in arrival order.
          case 3: builder.work_report_list.add(ShareWorkReportListItem.ADAPTER.decode(reader)); break;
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
    public GetShareWorkReportListReply redact(GetShareWorkReportListReply value) {
      Builder builder = value.newBuilder();
      // Each item is redacted with its own adapter, and then unknown fields are dropped; the page
      // numbers are kept.
      Internal.redactElements(builder.work_report_list, ShareWorkReportListItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
