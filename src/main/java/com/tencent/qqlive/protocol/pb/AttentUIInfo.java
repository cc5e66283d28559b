/*
 * Holds the display data for a follow/unfollow element (two titles, a Poster and a float release
 * time) and converts it to and from protobuf wire format through the Wire library. Instances are
 * immutable; changes go through Builder, which newBuilder() fills from an existing message and
 * build() turns back into a new one. The nested adapter computes sizes, writes fields in tag order
 * 1 to 4, and reads tags back into a Builder. Tags it does not recognise are kept as unknown-field
 * bytes, so a decode followed by an encode passes them on unchanged.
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

public final class AttentUIInfo extends Message<AttentUIInfo, AttentUIInfo.Builder> {
  /**
   * Single shared adapter. The constructor hands it to the Message superclass, and other messages
   * reach it through the "AttentUIInfo#ADAPTER" reference in their field annotations.
   */
  public static final ProtoAdapter<AttentUIInfo> ADAPTER = new ProtoAdapter_AttentUIInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_UNATTENT_TITLE = "";

  public static final String DEFAULT_ATTENT_TITLE = "";

  /**
   * Nothing in this class substitutes the DEFAULT_ constants; a field whose tag is absent from the
   * input stays null after decoding.
   */
  public static final Float DEFAULT_RELEASE_TIME = 0.0f;

  /**
   * 未关注的标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unattent_title;

  /**
   * 已关注的标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String attent_title;

  /**
   * 海报对象
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster poster;

  /**
   * 发布时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float release_time;

  public AttentUIInfo(String unattent_title, String attent_title, Poster poster,
      Float release_time) {
    // Builds a message with no unknown fields, so encoding it writes only the four known fields.
    this(unattent_title, attent_title, poster, release_time, ByteString.EMPTY);
  }

  public AttentUIInfo(String unattent_title, String attent_title, Poster poster,
      Float release_time, ByteString unknownFields) {
    // The superclass keeps the unknown-field bytes. encode() writes them back, and equals() and
    // hashCode() include them.
    super(ADAPTER, unknownFields);
    this.unattent_title = unattent_title;
    this.attent_title = attent_title;
    this.poster = poster;
    this.release_time = release_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unattent_title = unattent_title;
    builder.attent_title = attent_title;
    builder.poster = poster;
    builder.release_time = release_time;
    // Copying the unknown fields lets a message rebuilt from this builder keep the bytes of any
    // tags that were not recognised.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AttentUIInfo)) return false;
    AttentUIInfo o = (AttentUIInfo) other;
    // Unknown fields are compared as well, so two messages with the same four fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(unattent_title, o.unattent_title)
        && Internal.equals(attent_title, o.attent_title)
        && Internal.equals(poster, o.poster)
        && Internal.equals(release_time, o.release_time);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. If
    // the real hash happens to be 0, it is recomputed on every call; this is harmless because the
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0:
      // ((((u*37+a)*37+b)*37+c)*37+d).
      result = result * 37 + (unattent_title != null ? unattent_title.hashCode() : 0);
      result = result * 37 + (attent_title != null ? attent_title.hashCode() : 0);
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + (release_time != null ? release_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", so the text starts with a two-character
    // separator. The helper receives the range 0 to 2, the class-name prefix and the closing
    // brace.
    if (unattent_title != null) builder.append(", unattent_title=").append(unattent_title);
    if (attent_title != null) builder.append(", attent_title=").append(attent_title);
    if (poster != null) builder.append(", poster=").append(poster);
    if (release_time != null) builder.append(", release_time=").append(release_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AttentUIInfo{", '}');
  }

  private static final class ProtoAdapter_AttentUIInfo extends ProtoAdapter<AttentUIInfo> {
    ProtoAdapter_AttentUIInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AttentUIInfo.class);
    }

    @Override
    public int encodedSize(AttentUIInfo value) {
      // Null fields add nothing. A STRING field costs one tag byte, a length varint and its UTF-8
      // bytes ("abc" → 1+1+3 = 5). The FLOAT field is fixed 32-bit, so tag 4 always costs 1+4 = 5
      // bytes.
      return (value.unattent_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unattent_title) : 0)
          + (value.attent_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.attent_title) : 0)
          + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.poster) : 0)
          + (value.release_time != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.release_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AttentUIInfo value) throws IOException {
      if (value.unattent_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unattent_title);
      if (value.attent_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.attent_title);
      if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 3, value.poster);
      if (value.release_time != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.release_time);
      // Unknown bytes are written after the known fields, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AttentUIInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bounds set up by beginMessage() are reached, which ends the
      // loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.unattent_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.attent_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.poster(Poster.ADAPTER.decode(reader)); break;
          case 4: builder.release_time(ProtoAdapter.FLOAT.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
          // the builder, so the data survives a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage() must be passed back here so the reader returns to the
      // enclosing message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AttentUIInfo redact(AttentUIInfo value) {
      // Works on a copy made through newBuilder(), so the original message is not changed.
      Builder builder = value.newBuilder();
      // The nested Poster is redacted by its own adapter. The strings and the float are kept as
      // they are.
      if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message: fields are public and the setters return this so calls can
   * be chained. It does no validation, and any field may stay null.
   */
  public static final class Builder extends Message.Builder<AttentUIInfo, Builder> {
    public String unattent_title;

    public String attent_title;

    public Poster poster;

    public Float release_time;

    public Builder() {
    }

    /**
     * 未关注的标题
     */
    public Builder unattent_title(String unattent_title) {
      this.unattent_title = unattent_title;
      return this;
    }

    /**
     * 已关注的标题
     */
    public Builder attent_title(String attent_title) {
      this.attent_title = attent_title;
      return this;
    }

    /**
     * 海报对象
     */
    public Builder poster(Poster poster) {
      this.poster = poster;
      return this;
    }

    /**
     * 发布时间
     */
    public Builder release_time(Float release_time) {
      this.release_time = release_time;
      return this;
    }

    @Override
    public AttentUIInfo build() {
      // Freezes the collected unknown fields together with the current values into a new immutable
      // message. The builder can be reused afterwards.
      return new AttentUIInfo(unattent_title, attent_title, poster, release_time, super.buildUnknownFields());
    }
  }
}
