/*
 * Wire proto3 message carrying the single optional contactless result of a simulated
 * payment-method collection, plus any unrecognised fields read off the wire. Instances are
 * immutable, so changes go through newBuilder or copy, and Builder.build makes a new instance. The
 * companion ADAPTER writes the result as field 1 and then appends the preserved unknown bytes.
 * Decoding does the reverse, so fields this class does not know survive a decode and re-encode
 * round trip.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * OMIT_IDENTITY means a null result is not written at all, so an absent result and one that was
 * never set encode the same way.
 */
public class CotsSimulatedCollectPaymentMethodResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.CotsContactlessResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val result: CotsContactlessResult? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsSimulatedCollectPaymentMethodResponse, CotsSimulatedCollectPaymentMethodResponse.Builder>(ADAPTER, unknownFields)
    {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.result = result
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsSimulatedCollectPaymentMethodResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * combination that happens to hash to 0 is recomputed on each call. It takes the unknownFields
   * hash, multiplies it by 37 and adds the result's hash, with a null result counting as 0.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (this.result?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (this.result != null) result += """result=${this.result}"""
    return result.joinToString(prefix = "CotsSimulatedCollectPaymentMethodResponse{", separator =
        ", ", postfix = "}")
  }

  /**
   * Calling copy with only unknownFields = ByteString.EMPTY keeps the same result but drops the
   * preserved unknown fields.
   */
  public fun copy(result: CotsContactlessResult? = this.result, unknownFields: ByteString =
      this.unknownFields): CotsSimulatedCollectPaymentMethodResponse =
      CotsSimulatedCollectPaymentMethodResponse(result, unknownFields)

  public class Builder :
      Message.Builder<CotsSimulatedCollectPaymentMethodResponse, Builder>() {
    @JvmField
    public var result: CotsContactlessResult? = null

    public fun result(result: CotsContactlessResult?): Builder {
      this.result = result
      return this
    }

    public override fun build(): CotsSimulatedCollectPaymentMethodResponse = CotsSimulatedCollectPaymentMethodResponse(
      result = result,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsSimulatedCollectPaymentMethodResponse> = object :
        ProtoAdapter<CotsSimulatedCollectPaymentMethodResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CotsSimulatedCollectPaymentMethodResponse::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse", 
      PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      public override fun encodedSize(`value`: CotsSimulatedCollectPaymentMethodResponse): Int {
        var size = value.unknownFields.size
        size += CotsContactlessResult.ADAPTER.encodedSizeWithTag(1, value.result)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CotsSimulatedCollectPaymentMethodResponse): Unit {
        CotsContactlessResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. Both produce the same bytes: field 1 first, then the unknown
      // fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: CotsSimulatedCollectPaymentMethodResponse): Unit {
        writer.writeBytes(value.unknownFields)
        CotsContactlessResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      // Every tag other than 1 is collected into unknownFields. If tag 1 appears more than once,
      // the later value replaces the earlier one, and if it is missing, result stays null.
      public override fun decode(reader: ProtoReader): CotsSimulatedCollectPaymentMethodResponse {
        var result: CotsContactlessResult? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> result = CotsContactlessResult.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CotsSimulatedCollectPaymentMethodResponse(
          result = result,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested result through its own adapter and discards all unknown
      // fields.
      public override fun redact(`value`: CotsSimulatedCollectPaymentMethodResponse): CotsSimulatedCollectPaymentMethodResponse = value.copy(
        result = value.result?.let(CotsContactlessResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public inline fun build(body: Builder.() -> Unit): CotsSimulatedCollectPaymentMethodResponse =
        Builder().apply(body).build()
  }
}
