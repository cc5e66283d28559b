/*
 * Wire protobuf message whose only field is a string-to-string map under tag 1, plus any
 * unrecognised fields kept as raw bytes. Instances are immutable. Changes go through newBuilder(),
 * which copies the map into a mutable Builder, and then build(), which makes an immutable copy
 * again. The nested adapter encodes the map as tag-1 entries followed by the saved unknown bytes,
 * and decoding rebuilds a message through the same Builder. The three string constants give the
 * service, method and package names that go with this request.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetVIPItemListRequest extends Message<GetVIPItemListRequest, GetVIPItemListRequest.Builder> {
  public static final String PB_SERVICE_NAME = "Channel";

  public static final String PB_METHOD_NAME = "GetVIPItemList";

  public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.game_chan";

  /**
   * Single shared adapter. The constructor passes it to Message, so serialization of any instance
   * goes through ProtoAdapter_GetVIPItemListRequest.
   */
  public static final ProtoAdapter<GetVIPItemListRequest> ADAPTER = new ProtoAdapter_GetVIPItemListRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public GetVIPItemListRequest(Map<String, String> page_context) {
    this(page_context, ByteString.EMPTY);
  }

  public GetVIPItemListRequest(Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null map, so this field is never null; an absent field is
    // an empty map instead.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy, so edits on the builder leave this immutable message unchanged.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVIPItemListRequest)) return false;
    GetVIPItemListRequest o = (GetVIPItemListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; a result that
    // really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    // Each appended part starts with ", ", and replace(0, 2, ...) swaps that first separator for
    // the class prefix. With an empty map nothing was appended, and the result is
    // "GetVIPItemListRequest{}".
    return builder.replace(0, 2, "GetVIPItemListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetVIPItemListRequest, Builder> {
    public Map<String, String> page_context;

    public Builder() {
      page_context = Internal.newMutableMap();
    }

    public Builder page_context(Map<String, String> page_context) {
      // Throws if any key or value is null. The map itself is kept as passed and is copied only by
      // build().
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public GetVIPItemListRequest build() {
      return new GetVIPItemListRequest(page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVIPItemListRequest extends ProtoAdapter<GetVIPItemListRequest> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetVIPItemListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVIPItemListRequest.class);
    }

    @Override
    public int encodedSize(GetVIPItemListRequest value) {
      // Must match what encode writes: the map entries under tag 1 plus the raw unknown bytes.
      return page_context.encodedSizeWithTag(1, value.page_context) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVIPItemListRequest value) throws IOException {
      page_context.encodeWithTag(writer, 1, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVIPItemListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record carries map entries that are merged in. If a key repeats, the
            // later entry overwrites the earlier one.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // encode writes them back unchanged.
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
    public GetVIPItemListRequest redact(GetVIPItemListRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the map is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
