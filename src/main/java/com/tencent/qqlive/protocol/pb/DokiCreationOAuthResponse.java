/*
 * Immutable Wire protobuf message holding an optional string title (tag 1), a repeated list of
 * DokiCreationMsg (tag 2) and raw unknown fields. Decoding fills a Builder whose list starts empty
 * and grows by one element per tag-2 entry, and build() freezes that list into the message;
 * newBuilder reverses this with a mutable copy. Nested messages are encoded, decoded and redacted
 * through DokiCreationMsg.ADAPTER, so that type's layout appears inside this message's bytes.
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
import java.util.List;

import okio.ByteString;

public final class DokiCreationOAuthResponse extends Message<DokiCreationOAuthResponse, DokiCreationOAuthResponse.Builder> {
  public static final ProtoAdapter<DokiCreationOAuthResponse> ADAPTER = new ProtoAdapter_DokiCreationOAuthResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Never null after construction: the constructor stores an immutable copy and an absent field
   * yields an empty list, so equals, hashCode and toString use it without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DokiCreationMsg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DokiCreationMsg> doki_messsage_list;

  public DokiCreationOAuthResponse(String title, List<DokiCreationMsg> doki_messsage_list) {
    this(title, doki_messsage_list, ByteString.EMPTY);
  }

  public DokiCreationOAuthResponse(String title, List<DokiCreationMsg> doki_messsage_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // Internal.immutableCopyOf rejects a null list and copies the rest, so later changes to the
    // caller's or builder's list do not reach this instance.
    this.doki_messsage_list = Internal.immutableCopyOf("doki_messsage_list", doki_messsage_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // A mutable copy lets the builder be edited without touching this immutable message.
    builder.doki_messsage_list = Internal.copyOf("doki_messsage_list", doki_messsage_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiCreationOAuthResponse)) return false;
    DokiCreationOAuthResponse o = (DokiCreationOAuthResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && doki_messsage_list.equals(o.doki_messsage_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + doki_messsage_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // The list is printed only when non-empty, just as title is skipped when null.
    if (!doki_messsage_list.isEmpty()) builder.append(", doki_messsage_list=").append(doki_messsage_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiCreationOAuthResponse{", '}');
  }

  public static final class Builder extends Message.Builder<DokiCreationOAuthResponse, Builder> {
    public String title;

    public List<DokiCreationMsg> doki_messsage_list;

    public Builder() {
      // Starting with an empty mutable list lets decode append entries directly and lets build()
      // succeed when no list was ever set.
      doki_messsage_list = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder doki_messsage_list(List<DokiCreationMsg> doki_messsage_list) {
      // Internal.checkElementsNotNull rejects a null list or a null element here, before build();
      // the list is stored by reference, so caller changes made before build() still show up.
      Internal.checkElementsNotNull(doki_messsage_list);
      this.doki_messsage_list = doki_messsage_list;
      return this;
    }

    @Override
    public DokiCreationOAuthResponse build() {
      return new DokiCreationOAuthResponse(title, doki_messsage_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiCreationOAuthResponse extends ProtoAdapter<DokiCreationOAuthResponse> {
    ProtoAdapter_DokiCreationOAuthResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiCreationOAuthResponse.class);
    }

    @Override
    public int encodedSize(DokiCreationOAuthResponse value) {
      // The repeated adapter adds a one-byte tag-2 key and a length prefix per element and gives 0
      // for an empty list. Example: two nested messages of 6 and 0 bytes cost (1+1+6)+(1+1+0)=10
      // bytes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + DokiCreationMsg.ADAPTER.asRepeated().encodedSizeWithTag(2, value.doki_messsage_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiCreationOAuthResponse value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      // Each list element is written as its own tag-2 entry in list order, matching the per-entry
      // append in decode.
      DokiCreationMsg.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.doki_messsage_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiCreationOAuthResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 entry decodes one nested message and appends it, so the list keeps wire
          // order even when the entries are not adjacent.
          case 2: builder.doki_messsage_list.add(DokiCreationMsg.ADAPTER.decode(reader)); break;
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
    public DokiCreationOAuthResponse redact(DokiCreationOAuthResponse value) {
      Builder builder = value.newBuilder();
      // Each nested message is replaced by its redacted form, which drops its unknown fields,
      // before this message's own unknown fields are cleared.
      Internal.redactElements(builder.doki_messsage_list, DokiCreationMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
