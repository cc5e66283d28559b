/*
 * Defines an immutable protobuf message and the Wire code that builds, writes and reads it. The
 * message has two optional boolean switches, an optional nested Action and an int-to-string map.
 * Instances come from the constructors or from the Builder, whose build() passes its fields and
 * collected unknown fields into the full constructor. The constructor stores the map as an
 * immutable copy. The private adapter is the shared ADAPTER: encode writes tags 1 to 4 and then
 * the unknown fields, encodedSize mirrors the same null checks, and decode fills a fresh Builder
 * tag by tag before calling build().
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
import java.util.Map;

import okio.ByteString;

public final class LiveOperationData extends Message<LiveOperationData, LiveOperationData.Builder> {
  public static final ProtoAdapter<LiveOperationData> ADAPTER = new ProtoAdapter_LiveOperationData();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor the adapter substitutes these defaults: a null switch stays null, is
   * left out of toString, and is skipped when encoding.
   */
  public static final Boolean DEFAULT_GIFT_SWITCH = false;

  public static final Boolean DEFAULT_PRAISE_SWITCH = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean gift_switch;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean praise_switch;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
  )
  public final Action live_over_action;

  /**
   * Each map entry travels as its own tag-4 record, and the constructor stores a read-only copy of
   * the map.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<Integer, String> data_key_dict;

  public LiveOperationData(Boolean gift_switch, Boolean praise_switch, Action live_over_action,
      Map<Integer, String> data_key_dict) {
    this(gift_switch, praise_switch, live_over_action, data_key_dict, ByteString.EMPTY);
  }

  /**
   * Both constructors end here, so unknownFields keeps the bytes for tags this class does not
   * model, and the adapter writes them back unchanged.
   */
  public LiveOperationData(Boolean gift_switch, Boolean praise_switch, Action live_over_action,
      Map<Integer, String> data_key_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gift_switch = gift_switch;
    this.praise_switch = praise_switch;
    this.live_over_action = live_over_action;
    this.data_key_dict = Internal.immutableCopyOf("data_key_dict", data_key_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gift_switch = gift_switch;
    builder.praise_switch = praise_switch;
    builder.live_over_action = live_over_action;
    // The Builder gets a mutable copy, so edits made through it cannot reach this instance's
    // read-only map.
    builder.data_key_dict = Internal.copyOf("data_key_dict", data_key_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveOperationData)) return false;
    LiveOperationData o = (LiveOperationData) other;
    // Unknown fields count toward equality, so messages with the same modelled values but
    // different preserved unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gift_switch, o.gift_switch)
        && Internal.equals(praise_switch, o.praise_switch)
        && Internal.equals(live_over_action, o.live_over_action)
        && data_key_dict.equals(o.data_key_dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on each call and gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gift_switch != null ? gift_switch.hashCode() : 0);
      result = result * 37 + (praise_switch != null ? praise_switch.hashCode() : 0);
      result = result * 37 + (live_over_action != null ? live_over_action.hashCode() : 0);
      result = result * 37 + data_key_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gift_switch != null) builder.append(", gift_switch=").append(gift_switch);
    if (praise_switch != null) builder.append(", praise_switch=").append(praise_switch);
    if (live_over_action != null) builder.append(", live_over_action=").append(live_over_action);
    if (!data_key_dict.isEmpty()) builder.append(", data_key_dict=").append(data_key_dict);
    // Each present field was appended with a leading ", ". The call gets the range 0 to 2, the
    // class-name prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveOperationData{", '}');
  }

  public static final class Builder extends Message.Builder<LiveOperationData, Builder> {
    public Boolean gift_switch;

    public Boolean praise_switch;

    public Action live_over_action;

    public Map<Integer, String> data_key_dict;

    public Builder() {
      data_key_dict = Internal.newMutableMap();
    }

    public Builder gift_switch(Boolean gift_switch) {
      this.gift_switch = gift_switch;
      return this;
    }

    public Builder praise_switch(Boolean praise_switch) {
      this.praise_switch = praise_switch;
      return this;
    }

    public Builder live_over_action(Action live_over_action) {
      this.live_over_action = live_over_action;
      return this;
    }

    /**
     * The map is stored by reference after its entries are checked, so the caller's edits before
     * build() are included; build() then takes the immutable copy.
     */
    public Builder data_key_dict(Map<Integer, String> data_key_dict) {
      Internal.checkElementsNotNull(data_key_dict);
      this.data_key_dict = data_key_dict;
      return this;
    }

    @Override
    public LiveOperationData build() {
      return new LiveOperationData(gift_switch, praise_switch, live_over_action, data_key_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveOperationData extends ProtoAdapter<LiveOperationData> {
    private final ProtoAdapter<Map<Integer, String>> data_key_dict;

    ProtoAdapter_LiveOperationData() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveOperationData.class);
      this.data_key_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LiveOperationData value) {
      // Each null check here must match the one in encode, because this size becomes the length
      // prefix when the message is nested. An empty map adds 0.
      return (value.gift_switch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.gift_switch) : 0)
          + (value.praise_switch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.praise_switch) : 0)
          + (value.live_over_action != null ? Action.ADAPTER.encodedSizeWithTag(3, value.live_over_action) : 0)
          + data_key_dict.encodedSizeWithTag(4, value.data_key_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveOperationData value) throws IOException {
      if (value.gift_switch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.gift_switch);
      if (value.praise_switch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.praise_switch);
      if (value.live_over_action != null) Action.ADAPTER.encodeWithTag(writer, 3, value.live_over_action);
      data_key_dict.encodeWithTag(writer, 4, value.data_key_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveOperationData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, so the loop reads exactly the bytes between
      // beginMessage and endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gift_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.praise_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.live_over_action(Action.ADAPTER.decode(reader)); break;
          // Each tag-4 record decodes to a single-entry map that putAll merges in, so a repeated
          // key keeps the value read last. Repeated boolean or Action tags likewise keep their
          // last value.
          case 4: builder.data_key_dict.putAll(data_key_dict.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and kept in the builder, so
            // re-encoding preserves them.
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
    public LiveOperationData redact(LiveOperationData value) {
      Builder builder = value.newBuilder();
      // Only the nested Action is redacted recursively. The switches and the map stay as they are,
      // and unknown fields are dropped.
      if (builder.live_over_action != null) builder.live_over_action = Action.ADAPTER.redact(builder.live_over_action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
