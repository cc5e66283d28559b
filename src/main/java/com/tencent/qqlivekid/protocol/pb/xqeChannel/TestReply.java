/*
 * Wraps a single optional string, msg, and converts it to and from protobuf bytes under tag 1
 * through ADAPTER. A message is immutable; newBuilder copies msg and the unknown bytes into a
 * Builder, and build makes a new instance from them. Decoding keeps any tag other than 1 as
 * unknown bytes, which encode writes back after msg.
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

import okio.ByteString;

public final class TestReply extends Message<TestReply, TestReply.Builder> {
  public static final ProtoAdapter<TestReply> ADAPTER = new ProtoAdapter_TestReply();

  private static final long serialVersionUID = 0L;

  /**
   * Not used by the constructor or decode: a reply without tag 1 has msg null, not this empty
   * string.
   */
  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public TestReply(String msg) {
    this(msg, ByteString.EMPTY);
  }

  public TestReply(String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No null check: null means msg is absent, and it is then skipped by encode, encodedSize and
    // toString.
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TestReply)) return false;
    TestReply o = (TestReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; the result is the unknown bytes' hash times 37 plus msg's hash, or
    // plus 0 for a null msg.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    // At this point the buffer holds either nothing or ", msg=..." with the message text.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TestReply{", '}');
  }

  public static final class Builder extends Message.Builder<TestReply, Builder> {
    public String msg;

    public Builder() {
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public TestReply build() {
      return new TestReply(msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TestReply extends ProtoAdapter<TestReply> {
    ProtoAdapter_TestReply() {
      super(FieldEncoding.LENGTH_DELIMITED, TestReply.class);
    }

    @Override
    public int encodedSize(TestReply value) {
      // Sized exactly as encode writes: the tag-1 field only when msg is set, plus the raw unknown
      // bytes.
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TestReply value) throws IOException {
      if (value.msg != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TestReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last string read wins.
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope opened by beginMessage, so the token must be the one that call
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TestReply redact(TestReply value) {
      Builder builder = value.newBuilder();
      // Nothing in TestReply is marked redacted, so redaction keeps msg and only drops the unknown
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
