/*
 * Immutable protobuf message holding up to three identifiers on tags 1 to 6, each paired with a
 * VideoIdKeyValueSetKey enum value that labels it. Instances come from the constructors, from
 * Builder.build, or from the nested adapter's decode, which fills a Builder field by field and
 * then builds it; newBuilder goes the other way so a copy can be altered. The adapter's
 * encodedSize and encode apply the same null checks in tag order and both add the retained
 * unknown-field bytes last, so the computed size matches what encode writes.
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

public final class VideoIdKeyValueSet extends Message<VideoIdKeyValueSet, VideoIdKeyValueSet.Builder> {
  /**
   * Shared codec that every instance passes to the superclass and that callers use to encode and
   * decode this message.
   */
  public static final ProtoAdapter<VideoIdKeyValueSet> ADAPTER = new ProtoAdapter_VideoIdKeyValueSet();

  private static final long serialVersionUID = 0L;

  /**
   * Decode never applies these defaults, so a field missing from the input stays null in the built
   * message.
   */
  public static final VideoIdKeyValueSetKey DEFAULT_ITEM_ID_TYPE = VideoIdKeyValueSetKey.VIDEO_ID_KEY_VALUE_SET_KEY_DEFAULT;

  public static final String DEFAULT_ITEM_ID = "";

  public static final VideoIdKeyValueSetKey DEFAULT_SUB_ITEM_ID_TYPE = VideoIdKeyValueSetKey.VIDEO_ID_KEY_VALUE_SET_KEY_DEFAULT;

  public static final String DEFAULT_SUB_ITEM_ID = "";

  public static final VideoIdKeyValueSetKey DEFAULT_THIRD_ITEM_ID_TYPE = VideoIdKeyValueSetKey.VIDEO_ID_KEY_VALUE_SET_KEY_DEFAULT;

  public static final String DEFAULT_THIRD_ITEM_ID = "";

  /**
   * These tag numbers must match the ones used in encodedSize, encode and decode in the adapter
   * below; changing only one place breaks wire compatibility.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoIdKeyValueSetKey#ADAPTER"
  )
  public final VideoIdKeyValueSetKey item_id_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String item_id;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.VideoIdKeyValueSetKey#ADAPTER"
  )
  public final VideoIdKeyValueSetKey sub_item_id_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_item_id;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.VideoIdKeyValueSetKey#ADAPTER"
  )
  public final VideoIdKeyValueSetKey third_item_id_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String third_item_id;

  public VideoIdKeyValueSet(VideoIdKeyValueSetKey item_id_type, String item_id,
      VideoIdKeyValueSetKey sub_item_id_type, String sub_item_id,
      VideoIdKeyValueSetKey third_item_id_type, String third_item_id) {
    // Convenience form for a message with no unknown data to carry; it delegates with
    // ByteString.EMPTY.
    this(item_id_type, item_id, sub_item_id_type, sub_item_id, third_item_id_type, third_item_id, ByteString.EMPTY);
  }

  public VideoIdKeyValueSet(VideoIdKeyValueSetKey item_id_type, String item_id,
      VideoIdKeyValueSetKey sub_item_id_type, String sub_item_id,
      VideoIdKeyValueSetKey third_item_id_type, String third_item_id, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; any field may be null, which
    // means absent on the wire.
    super(ADAPTER, unknownFields);
    this.item_id_type = item_id_type;
    this.item_id = item_id;
    this.sub_item_id_type = sub_item_id_type;
    this.sub_item_id = sub_item_id;
    this.third_item_id_type = third_item_id_type;
    this.third_item_id = third_item_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so calling build() on an untouched builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.item_id_type = item_id_type;
    builder.item_id = item_id;
    builder.sub_item_id_type = sub_item_id_type;
    builder.sub_item_id = sub_item_id;
    builder.third_item_id_type = third_item_id_type;
    builder.third_item_id = third_item_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoIdKeyValueSet)) return false;
    VideoIdKeyValueSet o = (VideoIdKeyValueSet) other;
    // Unknown fields take part in equality, so two messages with the same six fields but different
    // retained extra data are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(item_id_type, o.item_id_type)
        && Internal.equals(item_id, o.item_id)
        && Internal.equals(sub_item_id_type, o.sub_item_id_type)
        && Internal.equals(sub_item_id, o.sub_item_id)
        && Internal.equals(third_item_id_type, o.third_item_id_type)
        && Internal.equals(third_item_id, o.third_item_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, with null counting as 0. With unknown-field hash u and only
    // item_id set to "a" (hash 97), the result is u*37^6 + 97*37^4 = u*37^6 + 181,793,617,
    // wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (item_id_type != null ? item_id_type.hashCode() : 0);
      result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
      result = result * 37 + (sub_item_id_type != null ? sub_item_id_type.hashCode() : 0);
      result = result * 37 + (sub_item_id != null ? sub_item_id.hashCode() : 0);
      result = result * 37 + (third_item_id_type != null ? third_item_id_type.hashCode() : 0);
      result = result * 37 + (third_item_id != null ? third_item_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", so the text starts with a two-character
    // separator; the helper receives that 0 to 2 range together with the class-name prefix and the
    // closing brace. Null fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (item_id_type != null) builder.append(", item_id_type=").append(item_id_type);
    if (item_id != null) builder.append(", item_id=").append(item_id);
    if (sub_item_id_type != null) builder.append(", sub_item_id_type=").append(sub_item_id_type);
    if (sub_item_id != null) builder.append(", sub_item_id=").append(sub_item_id);
    if (third_item_id_type != null) builder.append(", third_item_id_type=").append(third_item_id_type);
    if (third_item_id != null) builder.append(", third_item_id=").append(third_item_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoIdKeyValueSet{", '}');
  }

  /**
   * Mutable counterpart with public fields and chained setters; nothing is validated, so any field
   * may be left null.
   */
  public static final class Builder extends Message.Builder<VideoIdKeyValueSet, Builder> {
    public VideoIdKeyValueSetKey item_id_type;

    public String item_id;

    public VideoIdKeyValueSetKey sub_item_id_type;

    public String sub_item_id;

    public VideoIdKeyValueSetKey third_item_id_type;

    public String third_item_id;

    public Builder() {
    }

    public Builder item_id_type(VideoIdKeyValueSetKey item_id_type) {
      this.item_id_type = item_id_type;
      return this;
    }

    public Builder item_id(String item_id) {
      this.item_id = item_id;
      return this;
    }

    public Builder sub_item_id_type(VideoIdKeyValueSetKey sub_item_id_type) {
      this.sub_item_id_type = sub_item_id_type;
      return this;
    }

    public Builder sub_item_id(String sub_item_id) {
      this.sub_item_id = sub_item_id;
      return this;
    }

    public Builder third_item_id_type(VideoIdKeyValueSetKey third_item_id_type) {
      this.third_item_id_type = third_item_id_type;
      return this;
    }

    public Builder third_item_id(String third_item_id) {
      this.third_item_id = third_item_id;
      return this;
    }

    @Override
    public VideoIdKeyValueSet build() {
      // buildUnknownFields collects what addUnknownField and addUnknownFields recorded, so
      // unrecognised data from decode or from newBuilder is carried into the new message.
      return new VideoIdKeyValueSet(item_id_type, item_id, sub_item_id_type, sub_item_id, third_item_id_type, third_item_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoIdKeyValueSet extends ProtoAdapter<VideoIdKeyValueSet> {
    ProtoAdapter_VideoIdKeyValueSet() {
      // LENGTH_DELIMITED because the message is embedded in an outer message as a length-prefixed
      // block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VideoIdKeyValueSet.class);
    }

    @Override
    public int encodedSize(VideoIdKeyValueSet value) {
      // Must mirror encode exactly: each non-null field adds its tag plus payload size, a null
      // field adds nothing, and the retained unknown bytes add their raw length.
      return (value.item_id_type != null ? VideoIdKeyValueSetKey.ADAPTER.encodedSizeWithTag(1, value.item_id_type) : 0)
          + (value.item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_id) : 0)
          + (value.sub_item_id_type != null ? VideoIdKeyValueSetKey.ADAPTER.encodedSizeWithTag(3, value.sub_item_id_type) : 0)
          + (value.sub_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_item_id) : 0)
          + (value.third_item_id_type != null ? VideoIdKeyValueSetKey.ADAPTER.encodedSizeWithTag(5, value.third_item_id_type) : 0)
          + (value.third_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.third_item_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoIdKeyValueSet value) throws IOException {
      if (value.item_id_type != null) VideoIdKeyValueSetKey.ADAPTER.encodeWithTag(writer, 1, value.item_id_type);
      if (value.item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id);
      if (value.sub_item_id_type != null) VideoIdKeyValueSetKey.ADAPTER.encodeWithTag(writer, 3, value.sub_item_id_type);
      if (value.sub_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_item_id);
      if (value.third_item_id_type != null) VideoIdKeyValueSetKey.ADAPTER.encodeWithTag(writer, 5, value.third_item_id_type);
      if (value.third_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.third_item_id);
      // Unknown fields are written after the known ones as raw bytes, so fields from a newer
      // schema survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoIdKeyValueSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and the matching endMessage bound this message within the stream; nextTag
      // returns -1 when its end is reached.
      long token = reader.beginMessage();
      // A tag that appears twice overwrites the earlier value in the builder, so the last
      // occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.item_id_type(VideoIdKeyValueSetKey.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no VideoIdKeyValueSetKey constant is kept as a varint unknown
              // field under the same tag instead of failing the decode. The typed field stays
              // unset, and encode writes the number back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.item_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            try {
              builder.sub_item_id_type(VideoIdKeyValueSetKey.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            builder.sub_item_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            try {
              builder.third_item_id_type(VideoIdKeyValueSetKey.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            builder.third_item_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field, so it counts for equality and is re-encoded.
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
    public VideoIdKeyValueSet redact(VideoIdKeyValueSet value) {
      // Only unknown fields are dropped; every declared field is copied as it is, because none is
      // marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
