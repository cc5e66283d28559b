/*
 * A Wire protobuf request message holding one optional account record (tag 1) and two repeated
 * lists of nested records (tags 2 and 3). The nested adapter's decode fills a Builder field by
 * field, and build copies the lists into the immutable message. encode and encodedSize walk the
 * same fields in the same order and must stay in step. Tags it does not recognise are kept as
 * unknown fields and written back after the known ones.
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

public final class SetUserLabelConfRequest extends Message<SetUserLabelConfRequest, SetUserLabelConfRequest.Builder> {
  /**
   * Fixed name strings exposed as constants; nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "SetUserLabelConf";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_channel_userinfo";

  public static final String PB_SERVICE_NAME = "VipChannelUserInfo";

  public static final ProtoAdapter<SetUserLabelConfRequest> ADAPTER = new ProtoAdapter_SetUserLabelConfRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Optional: null means absent, and encode, encodedSize, hashCode and toString each check for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.IdAccountInfo#ADAPTER"
  )
  public final IdAccountInfo id_account_info;

  /**
   * Repeated field: decode appends one element per tag-2 occurrence in wire order, and encode
   * writes each element under its own tag.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FiveDimensionsInfo> user_five_dimensions_list;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.AnimationStarsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnimationStarsInfo> user_animation_stars_list;

  public SetUserLabelConfRequest(IdAccountInfo id_account_info,
      List<FiveDimensionsInfo> user_five_dimensions_list,
      List<AnimationStarsInfo> user_animation_stars_list) {
    // Convenience form with no unknown fields.
    this(id_account_info, user_five_dimensions_list, user_animation_stars_list, ByteString.EMPTY);
  }

  public SetUserLabelConfRequest(IdAccountInfo id_account_info,
      List<FiveDimensionsInfo> user_five_dimensions_list,
      List<AnimationStarsInfo> user_animation_stars_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_account_info = id_account_info;
    // Lists arrive from the Builder, which starts them empty, so later code calls isEmpty, equals
    // and hashCode on them without null checks.
    this.user_five_dimensions_list = Internal.immutableCopyOf("user_five_dimensions_list", user_five_dimensions_list);
    this.user_animation_stars_list = Internal.immutableCopyOf("user_animation_stars_list", user_animation_stars_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id_account_info = id_account_info;
    // The builder gets mutable copies so redact can rewrite the lists in place without touching
    // this message's read-only lists.
    builder.user_five_dimensions_list = Internal.copyOf("user_five_dimensions_list", user_five_dimensions_list);
    builder.user_animation_stars_list = Internal.copyOf("user_animation_stars_list", user_animation_stars_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut first; otherwise unknown bytes and all three fields must match, with
    // id_account_info compared null-safely.
    if (other == this) return true;
    if (!(other instanceof SetUserLabelConfRequest)) return false;
    SetUserLabelConfRequest o = (SetUserLabelConfRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id_account_info, o.id_account_info)
        && user_five_dimensions_list.equals(o.user_five_dimensions_list)
        && user_animation_stars_list.equals(o.user_animation_stars_list);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means not yet computed; a message whose hash really
    // comes to 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      // Combined as ((u*37 + a)*37 + l2)*37 + l3, where u is the unknown bytes' hash and a is 0
      // when id_account_info is null.
      result = unknownFields().hashCode();
      result = result * 37 + (id_account_info != null ? id_account_info.hashCode() : 0);
      result = result * 37 + user_five_dimensions_list.hashCode();
      result = result * 37 + user_animation_stars_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only present or non-empty fields are appended, each starting with ", "; the text is then
    // handed to LogStringUtil with the type name and closing brace.
    if (id_account_info != null) builder.append(", id_account_info=").append(id_account_info);
    if (!user_five_dimensions_list.isEmpty()) builder.append(", user_five_dimensions_list=").append(user_five_dimensions_list);
    if (!user_animation_stars_list.isEmpty()) builder.append(", user_animation_stars_list=").append(user_animation_stars_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SetUserLabelConfRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SetUserLabelConfRequest, Builder> {
    public IdAccountInfo id_account_info;

    public List<FiveDimensionsInfo> user_five_dimensions_list;

    public List<AnimationStarsInfo> user_animation_stars_list;

    /**
     * Lists start empty and mutable so decode can add elements directly instead of going through
     * the setters.
     */
    public Builder() {
      user_five_dimensions_list = Internal.newMutableList();
      user_animation_stars_list = Internal.newMutableList();
    }

    public Builder id_account_info(IdAccountInfo id_account_info) {
      this.id_account_info = id_account_info;
      return this;
    }

    public Builder user_five_dimensions_list(List<FiveDimensionsInfo> user_five_dimensions_list) {
      // Null elements are rejected here; the list itself is stored as given and only copied when
      // build runs the message constructor.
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
    public SetUserLabelConfRequest build() {
      return new SetUserLabelConfRequest(id_account_info, user_five_dimensions_list, user_animation_stars_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetUserLabelConfRequest extends ProtoAdapter<SetUserLabelConfRequest> {
    ProtoAdapter_SetUserLabelConfRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetUserLabelConfRequest.class);
    }

    @Override
    public int encodedSize(SetUserLabelConfRequest value) {
      // Must count exactly the bytes encode writes: the optional tag 1 only when present, and the
      // repeated adapters add one tagged entry per element, so an empty list adds nothing.
      return (value.id_account_info != null ? IdAccountInfo.ADAPTER.encodedSizeWithTag(1, value.id_account_info) : 0)
          + FiveDimensionsInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user_five_dimensions_list)
          + AnimationStarsInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.user_animation_stars_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetUserLabelConfRequest value) throws IOException {
      // Field order on the wire is tag 1, then 2, then 3, then the raw unknown bytes.
      if (value.id_account_info != null) {
        IdAccountInfo.ADAPTER.encodeWithTag(writer, 1, value.id_account_info);
      }
      FiveDimensionsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user_five_dimensions_list);
      AnimationStarsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.user_animation_stars_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetUserLabelConfRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag-1 value replaces the earlier one because the setter overwrites, while tags
      // 2 and 3 accumulate.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id_account_info(IdAccountInfo.ADAPTER.decode(reader)); break;
          case 2: builder.user_five_dimensions_list.add(FiveDimensionsInfo.ADAPTER.decode(reader)); break;
          case 3: builder.user_animation_stars_list.add(AnimationStarsInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags keep their wire encoding so re-encoding the message reproduces
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetUserLabelConfRequest redact(SetUserLabelConfRequest value) {
      Builder builder = value.newBuilder();
      if (builder.id_account_info != null) builder.id_account_info = IdAccountInfo.ADAPTER.redact(builder.id_account_info);
      // Nested records are redacted element by element in the builder's mutable lists before
      // unknown fields are dropped and a new message is built.
      Internal.redactElements(builder.user_five_dimensions_list, FiveDimensionsInfo.ADAPTER);
      Internal.redactElements(builder.user_animation_stars_list, AnimationStarsInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
