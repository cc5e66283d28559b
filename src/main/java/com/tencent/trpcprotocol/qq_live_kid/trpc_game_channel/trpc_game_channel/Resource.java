/*
 * Resource is an immutable protobuf message built with the Wire library, holding fifteen optional
 * fields for a downloadable resource: an id, a ResidType, an app version range, a download url,
 * unzip, md5, size, card and timing values, and a nested Card. A caller fills a Builder and calls
 * build(), which passes the fields and any buffered unknown fields to the full constructor. The
 * nested adapter encodes the non-null fields in tag order 1 to 15 and then the unknown bytes.
 * Decoding reads tags into a fresh Builder and builds the message, so values and unknown data
 * survive a round trip.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Resource extends Message<Resource, Resource.Builder> {
  /**
   * A single shared adapter: the constructor hands it to Message, and it is the codec used for
   * encoding, decoding, sizing and redaction of every Resource.
   */
  public static final ProtoAdapter<Resource> ADAPTER = new ProtoAdapter_Resource();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by build() or decode() in this class, so a field
   * that is not set or not on the wire stays null rather than taking one of these values.
   */
  public static final String DEFAULT_RESID = "";

  /**
   * The default type constant is ResidTypeGameMaterial, but like the string defaults it is not
   * substituted for a missing tag 2.
   */
  public static final ResidType DEFAULT_RESID_TYPE = ResidType.ResidTypeGameMaterial;

  public static final String DEFAULT_MIN_VERSION = "";

  public static final String DEFAULT_MAX_VERSION = "";

  public static final String DEFAULT_NOTE = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_UNZIP = "";

  public static final String DEFAULT_MD5 = "";

  public static final String DEFAULT_SIZE = "";

  public static final String DEFAULT_CARD_ID = "";

  public static final String DEFAULT_POSITION = "";

  public static final String DEFAULT_DURATION = "";

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_VALID = "";

  /**
   * 资源id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resid;

  /**
   * 资源类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.ResidType#ADAPTER"
  )
  public final ResidType resid_type;

  /**
   * 最小app版本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String min_version;

  /**
   * 最大app版本
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String max_version;

  /**
   * 备注
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String note;

  /**
   * 下载url
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * 解压
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unzip;

  /**
   * MD5
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  /**
   * 文件大小
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String size;

  /**
   * 卡id
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String card_id;

  /**
   * 位置
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String position;

  /**
   * 时长
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String duration;

  /**
   * Tag 13 string with no doc comment; like the other fields it is left out of the encoding when
   * null.
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  /**
   * 有效期
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String valid;

  /**
   * 卡片信息
   */
  @WireField(
      tag = 15,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Card#ADAPTER"
  )
  public final Card card;

  /**
   * Convenience form for code-built messages: it delegates with ByteString.EMPTY, so the message
   * carries no unknown fields.
   */
  public Resource(String resid, ResidType resid_type, String min_version, String max_version,
      String note, String url, String unzip, String md5, String size, String card_id,
      String position, String duration, String pid, String valid, Card card) {
    this(resid, resid_type, min_version, max_version, note, url, unzip, md5, size, card_id, position, duration, pid, valid, card, ByteString.EMPTY);
  }

  public Resource(String resid, ResidType resid_type, String min_version, String max_version,
      String note, String url, String unzip, String md5, String size, String card_id,
      String position, String duration, String pid, String valid, Card card, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes; those bytes are re-emitted by encode and
    // count in equals and hashCode.
    super(ADAPTER, unknownFields);
    this.resid = resid;
    this.resid_type = resid_type;
    this.min_version = min_version;
    this.max_version = max_version;
    this.note = note;
    this.url = url;
    this.unzip = unzip;
    this.md5 = md5;
    this.size = size;
    this.card_id = card_id;
    this.position = position;
    this.duration = duration;
    this.pid = pid;
    this.valid = valid;
    this.card = card;
  }

  /**
   * Copies every field into a new Builder so a caller can change a few values and rebuild without
   * touching this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resid = resid;
    builder.resid_type = resid_type;
    builder.min_version = min_version;
    builder.max_version = max_version;
    builder.note = note;
    builder.url = url;
    builder.unzip = unzip;
    builder.md5 = md5;
    builder.size = size;
    builder.card_id = card_id;
    builder.position = position;
    builder.duration = duration;
    builder.pid = pid;
    builder.valid = valid;
    builder.card = card;
    // Carrying the unknown fields over means a rebuilt message still re-encodes tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Resource)) return false;
    Resource o = (Resource) other;
    // Unknown fields are compared first, so two messages with equal known fields but different
    // unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resid, o.resid)
        && Internal.equals(resid_type, o.resid_type)
        && Internal.equals(min_version, o.min_version)
        && Internal.equals(max_version, o.max_version)
        && Internal.equals(note, o.note)
        && Internal.equals(url, o.url)
        && Internal.equals(unzip, o.unzip)
        && Internal.equals(md5, o.md5)
        && Internal.equals(size, o.size)
        && Internal.equals(card_id, o.card_id)
        && Internal.equals(position, o.position)
        && Internal.equals(duration, o.duration)
        && Internal.equals(pid, o.pid)
        && Internal.equals(valid, o.valid)
        && Internal.equals(card, o.card);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, with 0 meaning not yet computed; a message
    // whose hash comes out as exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order matters, and a null field adds 0 but still shifts the result.
      result = unknownFields().hashCode();
      result = result * 37 + (resid != null ? resid.hashCode() : 0);
      result = result * 37 + (resid_type != null ? resid_type.hashCode() : 0);
      result = result * 37 + (min_version != null ? min_version.hashCode() : 0);
      result = result * 37 + (max_version != null ? max_version.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (unzip != null ? unzip.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (card_id != null ? card_id.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (valid != null ? valid.hashCode() : 0);
      result = result * 37 + (card != null ? card.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field is appended with a leading ", ", and nulls are skipped.
    StringBuilder builder = new StringBuilder();
    if (resid != null) builder.append(", resid=").append(resid);
    if (resid_type != null) builder.append(", resid_type=").append(resid_type);
    if (min_version != null) builder.append(", min_version=").append(min_version);
    if (max_version != null) builder.append(", max_version=").append(max_version);
    if (note != null) builder.append(", note=").append(note);
    if (url != null) builder.append(", url=").append(url);
    if (unzip != null) builder.append(", unzip=").append(unzip);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (size != null) builder.append(", size=").append(size);
    if (card_id != null) builder.append(", card_id=").append(card_id);
    if (position != null) builder.append(", position=").append(position);
    if (duration != null) builder.append(", duration=").append(duration);
    if (pid != null) builder.append(", pid=").append(pid);
    if (valid != null) builder.append(", valid=").append(valid);
    if (card != null) builder.append(", card=").append(card);
    // replace(0, 2, ...) swaps the first ", " for the prefix: with only resid "x" set, ", resid=x"
    // becomes "Resource{resid=x}". If every field is null the buffer is empty, StringBuilder
    // clamps the end index, and the result is "Resource{}".
    return builder.replace(0, 2, "Resource{").append('}').toString();
  }

  private static final class ProtoAdapter_Resource extends ProtoAdapter<Resource> {
    ProtoAdapter_Resource() {
      // A Resource is embedded in other messages as a length-delimited field.
      super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
    }

    @Override
    public int encodedSize(Resource value) {
      // Must match exactly the bytes encode writes, since the writer uses it as the length prefix
      // when this message is nested; null fields add 0, and unknown bytes add their raw size.
      return (value.resid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.resid) : 0)
          + (value.resid_type != null ? ResidType.ADAPTER.encodedSizeWithTag(2, value.resid_type) : 0)
          + (value.min_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.min_version) : 0)
          + (value.max_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.max_version) : 0)
          + (value.note != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.note) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.url) : 0)
          + (value.unzip != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.unzip) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.md5) : 0)
          + (value.size != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.size) : 0)
          + (value.card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.card_id) : 0)
          + (value.position != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.position) : 0)
          + (value.duration != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.duration) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.pid) : 0)
          + (value.valid != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.valid) : 0)
          + (value.card != null ? Card.ADAPTER.encodedSizeWithTag(15, value.card) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Resource value) throws IOException {
      // Fields are written in ascending tag order, and only the null check decides whether a field
      // is written.
      if (value.resid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resid);
      if (value.resid_type != null) ResidType.ADAPTER.encodeWithTag(writer, 2, value.resid_type);
      if (value.min_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.min_version);
      if (value.max_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.max_version);
      if (value.note != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.note);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url);
      if (value.unzip != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unzip);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.md5);
      if (value.size != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.size);
      if (value.card_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.card_id);
      if (value.position != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.position);
      if (value.duration != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.duration);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.pid);
      if (value.valid != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.valid);
      if (value.card != null) Card.ADAPTER.encodeWithTag(writer, 15, value.card);
      // Unknown fields are appended raw after all known fields, so their original position
      // relative to known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Resource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; the pair bounds
      // this message's bytes within the enclosing stream.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last value on the wire wins for every
          // scalar field.
          case 1: builder.resid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // An enum number that ResidType does not define raises EnumConstantNotFoundException
              // instead of yielding a value.
              builder.resid_type(ResidType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as an unknown varint under tag 2. For example, wire value
              // 99 leaves resid_type null but stores varint 99, which encode later writes back
              // after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.min_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.max_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.note(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.unzip(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.size(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.card_id(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.position(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.duration(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.valid(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 15 replaces the earlier Card through the setter rather than merging the
          // two.
          case 15: builder.card(Card.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 15 are read with the raw adapter for their wire encoding and
            // buffered, so newer senders' fields are not lost.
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
    public Resource redact(Resource value) {
      // Redaction works on a copy: it redacts the nested Card through Card.ADAPTER, leaves the
      // string fields unchanged, and drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.card != null) builder.card = Card.ADAPTER.redact(builder.card);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable collector with public fields and chaining setters; none of them validates its input,
   * and build() accepts a builder with every field null.
   */
  public static final class Builder extends Message.Builder<Resource, Builder> {
    public String resid;

    public ResidType resid_type;

    public String min_version;

    public String max_version;

    public String note;

    public String url;

    public String unzip;

    public String md5;

    public String size;

    public String card_id;

    public String position;

    public String duration;

    public String pid;

    public String valid;

    public Card card;

    public Builder() {
    }

    /**
     * 资源id
     */
    public Builder resid(String resid) {
      this.resid = resid;
      return this;
    }

    /**
     * 资源类型
     */
    public Builder resid_type(ResidType resid_type) {
      this.resid_type = resid_type;
      return this;
    }

    /**
     * 最小app版本
     */
    public Builder min_version(String min_version) {
      this.min_version = min_version;
      return this;
    }

    /**
     * 最大app版本
     */
    public Builder max_version(String max_version) {
      this.max_version = max_version;
      return this;
    }

    /**
     * 备注
     */
    public Builder note(String note) {
      this.note = note;
      return this;
    }

    /**
     * 下载url
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 解压
     */
    public Builder unzip(String unzip) {
      this.unzip = unzip;
      return this;
    }

    /**
     * MD5
     */
    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    /**
     * 文件大小
     */
    public Builder size(String size) {
      this.size = size;
      return this;
    }

    /**
     * 卡id
     */
    public Builder card_id(String card_id) {
      this.card_id = card_id;
      return this;
    }

    /**
     * 位置
     */
    public Builder position(String position) {
      this.position = position;
      return this;
    }

    /**
     * 时长
     */
    public Builder duration(String duration) {
      this.duration = duration;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * 有效期
     */
    public Builder valid(String valid) {
      this.valid = valid;
      return this;
    }

    /**
     * 卡片信息
     */
    public Builder card(Card card) {
      this.card = card;
      return this;
    }

    @Override
    public Resource build() {
      // buildUnknownFields returns the bytes gathered through addUnknownField or addUnknownFields,
      // for example those copied in by newBuilder or buffered during decode.
      return new Resource(resid, resid_type, min_version, max_version, note, url, unzip, md5, size, card_id, position, duration, pid, valid, card, super.buildUnknownFields());
    }
  }
}
