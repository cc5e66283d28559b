/*
 * Holds two optional CalendarPictureInfo values, under tags 1 and 2, as an immutable Wire protobuf
 * message. The Builder collects the fields. The nested adapter encodes the non-null fields in tag
 * order, followed by any unknown bytes kept from decoding, so tags this type does not know survive
 * a decode/encode round trip. newBuilder copies a message back into a Builder, and redact uses
 * that copy to rebuild the message with both pictures redacted and unknown fields dropped.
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

public final class EpisodePictureCalendar extends Message<EpisodePictureCalendar, EpisodePictureCalendar.Builder> {
  public static final ProtoAdapter<EpisodePictureCalendar> ADAPTER = new ProtoAdapter_EpisodePictureCalendar();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CalendarPictureInfo#ADAPTER"
  )
  public final CalendarPictureInfo normal_picture;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.CalendarPictureInfo#ADAPTER"
  )
  public final CalendarPictureInfo big_picture;

  public EpisodePictureCalendar(CalendarPictureInfo normal_picture, CalendarPictureInfo big_picture) {
    // Messages created through this constructor carry no unknown fields.
    this(normal_picture, big_picture, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags that decode did not recognize, and encode writes
   * them back after tags 1 and 2.
   */
  public EpisodePictureCalendar(CalendarPictureInfo normal_picture, CalendarPictureInfo big_picture, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.normal_picture = normal_picture;
    this.big_picture = big_picture;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // These assignments copy references, so the nested pictures are shared between this message
    // and the new builder.
    builder.normal_picture = normal_picture;
    builder.big_picture = big_picture;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EpisodePictureCalendar)) return false;
    EpisodePictureCalendar o = (EpisodePictureCalendar) other;
    // Unknown bytes are compared first, so two messages with equal pictures but different retained
    // unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(normal_picture, o.normal_picture)
        && Internal.equals(big_picture, o.big_picture);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. For example, an unknown-field
    // hash of 1 and picture hashes of 2 and 3 give (1*37+2)*37+3 = 1446.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (normal_picture != null ? normal_picture.hashCode() : 0);
      result = result * 37 + (big_picture != null ? big_picture.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", and the offsets 0 and 2 passed below with the type
    // name and closing brace span the first field's leading separator.
    if (normal_picture != null) builder.append(", normal_picture=").append(normal_picture);
    if (big_picture != null) builder.append(", big_picture=").append(big_picture);
    return LogStringUtil.replaceAndAppendChar(builder, 0,2,"EpisodePictureCalendar{", '}');
  }

  public static final class Builder extends Message.Builder<EpisodePictureCalendar, Builder> {
    public CalendarPictureInfo normal_picture;

    public CalendarPictureInfo big_picture;

    public Builder() {
    }

    public Builder normal_picture(CalendarPictureInfo normal_picture) {
      this.normal_picture = normal_picture;
      return this;
    }

    public Builder big_picture(CalendarPictureInfo big_picture) {
      this.big_picture = big_picture;
      return this;
    }

    @Override
    public EpisodePictureCalendar build() {
      // buildUnknownFields hands the unknown bytes gathered by addUnknownField during decode over
      // to the new message.
      return new EpisodePictureCalendar(normal_picture, big_picture, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EpisodePictureCalendar extends ProtoAdapter<EpisodePictureCalendar> {
    ProtoAdapter_EpisodePictureCalendar() {
      super(FieldEncoding.LENGTH_DELIMITED, EpisodePictureCalendar.class);
    }

    @Override
    public int encodedSize(EpisodePictureCalendar value) {
      // An absent picture adds nothing, a present one adds its tag, length prefix and body, and
      // retained unknown bytes count at their raw size.
      return (value.normal_picture != null ? CalendarPictureInfo.ADAPTER.encodedSizeWithTag(1, value.normal_picture) : 0)
          + (value.big_picture != null ? CalendarPictureInfo.ADAPTER.encodedSizeWithTag(2, value.big_picture) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodePictureCalendar value) throws IOException {
      if (value.normal_picture != null) CalendarPictureInfo.ADAPTER.encodeWithTag(writer, 1, value.normal_picture);
      if (value.big_picture != null) CalendarPictureInfo.ADAPTER.encodeWithTag(writer, 2, value.big_picture);
      // Unknown bytes are written last, after the known tags, whatever order they arrived in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodePictureCalendar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop, which stops
      // when nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.normal_picture(CalendarPictureInfo.ADAPTER.decode(reader)); break;
          case 2: builder.big_picture(CalendarPictureInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored, so
            // encode can write it out again.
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
    public EpisodePictureCalendar redact(EpisodePictureCalendar value) {
      Builder builder = value.newBuilder();
      if (builder.normal_picture != null) builder.normal_picture = CalendarPictureInfo.ADAPTER.redact(builder.normal_picture);
      if (builder.big_picture != null) builder.big_picture = CalendarPictureInfo.ADAPTER.redact(builder.big_picture);
      // Unknown fields are cleared, so the redacted copy encodes only tags 1 and 2.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
