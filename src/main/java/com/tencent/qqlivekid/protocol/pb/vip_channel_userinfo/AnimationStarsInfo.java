/*
 * A protobuf message holding three optional strings: animation_stars_name (tag 1),
 * animation_stars_id (tag 2) and animation_stars_pic (tag 3). Builder collects values and build
 * freezes them, together with any unknown fields, into an immutable instance. ADAPTER turns
 * instances into bytes and back. newBuilder reverses build by copying every field and the unknown
 * bytes, which lets redact and callers produce modified copies without touching the original.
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

import okio.ByteString;

public final class AnimationStarsInfo extends Message<AnimationStarsInfo, AnimationStarsInfo.Builder> {
  /**
   * Every constructor hands this adapter to Message, and encode, decode, encodedSize and redact
   * for this type all run through it.
   */
  public static final ProtoAdapter<AnimationStarsInfo> ADAPTER = new ProtoAdapter_AnimationStarsInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ANIMATION_STARS_NAME = "";

  public static final String DEFAULT_ANIMATION_STARS_ID = "";

  public static final String DEFAULT_ANIMATION_STARS_PIC = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animation_stars_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animation_stars_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animation_stars_pic;

  public AnimationStarsInfo(String animation_stars_name, String animation_stars_id,
      String animation_stars_pic) {
    // Messages made through this constructor carry ByteString.EMPTY, so they add zero unknown
    // bytes to encodedSize and compare equal only to messages that also have no unknown fields.
    this(animation_stars_name, animation_stars_id, animation_stars_pic, ByteString.EMPTY);
  }

  public AnimationStarsInfo(String animation_stars_name, String animation_stars_id,
      String animation_stars_pic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.animation_stars_name = animation_stars_name;
    this.animation_stars_id = animation_stars_id;
    this.animation_stars_pic = animation_stars_pic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.animation_stars_name = animation_stars_name;
    builder.animation_stars_id = animation_stars_id;
    builder.animation_stars_pic = animation_stars_pic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AnimationStarsInfo)) return false;
    AnimationStarsInfo o = (AnimationStarsInfo) other;
    // Equality needs identical unknown bytes as well as the three strings. Internal.equals treats
    // two nulls as equal, so an unset field matches only another unset field, not "".
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(animation_stars_name, o.animation_stars_name)
        && Internal.equals(animation_stars_id, o.animation_stars_id)
        && Internal.equals(animation_stars_pic, o.animation_stars_pic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash, then multiplies by 37 and adds each string's hash,
      // with null contributing 0. The result is stored in hashCode and reused, except when it
      // comes out as 0, in which case it is simply recomputed on the next call.
      result = unknownFields().hashCode();
      result = result * 37 + (animation_stars_name != null ? animation_stars_name.hashCode() : 0);
      result = result * 37 + (animation_stars_id != null ? animation_stars_id.hashCode() : 0);
      result = result * 37 + (animation_stars_pic != null ? animation_stars_pic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Unset fields are left out entirely. Every appended part starts with ", ", and LogStringUtil
    // is passed the range 0 to 2 along with the "AnimationStarsInfo{" prefix and '}'.
    if (animation_stars_name != null) builder.append(", animation_stars_name=").append(animation_stars_name);
    if (animation_stars_id != null) builder.append(", animation_stars_id=").append(animation_stars_id);
    if (animation_stars_pic != null) builder.append(", animation_stars_pic=").append(animation_stars_pic);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AnimationStarsInfo{", '}');
  }

  public static final class Builder extends Message.Builder<AnimationStarsInfo, Builder> {
    public String animation_stars_name;

    public String animation_stars_id;

    public String animation_stars_pic;

    public Builder() {
    }

    public Builder animation_stars_name(String animation_stars_name) {
      this.animation_stars_name = animation_stars_name;
      return this;
    }

    public Builder animation_stars_id(String animation_stars_id) {
      this.animation_stars_id = animation_stars_id;
      return this;
    }

    public Builder animation_stars_pic(String animation_stars_pic) {
      this.animation_stars_pic = animation_stars_pic;
      return this;
    }

    @Override
    public AnimationStarsInfo build() {
      // No field is required, so build accepts any mix of nulls. buildUnknownFields gathers what
      // decode added through addUnknownField.
      return new AnimationStarsInfo(animation_stars_name, animation_stars_id, animation_stars_pic, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AnimationStarsInfo extends ProtoAdapter<AnimationStarsInfo> {
    ProtoAdapter_AnimationStarsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AnimationStarsInfo.class);
    }

    @Override
    public int encodedSize(AnimationStarsInfo value) {
      // Each non-null string contributes a tag byte, a length prefix and its UTF-8 bytes. For
      // example, animation_stars_id "12" alone gives 1 + 1 + 2 = 4, plus the size of the unknown
      // bytes.
      return (value.animation_stars_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.animation_stars_name) : 0)
          + (value.animation_stars_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.animation_stars_id) : 0)
          + (value.animation_stars_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.animation_stars_pic) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AnimationStarsInfo value) throws IOException {
      if (value.animation_stars_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.animation_stars_name);
      if (value.animation_stars_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.animation_stars_id);
      if (value.animation_stars_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.animation_stars_pic);
      // Unknown bytes are written after the known tags, so fields this class does not model are
      // carried through re-encoding rather than lost.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AnimationStarsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be passed to endMessage after the loop. nextTag returns
      // -1 at the end of this message's bounds, not at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.animation_stars_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.animation_stars_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.animation_stars_pic(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 3 are decoded by the raw adapter for their wire type and stored
          // as unknown fields instead of causing an error.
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
    public AnimationStarsInfo redact(AnimationStarsInfo value) {
      // Redaction clears only the unknown fields. All three string fields survive unchanged
      // because none is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
