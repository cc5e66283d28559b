/*
 * Immutable protobuf message carrying the server's answer to a work creation: the new work's id
 * and a sign string. The Builder collects values, and the nested ProtoAdapter converts them to and
 * from the wire format. Unknown tags are kept, so a decode followed by an encode preserves them.
 * Either field may be null; a null field is not counted in the size, not written and not shown by
 * toString.
 */
package org.cocos2dx.javascript.protocol.work.xqe_game_work_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CreateWorkReply extends Message<CreateWorkReply, CreateWorkReply.Builder> {
  public static final ProtoAdapter<CreateWorkReply> ADAPTER = new ProtoAdapter_CreateWorkReply();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the two fields. Nothing shown applies them, so an absent field stays null.
   */
  public static final Long DEFAULT_XWORKID = 0L;

  public static final String DEFAULT_SIGN = "";

  /**
   * Encoded as INT64, a plain varint, so a negative id takes ten bytes on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long xworkid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign;

  public CreateWorkReply(Long xworkid, String sign) {
    this(xworkid, sign, ByteString.EMPTY);
  }

  public CreateWorkReply(Long xworkid, String sign, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xworkid = xworkid;
    this.sign = sign;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xworkid = xworkid;
    builder.sign = sign;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateWorkReply)) return false;
    CreateWorkReply o = (CreateWorkReply) other;
    // Unknown fields count toward equality as well as the two known fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xworkid, o.xworkid)
        && Internal.equals(sign, o.sign);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed yet. A hash that really
    // is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xworkid != null ? xworkid.hashCode() : 0);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xworkid != null) builder.append(", xworkid=").append(xworkid);
    if (sign != null) builder.append(", sign=").append(sign);
    // Replacing the leading ", " with the class name turns xworkid=7 into
    // "CreateWorkReply{xworkid=7}". With both fields null the result is "CreateWorkReply{}".
    return builder.replace(0, 2, "CreateWorkReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateWorkReply, Builder> {
    public Long xworkid;

    public String sign;

    public Builder() {
    }

    public Builder xworkid(Long xworkid) {
      this.xworkid = xworkid;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    @Override
    public CreateWorkReply build() {
      return new CreateWorkReply(xworkid, sign, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateWorkReply extends ProtoAdapter<CreateWorkReply> {
    ProtoAdapter_CreateWorkReply() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateWorkReply.class);
    }

    @Override
    public int encodedSize(CreateWorkReply value) {
      // Must agree with encode. For example, xworkid=300 needs a one-byte key plus a two-byte
      // varint, 3 bytes, and sign "ok" needs key, length and two bytes, 4 bytes, for 7 in total
      // plus any unknown bytes.
      return (value.xworkid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.xworkid) : 0)
          + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sign) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateWorkReply value) throws IOException {
      if (value.xworkid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.xworkid);
      if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateWorkReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of the message. Tag 1 sets xworkid and tag
      // 2 sets sign, and a repeated tag keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xworkid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded with the raw adapter for its wire type and stored as an
            // unknown field.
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
    public CreateWorkReply redact(CreateWorkReply value) {
      // Only the unknown fields are removed; xworkid and sign are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
