/*
 * Defines a proto3 message that carries an optional payment intent string and a list of recipient
 * email strings, together with a builder, value equality, hashing and a ProtoAdapter. Instances
 * are made by the constructor, by copy, by the Builder or by ADAPTER.decode. ADAPTER writes field
 * tag 1 and tag 2 and carries unrecognised fields through, so those bytes survive a decode and
 * re-encode round trip. Because the email list is declared redacted, toString masks it and redact
 * clears it.
 */
package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class SendEmailReceiptRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "paymentIntent",
    schemaIndex = 0,
  )
  @JvmField
  val payment_intent: String? = null,
  email_to: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendEmailReceiptRequest, SendEmailReceiptRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Because this field is marked redacted, toString hides its values and ADAPTER.redact replaces
   * it with an empty list.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "emailTo",
    label = WireField.Label.REPEATED,
    redacted = true,
    schemaIndex = 1,
  )
  @JvmField
  val email_to: List<String> = immutableCopyOf("email_to", email_to)

  /**
   * Assigns the Builder properties directly rather than calling email_to(), so
   * checkElementsNotNull is not run on this path.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.payment_intent = payment_intent
    builder.email_to = email_to
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SendEmailReceiptRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (payment_intent != other.payment_intent) return false
    if (email_to != other.email_to) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means "not computed yet". A hash that really is
   * 0 is therefore recomputed on every call. With a null payment_intent, the result is
   * unknownFields hash times 37, then times 37 again, plus the hash of the list.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (payment_intent?.hashCode() ?: 0)
      result = result * 37 + email_to.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (payment_intent != null) result += """payment_intent=$payment_intent"""
    // Reports only that the list is non-empty and never prints the addresses, because the field is
    // redacted.
    if (email_to.isNotEmpty()) result += """email_to=██"""
    return result.joinToString(prefix = "SendEmailReceiptRequest{", separator = ", ", postfix = "}")
  }

  fun copy(payment_intent: String? = this.payment_intent, email_to: List<String> =
      this.email_to, unknownFields: ByteString = this.unknownFields): SendEmailReceiptRequest =
      SendEmailReceiptRequest(payment_intent, email_to, unknownFields)

  class Builder : Message.Builder<SendEmailReceiptRequest, Builder>() {
    @JvmField
    var payment_intent: String? = null

    @JvmField
    var email_to: List<String> = emptyList()

    fun payment_intent(payment_intent: String?): Builder {
      this.payment_intent = payment_intent
      return this
    }

    fun email_to(email_to: List<String>): Builder {
      // Rejects a list that contains null elements, so every string reaching build() is non-null.
      checkElementsNotNull(email_to)
      this.email_to = email_to
      return this
    }

    override fun build(): SendEmailReceiptRequest = SendEmailReceiptRequest(
        payment_intent = payment_intent,
        email_to = email_to,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SendEmailReceiptRequest> = object : ProtoAdapter<SendEmailReceiptRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SendEmailReceiptRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.rest.SendEmailReceiptRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
    ) {
      // Must add up to exactly the bytes that encode writes, unknown fields included. An empty
      // email_to list adds 0.
      override fun encodedSize(value: SendEmailReceiptRequest): Int {
        var size = value.unknownFields.size
        if (value.payment_intent != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1,
            value.payment_intent)
        size += ProtoAdapter.STRING_VALUE.asRepeated().encodedSizeWithTag(2, value.email_to)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SendEmailReceiptRequest) {
        if (value.payment_intent != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
            value.payment_intent)
        ProtoAdapter.STRING_VALUE.asRepeated().encodeWithTag(writer, 2, value.email_to)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer emits bytes back to front, so fields are written in the opposite order:
      // unknown fields, then tag 2, then tag 1. The output then matches the forward encode byte
      // for byte.
      override fun encode(writer: ReverseProtoWriter, value: SendEmailReceiptRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING_VALUE.asRepeated().encodeWithTag(writer, 2, value.email_to)
        if (value.payment_intent != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
            value.payment_intent)
      }

      override fun decode(reader: ProtoReader): SendEmailReceiptRequest {
        var payment_intent: String? = null
        val email_to = mutableListOf<String>()
        val token = reader.beginMessage()
        while (true) {
          // A repeated tag 1 keeps its last value, while each tag 2 appends one entry. Any other
          // tag is kept as an unknown field.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> payment_intent = ProtoAdapter.STRING_VALUE.decode(reader)
            // A decoded null is stored as an empty string, so the list never holds null.
            2 -> email_to.add(ProtoAdapter.STRING_VALUE.decode(reader) ?: "")
            else -> reader.readUnknownField(tag)
          }
        }
        return SendEmailReceiptRequest(
          payment_intent = payment_intent,
          email_to = email_to,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Runs payment_intent through the string adapter's redact, clears the redacted email list
      // and drops unknown fields, whose contents cannot be checked.
      override fun redact(`value`: SendEmailReceiptRequest): SendEmailReceiptRequest = value.copy(
        payment_intent = value.payment_intent?.let(ProtoAdapter.STRING_VALUE::redact),
        email_to = emptyList(),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and then builds it, so any field the lambda leaves unset
     * keeps the Builder's default.
     */
    fun build(body: Builder.() -> Unit): SendEmailReceiptRequest = Builder().apply(body).build()
  }
}
