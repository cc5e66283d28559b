/*
 * Carries one page of a shared-work listing: the total page count (tag 1), the next page number
 * (tag 2), and the items on this page as repeated ShareWorkListItem messages (tag 3). The two
 * scalars stay null when absent, while the list starts empty in the Builder. The Builder collects
 * values and build() produces the immutable message. The nested adapter sizes, writes and reads
 * the three tags, and carries unknown tags through as raw fields so that a decode and re-encode
 * keeps them.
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

public final class GetShareWorkListReply extends Message<GetShareWorkListReply, GetShareWorkListReply.Builder> {
  public static final ProtoAdapter<GetShareWorkListReply> ADAPTER = new ProtoAdapter_GetShareWorkListReply();

  /**
   * Neither decode nor build applies this value, so an absent total_page stays null and readers
   * must handle null themselves.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  public static final Integer DEFAULT_NEXT_PAGE = 0;

  private static final long serialVersionUID = 0L;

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
      adapter = "trpc.qqlivekid.xqe_game_work_read.ShareWorkListItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ShareWorkListItem> work_list;

  public GetShareWorkListReply(Integer total_page, Integer next_page,
      List<ShareWorkListItem> work_list) {
    this(total_page, next_page, work_list, ByteString.EMPTY);
  }

  public GetShareWorkListReply(Integer total_page, Integer next_page,
      List<ShareWorkListItem> work_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.next_page = next_page;
    this.work_list = Internal.immutableCopyOf("work_list", work_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.next_page = next_page;
    builder.work_list = Internal.copyOf("work_list", work_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkListReply)) return false;
    GetShareWorkListReply o = (GetShareWorkListReply) other;
    // Unknown fields are compared first. The null scalars match only null, through
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(next_page, o.next_page)
        && work_list.equals(o.work_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (next_page != null ? next_page.hashCode() : 0);
      // The folding order is unknown fields, total_page, next_page, then work_list, each step
      // multiplying by 37, and a null scalar adds 0. The value is cached in super.hashCode, where
      // 0 means not yet computed.
      result = result * 37 + work_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    if (!work_list.isEmpty()) builder.append(", work_list=").append(work_list);
    // Only set fields appear: total_page=3 and next_page=2 with no items give
    // GetShareWorkListReply{total_page=3, next_page=2}.
    return builder.replace(0, 2, "GetShareWorkListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkListReply, Builder> {
    public Integer total_page;

    public Integer next_page;

    public List<ShareWorkListItem> work_list;

    public Builder() {
      work_list = Internal.newMutableList();
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    public Builder work_list(List<ShareWorkListItem> work_list) {
      Internal.checkElementsNotNull(work_list);
      // The list is kept by reference after the null-element check, so edits the caller makes to
      // that list before build() reach the built message.
      this.work_list = work_list;
      return this;
    }

    @Override
    public GetShareWorkListReply build() {
      return new GetShareWorkListReply(total_page, next_page, work_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkListReply extends ProtoAdapter<GetShareWorkListReply> {
    ProtoAdapter_GetShareWorkListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkListReply.class);
    }

    @Override
    public int encodedSize(GetShareWorkListReply value) {
      // This sum must match encode byte for byte. total_page=3 and next_page=2 each cost a tag
      // byte and a one-byte varint, 4 bytes together, plus each item's tag, length prefix and
      // body.
      return (value.total_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_page) : 0)
          + (value.next_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.next_page) : 0)
          + ShareWorkListItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.work_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkListReply value) throws IOException {
      // The scalar tags go first and only when set, then the items, then the unknown fields;
      // decode accepts the tags in any order.
      if (value.total_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_page);
      if (value.next_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.next_page);
      ShareWorkListItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.work_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 or 2 overwrites the earlier value, while each tag 3 appends one more
      // item.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.next_page(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.work_list.add(ShareWorkListItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage token once nextTag reports the end of this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetShareWorkListReply redact(GetShareWorkListReply value) {
      Builder builder = value.newBuilder();
      // Each item goes through its own adapter's redaction before the unknown fields are cleared;
      // the two page numbers are left as they are.
      Internal.redactElements(builder.work_list, ShareWorkListItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
