/*
 * Holds one actor's name, ID and face image URL as an immutable protobuf message, converted to and
 * from the wire format by the Wire library. A decode fills a Builder tag by tag and then builds,
 * and newBuilder copies an instance back into a Builder for edits. The nested adapter writes a
 * field only when it is non-null, so a null field and an absent tag stay the same across a round
 * trip.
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

/**
 * 演员
 */
public final class Actor extends Message<Actor, Actor.Builder> {
  public static final ProtoAdapter<Actor> ADAPTER = new ProtoAdapter_Actor();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTOR_NAME = "";

  public static final String DEFAULT_ACTOR_ID = "";

  public static final String DEFAULT_FACE_IMAGE_URL = "";

  /**
   * 演员名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actor_name;

  /**
   * 演员ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actor_id;

  /**
   * 演员头像
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String face_image_url;

  public Actor(String actor_name, String actor_id, String face_image_url) {
    this(actor_name, actor_id, face_image_url, ByteString.EMPTY);
  }

  public Actor(String actor_name, String actor_id, String face_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actor_name = actor_name;
    this.actor_id = actor_id;
    this.face_image_url = face_image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actor_name = actor_name;
    builder.actor_id = actor_id;
    builder.face_image_url = face_image_url;
    // Tags this class does not recognise are carried into the copy, so decoding, editing and
    // re-encoding keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Actor)) return false;
    Actor o = (Actor) other;
    // Unknown fields take part in equality, so two actors with the same three strings but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actor_name, o.actor_name)
        && Internal.equals(actor_id, o.actor_id)
        && Internal.equals(face_image_url, o.face_image_url);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call. The value is ((u*37 + name)*37 + id)*37 + url,
    // where u is the unknown-field hash and each null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actor_name != null ? actor_name.hashCode() : 0);
      result = result * 37 + (actor_id != null ? actor_id.hashCode() : 0);
      result = result * 37 + (face_image_url != null ? face_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field starts with ", " and null fields are left out; the 0 and 2 passed below
    // span that two-character separator on the first field.
    if (actor_name != null) builder.append(", actor_name=").append(actor_name);
    if (actor_id != null) builder.append(", actor_id=").append(actor_id);
    if (face_image_url != null) builder.append(", face_image_url=").append(face_image_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Actor{", '}');
  }

  public static final class Builder extends Message.Builder<Actor, Builder> {
    public String actor_name;

    public String actor_id;

    public String face_image_url;

    public Builder() {
    }

    /**
     * 演员名称
     */
    public Builder actor_name(String actor_name) {
      this.actor_name = actor_name;
      return this;
    }

    /**
     * 演员ID
     */
    public Builder actor_id(String actor_id) {
      this.actor_id = actor_id;
      return this;
    }

    /**
     * 演员头像
     */
    public Builder face_image_url(String face_image_url) {
      this.face_image_url = face_image_url;
      return this;
    }

    @Override
    public Actor build() {
      return new Actor(actor_name, actor_id, face_image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Actor extends ProtoAdapter<Actor> {
    ProtoAdapter_Actor() {
      super(FieldEncoding.LENGTH_DELIMITED, Actor.class);
    }

    @Override
    public int encodedSize(Actor value) {
      // This must match encode byte for byte, because an enclosing message writes this number as
      // the length prefix. For example, actor_name "ab" with the other fields null and no unknown
      // fields takes one key byte, one length byte and two data bytes, so 4.
      return (value.actor_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.actor_name) : 0)
          + (value.actor_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.actor_id) : 0)
          + (value.face_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.face_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Actor value) throws IOException {
      if (value.actor_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.actor_name);
      if (value.actor_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.actor_id);
      if (value.face_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.face_image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Actor decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. If a tag repeats, the
      // later value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.actor_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.actor_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.face_image_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read by their wire type and kept as unknown fields.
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
    public Actor redact(Actor value) {
      // No Actor field is marked redacted, so redaction keeps all three strings and only drops
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
