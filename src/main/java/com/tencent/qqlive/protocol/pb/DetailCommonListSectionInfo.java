/*
 * Groups a section's base info with its next-page and previous-page info, each an optional nested
 * message, and encodes them with Wire under tags 1, 2 and 3. Each nested value is sized, written,
 * decoded and redacted by its own type's ADAPTER. This class routes each value to its tag and
 * carries unknown bytes alongside. A Builder collects values during decoding or edits, build()
 * freezes them together with those unknown bytes, and newBuilder() reverses that.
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

public final class DetailCommonListSectionInfo extends Message<DetailCommonListSectionInfo, DetailCommonListSectionInfo.Builder> {
  /**
   * Shared codec referenced by the Message superclass and by any message that embeds this one.
   */
  public static final ProtoAdapter<DetailCommonListSectionInfo> ADAPTER = new ProtoAdapter_DetailCommonListSectionInfo();

  private static final long serialVersionUID = 0L;

  // 该page的基本信息
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailCommonSectionBaseInfo#ADAPTER"
  )
  public final DetailCommonSectionBaseInfo base_info;

  // 下一页的信息
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER"
  )
  public final DetailSectionNextPageInfo next_page_info;

  // 上一页的信息
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER"
  )
  public final DetailSectionPrePageInfo pre_page_info;

  /**
   * Any argument may be null, which leaves that part absent from the encoded bytes and from
   * toString.
   */
  public DetailCommonListSectionInfo(DetailCommonSectionBaseInfo base_info, DetailSectionNextPageInfo next_page_info, DetailSectionPrePageInfo pre_page_info) {
    this(base_info, next_page_info, pre_page_info, ByteString.EMPTY);
  }

  public DetailCommonListSectionInfo(DetailCommonSectionBaseInfo base_info, DetailSectionNextPageInfo next_page_info, DetailSectionPrePageInfo pre_page_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.next_page_info = next_page_info;
    this.pre_page_info = pre_page_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested messages are assigned by reference into the builder, so a builder and the message
    // it came from share the same nested objects.
    builder.base_info = base_info;
    builder.next_page_info = next_page_info;
    builder.pre_page_info = pre_page_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailCommonListSectionInfo)) return false;
    DetailCommonListSectionInfo o = (DetailCommonListSectionInfo) other;
    // Equality needs matching unknown bytes and nested messages that are equal by their own
    // equals, with two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(next_page_info, o.next_page_info)
        && Internal.equals(pre_page_info, o.pre_page_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each nested message contributes its own hash, or 0 if null, to the 37-based chain; the
      // result is cached in Message's hashCode field, and 0 means not yet computed.
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (next_page_info != null ? next_page_info.hashCode() : 0);
      result = result * 37 + (pre_page_info != null ? pre_page_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nested messages print through their own toString, so the output nests one brace-delimited
    // entry per non-null part.
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (next_page_info != null) builder.append(", next_page_info=").append(next_page_info);
    if (pre_page_info != null) builder.append(", pre_page_info=").append(pre_page_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailCommonListSectionInfo{", '}');
  }

  public static final class Builder extends Message.Builder<DetailCommonListSectionInfo, Builder> {
    public DetailCommonSectionBaseInfo base_info;

    public DetailSectionNextPageInfo next_page_info;

    public DetailSectionPrePageInfo pre_page_info;

    public Builder() {
    }

    public Builder base_info(DetailCommonSectionBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
      this.next_page_info = next_page_info;
      return this;
    }

    public Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
      this.pre_page_info = pre_page_info;
      return this;
    }

    @Override
    public DetailCommonListSectionInfo build() {
      // Pairs the builder's three references with the unknown bytes gathered so far.
      return new DetailCommonListSectionInfo(base_info, next_page_info, pre_page_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailCommonListSectionInfo extends ProtoAdapter<DetailCommonListSectionInfo> {
    ProtoAdapter_DetailCommonListSectionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailCommonListSectionInfo.class);
    }

    @Override
    public int encodedSize(DetailCommonListSectionInfo value) {
      // Each nested message is length-delimited: 1 key byte for tags 1 to 3, a varint giving the
      // nested size, then the nested bytes. For example, a 10-byte base_info adds 1 + 1 + 10 = 12.
      return (value.base_info != null ? DetailCommonSectionBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.next_page_info != null ? DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(2, value.next_page_info) : 0)
          + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(3, value.pre_page_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailCommonListSectionInfo value) throws IOException {
      if (value.base_info != null) DetailCommonSectionBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.next_page_info != null) DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 2, value.next_page_info);
      if (value.pre_page_info != null) DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 3, value.pre_page_info);
      // Unknown bytes follow the three known fields so that tags this class doesn't define survive
      // a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailCommonListSectionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each nested ADAPTER.decode reads exactly that field's length-delimited body, so the loop
      // resumes at the next tag; -1 ends it, and a repeated tag replaces the earlier nested value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_info(DetailCommonSectionBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader)); break;
          case 3: builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be passed the token from beginMessage once all fields have been read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DetailCommonListSectionInfo redact(DetailCommonListSectionInfo value) {
      Builder builder = value.newBuilder();
      // Each non-null nested message is replaced by its own adapter's redacted copy, so redaction
      // reaches fields defined in those types.
      if (builder.base_info != null) builder.base_info = DetailCommonSectionBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.next_page_info != null) builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
      if (builder.pre_page_info != null) builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
      // Unknown bytes are cleared because their contents can't be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
