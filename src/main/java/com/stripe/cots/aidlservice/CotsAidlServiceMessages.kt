package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import kotlin.reflect.KClass
import okio.ByteString

/**
 * The messages of cots_aidl_service.proto that carry no fields. Only unknown fields travel, so the
 * fields of a newer peer survive a decode and re-encode, and they take part in equality.
 */
public abstract class CotsEmptyMessage<M : CotsEmptyMessage<M>>(
  adapter: ProtoAdapter<M>,
  unknownFields: ByteString,
) : Message<M, Nothing>(adapter, unknownFields) {
  public override fun newBuilder(): Nothing = throw AssertionError("${javaClass.simpleName} has no builder")

  public override fun equals(other: Any?): Boolean =
    other === this || other != null && other.javaClass == javaClass &&
      unknownFields == (other as CotsEmptyMessage<*>).unknownFields

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "${javaClass.simpleName}{}"
}

internal class CotsEmptyMessageAdapter<M : CotsEmptyMessage<M>>(
  type: KClass<M>,
  private val create: (ByteString) -> M,
) : ProtoAdapter<M>(
  FieldEncoding.LENGTH_DELIMITED,
  type,
  "type.googleapis.com/com.stripe.cots.aidlservice.${type.simpleName}",
  PROTO_3,
  null,
  "com/stripe/cots/aidlservice/cots_aidl_service.proto"
) {
  override fun encodedSize(`value`: M): Int = value.unknownFields.size

  override fun encode(writer: ProtoWriter, `value`: M): Unit = writer.writeBytes(value.unknownFields)

  override fun encode(writer: ReverseProtoWriter, `value`: M): Unit = writer.writeBytes(value.unknownFields)

  override fun decode(reader: ProtoReader): M = create(reader.forEachTag(reader::readUnknownField))

  override fun redact(`value`: M): M = create(ByteString.EMPTY)
}

public class CotsActivateReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsActivateReaderRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsActivateReaderRequest> =
        CotsEmptyMessageAdapter(CotsActivateReaderRequest::class, ::CotsActivateReaderRequest)
  }
}

public class CotsActivateReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsActivateReaderResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsActivateReaderResponse> =
        CotsEmptyMessageAdapter(CotsActivateReaderResponse::class, ::CotsActivateReaderResponse)
  }
}

public class CotsCollectPaymentMethodRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCollectPaymentMethodRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCollectPaymentMethodRequest> =
        CotsEmptyMessageAdapter(CotsCollectPaymentMethodRequest::class, ::CotsCollectPaymentMethodRequest)
  }
}

public class CotsCollectPaymentMethodResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCollectPaymentMethodResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCollectPaymentMethodResponse> =
        CotsEmptyMessageAdapter(CotsCollectPaymentMethodResponse::class, ::CotsCollectPaymentMethodResponse)
  }
}

public class CotsSetFakedContactlessOutcomeRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsSetFakedContactlessOutcomeRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsSetFakedContactlessOutcomeRequest> =
        CotsEmptyMessageAdapter(CotsSetFakedContactlessOutcomeRequest::class, ::CotsSetFakedContactlessOutcomeRequest)
  }
}

public class CotsSetFakedContactlessOutcomeResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsSetFakedContactlessOutcomeResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsSetFakedContactlessOutcomeResponse> =
        CotsEmptyMessageAdapter(CotsSetFakedContactlessOutcomeResponse::class, ::CotsSetFakedContactlessOutcomeResponse)
  }
}

public class CotsCancelCollectPaymentMethodRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCancelCollectPaymentMethodRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCancelCollectPaymentMethodRequest> =
        CotsEmptyMessageAdapter(CotsCancelCollectPaymentMethodRequest::class, ::CotsCancelCollectPaymentMethodRequest)
  }
}

public class CotsCancelCollectPaymentMethodResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCancelCollectPaymentMethodResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCancelCollectPaymentMethodResponse> =
        CotsEmptyMessageAdapter(CotsCancelCollectPaymentMethodResponse::class, ::CotsCancelCollectPaymentMethodResponse)
  }
}

public class CotsDisconnectReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsDisconnectReaderRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsDisconnectReaderRequest> =
        CotsEmptyMessageAdapter(CotsDisconnectReaderRequest::class, ::CotsDisconnectReaderRequest)
  }
}

public class CotsDisconnectReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsDisconnectReaderResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsDisconnectReaderResponse> =
        CotsEmptyMessageAdapter(CotsDisconnectReaderResponse::class, ::CotsDisconnectReaderResponse)
  }
}

public class CotsKillAidlServerRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsKillAidlServerRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsKillAidlServerRequest> =
        CotsEmptyMessageAdapter(CotsKillAidlServerRequest::class, ::CotsKillAidlServerRequest)
  }
}

public class CotsKillAidlServerResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsKillAidlServerResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsKillAidlServerResponse> =
        CotsEmptyMessageAdapter(CotsKillAidlServerResponse::class, ::CotsKillAidlServerResponse)
  }
}

public class CotsCollectPinRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCollectPinRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCollectPinRequest> =
        CotsEmptyMessageAdapter(CotsCollectPinRequest::class, ::CotsCollectPinRequest)
  }
}

public class CotsCollectPinResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsCollectPinResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsCollectPinResponse> =
        CotsEmptyMessageAdapter(CotsCollectPinResponse::class, ::CotsCollectPinResponse)
  }
}

public class CotsHandleNonCardPaymentMethodConfirmationRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsHandleNonCardPaymentMethodConfirmationRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsHandleNonCardPaymentMethodConfirmationRequest> =
        CotsEmptyMessageAdapter(CotsHandleNonCardPaymentMethodConfirmationRequest::class, ::CotsHandleNonCardPaymentMethodConfirmationRequest)
  }
}

public class CotsHandleNonCardPaymentMethodConfirmationResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsHandleNonCardPaymentMethodConfirmationResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsHandleNonCardPaymentMethodConfirmationResponse> =
        CotsEmptyMessageAdapter(CotsHandleNonCardPaymentMethodConfirmationResponse::class, ::CotsHandleNonCardPaymentMethodConfirmationResponse)
  }
}

public class CotsUpdateReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsUpdateReaderRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsUpdateReaderRequest> =
        CotsEmptyMessageAdapter(CotsUpdateReaderRequest::class, ::CotsUpdateReaderRequest)
  }
}

public class CotsUpdateReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsUpdateReaderResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsUpdateReaderResponse> =
        CotsEmptyMessageAdapter(CotsUpdateReaderResponse::class, ::CotsUpdateReaderResponse)
  }
}

public class CotsSimulatedCollectPaymentMethodRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsSimulatedCollectPaymentMethodRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsSimulatedCollectPaymentMethodRequest> =
        CotsEmptyMessageAdapter(CotsSimulatedCollectPaymentMethodRequest::class, ::CotsSimulatedCollectPaymentMethodRequest)
  }
}

public class CotsChargeAttemptChangedResponse(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsChargeAttemptChangedResponse>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsChargeAttemptChangedResponse> =
        CotsEmptyMessageAdapter(CotsChargeAttemptChangedResponse::class, ::CotsChargeAttemptChangedResponse)
  }
}

public class CotsDiscoverReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsDiscoverReaderRequest>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsDiscoverReaderRequest> =
        CotsEmptyMessageAdapter(CotsDiscoverReaderRequest::class, ::CotsDiscoverReaderRequest)
  }
}

/**
 * The outcome of a simulated contactless tap; a collection that ends without a tap has none.
 */
public class CotsContactlessResult(unknownFields: ByteString = ByteString.EMPTY) :
    CotsEmptyMessage<CotsContactlessResult>(ADAPTER, unknownFields) {
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsContactlessResult> =
        CotsEmptyMessageAdapter(CotsContactlessResult::class, ::CotsContactlessResult)
  }
}

public class CotsDiscoverReaderResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.CotsReader#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val cotsReader: CotsReader? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsDiscoverReaderResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw AssertionError("CotsDiscoverReaderResponse has no builder")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsDiscoverReaderResponse) return false
    return unknownFields == other.unknownFields && cotsReader == other.cotsReader
  }

  public override fun hashCode(): Int = unknownFields.hashCode() * 37 + (cotsReader?.hashCode() ?: 0)

  public override fun toString(): String =
      if (cotsReader == null) "CotsDiscoverReaderResponse{}" else "CotsDiscoverReaderResponse{cotsReader=$cotsReader}"

  public fun copy(cotsReader: CotsReader? = this.cotsReader, unknownFields: ByteString = this.unknownFields):
      CotsDiscoverReaderResponse = CotsDiscoverReaderResponse(cotsReader, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsDiscoverReaderResponse> = object : ProtoAdapter<CotsDiscoverReaderResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      CotsDiscoverReaderResponse::class,
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsDiscoverReaderResponse",
      PROTO_3,
      null,
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      public override fun encodedSize(`value`: CotsDiscoverReaderResponse): Int =
          value.unknownFields.size + CotsReader.ADAPTER.encodedSizeWithTag(1, value.cotsReader)

      public override fun encode(writer: ProtoWriter, `value`: CotsDiscoverReaderResponse): Unit {
        CotsReader.ADAPTER.encodeWithTag(writer, 1, value.cotsReader)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CotsDiscoverReaderResponse): Unit {
        writer.writeBytes(value.unknownFields)
        CotsReader.ADAPTER.encodeWithTag(writer, 1, value.cotsReader)
      }

      public override fun decode(reader: ProtoReader): CotsDiscoverReaderResponse {
        var cotsReader: CotsReader? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> cotsReader = CotsReader.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CotsDiscoverReaderResponse(cotsReader, unknownFields)
      }

      public override fun redact(`value`: CotsDiscoverReaderResponse): CotsDiscoverReaderResponse = value.copy(
        cotsReader = value.cotsReader?.let(CotsReader.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/**
 * The reader that discovery found; readerId is proto3 optional, so an absent id stays null.
 */
public class CotsReader(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public val readerId: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.CotsReader${'$'}CotsError#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val error: CotsError = CotsError.NONE,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val success: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsReader, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw AssertionError("CotsReader has no builder")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsReader) return false
    return unknownFields == other.unknownFields && readerId == other.readerId && error == other.error &&
        success == other.success
  }

  public override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    result = result * 37 + (readerId?.hashCode() ?: 0)
    result = result * 37 + error.hashCode()
    return result * 37 + success.hashCode()
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (readerId != null) result += """readerId=${sanitize(readerId)}"""
    result += """error=$error"""
    result += """success=$success"""
    return result.joinToString(prefix = "CotsReader{", separator = ", ", postfix = "}")
  }

  public fun copy(
    readerId: String? = this.readerId,
    error: CotsError = this.error,
    success: Boolean = this.success,
    unknownFields: ByteString = this.unknownFields,
  ): CotsReader = CotsReader(readerId, error, success, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsReader> = object : ProtoAdapter<CotsReader>(
      FieldEncoding.LENGTH_DELIMITED,
      CotsReader::class,
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsReader",
      PROTO_3,
      null,
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      public override fun encodedSize(`value`: CotsReader): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.readerId)
        if (value.error != CotsError.NONE) size += CotsError.ADAPTER.encodedSizeWithTag(2, value.error)
        if (value.success) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.success)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CotsReader): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.readerId)
        if (value.error != CotsError.NONE) CotsError.ADAPTER.encodeWithTag(writer, 2, value.error)
        if (value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.success)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CotsReader): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.success)
        if (value.error != CotsError.NONE) CotsError.ADAPTER.encodeWithTag(writer, 2, value.error)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.readerId)
      }

      public override fun decode(reader: ProtoReader): CotsReader {
        var readerId: String? = null
        var error: CotsError = CotsError.NONE
        var success = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> readerId = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              error = CotsError.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> success = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CotsReader(readerId, error, success, unknownFields)
      }

      public override fun redact(`value`: CotsReader): CotsReader = value.copy(unknownFields = ByteString.EMPTY)
    }
  }

  public enum class CotsError(
    override val `value`: Int,
  ) : WireEnum {
    NONE(0),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<CotsError> = object : EnumAdapter<CotsError>(CotsError::class, PROTO_3, NONE) {
        override fun fromValue(`value`: Int): CotsError? = CotsError.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): CotsError? = when (value) {
        0 -> NONE
        else -> null
      }
    }
  }
}
