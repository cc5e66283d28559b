/*
 * Defines an immutable protobuf message with two optional string fields, xshareid under tag 1 and
 * contest_id under tag 2, on the Wire runtime. Instances come from the constructors or from
 * Builder, and newBuilder fills a Builder from an existing message so a copy can be edited and
 * rebuilt. The nested adapter held in ADAPTER writes the known fields in tag order and then any
 * unknown fields. It reads them back through a Builder, so fields it does not recognise survive a
 * decode and re-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetShareWorkReportInfoRequest extends Message<GetShareWorkReportInfoRequest, GetShareWorkReportInfoRequest.Builder> {
  /**
   * Shared by all instances; each constructor hands it to the Message base.
   */
  public static final ProtoAdapter<GetShareWorkReportInfoRequest> ADAPTER = new ProtoAdapter_GetShareWorkReportInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Absent fields stay null rather than taking these values, because neither the constructor nor
   * decode substitutes them.
   */
  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_CONTEST_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshareid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contest_id;

  public GetShareWorkReportInfoRequest(String xshareid, String contest_id) {
    this(xshareid, contest_id, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, including null, which means the field is absent and is skipped by
   * encode and toString.
   */
  public GetShareWorkReportInfoRequest(String xshareid, String contest_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.contest_id = contest_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.contest_id = contest_id;
    // Copying the unknown fields keeps them in a rebuilt copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkReportInfoRequest)) return false;
    GetShareWorkReportInfoRequest o = (GetShareWorkReportInfoRequest) other;
    // Unknown fields take part in equality, so two messages with the same xshareid and contest_id
    // but different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(contest_id, o.contest_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field, where 0 means not yet computed; a
    // result that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    // Each set field adds a leading comma and space, and replace swaps the first two characters
    // for the class prefix; contest_id "7" alone gives
    // "GetShareWorkReportInfoRequest{contest_id=7}", and with both fields null the empty buffer
    // becomes "GetShareWorkReportInfoRequest{}".
    return builder.replace(0, 2, "GetShareWorkReportInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkReportInfoRequest, Builder> {
    public String xshareid;

    public String contest_id;

    public Builder() {
    }

    public Builder xshareid(String xshareid) {
      this.xshareid = xshareid;
      return this;
    }

    public Builder contest_id(String contest_id) {
      this.contest_id = contest_id;
      return this;
    }

    @Override
    public GetShareWorkReportInfoRequest build() {
      // buildUnknownFields returns whatever addUnknownField or addUnknownFields has gathered.
      return new GetShareWorkReportInfoRequest(xshareid, contest_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkReportInfoRequest extends ProtoAdapter<GetShareWorkReportInfoRequest> {
    ProtoAdapter_GetShareWorkReportInfoRequest() {
      // LENGTH_DELIMITED tells the runtime to write this message as a length-prefixed blob when it
      // is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkReportInfoRequest.class);
    }

    @Override
    public int encodedSize(GetShareWorkReportInfoRequest value) {
      // This must count exactly the bytes encode writes, because a parent message uses it as the
      // length prefix; xshareid "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all,
      // and a null field costs nothing.
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.contest_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.contest_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkReportInfoRequest value) throws IOException {
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.contest_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contest_id);
      // Unknown fields are appended raw after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkReportInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.contest_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so encode
            // writes it back.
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
    public GetShareWorkReportInfoRequest redact(GetShareWorkReportInfoRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields and keeps both string fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
