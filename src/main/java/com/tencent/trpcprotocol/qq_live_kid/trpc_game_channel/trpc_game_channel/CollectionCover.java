/*
 * Defines an immutable protobuf message with four optional fields: strings at tags 1, 2 and 4, and
 * a 64-bit integer at tag 3. It also has a builder and a private Wire adapter. Decoding goes
 * through the adapter, which fills a Builder tag by tag and then builds the message. Encoding and
 * size calculation read the public final fields directly. Tags the adapter does not recognise are
 * kept as raw unknown fields and written back after the known ones, so data passing through is not
 * lost.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class CollectionCover extends Message<CollectionCover, CollectionCover.Builder> {
  public static final ProtoAdapter<CollectionCover> ADAPTER = new ProtoAdapter_CollectionCover();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XCID = "";

  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_PAY_STATUS = 0L;

  public static final String DEFAULT_IMAGE = "";

  /**
   * These tag numbers must match the hard-coded tags in encodedSize, encode and decode below;
   * changing one without the others breaks round-tripping.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long pay_status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image;

  public CollectionCover(String xcid, String title, Long pay_status, String image) {
    this(xcid, title, pay_status, image, ByteString.EMPTY);
  }

  /**
   * Fields are stored exactly as given, with no null checks or defaults, and a null field is
   * simply left off the wire.
   */
  public CollectionCover(String xcid, String title, Long pay_status, String image,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.title = title;
    this.pay_status = pay_status;
    this.image = image;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so editing it and calling build
   * gives a changed copy while this instance stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.title = title;
    builder.pay_status = pay_status;
    builder.image = image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CollectionCover)) return false;
    CollectionCover o = (CollectionCover) other;
    // Unknown fields take part in equality, so two covers with the same known fields but different
    // unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(title, o.title)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(image, o.image);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which gives the same answer
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      // Each field folds in as result*37 plus its hash, with null counting as 0. For example, with
      // unknown-field hash u and only xcid set with hash h, the result is (u*37+h)*37*37*37,
      // wrapping on int overflow.
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null fields are skipped, and each present field starts with a two-character ", " separator.
    // The call below is given the range 0 to 2, the type-name prefix and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (title != null) builder.append(", title=").append(title);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (image != null) builder.append(", image=").append(image);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CollectionCover{", '}');
  }

  public static final class Builder extends Message.Builder<CollectionCover, Builder> {
    public String xcid;

    public String title;

    public Long pay_status;

    public String image;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder pay_status(Long pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    @Override
    public CollectionCover build() {
      return new CollectionCover(xcid, title, pay_status, image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CollectionCover extends ProtoAdapter<CollectionCover> {
    ProtoAdapter_CollectionCover() {
      super(FieldEncoding.LENGTH_DELIMITED, CollectionCover.class);
    }

    @Override
    public int encodedSize(CollectionCover value) {
      // Must count exactly what encode writes: the same null checks and tags, plus the raw length
      // of the retained unknown bytes.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.pay_status != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.pay_status) : 0)
          + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CollectionCover value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.pay_status != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.pay_status);
      if (value.image != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image);
      // Unknown bytes go after the known fields, so they survive a decode and re-encode, though
      // their position relative to known fields can change.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CollectionCover decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound the read to this message's length when it is nested;
      // nextTag returns -1 at that boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats on the wire, the later value overwrites the earlier one; a tag that
          // never appears leaves its field null.
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pay_status(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type of the unrecognised field selects the raw adapter that consumes its
            // value, which leaves the reader at the next tag and lets the value be re-emitted
            // unchanged.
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
    public CollectionCover redact(CollectionCover value) {
      // None of the four fields is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
