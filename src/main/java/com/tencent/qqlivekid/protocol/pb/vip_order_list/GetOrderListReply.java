/*
 * Holds the order-list reply (a message text, a result code, a total and a repeated list of
 * orders) as an immutable message that converts to and from protobuf bytes. Values arrive through
 * the Builder or through decode. The constructor freezes the order list, and newBuilder hands back
 * a mutable copy for edits. The nested adapter writes each non-null field under its tag and then
 * any unknown fields kept from decoding, so unrecognised bytes survive a decode and re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.vip_order_list;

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

public final class GetOrderListReply extends Message<GetOrderListReply, GetOrderListReply.Builder> {

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<GetOrderListReply> ADAPTER = new ProtoAdapter_GetOrderListReply();

	public static final String DEFAULT_MSG = "";

	/**
	 * The DEFAULT_ constants are not applied by the constructor or the builder; an unset field
	 * stays null and is left out of the encoding.
	 */
	public static final Integer DEFAULT_RET = 0;

	public static final Integer DEFAULT_TOTAL = 0;

	/**
	 * 错误信息
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String msg;

	/**
	 * 请求ret
	 */
	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
	public final Integer ret;

	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
	public final Integer total;

	/**
	 * Repeated field: each element goes on the wire as its own tag-4 entry, and an empty list
	 * writes nothing.
	 */
	@WireField(tag = 4, adapter = "trpc.vip_order.vip_order_list.OrderInfo#ADAPTER", label = WireField.Label.REPEATED)
	public final List<OrderInfo> order_info;

	public GetOrderListReply(String msg, Integer ret, Integer total, List<OrderInfo> order_info) {
		this(msg, ret, total, order_info, ByteString.EMPTY);
	}

	public GetOrderListReply(String msg, Integer ret, Integer total, List<OrderInfo> order_info, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.msg = msg;
		this.ret = ret;
		this.total = total;
		// Stored as an immutable copy, so later changes to the caller's list or to a builder's
		// list do not reach this message.
		this.order_info = Internal.immutableCopyOf("order_info", order_info);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.msg = msg;
		builder.ret = ret;
		builder.total = total;
		// A mutable copy, so edits made through the builder leave this message untouched.
		builder.order_info = Internal.copyOf("order_info", order_info);
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof GetOrderListReply)) return false;
		GetOrderListReply o = (GetOrderListReply) other;
		// Unknown fields count too, so two replies with identical known fields but different
		// unrecognised bytes are unequal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(msg, o.msg)
				&& Internal.equals(ret, o.ret)
				&& Internal.equals(total, o.total)
				&& order_info.equals(o.order_info);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
		// message whose hash really is 0 is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			result = result * 37 + (ret != null ? ret.hashCode() : 0);
			result = result * 37 + (total != null ? total.hashCode() : 0);
			result = result * 37 + order_info.hashCode();
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null fields and an empty order list are skipped. Each shown field starts with ", ", and
		// the helper receives offsets 0 and 2 (the span of that first separator) along with the
		// class prefix and the closing brace.
		if (msg != null) builder.append(", msg=").append(msg);
		if (ret != null) builder.append(", ret=").append(ret);
		if (total != null) builder.append(", total=").append(total);
		if (!order_info.isEmpty()) builder.append(", order_info=").append(order_info);
		return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetOrderListReply{", '}');
	}

	public static final class Builder extends Message.Builder<GetOrderListReply, Builder> {

		public String msg;

		public Integer ret;

		public Integer total;

		public List<OrderInfo> order_info;

		public Builder() {
			order_info = Internal.newMutableList();
		}

		/**
		 * 错误信息
		 */
		public Builder msg(String msg) {
			this.msg = msg;
			return this;
		}

		/**
		 * The list is checked for null elements but kept as given, not copied; build() makes the
		 * immutable copy.
		 */
		public Builder order_info(List<OrderInfo> order_info) {
			Internal.checkElementsNotNull(order_info);
			this.order_info = order_info;
			return this;
		}

		/**
		 * 请求ret
		 */
		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}

		@Override
		public GetOrderListReply build() {
			return new GetOrderListReply(msg, ret, total, order_info, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_GetOrderListReply extends ProtoAdapter<GetOrderListReply> {
		ProtoAdapter_GetOrderListReply() {
			super(FieldEncoding.LENGTH_DELIMITED, GetOrderListReply.class);
		}

		@Override
		public int encodedSize(GetOrderListReply value) {
			// This must match what encode writes: a null field adds no bytes, and the repeated
			// list adds one tagged entry per order.
			return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg)
					+ ProtoAdapter.INT32.encodedSizeWithTag(2, value.ret)
					+ ProtoAdapter.INT32.encodedSizeWithTag(3, value.total)
					+ OrderInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.order_info)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, GetOrderListReply value) throws IOException {
			if (value.msg != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
			}
			if (value.ret != null) {
				ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ret);
			}
			if (value.total != null) {
				ProtoAdapter.INT32.encodeWithTag(writer, 3, value.total);
			}
			OrderInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.order_info);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public GetOrderListReply decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// Reads tags until -1 marks the end of this message. A scalar tag seen twice keeps the
			// later value, while each tag-4 entry appends one more order.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
					case 2: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
					case 3: builder.total(ProtoAdapter.INT32.decode(reader)); break;
					case 4: builder.order_info.add(OrderInfo.ADAPTER.decode(reader)); break;
					// Unrecognised tags are decoded by their wire encoding and kept on the
					// builder, so re-encoding reproduces them.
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
		public GetOrderListReply redact(GetOrderListReply value) {
			Builder builder = value.newBuilder();
			// Redaction recurses into each order through its own adapter and drops unknown fields;
			// msg, ret and total are kept.
			Internal.redactElements(builder.order_info, OrderInfo.ADAPTER);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
