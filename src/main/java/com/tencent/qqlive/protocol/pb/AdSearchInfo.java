/*
 * Pairs an optional boolean flag, is_empty_ad, with an optional nested AdOrderItem in an immutable
 * protobuf message under tags 1 and 2. Decoding runs through the private adapter into a Builder,
 * whose build() creates the message along with any unknown fields read on the way. Encoding writes
 * the non-null fields in tag order, followed by those unknown bytes. newBuilder() copies a message
 * back into a Builder, which redact() uses to strip it.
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

public final class AdSearchInfo extends Message<AdSearchInfo, AdSearchInfo.Builder> {
  public static final ProtoAdapter<AdSearchInfo> ADAPTER = new ProtoAdapter_AdSearchInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing shown applies this default: a missing tag 1 leaves is_empty_ad null, so callers see
   * null rather than false and have to choose the default themselves.
   */
  public static final Boolean DEFAULT_IS_EMPTY_AD = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_empty_ad;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
  )
  public final AdOrderItem order_item;

  public AdSearchInfo(Boolean is_empty_ad, AdOrderItem order_item) {
    this(is_empty_ad, order_item, ByteString.EMPTY);
  }

  public AdSearchInfo(Boolean is_empty_ad, AdOrderItem order_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given, without copying or null checks; null means the field was absent.
    this.is_empty_ad = is_empty_ad;
    this.order_item = order_item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_empty_ad = is_empty_ad;
    builder.order_item = order_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSearchInfo)) return false;
    AdSearchInfo o = (AdSearchInfo) other;
    // Unknown bytes take part in equality, and Internal.equals makes two null fields equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_empty_ad, o.is_empty_ad)
        && Internal.equals(order_item, o.order_item);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with is_empty_ad true, order_item null and unknown-field hash u, the result is
      // (u*37 + 1231)*37, since Boolean.TRUE hashes to 1231.
      result = result * 37 + (is_empty_ad != null ? is_empty_ad.hashCode() : 0);
      result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_empty_ad != null) builder.append(", is_empty_ad=").append(is_empty_ad);
    if (order_item != null) builder.append(", order_item=").append(order_item);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdSearchInfo{", '}');
  }

  public static final class Builder extends Message.Builder<AdSearchInfo, Builder> {
    public Boolean is_empty_ad;

    public AdOrderItem order_item;

    public Builder() {
    }

    public Builder is_empty_ad(Boolean is_empty_ad) {
      this.is_empty_ad = is_empty_ad;
      return this;
    }

    public Builder order_item(AdOrderItem order_item) {
      this.order_item = order_item;
      return this;
    }

    @Override
    public AdSearchInfo build() {
      return new AdSearchInfo(is_empty_ad, order_item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdSearchInfo extends ProtoAdapter<AdSearchInfo> {
    ProtoAdapter_AdSearchInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AdSearchInfo.class);
    }

    @Override
    public int encodedSize(AdSearchInfo value) {
      // Absent fields add nothing. The sum must equal what encode writes, since the length prefix
      // of a nested message is taken from it.
      return (value.is_empty_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_empty_ad) : 0)
          + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(2, value.order_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSearchInfo value) throws IOException {
      if (value.is_empty_ad != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_empty_ad);
      if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 2, value.order_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSearchInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last one read wins.
          case 1: builder.is_empty_ad(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read raw and kept with their encoding so that encode can append
            // them again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the bounds that beginMessage opened, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdSearchInfo redact(AdSearchInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested order item can hold redactable data, so the flag is kept and the unknown
      // fields are dropped.
      if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
