/*
 * Holds an immutable request made of a client id, a message id, one nested UplinkContent and a
 * callback string, and converts it to and from the protobuf wire format. Callers fill a Builder
 * and call build(), or get a Builder from an existing instance through newBuilder(). The nested
 * adapter writes tags 1 to 4 then any preserved unknown bytes, reads the same layout back, and
 * makes redacted copies. A null field is simply left off the wire and stays null after decoding.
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

public final class GetPhoneRequest extends Message<GetPhoneRequest, GetPhoneRequest.Builder> {
  /**
   * One shared adapter; the constructor hands it to Message for serialisation.
   */
  public static final ProtoAdapter<GetPhoneRequest> ADAPTER = new ProtoAdapter_GetPhoneRequest();

  /**
   * Not substituted for null by the constructors or decoder, so a missing client_id stays null.
   */
  public static final String DEFAULT_CLIENT_ID = "";

  public static final String DEFAULT_MSG_ID = "";

  public static final String DEFAULT_CALLBACK_DATA = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String client_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String msg_id;

  /**
   * Carried as a nested message under tag 3, encoded length-delimited inside this request.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UplinkContent#ADAPTER",
      tag = 3
  )
  public final UplinkContent url_data;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String callback_data;

  public GetPhoneRequest(String client_id, String msg_id, UplinkContent url_data, String callback_data) {
    this(client_id, msg_id, url_data, callback_data, ByteString.EMPTY);
  }

  public GetPhoneRequest(String client_id, String msg_id, UplinkContent url_data, String callback_data, ByteString unknownFields) {
    // unknownFields holds raw bytes for tags outside 1 to 4 so they can be re-emitted unchanged.
    super(ADAPTER, unknownFields);
    this.client_id = client_id;
    this.msg_id = msg_id;
    this.url_data = url_data;
    this.callback_data = callback_data;
  }

  @Override
  public Builder newBuilder() {
    // References are copied as they are, so the new builder shares the same url_data object.
    Builder builder = new Builder();
    builder.client_id = client_id;
    builder.msg_id = msg_id;
    builder.url_data = url_data;
    builder.callback_data = callback_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPhoneRequest)) return false;
    GetPhoneRequest o = (GetPhoneRequest) other;
    // Unknown bytes are compared first; Internal.equals counts two nulls as equal and otherwise
    // defers to the field's equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(client_id, o.client_id)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(url_data, o.url_data)
        && Internal.equals(callback_data, o.callback_data);
  }

  @Override
  public int hashCode() {
    // A stored 0 means no hash has been cached yet, so a message whose hash really is 0 is hashed
    // again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order as result * 37 + hash, nulls adding 0; swapping two
      // string values therefore changes the result.
      result = result * 37 + (client_id != null ? client_id.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (url_data != null ? url_data.hashCode() : 0);
      result = result * 37 + (callback_data != null ? callback_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field begins with ", ", leaving an extra separator at the start whenever any
    // field is set.
    StringBuilder builder = new StringBuilder();
    if (client_id != null) builder.append(", client_id=").append(client_id);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (url_data != null) builder.append(", url_data=").append(url_data);
    if (callback_data != null) builder.append(", callback_data=").append(callback_data);
    // The 0 to 2 range covers that leading separator, and the prefix and closing brace enclose the
    // fields.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPhoneRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetPhoneRequest, Builder> {
    public String client_id;

    public String msg_id;

    public UplinkContent url_data;

    public String callback_data;

    public Builder() {
    }

    public Builder client_id(String client_id) {
      this.client_id = client_id;
      return this;
    }

    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    public Builder url_data(UplinkContent url_data) {
      this.url_data = url_data;
      return this;
    }

    public Builder callback_data(String callback_data) {
      this.callback_data = callback_data;
      return this;
    }

    @Override
    public GetPhoneRequest build() {
      // Unknown fields gathered on the builder, from decode or from newBuilder, are carried into
      // the new instance.
      return new GetPhoneRequest(client_id, msg_id, url_data, callback_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPhoneRequest extends ProtoAdapter<GetPhoneRequest> {
    ProtoAdapter_GetPhoneRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPhoneRequest.class);
    }

    @Override
    public int encodedSize(GetPhoneRequest value) {
      // The size is the sum of each non-null field's tagged size plus the raw unknown bytes, and
      // must equal what encode produces.
      return (value.client_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_id) : 0)
          + (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_id) : 0)
          + (value.url_data != null ? UplinkContent.ADAPTER.encodedSizeWithTag(3, value.url_data) : 0)
          + (value.callback_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.callback_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPhoneRequest value) throws IOException {
      if (value.client_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_id);
      if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_id);
      if (value.url_data != null) UplinkContent.ADAPTER.encodeWithTag(writer, 3, value.url_data);
      if (value.callback_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.callback_data);
      // Unknown bytes go last, already carrying their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPhoneRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so that decoding stops at this message's
      // length boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, because each case simply calls the setter
          // again.
          case 1: builder.client_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url_data(UplinkContent.ADAPTER.decode(reader)); break;
          case 4: builder.callback_data(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and stored, so re-encoding
            // keeps it.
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
    public GetPhoneRequest redact(GetPhoneRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested url_data goes through redaction; client_id, msg_id and callback_data are
      // kept as they are.
      if (builder.url_data != null) builder.url_data = UplinkContent.ADAPTER.redact(builder.url_data);
      // Unknown fields are discarded because their contents cannot be redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
