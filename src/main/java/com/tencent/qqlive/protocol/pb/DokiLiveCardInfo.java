/*
 * Describes a live card as an immutable Wire protobuf message: a list of user entries, several
 * text and URL fields, an integer state and an optional nested image-tag message. The nested
 * Builder collects values and produces the message, and the adapter's decode fills that same
 * builder one tag at a time. Encoding walks the tags in order, skips null fields and appends any
 * unrecognised bytes it kept. Redaction also reaches into the user list and the nested message
 * through their own adapters.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class DokiLiveCardInfo extends Message<DokiLiveCardInfo, DokiLiveCardInfo.Builder> {
  /**
   * The shared adapter, passed to the superclass and used for every encode, decode and size
   * calculation of this type.
   */
  public static final ProtoAdapter<DokiLiveCardInfo> ADAPTER = new ProtoAdapter_DokiLiveCardInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LIVE_CONTENT = "";

  /**
   * This constant, like the string defaults beside it, is never applied by the constructor, so a
   * live_state that was never set stays null rather than 0.
   */
  public static final Integer DEFAULT_LIVE_STATE = 0;

  public static final String DEFAULT_LIVE_DATA_TIPS = "";

  public static final String DEFAULT_LIVE_LOTTIE_URL = "";

  public static final String DEFAULT_CARD_BG_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserInfo> actor_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_content;

  /**
   * This is a plain int32 rather than an enum, so decode accepts any number here without an
   * unknown-value path.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer live_state;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_data_tips;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_lottie_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String card_bg_url;

  /**
   * This is a nested message, sized, encoded, decoded and redacted through its own adapter.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText image_tag_text;

  public DokiLiveCardInfo(List<UserInfo> actor_list, String title, String live_content,
      Integer live_state, String live_data_tips, String live_lottie_url, String card_bg_url,
      ImageTagText image_tag_text) {
    this(actor_list, title, live_content, live_state, live_data_tips, live_lottie_url, card_bg_url, image_tag_text, ByteString.EMPTY);
  }

  public DokiLiveCardInfo(List<UserInfo> actor_list, String title, String live_content,
      Integer live_state, String live_data_tips, String live_lottie_url, String card_bg_url,
      ImageTagText image_tag_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so the message's user list cannot change after construction.
    this.actor_list = Internal.immutableCopyOf("actor_list", actor_list);
    this.title = title;
    this.live_content = live_content;
    this.live_state = live_state;
    this.live_data_tips = live_data_tips;
    this.live_lottie_url = live_lottie_url;
    this.card_bg_url = card_bg_url;
    this.image_tag_text = image_tag_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding to or redacting it does not touch this
    // message.
    builder.actor_list = Internal.copyOf("actor_list", actor_list);
    builder.title = title;
    builder.live_content = live_content;
    builder.live_state = live_state;
    builder.live_data_tips = live_data_tips;
    builder.live_lottie_url = live_lottie_url;
    builder.card_bg_url = card_bg_url;
    builder.image_tag_text = image_tag_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiLiveCardInfo)) return false;
    DokiLiveCardInfo o = (DokiLiveCardInfo) other;
    // Unknown fields take part in equality, so messages that differ only in unrecognised tags
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && actor_list.equals(o.actor_list)
        && Internal.equals(title, o.title)
        && Internal.equals(live_content, o.live_content)
        && Internal.equals(live_state, o.live_state)
        && Internal.equals(live_data_tips, o.live_data_tips)
        && Internal.equals(live_lottie_url, o.live_lottie_url)
        && Internal.equals(card_bg_url, o.card_bg_url)
        && Internal.equals(image_tag_text, o.image_tag_text);
  }

  @Override
  public int hashCode() {
    // Hash computation runs once and is cached in the inherited field; because 0 marks "not
    // computed", a real hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + actor_list.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (live_content != null ? live_content.hashCode() : 0);
      result = result * 37 + (live_state != null ? live_state.hashCode() : 0);
      result = result * 37 + (live_data_tips != null ? live_data_tips.hashCode() : 0);
      result = result * 37 + (live_lottie_url != null ? live_lottie_url.hashCode() : 0);
      result = result * 37 + (card_bg_url != null ? card_bg_url.hashCode() : 0);
      result = result * 37 + (image_tag_text != null ? image_tag_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!actor_list.isEmpty()) builder.append(", actor_list=").append(actor_list);
    if (title != null) builder.append(", title=").append(title);
    if (live_content != null) builder.append(", live_content=").append(live_content);
    if (live_state != null) builder.append(", live_state=").append(live_state);
    if (live_data_tips != null) builder.append(", live_data_tips=").append(live_data_tips);
    if (live_lottie_url != null) builder.append(", live_lottie_url=").append(live_lottie_url);
    if (card_bg_url != null) builder.append(", card_bg_url=").append(card_bg_url);
    if (image_tag_text != null) builder.append(", image_tag_text=").append(image_tag_text);
    // Fields that are present are joined with a leading ", ", and the first two characters are
    // replaced with the prefix; with only live_state 2 set, ", live_state=2" becomes
    // "DokiLiveCardInfo{live_state=2}", and with nothing set the result is "DokiLiveCardInfo{}".
    return builder.replace(0, 2, "DokiLiveCardInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiLiveCardInfo, Builder> {
    public List<UserInfo> actor_list;

    public String title;

    public String live_content;

    public Integer live_state;

    public String live_data_tips;

    public String live_lottie_url;

    public String card_bg_url;

    public ImageTagText image_tag_text;

    public Builder() {
      // The list starts empty and mutable so decode can append users as they arrive.
      actor_list = Internal.newMutableList();
    }

    public Builder actor_list(List<UserInfo> actor_list) {
      // Null entries are rejected, but the caller's list object itself is kept, so later edits to
      // it before build() still take effect.
      Internal.checkElementsNotNull(actor_list);
      this.actor_list = actor_list;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder live_content(String live_content) {
      this.live_content = live_content;
      return this;
    }

    public Builder live_state(Integer live_state) {
      this.live_state = live_state;
      return this;
    }

    public Builder live_data_tips(String live_data_tips) {
      this.live_data_tips = live_data_tips;
      return this;
    }

    public Builder live_lottie_url(String live_lottie_url) {
      this.live_lottie_url = live_lottie_url;
      return this;
    }

    public Builder card_bg_url(String card_bg_url) {
      this.card_bg_url = card_bg_url;
      return this;
    }

    public Builder image_tag_text(ImageTagText image_tag_text) {
      this.image_tag_text = image_tag_text;
      return this;
    }

    @Override
    public DokiLiveCardInfo build() {
      // The unknown fields gathered by addUnknownField are packed into bytes here and kept on the
      // new message.
      return new DokiLiveCardInfo(actor_list, title, live_content, live_state, live_data_tips, live_lottie_url, card_bg_url, image_tag_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiLiveCardInfo extends ProtoAdapter<DokiLiveCardInfo> {
    ProtoAdapter_DokiLiveCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiLiveCardInfo.class);
    }

    @Override
    public int encodedSize(DokiLiveCardInfo value) {
      // This sum must match what encode writes: each null field counts 0, an empty actor list
      // counts nothing, and the stored unknown bytes are counted as they are.
      return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.actor_list)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.live_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.live_content) : 0)
          + (value.live_state != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.live_state) : 0)
          + (value.live_data_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.live_data_tips) : 0)
          + (value.live_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.live_lottie_url) : 0)
          + (value.card_bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.card_bg_url) : 0)
          + (value.image_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(8, value.image_tag_text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiLiveCardInfo value) throws IOException {
      // Each user is written as its own tag-1 entry, and an empty list writes nothing.
      UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.actor_list);
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      }
      if (value.live_content != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.live_content);
      }
      // Only a null live_state is skipped, so an explicit 0 is still written and so differs on the
      // wire from an unset state.
      if (value.live_state != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.live_state);
      }
      if (value.live_data_tips != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.live_data_tips);
      }
      if (value.live_lottie_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.live_lottie_url);
      }
      if (value.card_bg_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.card_bg_url);
      }
      if (value.image_tag_text != null) {
        ImageTagText.ADAPTER.encodeWithTag(writer, 8, value.image_tag_text);
      }
      // Unknown bytes go last, after every known field, so they come back unchanged on a later
      // decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiLiveCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes; tags may come in
      // any order, and a repeated single-value tag keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry holds one encoded user, decoded by its own adapter and appended in
          // wire order.
          case 1: builder.actor_list.add(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.live_content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.live_state(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.live_data_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.live_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.card_bg_url(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-8 entry replaces the first one rather than merging with it.
          case 8: builder.image_tag_text(ImageTagText.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and kept whole as an
            // unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage, and needs that same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiLiveCardInfo redact(DokiLiveCardInfo value) {
      Builder builder = value.newBuilder();
      // Each user in the builder's copied list is swapped for its redacted form, and the original
      // message's list stays as it was.
      Internal.redactElements(builder.actor_list, UserInfo.ADAPTER);
      // The nested message is redacted through its own adapter, and only when it is present.
      if (builder.image_tag_text != null) builder.image_tag_text = ImageTagText.ADAPTER.redact(builder.image_tag_text);
      // Unknown fields are dropped, because their meaning cannot be checked during redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
