/*
 * Defines a protobuf reply carrying a repeated list of HotAnimationStarsInfo entries, plus the
 * Wire adapter that converts it to and from wire bytes. Messages are immutable: the constructor
 * stores an unmodifiable copy of the list. Changes go through newBuilder, which hands out a fresh
 * mutable copy, and then through build. Decode fills a Builder tag by tag and keeps unrecognized
 * tags as unknown fields, so encode writes them back out.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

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

public final class IPHotListReply extends Message<IPHotListReply, IPHotListReply.Builder> {
  public static final ProtoAdapter<IPHotListReply> ADAPTER = new ProtoAdapter_IPHotListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_hotsearch.HotAnimationStarsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<HotAnimationStarsInfo> animation_stars_list;

  public IPHotListReply(List<HotAnimationStarsInfo> animationStarsList) {
    this(animationStarsList, ByteString.EMPTY);
  }

  public IPHotListReply(List<HotAnimationStarsInfo> animationStarsList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored through Wire's immutable copy, so later edits to the caller's list don't
    // show through this message.
    this.animation_stars_list = Internal.immutableCopyOf("animation_stars_list", animationStarsList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.animation_stars_list = Internal.copyOf("animation_stars_list", animation_stars_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IPHotListReply)) return false;
    IPHotListReply o = (IPHotListReply) other;
    return unknownFields().equals(o.unknownFields())
        && animation_stars_list.equals(o.animation_stars_list);
  }

  @Override
  public int hashCode() {
    // The cache lives in the base class's hashCode field, where zero means not yet computed, so a
    // hash that really comes out as zero is recomputed on every call. With unknown-field hash u
    // and list hash L, the result is u*37 + L.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + animation_stars_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!animation_stars_list.isEmpty()) builder.append(", animation_stars_list=").append(animation_stars_list);
    // Each appended field starts with ", ", and replacing the first two characters swaps that
    // separator for the class prefix, giving IPHotListReply{animation_stars_list=[...]}. With an
    // empty list nothing is appended, replace clamps to the empty builder, and the result is
    // IPHotListReply{}.
    return builder.replace(0, 2, "IPHotListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IPHotListReply, Builder> {
    public List<HotAnimationStarsInfo> animation_stars_list;

    public Builder() {
      animation_stars_list = Internal.newMutableList();
    }

    /**
     * After the element check, the caller's list itself is kept, so changes to it before build
     * still reach the message; build makes the immutable copy.
     */
    public Builder animation_stars_list(List<HotAnimationStarsInfo> animation_stars_list) {
      Internal.checkElementsNotNull(animation_stars_list);
      this.animation_stars_list = animation_stars_list;
      return this;
    }

    @Override
    public IPHotListReply build() {
      return new IPHotListReply(animation_stars_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IPHotListReply extends ProtoAdapter<IPHotListReply> {
    ProtoAdapter_IPHotListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, IPHotListReply.class);
    }

    @Override
    public int encodedSize(IPHotListReply value) {
      // This must agree with encode, since Wire uses this size as the length prefix when the reply
      // is nested in another message.
      return HotAnimationStarsInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.animation_stars_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IPHotListReply value) throws IOException {
      HotAnimationStarsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.animation_stars_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IPHotListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. Each tag 1 appends one
      // element, so list order follows wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.animation_stars_list.add(HotAnimationStarsInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and kept, so
            // it is written back when the reply is encoded again.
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
    public IPHotListReply redact(IPHotListReply value) {
      // Redaction works on a builder copy, so the input is left untouched. Each element is
      // redacted by its own adapter, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.animation_stars_list, HotAnimationStarsInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
