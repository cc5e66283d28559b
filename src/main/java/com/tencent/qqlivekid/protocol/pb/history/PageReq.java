/*
 * Wire protobuf message carrying an optional page index and page size, both int32, under tags 1
 * and 2. Instances are immutable; a changed copy is made with newBuilder, which copies both fields
 * and any unknown fields, then build. The nested adapter is the only codec: encodedSize and encode
 * skip null fields, and decode fills a Builder tag by tag and keeps tags it does not know as
 * unknown fields, so re-encoding writes them back.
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

public final class PageReq extends Message<PageReq, PageReq.Builder> {
  public static final ProtoAdapter<PageReq> ADAPTER = new ProtoAdapter_PageReq();

  private static final long serialVersionUID = 0L;


  /**
   * Not applied by any constructor or by decode: a field left null stays null and is left off the
   * wire, so decoding bytes without tag 1 gives page null, not 0.
   */
  public static final Integer DEFAULT_PAGE = 0;


  public static final Integer DEFAULT_SIZE = 0;


  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer page;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer size;

  public PageReq(Integer page, Integer size) {
    this(page, size, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not declare, so a message from a wider
   * schema keeps them through a decode and encode.
   */
  public PageReq(Integer page, Integer size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = page;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageReq)) return false;
    PageReq o = (PageReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed; a hash
    // that really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a ", name=value" pair and null fields are left out; the helper is
    // given the class prefix and the closing brace.
    if (page != null) builder.append(", page=").append(page);
    if (size != null) builder.append(", size=").append(size);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageReq{", '}');
  }

  public static final class Builder extends Message.Builder<PageReq, Builder> {
    public Integer page;

    public Integer size;

    public Builder() {
    }

    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

    public Builder size(Integer size) {
      this.size = size;
      return this;
    }

    @Override
    public PageReq build() {
      return new PageReq(page, size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PageReq extends ProtoAdapter<PageReq> {
    ProtoAdapter_PageReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PageReq.class);
    }

    @Override
    public int encodedSize(PageReq value) {
      // Must equal the byte count encode writes. Example: page=1 and size=300 give 2 bytes for tag
      // 1 (one key byte, one varint byte) plus 3 for tag 2 (300 needs two varint bytes), plus the
      // length of the unknown fields.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageReq value) throws IOException {
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.page(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 2: {
            builder.size(ProtoAdapter.INT32.decode(reader)); break;
          }
          default: {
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
    public PageReq redact(PageReq value) {
      // Neither field is marked as redacted, so only the unknown fields are dropped and page and
      // size are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
