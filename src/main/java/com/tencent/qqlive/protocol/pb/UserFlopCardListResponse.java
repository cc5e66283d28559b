/*
 * Carries one page of a user's flop card list as an immutable Wire protobuf message, with repeated
 * cards in field 1, a string-to-string paging context in field 2 and an optional has-next-page
 * flag in field 3. Instances come from the constructors or from Builder.build(), and the
 * constructor copies both collections so a built message cannot change. The nested adapter behind
 * ADAPTER sizes, writes and reads the three fields plus any unknown bytes; decode fills a fresh
 * Builder per tag and then builds. newBuilder() returns mutable copies, which redact edits to
 * produce a redacted message.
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
import java.util.Map;

import okio.ByteString;

public final class UserFlopCardListResponse extends Message<UserFlopCardListResponse, UserFlopCardListResponse.Builder> {
  public static final ProtoAdapter<UserFlopCardListResponse> ADAPTER = new ProtoAdapter_UserFlopCardListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this constant, so a response decoded without field 3 has
   * has_next_page null, and readers must handle null themselves.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  /**
   * 获取的卡片列表
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FlopCardInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FlopCardInfo> card_infos;

  /**
   * 翻页的上下文信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 是否有下一页
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  public UserFlopCardListResponse(List<FlopCardInfo> card_infos, Map<String, String> page_context, Boolean has_next_page) {
    this(card_infos, page_context, has_next_page, ByteString.EMPTY);
  }

  public UserFlopCardListResponse(List<FlopCardInfo> card_infos, Map<String, String> page_context, Boolean has_next_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both collections are copied into unmodifiable ones; has_next_page is kept as given and may
    // be null.
    this.card_infos = Internal.immutableCopyOf("card_infos", card_infos);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_next_page = has_next_page;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies are needed because decode and redact change builder.card_infos and
    // builder.page_context in place.
    builder.card_infos = Internal.copyOf("card_infos", card_infos);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.has_next_page = has_next_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserFlopCardListResponse)) return false;
    UserFlopCardListResponse o = (UserFlopCardListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && card_infos.equals(o.card_infos)
        && page_context.equals(o.page_context)
        && Internal.equals(has_next_page, o.has_next_page);
  }

  @Override
  public int hashCode() {
    // Same lazy caching as elsewhere in Message: 0 means not computed yet, and each field is
    // folded in with the multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + card_infos.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!card_infos.isEmpty()) builder.append(", card_infos=").append(card_infos);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserFlopCardListResponse{", '}');
  }

  public static final class Builder extends Message.Builder<UserFlopCardListResponse, Builder> {
    public List<FlopCardInfo> card_infos;

    public Map<String, String> page_context;

    public Boolean has_next_page;

    public Builder() {
      card_infos = Internal.newMutableList();
      page_context = Internal.newMutableMap();
    }

    /**
     * 获取的卡片列表
     */
    public Builder card_infos(List<FlopCardInfo> card_infos) {
      // Rejects null elements; the list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(card_infos);
      this.card_infos = card_infos;
      return this;
    }

    /**
     * 翻页的上下文信息
     */
    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 是否有下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    @Override
    public UserFlopCardListResponse build() {
      return new UserFlopCardListResponse(card_infos, page_context, has_next_page, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserFlopCardListResponse extends ProtoAdapter<UserFlopCardListResponse> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_UserFlopCardListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserFlopCardListResponse.class);
    }

    @Override
    public int encodedSize(UserFlopCardListResponse value) {
      // Each card is sized as a separate tag-1 record, so an empty list adds 0 bytes; the whole
      // sum must match what encode writes.
      return FlopCardInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.card_infos)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserFlopCardListResponse value) throws IOException {
      FlopCardInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.card_infos);
      page_context.encodeWithTag(writer, 2, value.page_context);
      // Written only when set, so an explicit false is still sent while null sends nothing.
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserFlopCardListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record is one card, appended in arrival order; three records give a list
            // of three.
            builder.card_infos.add(FlopCardInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // Each map pair comes as its own tag-2 record and is merged with putAll, so a key sent
            // twice, e.g. k=x then k=y, ends as k=y.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          case 3: {
            // A later field-3 record overwrites an earlier one.
            builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are kept with their wire encoding so encode can write them back
            // unchanged.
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
    public UserFlopCardListResponse redact(UserFlopCardListResponse value) {
      Builder builder = value.newBuilder();
      // Each card is replaced by its redacted form in place; page_context and has_next_page pass
      // through unchanged, and unknown fields are then dropped.
      Internal.redactElements(builder.card_infos, FlopCardInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
