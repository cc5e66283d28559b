/*
 * Carries a list-level video play setting, which is one optional visibility-detect policy,
 * together with its Wire protobuf codec. The nested enum maps the wire numbers 0, 1 and 2 to its
 * constants, and the message stores one of them in tag 1. Decoding runs through the private
 * adapter, which fills a Builder and then builds an immutable message; newBuilder goes the other
 * way for edits. A policy number the enum does not recognise is kept as an unknown field instead
 * of being lost, so the bytes can be re-encoded unchanged.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ListLevelVideoPlayConfig extends Message<ListLevelVideoPlayConfig, ListLevelVideoPlayConfig.Builder> {
  public static final ProtoAdapter<ListLevelVideoPlayConfig> ADAPTER = new ProtoAdapter_ListLevelVideoPlayConfig();

  private static final long serialVersionUID = 0L;

  /**
   * Default for callers only. decode leaves the field null when tag 1 is absent or holds an
   * unrecognised number.
   */
  public static final FeedVisibilityDetectPolicy DEFAULT_VISIBILITY_DETECT_POLICY = FeedVisibilityDetectPolicy.FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ListLevelVideoPlayConfig$FeedVisibilityDetectPolicy#ADAPTER"
  )
  public final FeedVisibilityDetectPolicy visibility_detect_policy;

  public ListLevelVideoPlayConfig(FeedVisibilityDetectPolicy visibility_detect_policy) {
    this(visibility_detect_policy, ByteString.EMPTY);
  }

  public ListLevelVideoPlayConfig(FeedVisibilityDetectPolicy visibility_detect_policy,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.visibility_detect_policy = visibility_detect_policy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.visibility_detect_policy = visibility_detect_policy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListLevelVideoPlayConfig)) return false;
    ListLevelVideoPlayConfig o = (ListLevelVideoPlayConfig) other;
    // Unknown fields take part in equality, so two configs with the same policy but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(visibility_detect_policy, o.visibility_detect_policy);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, and a result of 0 is recomputed on each call. With
    // unknown-field hash h, the result is h*37 plus the enum constant's identity-based hashCode,
    // so the value is stable only within one process.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (visibility_detect_policy != null ? visibility_detect_policy.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (visibility_detect_policy != null) builder.append(", visibility_detect_policy=").append(visibility_detect_policy);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ListLevelVideoPlayConfig{", '}');
  }

  public static final class Builder extends Message.Builder<ListLevelVideoPlayConfig, Builder> {
    public FeedVisibilityDetectPolicy visibility_detect_policy;

    public Builder() {
    }

    /**
     * Accepts null, which build keeps as an absent field. Nothing is validated.
     */
    public Builder visibility_detect_policy(FeedVisibilityDetectPolicy visibility_detect_policy) {
      this.visibility_detect_policy = visibility_detect_policy;
      return this;
    }

    @Override
    public ListLevelVideoPlayConfig build() {
      // buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected,
      // including an unrecognised policy number recorded by decode.
      return new ListLevelVideoPlayConfig(visibility_detect_policy, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ListLevelVideoPlayConfig extends ProtoAdapter<ListLevelVideoPlayConfig> {
    ProtoAdapter_ListLevelVideoPlayConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, ListLevelVideoPlayConfig.class);
    }

    @Override
    public int encodedSize(ListLevelVideoPlayConfig value) {
      return (value.visibility_detect_policy != null ? FeedVisibilityDetectPolicy.ADAPTER.encodedSizeWithTag(1, value.visibility_detect_policy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListLevelVideoPlayConfig value) throws IOException {
      // Writes the constant's getValue number as tag 1. A null policy writes nothing, matching
      // encodedSize.
      if (value.visibility_detect_policy != null) FeedVisibilityDetectPolicy.ADAPTER.encodeWithTag(writer, 1, value.visibility_detect_policy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListLevelVideoPlayConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the varint is, say, 5, the enum has no constant for it. The catch stores 5 as an
            // unknown varint on tag 1, and visibility_detect_policy stays null.
            try {
              builder.visibility_detect_policy(FeedVisibilityDetectPolicy.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with its own wire encoding and kept verbatim among the unknown
            // fields.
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
    public ListLevelVideoPlayConfig redact(ListLevelVideoPlayConfig value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. The policy has no redaction marker, so it is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * 列表可见检测策略
   */
  public enum FeedVisibilityDetectPolicy implements WireEnum {
    /**
     * unspecified.
     */
    FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED(0),

    FEED_VISIBILITY_DETECT_POLICY_END_SCROLL(1),

    FEED_VISIBILITY_DETECT_POLICY_ON_SCROLL(2);

    /**
     * Codec that writes each constant's number as a varint. The message's decode catches the
     * exception it raises for numbers that have no constant.
     */
    public static final ProtoAdapter<FeedVisibilityDetectPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(FeedVisibilityDetectPolicy.class);

    /**
     * The protobuf number written on the wire. It is fixed per constant and returned by getValue.
     */
    private final int value;

    private FeedVisibilityDetectPolicy(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedVisibilityDetectPolicy fromValue(int value) {
      // Numbers outside 0 to 2 return null (for example, fromValue(3) is null), so callers must
      // handle a missing constant.
      switch (value) {
        case 0: return FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED;
        case 1: return FEED_VISIBILITY_DETECT_POLICY_END_SCROLL;
        case 2: return FEED_VISIBILITY_DETECT_POLICY_ON_SCROLL;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
