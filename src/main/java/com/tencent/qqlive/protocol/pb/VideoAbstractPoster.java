/*
 * A Wire protobuf message with an optional poster (tag 1), a repeated list of role strings (tag 2)
 * and a repeated list of tagged topic texts (tag 3), plus its builder and binary adapter. Messages
 * are immutable: the constructor freezes copies of both lists, and newBuilder copies them back
 * into mutable lists that build passes through the constructor again. The adapter writes tags 1 to
 * 3 and then any unknown fields kept from decoding. It decodes by filling a Builder tag by tag,
 * and it redacts by rebuilding through a Builder.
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

public final class VideoAbstractPoster extends Message<VideoAbstractPoster, VideoAbstractPoster.Builder> {
  /**
   * The constructor hands this adapter to the Message superclass, so serialization of every
   * instance goes through it.
   */
  public static final ProtoAdapter<VideoAbstractPoster> ADAPTER = new ProtoAdapter_VideoAbstractPoster();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster poster;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> roles;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ImageTagText> topic_recommend;

  public VideoAbstractPoster(Poster poster, List<String> roles, List<ImageTagText> topic_recommend) {
    this(poster, roles, topic_recommend, ByteString.EMPTY);
  }

  public VideoAbstractPoster(Poster poster, List<String> roles, List<ImageTagText> topic_recommend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster = poster;
    // Copying into immutable lists means later edits to the caller's list, or to a builder's list,
    // cannot change this message.
    this.roles = Internal.immutableCopyOf("roles", roles);
    this.topic_recommend = Internal.immutableCopyOf("topic_recommend", topic_recommend);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster = poster;
    // Mutable copies let a builder be edited without touching this message.
    builder.roles = Internal.copyOf("roles", roles);
    builder.topic_recommend = Internal.copyOf("topic_recommend", topic_recommend);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoAbstractPoster)) return false;
    VideoAbstractPoster o = (VideoAbstractPoster) other;
    // Unknown fields count toward equality, so two messages that differ only in tags this class
    // does not read are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster, o.poster)
        && roles.equals(o.roles)
        && topic_recommend.equals(o.topic_recommend);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose real hash is 0 just recomputes the same value on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + roles.hashCode();
      result = result * 37 + topic_recommend.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster != null) builder.append(", poster=").append(poster);
    if (!roles.isEmpty()) builder.append(", roles=").append(roles);
    if (!topic_recommend.isEmpty()) builder.append(", topic_recommend=").append(topic_recommend);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoAbstractPoster{", '}');
  }

  /**
   * Both lists start empty and mutable, so decode can append to them directly.
   */
  public static final class Builder extends Message.Builder<VideoAbstractPoster, Builder> {
    public Poster poster;

    public List<String> roles;

    public List<ImageTagText> topic_recommend;

    public Builder() {
      roles = Internal.newMutableList();
      topic_recommend = Internal.newMutableList();
    }

    public Builder poster(Poster poster) {
      this.poster = poster;
      return this;
    }

    public Builder roles(List<String> roles) {
      // Only null elements are rejected; the list itself is kept by reference, not copied, until
      // build freezes a copy.
      Internal.checkElementsNotNull(roles);
      this.roles = roles;
      return this;
    }

    public Builder topic_recommend(List<ImageTagText> topic_recommend) {
      Internal.checkElementsNotNull(topic_recommend);
      this.topic_recommend = topic_recommend;
      return this;
    }

    @Override
    public VideoAbstractPoster build() {
      return new VideoAbstractPoster(poster, roles, topic_recommend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoAbstractPoster extends ProtoAdapter<VideoAbstractPoster> {
    ProtoAdapter_VideoAbstractPoster() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoAbstractPoster.class);
    }

    @Override
    public int encodedSize(VideoAbstractPoster value) {
      // This must match encode byte for byte: a null poster adds nothing, and empty repeated lists
      // add zero bytes.
      return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.roles)
          + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topic_recommend)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoAbstractPoster value) throws IOException {
      if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.roles);
      ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topic_recommend);
      // Writing the kept unknown fields last lets tags from a newer schema survive a decode and
      // encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoAbstractPoster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 appends one string, so repeated entries build up in wire
          // order.
          case 2: builder.roles.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.topic_recommend.add(ImageTagText.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw according to its wire encoding and stored, so it is
            // not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be given the token from beginMessage to close this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoAbstractPoster redact(VideoAbstractPoster value) {
      Builder builder = value.newBuilder();
      if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
      // Roles stay as they are because strings have no redaction, while each topic element is
      // redacted in place; unknown fields are then dropped.
      Internal.redactElements(builder.topic_recommend, ImageTagText.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
