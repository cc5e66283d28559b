/*
 * Immutable protobuf message on the Wire runtime holding one optional boolean under tag 1 and six
 * optional strings under tags 2 to 7; an unset field is null. Callers and the adapter's decode
 * loop fill the nested Builder, and build() hands those values plus any collected unknown fields
 * to the full constructor. ADAPTER writes each non-null field in tag order and then the retained
 * unknown bytes, so tags this class does not recognize survive a decode and re-encode round trip.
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

public final class StarInfo extends Message<StarInfo, StarInfo.Builder> {
  /**
   * Single codec for this type; every constructor passes it to the Message superclass, and callers
   * use it to turn instances into bytes and back.
   */
  public static final ProtoAdapter<StarInfo> ADAPTER = new ProtoAdapter_StarInfo();

  private static final long serialVersionUID = 0L;

  /**
   * No DEFAULT value here is applied by the constructors, the builder or the decoder; an absent
   * field stays null, so readers that want the default must substitute it themselves.
   */
  public static final Boolean DEFAULT_STAR_FLAG = false;

  public static final String DEFAULT_STAR_NICKNAME = "";

  public static final String DEFAULT_STAR_HEAD = "";

  public static final String DEFAULT_STAR_ID = "";

  public static final String DEFAULT_STAR_FUN_ID = "";

  public static final String DEFAULT_EXTRA_DATA_KEY = "";

  public static final String DEFAULT_STAR_TARGET_ID = "";

  /**
   * Each annotated field is written only when non-null, with the adapter named in its annotation
   * and under its tag; the seven tags must stay distinct and match the cases in decode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean star_flag;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_head;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_fun_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_data_key;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_target_id;

  public StarInfo(Boolean star_flag, String star_nickname, String star_head, String star_id,
      String star_fun_id, String extra_data_key, String star_target_id) {
    // No unknown fields are carried, so an instance built this way re-encodes only its known
    // fields.
    this(star_flag, star_nickname, star_head, star_id, star_fun_id, extra_data_key, star_target_id, ByteString.EMPTY);
  }

  public StarInfo(Boolean star_flag, String star_nickname, String star_head, String star_id,
      String star_fun_id, String extra_data_key, String star_target_id, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes that unknownFields() later
    // returns to equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.star_flag = star_flag;
    this.star_nickname = star_nickname;
    this.star_head = star_head;
    this.star_id = star_id;
    this.star_fun_id = star_fun_id;
    this.extra_data_key = extra_data_key;
    this.star_target_id = star_target_id;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so changing the builder and
   * calling build() yields a new instance and leaves this one untouched; redact depends on this
   * copy before clearing unknown fields.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.star_flag = star_flag;
    builder.star_nickname = star_nickname;
    builder.star_head = star_head;
    builder.star_id = star_id;
    builder.star_fun_id = star_fun_id;
    builder.extra_data_key = extra_data_key;
    builder.star_target_id = star_target_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two instances with identical known fields but
   * different retained unknown bytes are unequal; Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StarInfo)) return false;
    StarInfo o = (StarInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(star_flag, o.star_flag)
        && Internal.equals(star_nickname, o.star_nickname)
        && Internal.equals(star_head, o.star_head)
        && Internal.equals(star_id, o.star_id)
        && Internal.equals(star_fun_id, o.star_fun_id)
        && Internal.equals(extra_data_key, o.extra_data_key)
        && Internal.equals(star_target_id, o.star_target_id);
  }

  /**
   * Caches the result in the inherited hashCode field, which starts at 0, so a hash that itself
   * works out to 0 is recomputed on every call. Each field folds in as result * 37 plus its own
   * hash, null counting as 0, over the same fields equals compares, so equal instances hash
   * equally.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (star_flag != null ? star_flag.hashCode() : 0);
      result = result * 37 + (star_nickname != null ? star_nickname.hashCode() : 0);
      result = result * 37 + (star_head != null ? star_head.hashCode() : 0);
      result = result * 37 + (star_id != null ? star_id.hashCode() : 0);
      result = result * 37 + (star_fun_id != null ? star_fun_id.hashCode() : 0);
      result = result * 37 + (extra_data_key != null ? extra_data_key.hashCode() : 0);
      result = result * 37 + (star_target_id != null ? star_target_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, each with a leading comma and space; the buffer, the
    // offsets 0 and 2, the class prefix and the closing brace are then passed to LogStringUtil to
    // form the returned text.
    StringBuilder builder = new StringBuilder();
    if (star_flag != null) builder.append(", star_flag=").append(star_flag);
    if (star_nickname != null) builder.append(", star_nickname=").append(star_nickname);
    if (star_head != null) builder.append(", star_head=").append(star_head);
    if (star_id != null) builder.append(", star_id=").append(star_id);
    if (star_fun_id != null) builder.append(", star_fun_id=").append(star_fun_id);
    if (extra_data_key != null) builder.append(", extra_data_key=").append(extra_data_key);
    if (star_target_id != null) builder.append(", star_target_id=").append(star_target_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "StarInfo{", '}');
  }

  /**
   * Public fields and chained setters accept null for any field, and build() performs no
   * validation, so an all-null builder yields an instance that encodes to nothing but its unknown
   * bytes.
   */
  public static final class Builder extends Message.Builder<StarInfo, Builder> {
    public Boolean star_flag;

    public String star_nickname;

    public String star_head;

    public String star_id;

    public String star_fun_id;

    public String extra_data_key;

    public String star_target_id;

    public Builder() {
    }

    public Builder star_flag(Boolean star_flag) {
      this.star_flag = star_flag;
      return this;
    }

    public Builder star_nickname(String star_nickname) {
      this.star_nickname = star_nickname;
      return this;
    }

    public Builder star_head(String star_head) {
      this.star_head = star_head;
      return this;
    }

    public Builder star_id(String star_id) {
      this.star_id = star_id;
      return this;
    }

    public Builder star_fun_id(String star_fun_id) {
      this.star_fun_id = star_fun_id;
      return this;
    }

    public Builder extra_data_key(String extra_data_key) {
      this.extra_data_key = extra_data_key;
      return this;
    }

    public Builder star_target_id(String star_target_id) {
      this.star_target_id = star_target_id;
      return this;
    }

    @Override
    public StarInfo build() {
      // buildUnknownFields() supplies the tags gathered by addUnknownField during decode or copied
      // in by newBuilder.
      return new StarInfo(star_flag, star_nickname, star_head, star_id, star_fun_id, extra_data_key, star_target_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StarInfo extends ProtoAdapter<StarInfo> {
    ProtoAdapter_StarInfo() {
      // LENGTH_DELIMITED makes an enclosing message write this type behind a length prefix, which
      // is why encodedSize must equal exactly what encode writes.
      super(FieldEncoding.LENGTH_DELIMITED, StarInfo.class);
    }

    @Override
    public int encodedSize(StarInfo value) {
      // Must stay in step with encode: any field added or removed there needs the same null check
      // and tag here, or an enclosing message writes a wrong length prefix. With only star_id set
      // to "ab" and no unknown fields, the size is 1 key byte for tag 4 plus 1 length byte plus 2
      // bytes, giving 4.
      return (value.star_flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.star_flag) : 0)
          + (value.star_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.star_nickname) : 0)
          + (value.star_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.star_head) : 0)
          + (value.star_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.star_id) : 0)
          + (value.star_fun_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.star_fun_id) : 0)
          + (value.extra_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.extra_data_key) : 0)
          + (value.star_target_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.star_target_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StarInfo value) throws IOException {
      // A null field is skipped entirely, while a field set to an empty string is still written
      // with zero length.
      if (value.star_flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.star_flag);
      if (value.star_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.star_nickname);
      if (value.star_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.star_head);
      if (value.star_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.star_id);
      if (value.star_fun_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.star_fun_id);
      if (value.extra_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extra_data_key);
      if (value.star_target_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.star_target_id);
      // Unknown bytes always go last, after all known tags, wherever they appeared in the original
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StarInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the loop to this message's bytes, nextTag returns -1 at that bound,
      // and endMessage must get the same token afterwards to leave the reader past the message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once overwrites the earlier value, since each setter
          // simply replaces the builder field.
          case 1: builder.star_flag(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.star_nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.star_head(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.star_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.star_fun_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.extra_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.star_target_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored
            // instead of dropped, so encode can emit it again.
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
    public StarInfo redact(StarInfo value) {
      // Only the unknown fields are dropped; all seven known fields keep their values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
