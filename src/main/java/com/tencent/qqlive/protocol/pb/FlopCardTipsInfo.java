/*
 * Defines an immutable Wire protobuf message with two optional strings, the tips text under tag 1
 * and a time stamp held as text under tag 2, plus any unknown fields kept from decoding. The
 * constructors and the Builder create instances, and newBuilder copies one back for editing. The
 * private adapter sizes, writes, reads and redacts instances in protobuf wire format. A field
 * missing from the input stays null after decode rather than taking the empty-string default.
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

public final class FlopCardTipsInfo extends Message<FlopCardTipsInfo, FlopCardTipsInfo.Builder> {
  public static final ProtoAdapter<FlopCardTipsInfo> ADAPTER = new ProtoAdapter_FlopCardTipsInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TIPS_INFO = "";

  public static final String DEFAULT_TIPS_TIME_STAMP = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips_time_stamp;

  public FlopCardTipsInfo(String tips_info, String tips_time_stamp) {
    this(tips_info, tips_time_stamp, ByteString.EMPTY);
  }

  /**
   * Either string may be null, which means absent. unknownFields carries bytes for tags this class
   * does not recognise, so they are written back on encode.
   */
  public FlopCardTipsInfo(String tips_info, String tips_time_stamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tips_info = tips_info;
    this.tips_time_stamp = tips_time_stamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tips_info = tips_info;
    builder.tips_time_stamp = tips_time_stamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlopCardTipsInfo)) return false;
    FlopCardTipsInfo o = (FlopCardTipsInfo) other;
    // Unknown fields count toward equality as well, so two tips with the same text and time stamp
    // differ if one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tips_info, o.tips_info)
        && Internal.equals(tips_time_stamp, o.tips_time_stamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the superclass field, with 0 meaning not yet computed. It works out as
    // u*37*37 + i*37 + s from the hashes of the unknown fields, tips_info and tips_time_stamp,
    // using 0 for a null field.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tips_info != null ? tips_info.hashCode() : 0);
      result = result * 37 + (tips_time_stamp != null ? tips_time_stamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each prefixed by ", ", and the helper is passed the range
    // 0 to 2 that covers the first such separator.
    if (tips_info != null) builder.append(", tips_info=").append(tips_info);
    if (tips_time_stamp != null) builder.append(", tips_time_stamp=").append(tips_time_stamp);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopCardTipsInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FlopCardTipsInfo, Builder> {
    public String tips_info;

    public String tips_time_stamp;

    public Builder() {
    }

    public Builder tips_info(String tips_info) {
      this.tips_info = tips_info;
      return this;
    }

    public Builder tips_time_stamp(String tips_time_stamp) {
      this.tips_time_stamp = tips_time_stamp;
      return this;
    }

    @Override
    public FlopCardTipsInfo build() {
      // Builds even when both strings are unset, producing a message whose fields are both null.
      return new FlopCardTipsInfo(tips_info, tips_time_stamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FlopCardTipsInfo extends ProtoAdapter<FlopCardTipsInfo> {
    ProtoAdapter_FlopCardTipsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FlopCardTipsInfo.class);
    }

    @Override
    public int encodedSize(FlopCardTipsInfo value) {
      int size = 0;
      // A string costs one tag byte, a varint length and its UTF-8 bytes. For example, tips_info
      // "ok" costs 1 + 1 + 2 = 4 bytes, and a null string costs nothing, as in encode.
      size += value.tips_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tips_info) : 0;
      size += value.tips_time_stamp != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tips_time_stamp) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, FlopCardTipsInfo value) throws IOException {
      if (value.tips_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tips_info);
      if (value.tips_time_stamp != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tips_time_stamp);
      // Unknown fields are written last as raw bytes, after both known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlopCardTipsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message. A second occurrence of
      // tag 1 or 2 replaces the value read earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tips_info(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.tips_time_stamp(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is decoded by its wire type and kept, so data from a sender with a
            // newer schema is not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage and must run after every field has been
      // consumed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FlopCardTipsInfo redact(FlopCardTipsInfo value) {
      // This message has no nested messages and no field is marked for redaction, so redacting
      // only drops the unknown fields and keeps both strings as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
