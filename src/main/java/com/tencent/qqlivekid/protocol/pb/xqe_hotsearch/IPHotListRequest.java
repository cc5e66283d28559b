/*
 * Defines a protobuf request message with no declared fields, along with string constants naming
 * its call and the Wire adapter for it. Its whole payload is whatever unknown fields it carries:
 * encode writes just those bytes, encodedSize reports just their length, and decode stores every
 * tag it meets as an unknown field.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class IPHotListRequest extends Message<IPHotListRequest, IPHotListRequest.Builder> {
  /**
   * These names are plain constants and are not part of the encoded message, since encode writes
   * only unknown fields.
   */
  public static final String PB_METHOD_NAME = "IPHotList";

  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_hotsearch";

  public static final ProtoAdapter<IPHotListRequest> ADAPTER = new ProtoAdapter_IPHotListRequest();

  private static final long serialVersionUID = 0L;

  public IPHotListRequest() {
    this(ByteString.EMPTY);
  }

  public IPHotListRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof IPHotListRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended here, so replace clamps its end to the empty builder and the result
    // is always IPHotListRequest{}.
    return builder.replace(0, 2, "IPHotListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IPHotListRequest, Builder> {
    @Override
    public IPHotListRequest build() {
      return new IPHotListRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IPHotListRequest extends ProtoAdapter<IPHotListRequest> {
    ProtoAdapter_IPHotListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, IPHotListRequest.class);
    }

    @Override
    public int encodedSize(IPHotListRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IPHotListRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IPHotListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no declared fields, the switch has only a default branch. A message holding tags 1
      // and 5 therefore comes back with both kept as unknown fields, and encode writes them out
      // again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public IPHotListRequest redact(IPHotListRequest value) {
      Builder builder = value.newBuilder();
      // Unknown fields are the only content, so the redacted request is empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
