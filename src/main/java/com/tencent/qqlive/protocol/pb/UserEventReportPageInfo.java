/*
 * Defines a Wire protobuf message that names the page an event is reported against: a page type
 * enum at tag 1 and a string id at tag 2. The nested adapter turns the message into bytes and
 * back, and it keeps any tags it does not recognise so that re-encoding does not lose them.
 * Messages are immutable; a change goes through newBuilder(), the setters, then build(). The
 * request message embeds this one as its tag-1 field and calls its ADAPTER for size, encode,
 * decode and redact.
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

public final class UserEventReportPageInfo extends Message<UserEventReportPageInfo, UserEventReportPageInfo.Builder> {
  /**
   * The one shared adapter: the constructor hands it to Message, and the request message calls it
   * directly for its nested obj field.
   */
  public static final ProtoAdapter<UserEventReportPageInfo> ADAPTER = new ProtoAdapter_UserEventReportPageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the builder apply this default, so an unset otype stays null and
   * is left out on encode.
   */
  public static final UserEventReportPageType DEFAULT_OTYPE = UserEventReportPageType.USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED;

  public static final String DEFAULT_OID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserEventReportPageType#ADAPTER"
  )
  public final UserEventReportPageType otype;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String oid;

  public UserEventReportPageInfo(UserEventReportPageType otype, String oid) {
    this(otype, oid, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags that decode did not recognise, so they survive
   * into encode.
   */
  public UserEventReportPageInfo(UserEventReportPageType otype, String oid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.otype = otype;
    this.oid = oid;
  }

  @Override
  public Builder newBuilder() {
    // The builder copies both fields and the unknown bytes, so newBuilder().build() gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.otype = otype;
    builder.oid = oid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserEventReportPageInfo)) return false;
    UserEventReportPageInfo o = (UserEventReportPageInfo) other;
    // Unknown bytes count toward equality, so two messages with the same otype and oid but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(otype, o.otype)
        && Internal.equals(oid, o.oid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (otype != null ? otype.hashCode() : 0);
      result = result * 37 + (oid != null ? oid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the helper is given the range 0 to 2, which is the width of
    // that leading separator on the first part.
    if (otype != null) builder.append(", otype=").append(otype);
    if (oid != null) builder.append(", oid=").append(oid);
    return LogStringUtil.replaceAndAppendChar( builder, 0, 2, "UserEventReportPageInfo{", '}');
  }

  public static final class Builder extends Message.Builder<UserEventReportPageInfo, Builder> {
    public UserEventReportPageType otype;

    public String oid;

    public Builder() {
    }

    public Builder otype(UserEventReportPageType otype) {
      this.otype = otype;
      return this;
    }

    public Builder oid(String oid) {
      this.oid = oid;
      return this;
    }

    @Override
    public UserEventReportPageInfo build() {
      return new UserEventReportPageInfo(otype, oid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserEventReportPageInfo extends ProtoAdapter<UserEventReportPageInfo> {
    ProtoAdapter_UserEventReportPageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserEventReportPageInfo.class);
    }

    @Override
    public int encodedSize(UserEventReportPageInfo value) {
      // This must match the bytes encode writes, because an outer message uses it to write the
      // length prefix. For example, oid "abc" costs 5 bytes: a key byte of 18 (tag 2 shifted left
      // by 3, plus wire type 2), a length byte of 3, and 3 bytes of text.
      return (value.otype != null ? UserEventReportPageType.ADAPTER.encodedSizeWithTag(1, value.otype) : 0)
          + (value.oid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.oid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserEventReportPageInfo value) throws IOException {
      if (value.otype != null) UserEventReportPageType.ADAPTER.encodeWithTag(writer, 1, value.otype);
      if (value.oid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.oid);
      // Unknown bytes are written after the known fields, in the order in which they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserEventReportPageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the region opened by beginMessage, so a nested read stops
      // at its own length and not at the end of the stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.otype(UserEventReportPageType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.oid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw with the adapter for its wire type and kept in unknown
            // fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here; this pops the nested length limit so
      // the caller can go on reading.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserEventReportPageInfo redact(UserEventReportPageInfo value) {
      // No field here is marked for redaction, so the only thing redacting removes is the unknown
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
