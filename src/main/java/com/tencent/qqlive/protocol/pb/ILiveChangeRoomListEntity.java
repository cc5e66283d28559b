/*
 * Holds a protobuf message for one room-list entry and converts it to and from wire bytes. The
 * entry has five optional scalars: a signed 64-bit index, an unsigned 64-bit room_id and three
 * strings. The nested adapter decodes into a Builder, whose build() yields the immutable message,
 * and newBuilder goes the other way for edits. encode writes the fields in tag order, followed by
 * any preserved unknown tags.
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

public final class ILiveChangeRoomListEntity extends Message<ILiveChangeRoomListEntity, ILiveChangeRoomListEntity.Builder> {
  /**
   * A single codec instance, handed to the superclass in every constructor call.
   */
  public static final ProtoAdapter<ILiveChangeRoomListEntity> ADAPTER = new ProtoAdapter_ILiveChangeRoomListEntity();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_INDEX = 0L;

  /**
   * Not a separate value: it refers to the same boxed 0L object as DEFAULT_INDEX.
   */
  public static final Long DEFAULT_ROOM_ID = DEFAULT_INDEX;

  public static final String DEFAULT_COVER_IMAGE_URL = "";

  public static final String DEFAULT_SOURCE = "";

  public static final String DEFAULT_VIDEO_URL = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long index;

  /**
   * Encoded as unsigned, so a wire value above Long.MAX_VALUE is held as a negative Long; the
   * largest, 2^64-1, reads back as -1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long room_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String cover_image_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String source;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String video_url;

  public ILiveChangeRoomListEntity(Long index, Long room_id, String cover_image_url, String source,
      String video_url) {
    this(index, room_id, cover_image_url, source, video_url, ByteString.EMPTY);
  }

  public ILiveChangeRoomListEntity(Long index, Long room_id, String cover_image_url, String source,
      String video_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fields are stored as given; any of them may be null, meaning the tag was absent, and encode
    // then skips that field.
    this.index = index;
    this.room_id = room_id;
    this.cover_image_url = cover_image_url;
    this.source = source;
    this.video_url = video_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.room_id = room_id;
    builder.cover_image_url = cover_image_url;
    builder.source = source;
    builder.video_url = video_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ILiveChangeRoomListEntity)) return false;
    ILiveChangeRoomListEntity o = (ILiveChangeRoomListEntity) other;
    // Unknown fields take part, so matching known fields alone is not enough for equality; two
    // null values compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(index, o.index)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(cover_image_url, o.cover_image_url)
        && Internal.equals(source, o.source)
        && Internal.equals(video_url, o.video_url);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. Each field is added
    // after a multiply by 37, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (cover_image_url != null ? cover_image_url.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are omitted from the text.
    if (index != null) builder.append(", index=").append(index);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (cover_image_url != null) builder.append(", cover_image_url=").append(cover_image_url);
    if (source != null) builder.append(", source=").append(source);
    if (video_url != null) builder.append(", video_url=").append(video_url);
    // Replaces the leading ", " with the type prefix and closes with the suffix
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ILiveChangeRoomListEntity{", '}');
  }

  public static final class Builder extends Message.Builder<ILiveChangeRoomListEntity, Builder> {
    public Long index;

    public Long room_id;

    public String cover_image_url;

    public String source;

    public String video_url;

    /**
     * No field starts set, so building a fresh builder yields a message with all five fields null.
     */
    public Builder() {
    }

    public Builder index(Long index) {
      this.index = index;
      return this;
    }

    public Builder room_id(Long room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder cover_image_url(String cover_image_url) {
      this.cover_image_url = cover_image_url;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    @Override
    public ILiveChangeRoomListEntity build() {
      // Attaches the unknown-field bytes gathered by addUnknownField during decode, or copied in
      // by newBuilder.
      return new ILiveChangeRoomListEntity(index, room_id, cover_image_url, source, video_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ILiveChangeRoomListEntity extends ProtoAdapter<ILiveChangeRoomListEntity> {
    ProtoAdapter_ILiveChangeRoomListEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, ILiveChangeRoomListEntity.class);
    }

    @Override
    public int encodedSize(ILiveChangeRoomListEntity value) {
      // Must equal what encode writes, byte for byte. A negative index is sign-extended to ten
      // varint bytes, so index -1 costs 11 with its key, while index 1 costs 2.
      return (value.index != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.index) : 0)
          + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0)
          + (value.cover_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover_image_url) : 0)
          + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.source) : 0)
          + (value.video_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ILiveChangeRoomListEntity value) throws IOException {
      if (value.index != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.index);
      if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
      if (value.cover_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover_image_url);
      if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source);
      if (value.video_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_url);
      // Unknown bytes already carry their own keys, so they are appended raw after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ILiveChangeRoomListEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 once this message's bytes are used up; beginMessage and endMessage share
      // the token that bounds the read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.index(ProtoAdapter.INT64.decode(reader)); break;
          // Reads the varint as unsigned into a Long; a tag seen twice keeps the last value.
          case 2: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.cover_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.source(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded by the raw adapter for their wire type and kept in the
            // builder, so re-encoding round-trips them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ILiveChangeRoomListEntity redact(ILiveChangeRoomListEntity value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; none of the five known fields is cleared, so index,
      // room_id and the three strings survive redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
