/*
 * Holds an immutable three-field protobuf request (INT32 agent, string source, INT32 from),
 * encoded with the Wire library. It has the same parts as the other messages here: a Builder for
 * construction, newBuilder() for copies, and a private adapter that sizes, encodes and decodes it
 * while keeping undeclared tags as unknown fields. The PB_ constants carry the package, service
 * and method names attached to this request.
 */
package trpc.creator_center.certification;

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

public final class UserInfoV2Request extends Message<UserInfoV2Request, UserInfoV2Request.Builder> {
  public static final ProtoAdapter<UserInfoV2Request> ADAPTER = new ProtoAdapter_UserInfoV2Request();

  /**
   * These three strings are only declared here; nothing in this class reads them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";
  public static final String PB_SERVICE_NAME = "FaceAuthV2";
  public static final String PB_METHOD_NAME = "UserInfo";

  private static final long serialVersionUID = 0L;

  /**
   * No default is applied on build or decode, so an absent field stays null and encode omits it.
   */
  public static final Integer DEFAULT_AGENT = 0;

  public static final String DEFAULT_SOURCE = "";

  public static final Integer DEFAULT_FROM = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer agent;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer from;

  /**
   * Without an unknownFields argument the message carries ByteString.EMPTY, so it encodes only its
   * declared fields.
   */
  public UserInfoV2Request(Integer agent, String source, Integer from) {
    this(agent, source, from, ByteString.EMPTY);
  }

  public UserInfoV2Request(Integer agent, String source, Integer from, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.agent = agent;
    this.source = source;
    this.from = from;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.agent = agent;
    builder.source = source;
    builder.from = from;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoV2Request)) return false;
    UserInfoV2Request o = (UserInfoV2Request) other;
    // Equality also needs identical unknown-field bytes, not just equal agent, source and from.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(agent, o.agent)
        && Internal.equals(source, o.source)
        && Internal.equals(from, o.from);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 as "not yet computed". Example: if the unknown-field hash is u,
    // agent is 1 and the other two fields are null, the result is ((u*37+1)*37+0)*37+0 =
    // u*50653+1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (agent != null ? agent.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fields are appended with a ", " lead, so offsets 0 to 2 hold the first separator handed to
    // LogStringUtil with the prefix and closing brace; null fields are skipped.
    StringBuilder builder = new StringBuilder();
    if (agent != null) builder.append(", agent=").append(agent);
    if (source != null) builder.append(", source=").append(source);
    if (from != null) builder.append(", from=").append(from);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoV2Request{", '}');
  }

  /**
   * Setters overwrite and return this; build() leaves the Builder intact, so repeated calls give
   * separate equal messages.
   */
  public static final class Builder extends Message.Builder<UserInfoV2Request, Builder> {
    public Integer agent;

    public String source;

    public Integer from;

    public Builder() {
    }

    public Builder agent(Integer agent) {
      this.agent = agent;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder from(Integer from) {
      this.from = from;
      return this;
    }

    @Override
    public UserInfoV2Request build() {
      return new UserInfoV2Request(agent, source, from, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoV2Request extends ProtoAdapter<UserInfoV2Request> {
    ProtoAdapter_UserInfoV2Request() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoV2Request.class);
    }

    @Override
    public int encodedSize(UserInfoV2Request value) {
      // The sum mirrors encode exactly: the same null checks and tags 1 to 3, plus the
      // unknown-field byte count. A change to one method needs the same change to the other.
      return (value.agent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.agent) : 0)
          + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.source) : 0)
          + (value.from != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.from) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoV2Request value) throws IOException {
      if (value.agent != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.agent);
      if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source);
      if (value.from != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.from);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoV2Request decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag() gives -1. A repeated tag keeps its last value, and any
      // undeclared tag is read raw by its peeked wire type and stored as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.agent(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.source(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.from(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public UserInfoV2Request redact(UserInfoV2Request value) {
      // Only unknown fields are cleared; agent, source and from are copied through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
