/*
 * Defines a Wire protobuf message with two repeated string fields (tags 1 and 2) and an optional
 * string (tag 3), plus its binary adapter and mutable builder. Decoding fills a Builder tag by tag
 * and calls build(), which passes the lists and the collected unknown bytes to the four-argument
 * constructor. Encoding writes the final fields in tag order and then the unknown bytes, so
 * unrecognized tags survive a decode and re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TestRequest extends Message<TestRequest, TestRequest.Builder> {
  public static final ProtoAdapter<TestRequest> ADAPTER = new ProtoAdapter_TestRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CHANNEL_ID = "";

  /**
   * Repeated tag 1: each string is its own tag-1 field on the wire, and decode appends them in
   * arrival order, keeping duplicates.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> union2071_vuids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> union2001_vids;

  /**
   * Optional tag 3, where null means absent, so encode, encodedSize and toString skip it. When
   * decoding, a repeated tag 3 keeps only the last value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  public TestRequest(List<String> union2071_vuids, List<String> union2001_vids, String channel_id) {
    this(union2071_vuids, union2001_vids, channel_id, ByteString.EMPTY);
  }

  public TestRequest(List<String> union2071_vuids, List<String> union2001_vids, String channel_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.union2071_vuids = Internal.immutableCopyOf("union2071_vuids", union2071_vuids);
    this.union2001_vids = Internal.immutableCopyOf("union2001_vids", union2001_vids);
    this.channel_id = channel_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.union2071_vuids = Internal.copyOf("union2071_vuids", union2071_vuids);
    builder.union2001_vids = Internal.copyOf("union2001_vids", union2001_vids);
    builder.channel_id = channel_id;
    // Carrying the unknown fields over lets newBuilder().build() reproduce the message, including
    // tags this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TestRequest)) return false;
    TestRequest o = (TestRequest) other;
    // Unknown fields count toward equality, so messages with equal declared fields but different
    // preserved extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && union2071_vuids.equals(o.union2071_vuids)
        && union2001_vids.equals(o.union2001_vids)
        && Internal.equals(channel_id, o.channel_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash truly is 0 is recomputed on each call, which gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + union2071_vuids.hashCode();
      result = result * 37 + union2001_vids.hashCode();
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!union2071_vuids.isEmpty()) builder.append(", union2071_vuids=").append(union2071_vuids);
    if (!union2001_vids.isEmpty()) builder.append(", union2001_vids=").append(union2001_vids);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    // Each present field was appended with a leading ", ", and the range 0 to 2 given here matches
    // that two-character separator. The class name prefix and closing brace frame the text.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TestRequest{", '}');
  }

  private static final class ProtoAdapter_TestRequest extends ProtoAdapter<TestRequest> {
    ProtoAdapter_TestRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TestRequest.class);
    }

    @Override
    public int encodedSize(TestRequest value) {
      // Must match encode exactly. For example, vuids ["x","yz"] cost (1+1+1)+(1+1+2)=7 bytes as
      // key, length and data per string, and channel_id "ab" costs 1+1+2=4, so 11 in total with no
      // unknown fields.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.union2071_vuids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.union2001_vids)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TestRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.union2071_vuids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.union2001_vids);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TestRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed to endMessage after nextTag returns -1, which marks
      // the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.union2071_vuids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.union2001_vids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read raw using their wire encoding and kept on the
            // builder, so encode writes them back unchanged.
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
    public TestRequest redact(TestRequest value) {
      // No field is marked redacted, so redaction only strips unknown fields and leaves every
      // declared value in place.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TestRequest, Builder> {
    public List<String> union2071_vuids;

    public List<String> union2001_vids;

    public String channel_id;

    public Builder() {
      // Empty mutable lists let decode call add directly without a null check.
      union2071_vuids = Internal.newMutableList();
      union2001_vids = Internal.newMutableList();
    }

    public Builder union2071_vuids(List<String> union2071_vuids) {
      // Keeps the caller's list itself after the element check. Decode does not use this setter
      // but adds to the initial list.
      Internal.checkElementsNotNull(union2071_vuids);
      this.union2071_vuids = union2071_vuids;
      return this;
    }

    public Builder union2001_vids(List<String> union2001_vids) {
      Internal.checkElementsNotNull(union2001_vids);
      this.union2001_vids = union2001_vids;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public TestRequest build() {
      return new TestRequest(union2071_vuids, union2001_vids, channel_id, super.buildUnknownFields());
    }
  }
}
