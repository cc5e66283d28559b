/*
 * Defines an immutable Wire protobuf message that pairs two optional nested messages: an
 * InnerAdCommonPromotionEventItem under tag 1 and a LottieConfigInfo under tag 2. The nested
 * adapter decodes tagged fields into the Builder and calls build(). Encoding writes tag 1, then
 * tag 2, then any preserved unknown bytes. Either field may be null, and each method checks for
 * that before delegating to the nested type's adapter, equals or hashCode.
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

public final class InnerAdLottieEventItem extends Message<InnerAdLottieEventItem, InnerAdLottieEventItem.Builder> {
  public static final ProtoAdapter<InnerAdLottieEventItem> ADAPTER = new ProtoAdapter_InnerAdLottieEventItem();

  private static final long serialVersionUID = 0L;

  /**
   * Null when tag 1 is absent, in which case encode and encodedSize skip it entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.InnerAdCommonPromotionEventItem#ADAPTER"
  )
  public final InnerAdCommonPromotionEventItem common_promotion_event_item;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LottieConfigInfo#ADAPTER"
  )
  public final LottieConfigInfo lottie_config_data;

  public InnerAdLottieEventItem(InnerAdCommonPromotionEventItem common_promotion_event_item, LottieConfigInfo lottie_config_data) {
    this(common_promotion_event_item, lottie_config_data, ByteString.EMPTY);
  }

  /**
   * There are no collections here, so both references are stored as given, and null is accepted
   * for either.
   */
  public InnerAdLottieEventItem(InnerAdCommonPromotionEventItem common_promotion_event_item, LottieConfigInfo lottie_config_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_promotion_event_item = common_promotion_event_item;
    this.lottie_config_data = lottie_config_data;
  }

  @Override
  public Builder newBuilder() {
    // The nested message references are shared with the new Builder rather than copied.
    Builder builder = new Builder();
    builder.common_promotion_event_item = common_promotion_event_item;
    builder.lottie_config_data = lottie_config_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdLottieEventItem)) return false;
    InnerAdLottieEventItem o = (InnerAdLottieEventItem) other;
    // Nested messages are compared through their own equals, and the preserved unknown bytes must
    // match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_promotion_event_item, o.common_promotion_event_item)
        && Internal.equals(lottie_config_data, o.lottie_config_data);
  }

  @Override
  public int hashCode() {
    // Cached like the other messages, with 0 meaning "not computed yet". With both fields null the
    // result is h*37*37 in wrapping int arithmetic, where h is the unknown-fields hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_promotion_event_item != null ? common_promotion_event_item.hashCode() : 0);
      result = result * 37 + (lottie_config_data != null ? lottie_config_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_promotion_event_item != null) builder.append(", common_promotion_event_item=").append(common_promotion_event_item);
    if (lottie_config_data != null) builder.append(", lottie_config_data=").append(lottie_config_data);
    // The range 0 to 2 covers the ", " that begins the first appended field. With both fields null
    // the builder passed in is empty.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdLottieEventItem{", '}');
  }

  private static final class ProtoAdapter_InnerAdLottieEventItem extends ProtoAdapter<InnerAdLottieEventItem> {
    ProtoAdapter_InnerAdLottieEventItem() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdLottieEventItem.class);
    }

    @Override
    public int encodedSize(InnerAdLottieEventItem value) {
      // encodedSizeWithTag counts each present nested message's tag, length prefix and body,
      // matching what encode() writes. Unknown fields add their raw length.
      return (value.common_promotion_event_item != null ? InnerAdCommonPromotionEventItem.ADAPTER.encodedSizeWithTag(1, value.common_promotion_event_item) : 0)
          + (value.lottie_config_data != null ? LottieConfigInfo.ADAPTER.encodedSizeWithTag(2, value.lottie_config_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdLottieEventItem value) throws IOException {
      if (value.common_promotion_event_item != null) InnerAdCommonPromotionEventItem.ADAPTER.encodeWithTag(writer, 1, value.common_promotion_event_item);
      if (value.lottie_config_data != null) LottieConfigInfo.ADAPTER.encodeWithTag(writer, 2, value.lottie_config_data);
      // Unknown bytes go last, so tags this class does not define are written back after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdLottieEventItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage to close this nested span; nextTag returns -1 when the
      // span is exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value rather than merging the two nested
          // messages, and the same holds for tag 2.
          case 1: builder.common_promotion_event_item(InnerAdCommonPromotionEventItem.ADAPTER.decode(reader)); break;
          case 2: builder.lottie_config_data(LottieConfigInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags this message does not define are read with the raw adapter for their wire type
            // and kept as unknown fields.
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
    public InnerAdLottieEventItem redact(InnerAdLottieEventItem value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each non-null nested message through that message's adapter.
      // Unknown fields are dropped.
      if (builder.common_promotion_event_item != null) builder.common_promotion_event_item = InnerAdCommonPromotionEventItem.ADAPTER.redact(builder.common_promotion_event_item);
      if (builder.lottie_config_data != null) builder.lottie_config_data = LottieConfigInfo.ADAPTER.redact(builder.lottie_config_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<InnerAdLottieEventItem, Builder> {
    public InnerAdCommonPromotionEventItem common_promotion_event_item;

    public LottieConfigInfo lottie_config_data;

    /**
     * There is nothing to initialise: both fields start null, and build() accepts that.
     */
    public Builder() {
    }

    public Builder common_promotion_event_item(InnerAdCommonPromotionEventItem common_promotion_event_item) {
      this.common_promotion_event_item = common_promotion_event_item;
      return this;
    }

    public Builder lottie_config_data(LottieConfigInfo lottie_config_data) {
      this.lottie_config_data = lottie_config_data;
      return this;
    }

    @Override
    public InnerAdLottieEventItem build() {
      return new InnerAdLottieEventItem(common_promotion_event_item, lottie_config_data, super.buildUnknownFields());
    }
  }
}
