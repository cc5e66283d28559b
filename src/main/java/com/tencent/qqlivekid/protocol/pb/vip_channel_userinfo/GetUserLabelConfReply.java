/*
 * Holds the reply about which labels a user has set: two integer flags and two repeated lists of
 * FiveDimensionsInfo and AnimationStarsInfo entries, plus any protobuf fields this class does not
 * recognise. Building goes through the Builder, whose lists start out empty and mutable; the
 * constructor then freezes them with immutable copies, so a built message never sees later changes
 * to a builder. The private ADAPTER sizes, writes, reads and redacts the four fields in tag order,
 * giving the list elements to their own adapters. newBuilder() copies the lists back into mutable
 * form for edits.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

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

public final class GetUserLabelConfReply extends Message<GetUserLabelConfReply, GetUserLabelConfReply.Builder> {
  public static final ProtoAdapter<GetUserLabelConfReply> ADAPTER = new ProtoAdapter_GetUserLabelConfReply();

  /**
   * Defaults for the two flags; nothing in this class reads them, and a null flag is simply
   * omitted from the encoding rather than replaced with 0.
   */
  public static final Integer DEFAULT_IS_SET_FIVE_DIMENSIONS_LABEL = 0;

  public static final Integer DEFAULT_IS_SET_ANIMATION_STARS_LABEL = 0;

  private static final long serialVersionUID = 0L;

  /**
   * A nullable Integer, so null (absent) can be told apart from an explicit 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_set_five_dimensions_label;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_set_animation_stars_label;

  /**
   * A repeated field: each element goes out as its own tag-3 entry, and every tag-3 entry read is
   * appended in arrival order.
   */
  @WireField(
      tag = 3,
      adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.FiveDimensionsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<FiveDimensionsInfo> user_five_dimensions_list;

  @WireField(
      tag = 4,
      adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.AnimationStarsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<AnimationStarsInfo> user_animation_stars_list;

  public GetUserLabelConfReply(Integer is_set_five_dimensions_label, Integer is_set_animation_stars_label, List<FiveDimensionsInfo> user_five_dimensions_list, List<AnimationStarsInfo> user_animation_stars_list) {
    // Delegates with empty unknown fields; both lists must be non-null, since the copies below
    // refuse a null list.
    this(is_set_five_dimensions_label, is_set_animation_stars_label, user_five_dimensions_list, user_animation_stars_list, ByteString.EMPTY);
  }

  public GetUserLabelConfReply(Integer is_set_five_dimensions_label, Integer is_set_animation_stars_label, List<FiveDimensionsInfo> user_five_dimensions_list, List<AnimationStarsInfo> user_animation_stars_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_set_five_dimensions_label = is_set_five_dimensions_label;
    this.is_set_animation_stars_label = is_set_animation_stars_label;
    // The immutable copies mean that a builder list edited after build(), or a caller's list, does
    // not change this message, and they keep both list fields non-null for equals, hashCode and
    // toString.
    this.user_five_dimensions_list = Internal.immutableCopyOf("user_five_dimensions_list", user_five_dimensions_list);
    this.user_animation_stars_list = Internal.immutableCopyOf("user_animation_stars_list", user_animation_stars_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_set_five_dimensions_label = is_set_five_dimensions_label;
    builder.is_set_animation_stars_label = is_set_animation_stars_label;
    // Mutable copies are taken so that edits or appends on the builder cannot reach the immutable
    // lists of this message.
    builder.user_five_dimensions_list = Internal.copyOf("user_five_dimensions_list", user_five_dimensions_list);
    builder.user_animation_stars_list = Internal.copyOf("user_animation_stars_list", user_animation_stars_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserLabelConfReply)) return false;
    GetUserLabelConfReply o = (GetUserLabelConfReply) other;
    // Lists are compared element by element in order, so the same entries in a different order
    // make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_set_five_dimensions_label, o.is_set_five_dimensions_label)
        && Internal.equals(is_set_animation_stars_label, o.is_set_animation_stars_label)
        && user_five_dimensions_list.equals(o.user_five_dimensions_list)
        && user_animation_stars_list.equals(o.user_animation_stars_list);
  }

  @Override
  public int hashCode() {
    // The inherited cache treats 0 as not yet computed, so a message whose hash is truly 0 is
    // rehashed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null flags add 0, so a null flag and a flag equal to 0 hash the same even though equals
      // tells them apart.
      result = result * 37 + (is_set_five_dimensions_label != null ? is_set_five_dimensions_label.hashCode() : 0);
      result = result * 37 + (is_set_animation_stars_label != null ? is_set_animation_stars_label.hashCode() : 0);
      // The running result times 37 and the scale 37 go to the helper together with the first
      // list, and the second list's own hash is then added to the helper's return.
      result = LogStringUtil.hashListScaled(user_five_dimensions_list, result * 37, 37) + user_animation_stars_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_set_five_dimensions_label != null) builder.append(", is_set_five_dimensions_label=").append(is_set_five_dimensions_label);
    if (is_set_animation_stars_label != null) builder.append(", is_set_animation_stars_label=").append(is_set_animation_stars_label);
    // Empty lists are left out of the text, just like null flags, so an all-empty reply prints
    // only the prefix and closing brace.
    if (!user_five_dimensions_list.isEmpty()) builder.append(", user_five_dimensions_list=").append(user_five_dimensions_list);
    if (!user_animation_stars_list.isEmpty()) builder.append(", user_animation_stars_list=").append(user_animation_stars_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserLabelConfReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetUserLabelConfReply, Builder> {
    public Integer is_set_five_dimensions_label;

    public Integer is_set_animation_stars_label;

    public List<FiveDimensionsInfo> user_five_dimensions_list;

    public List<AnimationStarsInfo> user_animation_stars_list;

    /**
     * Lists start empty and mutable, so decode can append without null checks and a builder with
     * no lists set builds with empty lists.
     */
    public Builder() {
      user_five_dimensions_list = Internal.newMutableList();
      user_animation_stars_list = Internal.newMutableList();
    }

    public Builder is_set_five_dimensions_label(Integer is_set_five_dimensions_label) {
      this.is_set_five_dimensions_label = is_set_five_dimensions_label;
      return this;
    }

    public Builder is_set_animation_stars_label(Integer is_set_animation_stars_label) {
      this.is_set_animation_stars_label = is_set_animation_stars_label;
      return this;
    }

    public Builder user_five_dimensions_list(List<FiveDimensionsInfo> user_five_dimensions_list) {
      // Rejects a null list or null element at once, when the setter is called, rather than later
      // in build() or encode; the list is stored without copying until build().
      Internal.checkElementsNotNull(user_five_dimensions_list);
      this.user_five_dimensions_list = user_five_dimensions_list;
      return this;
    }

    public Builder user_animation_stars_list(List<AnimationStarsInfo> user_animation_stars_list) {
      Internal.checkElementsNotNull(user_animation_stars_list);
      this.user_animation_stars_list = user_animation_stars_list;
      return this;
    }

    @Override
    public GetUserLabelConfReply build() {
      return new GetUserLabelConfReply(is_set_five_dimensions_label, is_set_animation_stars_label, user_five_dimensions_list, user_animation_stars_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserLabelConfReply extends ProtoAdapter<GetUserLabelConfReply> {
    ProtoAdapter_GetUserLabelConfReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserLabelConfReply.class);
    }

    @Override
    public int encodedSize(GetUserLabelConfReply value) {
      // An INT32 flag costs key byte plus varint: value 1 under tag 1 is 2 bytes, while a negative
      // value is sign-extended to a 10-byte varint, so -1 takes 11 bytes; the repeated adapters
      // add one key, length and body per element and 0 for an empty list.
      return (value.is_set_five_dimensions_label != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_set_five_dimensions_label) : 0)
          + (value.is_set_animation_stars_label != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.is_set_animation_stars_label) : 0)
          + FiveDimensionsInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.user_five_dimensions_list)
          + AnimationStarsInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.user_animation_stars_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserLabelConfReply value) throws IOException {
      if (value.is_set_five_dimensions_label != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_set_five_dimensions_label);
      if (value.is_set_animation_stars_label != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.is_set_animation_stars_label);
      // Both lists are always passed to the repeated adapters; an empty list writes nothing, which
      // is why they need no null check.
      FiveDimensionsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.user_five_dimensions_list);
      AnimationStarsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.user_animation_stars_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserLabelConfReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message; tags 1 and 2 keep the
      // last value seen, while tags 3 and 4 append each entry.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_set_five_dimensions_label(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.is_set_animation_stars_label(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.user_five_dimensions_list.add(FiveDimensionsInfo.ADAPTER.decode(reader)); break;
          case 4: builder.user_animation_stars_list.add(AnimationStarsInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is kept with its raw encoding, so it is written back out after
            // the known fields on the next encode.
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
    public GetUserLabelConfReply redact(GetUserLabelConfReply value) {
      Builder builder = value.newBuilder();
      // Every list element is redacted in place by its own adapter; the two integer flags are left
      // unchanged, and unknown fields are cleared since their content cannot be inspected.
      Internal.redactElements(builder.user_five_dimensions_list, FiveDimensionsInfo.ADAPTER);
      Internal.redactElements(builder.user_animation_stars_list, AnimationStarsInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
