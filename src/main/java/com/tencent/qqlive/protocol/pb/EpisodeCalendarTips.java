/*
 * Defines a Wire protobuf message that pairs two nested messages, a BubbleTips at tag 1 and an
 * AnimationTitle at tag 2, either of which may be null. Its adapter hands each present field to
 * that type's own ADAPTER for sizing, encoding, decoding and redaction. Unrecognised tags are kept
 * as raw bytes and written after the two known fields.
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

public final class EpisodeCalendarTips extends Message<EpisodeCalendarTips, EpisodeCalendarTips.Builder> {
  public static final ProtoAdapter<EpisodeCalendarTips> ADAPTER = new ProtoAdapter_EpisodeCalendarTips();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.BubbleTips#ADAPTER"
  )
  public final BubbleTips bubble_tips_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AnimationTitle#ADAPTER"
  )
  public final AnimationTitle animation_title;

  /**
   * Hand-built instances start with no unknown fields.
   */
  public EpisodeCalendarTips(BubbleTips bubble_tips_info, AnimationTitle animation_title) {
    this(bubble_tips_info, animation_title, ByteString.EMPTY);
  }

  public EpisodeCalendarTips(BubbleTips bubble_tips_info, AnimationTitle animation_title,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bubble_tips_info = bubble_tips_info;
    this.animation_title = animation_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bubble_tips_info = bubble_tips_info;
    builder.animation_title = animation_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EpisodeCalendarTips)) return false;
    EpisodeCalendarTips o = (EpisodeCalendarTips) other;
    // Equality calls the nested messages' own equals, and this message's unknown bytes must match
    // as well.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(bubble_tips_info, o.bubble_tips_info)
        && Internal.equals(animation_title, o.animation_title);
  }

  @Override
  public int hashCode() {
    // Computed once while the cache holds 0, with each nested message contributing its own
    // hashCode and null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bubble_tips_info != null ? bubble_tips_info.hashCode() : 0);
      result = result * 37 + (animation_title != null ? animation_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nested messages are rendered through their own toString, so their text appears inline inside
    // the braces.
    if (bubble_tips_info != null) builder.append(", bubble_tips_info=").append(bubble_tips_info);
    if (animation_title != null) builder.append(", animation_title=").append(animation_title);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "EpisodeCalendarTips{", '}');
  }

  public static final class Builder extends Message.Builder<EpisodeCalendarTips, Builder> {
    public BubbleTips bubble_tips_info;

    public AnimationTitle animation_title;

    public Builder() {
    }

    public Builder bubble_tips_info(BubbleTips bubble_tips_info) {
      this.bubble_tips_info = bubble_tips_info;
      return this;
    }

    public Builder animation_title(AnimationTitle animation_title) {
      this.animation_title = animation_title;
      return this;
    }

    @Override
    public EpisodeCalendarTips build() {
      return new EpisodeCalendarTips(bubble_tips_info, animation_title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EpisodeCalendarTips extends ProtoAdapter<EpisodeCalendarTips> {
    ProtoAdapter_EpisodeCalendarTips() {
      super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarTips.class);
    }

    @Override
    public int encodedSize(EpisodeCalendarTips value) {
      // Each nested size includes its tag key and length prefix, as encodeWithTag writes them for
      // a length-delimited adapter. The total must equal what encode writes, because a parent
      // message uses it as this message's length prefix.
      return (value.bubble_tips_info != null ? BubbleTips.ADAPTER.encodedSizeWithTag(1, value.bubble_tips_info) : 0)
          + (value.animation_title != null ? AnimationTitle.ADAPTER.encodedSizeWithTag(2, value.animation_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodeCalendarTips value) throws IOException {
      if (value.bubble_tips_info != null) BubbleTips.ADAPTER.encodeWithTag(writer, 1, value.bubble_tips_info);
      if (value.animation_title != null) AnimationTitle.ADAPTER.encodeWithTag(writer, 2, value.animation_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodeCalendarTips decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 or 2 replaces the earlier nested message through the setter; it is not
      // merged into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bubble_tips_info(BubbleTips.ADAPTER.decode(reader)); break;
          case 2: builder.animation_title(AnimationTitle.ADAPTER.decode(reader)); break;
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
    public EpisodeCalendarTips redact(EpisodeCalendarTips value) {
      Builder builder = value.newBuilder();
      // Redaction recurses: each present nested message is replaced by its redacted copy before
      // this level's unknown fields are cleared. Null fields stay null.
      if (builder.bubble_tips_info != null) builder.bubble_tips_info = BubbleTips.ADAPTER.redact(builder.bubble_tips_info);
      if (builder.animation_title != null) builder.animation_title = AnimationTitle.ADAPTER.redact(builder.animation_title);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
