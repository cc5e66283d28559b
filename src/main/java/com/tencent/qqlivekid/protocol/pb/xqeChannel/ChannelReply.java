/*
 * Holds the reply to a channel request as an immutable Wire protobuf message with four fields: a
 * repeated list of modules, an optional navigation message, a string-to-string page context map
 * and a channel name. Messages come either from the Builder or from the nested adapter, which
 * reads tagged records into a Builder and then calls build. The adapter's encodedSize and encode
 * must list the same fields under the same tags, so the size it reports matches the bytes it
 * writes.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class ChannelReply extends Message<ChannelReply, ChannelReply.Builder> {
  public static final ProtoAdapter<ChannelReply> ADAPTER = new ProtoAdapter_ChannelReply();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied anywhere in this class. A reply decoded without tag 4 keeps
   * channel_name null, and toString then leaves it out.
   */
  public static final String DEFAULT_CHANNEL_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Navigation#ADAPTER"
  )
  public final Navigation navigation;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_name;

  public ChannelReply(List<Module> modules, Navigation navigation, Map<String, String> page_context, String channel_name) {
    this(modules, navigation, page_context, channel_name, ByteString.EMPTY);
  }

  /**
   * Every other path ends here. build passes the builder's unknown fields, and the four-argument
   * form passes ByteString.EMPTY. The two collections go through Internal.immutableCopyOf, while
   * navigation and channel_name are stored as given.
   */
  public ChannelReply(List<Module> modules, Navigation navigation, Map<String, String> page_context, String channel_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.modules = Internal.immutableCopyOf("modules", modules);
    this.navigation = navigation;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.channel_name = channel_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.modules = Internal.copyOf("modules", modules);
    builder.navigation = navigation;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.channel_name = channel_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelReply)) return false;
    ChannelReply o = (ChannelReply) other;
    // Unknown fields take part in equality. Two replies with the same known fields but different
    // extra tags therefore compare unequal.
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules)
        && Internal.equals(navigation, o.navigation)
        && page_context.equals(o.page_context)
        && Internal.equals(channel_name, o.channel_name);
  }

  @Override
  public int hashCode() {
    // The cached hashCode field uses 0 to mean "not yet computed", so a hash that really works out
    // to 0 is recomputed on every call. Each step multiplies the running value by 37 before adding
    // the next field, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + modules.hashCode();
      result = result * 37 + (navigation != null ? navigation.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (channel_name != null ? channel_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and the helper receives the range 0 to 2
    // together with the type prefix and the closing brace. Empty collections and null fields are
    // left out.
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    if (navigation != null) builder.append(", navigation=").append(navigation);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (channel_name != null) builder.append(", channel_name=").append(channel_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelReply{", '}');
  }

  public static final class Builder extends Message.Builder<ChannelReply, Builder> {
    public List<Module> modules;

    public Navigation navigation;

    public Map<String, String> page_context;

    public String channel_name;

    public Builder() {
      modules = Internal.newMutableList();
      page_context = Internal.newMutableMap();
    }

    /**
     * This replaces the list reference rather than adding to it, so the builder holds the caller's
     * list until build runs.
     */
    public Builder modules(List<Module> modules) {
      Internal.checkElementsNotNull(modules);
      this.modules = modules;
      return this;
    }

    public Builder navigation(Navigation navigation) {
      this.navigation = navigation;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    public Builder channel_name(String channel_name) {
      this.channel_name = channel_name;
      return this;
    }

    @Override
    public ChannelReply build() {
      return new ChannelReply(modules, navigation, page_context, channel_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelReply extends ProtoAdapter<ChannelReply> {
    /**
     * This map adapter for field 3 is built once and shared by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ChannelReply() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelReply.class);
    }

    @Override
    public int encodedSize(ChannelReply value) {
      // Unknown fields count by their raw byte length, because encode writes them back verbatim.
      return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + (value.navigation != null ? Navigation.ADAPTER.encodedSizeWithTag(2, value.navigation) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.channel_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelReply value) throws IOException {
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      if (value.navigation != null) Navigation.ADAPTER.encodeWithTag(writer, 2, value.navigation);
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.channel_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_name);
      // Unknown fields are written after every known field. Tags this class does not recognise are
      // kept, but they may move relative to the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record appends one module, so repeated records build up in wire order.
            builder.modules.add(Module.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // A later tag-2 record replaces an earlier one; only the last navigation is kept.
            builder.navigation(Navigation.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            // Each tag-3 record decodes one entry and merges it in. If a key repeats, the later
            // value wins: k=1 followed by k=2 leaves k=2.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          case 4: {
            builder.channel_name(ProtoAdapter.STRING.decode(reader));
            break;
          }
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
    public ChannelReply redact(ChannelReply value) {
      // Each module and the navigation are replaced by their own adapters' redacted forms, and
      // unknown fields are dropped. page_context and channel_name pass through unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      if (builder.navigation != null) builder.navigation = Navigation.ADAPTER.redact(builder.navigation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
