/*
 * Wire protobuf message for a paging reply: an optional total page count under tag 1 and an
 * optional next page under tag 2, both int32. Objects are immutable and built through the nested
 * Builder or newBuilder, which copies the current values and unknown fields. The private adapter
 * writes only non-null fields, in tag order, then the preserved unknown bytes. It reads back into
 * a Builder, keeping tags it does not declare so they survive a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class PageRsp extends Message<PageRsp, PageRsp.Builder> {
  public static final ProtoAdapter<PageRsp> ADAPTER = new ProtoAdapter_PageRsp();

  private static final long serialVersionUID = 0L;


  /**
   * Neither default is filled in on construction or decode; a reply without tag 2 decodes with
   * next_page null, so a reader must test for null rather than expect 0.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;


  public static final Integer DEFAULT_NEXT_PAGE = 0;


  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer total_page;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer next_page;

  public PageRsp(Integer total_page, Integer next_page) {
    this(total_page, next_page, ByteString.EMPTY);
  }

  /**
   * The two-argument constructor passes ByteString.EMPTY here, so a reply built in code carries no
   * unknown fields.
   */
  public PageRsp(Integer total_page, Integer next_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.next_page = next_page;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.next_page = next_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, then each field with Internal.equals, under which two nulls
   * count as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRsp)) return false;
    PageRsp o = (PageRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(next_page, o.next_page);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37 and null adds 0; the sum is stored in the
      // inherited cache so later calls return it directly.
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (next_page != null ? next_page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageRsp{", '}');
  }

  public static final class Builder extends Message.Builder<PageRsp, Builder> {
    public Integer total_page;

    public Integer next_page;

    public Builder() {
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    @Override
    public PageRsp build() {
      // No check is made here, so either field may be null in the built reply.
      return new PageRsp(total_page, next_page, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PageRsp extends ProtoAdapter<PageRsp> {
    ProtoAdapter_PageRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PageRsp.class);
    }

    @Override
    public int encodedSize(PageRsp value) {
      // Kept in step with encode. Example: total_page=5 and next_page=2 take 2 bytes each, 4 in
      // all; a negative int32 such as -1 is written as a ten-byte varint, so that field takes 11
      // bytes with its key.
      return (value.total_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_page) : 0)
          + (value.next_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.next_page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageRsp value) throws IOException {
      if (value.total_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_page);
      if (value.next_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.next_page);
      // Unknown fields are written after the declared ones, so a decoded and re-encoded reply may
      // order its tags differently from the input bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.total_page(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 2: {
            builder.next_page(ProtoAdapter.INT32.decode(reader)); break;
          }
          default: {
            // peekFieldEncoding gives the wire type of the unread value, so the matching raw
            // adapter consumes exactly that value before it is stored as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PageRsp redact(PageRsp value) {
      // Only the unknown fields are removed; both page numbers stay in the redacted copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
