/*
 * Groups three parts of a feed header into one immutable protobuf message: a nested FeedBaseInfo
 * at tag 1, a repeated list of ImageTagText at tag 2 and a nested FeedSource at tag 3. The nested
 * adapter writes and reads each part through that type's own ADAPTER. During decoding the Builder
 * collects the fields, and build then freezes them. The list is copied twice on its way through:
 * into an immutable list when a message is made, and into a mutable list by newBuilder. Because of
 * this, edits to a builder never reach the message it came from.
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
import java.util.List;

import okio.ByteString;

public final class FeedHeadInfo extends Message<FeedHeadInfo, FeedHeadInfo.Builder> {
  public static final ProtoAdapter<FeedHeadInfo> ADAPTER = new ProtoAdapter_FeedHeadInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER",
      tag = 1
  )
  public final FeedBaseInfo baseInfo;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 2
  )
  public final List<ImageTagText> image_tags;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER",
      tag = 3
  )
  public final FeedSource content_source;

  public FeedHeadInfo(FeedBaseInfo baseInfo, List<ImageTagText> image_tags, FeedSource content_source) {
    this(baseInfo, image_tags, content_source, ByteString.EMPTY);
  }

  public FeedHeadInfo(FeedBaseInfo baseInfo, List<ImageTagText> image_tags, FeedSource content_source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.baseInfo = baseInfo;
    // immutableCopyOf makes an unmodifiable copy, so the caller's list can change later without
    // affecting the message. It also means image_tags is never null here, which lets equals,
    // hashCode and toString use it without null checks.
    this.image_tags = Internal.immutableCopyOf("image_tags", image_tags);
    this.content_source = content_source;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.baseInfo = baseInfo;
    // A mutable copy, so that add calls and redact's in-place element replacement work on the
    // builder without touching this message's list.
    builder.image_tags = Internal.copyOf("image_tags", image_tags);
    builder.content_source = content_source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedHeadInfo)) return false;
    FeedHeadInfo o = (FeedHeadInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(baseInfo, o.baseInfo)
        && image_tags.equals(o.image_tags)
        && Internal.equals(content_source, o.content_source);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
      // Field hashes are folded in order as result*37 + hash, so reordering these lines changes
      // every cached hash. An empty list adds 1, the List hash of no elements.
      result = result * 37 + image_tags.hashCode();
      result = result * 37 + (content_source != null ? content_source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
    // An empty list is left out of the text, just like a null field.
    if (!image_tags.isEmpty()) builder.append(", image_tags=").append(image_tags);
    if (content_source != null) builder.append(", content_source=").append(content_source);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedHeadInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FeedHeadInfo, Builder> {
    public FeedBaseInfo baseInfo;

    public List<ImageTagText> image_tags;

    public FeedSource content_source;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag 2 elements directly without a
      // setter call.
      image_tags = Internal.newMutableList();
    }

    public Builder baseInfo(FeedBaseInfo baseInfo) {
      this.baseInfo = baseInfo;
      return this;
    }

    public Builder image_tags(List<ImageTagText> image_tags) {
      // Rejects null elements here. The list itself is stored by reference until build copies it.
      Internal.checkElementsNotNull(image_tags);
      this.image_tags = image_tags;
      return this;
    }

    public Builder content_source(FeedSource content_source) {
      this.content_source = content_source;
      return this;
    }

    @Override
    public FeedHeadInfo build() {
      return new FeedHeadInfo(baseInfo, image_tags, content_source, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedHeadInfo extends ProtoAdapter<FeedHeadInfo> {
    ProtoAdapter_FeedHeadInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedHeadInfo.class);
    }

    @Override
    public int encodedSize(FeedHeadInfo value) {
      // The repeated adapter sizes each element with its own tag 2 key and length prefix, and
      // gives 0 for an empty list, matching what encode writes.
      return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
          + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(2, value.image_tags)
          + (value.content_source != null ? FeedSource.ADAPTER.encodedSizeWithTag(3, value.content_source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedHeadInfo value) throws IOException {
      if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
      ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.image_tags);
      if (value.content_source != null) FeedSource.ADAPTER.encodeWithTag(writer, 3, value.content_source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedHeadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the earlier baseInfo rather than merging into it. Tag 3
          // behaves the same way.
          case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
          // Each tag 2 occurrence is one element, appended in wire order.
          case 2: builder.image_tags.add(ImageTagText.ADAPTER.decode(reader)); break;
          case 3: builder.content_source(FeedSource.ADAPTER.decode(reader)); break;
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
    public FeedHeadInfo redact(FeedHeadInfo value) {
      Builder builder = value.newBuilder();
      // Nested messages and each list element are redacted through their own adapters before the
      // unknown fields are cleared. The list is changed in place, which leaves the original
      // message alone only because newBuilder handed over a copy.
      if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
      Internal.redactElements(builder.image_tags, ImageTagText.ADAPTER);
      if (builder.content_source != null) builder.content_source = FeedSource.ADAPTER.redact(builder.content_source);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
