/*
 * Immutable protobuf message describing a refresh trigger. It holds an optional 64-bit polling gap
 * under tag 1 and two repeated string lists: JS callback method names under tag 2 and refresh
 * scene tags under tag 3. The constructor stores both lists as read-only copies, while Builder
 * holds mutable lists that decode appends to once per occurrence of tag 2 or 3. The nested adapter
 * writes the gap only when it is set, writes every list element under its own tag, and then
 * appends the kept unknown bytes. equals and the cached hashCode cover all three fields plus those
 * bytes.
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

public final class RefreshTrigger extends Message<RefreshTrigger, RefreshTrigger.Builder> {
  public static final ProtoAdapter<RefreshTrigger> ADAPTER = new ProtoAdapter_RefreshTrigger();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by decode or the constructors; a message without tag 1 keeps poll_gap as null.
   */
  public static final Long DEFAULT_POLL_GAP = 0L;

  /**
   * 轮询间隔
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long poll_gap;

  /**
   * js回调的方法名
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> jsApiNames;

  /**
   * 刷新场景
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> h5_tags;

  public RefreshTrigger(Long poll_gap, List<String> jsApiNames, List<String> h5_tags) {
    this(poll_gap, jsApiNames, h5_tags, ByteString.EMPTY);
  }

  public RefreshTrigger(Long poll_gap, List<String> jsApiNames, List<String> h5_tags, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poll_gap = poll_gap;
    // Wire's immutableCopyOf stores read-only copies, so the message's lists cannot be changed
    // through it. equals, hashCode and toString use these lists directly.
    this.jsApiNames = Internal.immutableCopyOf("jsApiNames", jsApiNames);
    this.h5_tags = Internal.immutableCopyOf("h5_tags", h5_tags);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poll_gap = poll_gap;
    // Gives the builder its own mutable copies, so edits to the builder's lists leave this message
    // unchanged.
    builder.jsApiNames = Internal.copyOf("jsApiNames", jsApiNames);
    builder.h5_tags = Internal.copyOf("h5_tags", h5_tags);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTrigger)) return false;
    RefreshTrigger o = (RefreshTrigger) other;
    // List equality checks elements in order, so ["a","b"] and ["b","a"] are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poll_gap, o.poll_gap)
        && jsApiNames.equals(o.jsApiNames)
        && h5_tags.equals(o.h5_tags);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (poll_gap != null ? poll_gap.hashCode() : 0);
      // jsApiNames is folded in through LogStringUtil from the running hash times 37, and the hash
      // of h5_tags is then added.
      result = LogStringUtil.hashListScaled(jsApiNames, result * 37, 37);
      result = result + h5_tags.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poll_gap != null) builder.append(", poll_gap=").append(poll_gap);
    // Empty lists are omitted from the text, just as a null poll_gap is.
    if (!jsApiNames.isEmpty()) builder.append(", jsApiNames=").append(jsApiNames);
    if (!h5_tags.isEmpty()) builder.append(", h5_tags=").append(h5_tags);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RefreshTrigger{", '}');
  }

  public static final class Builder extends Message.Builder<RefreshTrigger, Builder> {
    public Long poll_gap;

    public List<String> jsApiNames;

    public List<String> h5_tags;

    public Builder() {
      // Starts with empty mutable lists so that decode can append directly without null checks.
      jsApiNames = Internal.newMutableList();
      h5_tags = Internal.newMutableList();
    }

    /**
     * 轮询间隔
     */
    public Builder poll_gap(Long poll_gap) {
      this.poll_gap = poll_gap;
      return this;
    }

    /**
     * js回调的方法名
     */
    public Builder jsApiNames(List<String> jsApiNames) {
      // Rejects a list containing a null element. The list is kept by reference, so later changes
      // the caller makes show up in the builder until build() copies it.
      Internal.checkElementsNotNull(jsApiNames);
      this.jsApiNames = jsApiNames;
      return this;
    }

    /**
     * 刷新场景
     */
    public Builder h5_tags(List<String> h5_tags) {
      Internal.checkElementsNotNull(h5_tags);
      this.h5_tags = h5_tags;
      return this;
    }

    @Override
    public RefreshTrigger build() {
      return new RefreshTrigger(poll_gap, jsApiNames, h5_tags, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTrigger extends ProtoAdapter<RefreshTrigger> {
    ProtoAdapter_RefreshTrigger() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTrigger.class);
    }

    @Override
    public int encodedSize(RefreshTrigger value) {
      // The repeated adapters count each element with its own tag, and an empty list adds 0 bytes.
      return (value.poll_gap != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.poll_gap) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.jsApiNames)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.h5_tags)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTrigger value) throws IOException {
      if (value.poll_gap != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.poll_gap);
      // Each string is written as a separate tag-2 field, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.jsApiNames);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.h5_tags);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTrigger decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the last value read wins.
          case 1: builder.poll_gap(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence appends one element. For example, the input tag 2 "a", tag 3 "x", tag
          // 2 "b" yields jsApiNames [a, b] and h5_tags [x].
          case 2: builder.jsApiNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.h5_tags.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public RefreshTrigger redact(RefreshTrigger value) {
      // There are no nested message fields to redact, so only the unknown bytes are dropped and
      // all three fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
