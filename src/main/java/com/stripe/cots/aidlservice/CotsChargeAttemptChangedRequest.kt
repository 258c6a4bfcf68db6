/*
 * Models a proto3 message, encoded with Wire, that reports how a charge attempt changed, as a
 * oneof named chargeAttempt holding at most one of five variant messages. Each message class pairs
 * an immutable value with a mutable Builder and a companion ProtoAdapter: newBuilder and copy go
 * from a value back to an editable form, and build and the constructor go forward. Every
 * construction path for the outer request ends in its init check. The adapters turn values into
 * protobuf bytes and back, carry unrecognised tags through in unknownFields, and redact by
 * dropping those bytes, with the outer adapter calling the nested ones for tags 1 to 5.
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
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Represents a change to a COTS charge attempt.
 */
public class CotsChargeAttemptChangedRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest${'$'}Unknown#ADAPTER",
    oneofName = "chargeAttempt",
    schemaIndex = 0,
  )
  public val unknown: Unknown? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest${'$'}Successful#ADAPTER",
    oneofName = "chargeAttempt",
    schemaIndex = 1,
  )
  public val successful: Successful? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest${'$'}Declined#ADAPTER",
    oneofName = "chargeAttempt",
    schemaIndex = 2,
  )
  public val declined: Declined? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest${'$'}PendingNextAction#ADAPTER",
    oneofName = "chargeAttempt",
    schemaIndex = 3,
  )
  public val pendingNextAction: PendingNextAction? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest${'$'}Incomplete#ADAPTER",
    oneofName = "chargeAttempt",
    schemaIndex = 4,
  )
  public val incomplete: Incomplete? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsChargeAttemptChangedRequest,
    CotsChargeAttemptChangedRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Enforces the oneof, and build, copy and decode all end here, so two set variants throw
   * IllegalArgumentException. For example, copy(successful = s) on a value that already holds
   * declined keeps declined and fails, because copy passes the old fields through unchanged.
   */
  init {
    require(countNonNull(unknown, successful, declined, pendingNextAction, incomplete) <=
        1) {
      "At most one of unknown, successful, declined, pendingNextAction, incomplete may be non-null"
    }
  }

  /**
   * Copies all five variant slots as they are; the constructor already rejected more than one
   * non-null, so the builder starts valid. The retained unknown bytes are carried over so a
   * rebuilt message writes them again on encode.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.unknown = unknown
    builder.successful = successful
    builder.declined = declined
    builder.pendingNextAction = pendingNextAction
    builder.incomplete = incomplete
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality covers unknownFields and all five variants, so two requests holding equal Successful
   * values but different retained unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsChargeAttemptChangedRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (unknown != other.unknown) return false
    if (successful != other.successful) return false
    if (declined != other.declined) return false
    if (pendingNextAction != other.pendingNextAction) return false
    if (incomplete != other.incomplete) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode here is the cache field inherited from Message, where zero means not yet computed;
    // a message whose real hash is zero is recomputed on every call. Caching is sound because
    // every property is immutable.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with 0 for an absent variant;
      // these are the same fields equals compares, which keeps the equals and hashCode contract.
      result = result * 37 + (unknown?.hashCode() ?: 0)
      result = result * 37 + (successful?.hashCode() ?: 0)
      result = result * 37 + (declined?.hashCode() ?: 0)
      result = result * 37 + (pendingNextAction?.hashCode() ?: 0)
      result = result * 37 + (incomplete?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only the variant that is present, so a request with nothing set prints
   * CotsChargeAttemptChangedRequest{}, and unknownFields never appear in the text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (unknown != null) result += """unknown=$unknown"""
    if (successful != null) result += """successful=$successful"""
    if (declined != null) result += """declined=$declined"""
    if (pendingNextAction != null) result += """pendingNextAction=$pendingNextAction"""
    if (incomplete != null) result += """incomplete=$incomplete"""
    return result.joinToString(prefix = "CotsChargeAttemptChangedRequest{", separator = ", ",
        postfix = "}")
  }

  /**
   * Builds a new instance directly rather than through Builder, so the clearing done by the
   * Builder setters does not apply; passing a second variant without nulling the current one trips
   * the init check.
   */
  public fun copy(
    unknown: Unknown? = this.unknown,
    successful: Successful? = this.successful,
    declined: Declined? = this.declined,
    pendingNextAction: PendingNextAction? = this.pendingNextAction,
    incomplete: Incomplete? = this.incomplete,
    unknownFields: ByteString = this.unknownFields,
  ): CotsChargeAttemptChangedRequest = CotsChargeAttemptChangedRequest(unknown, successful,
      declined, pendingNextAction, incomplete, unknownFields)

  public class Builder :
      Message.Builder<CotsChargeAttemptChangedRequest, Builder>() {
    @JvmField
    public var unknown: Unknown? = null

    @JvmField
    public var successful: Successful? = null

    @JvmField
    public var declined: Declined? = null

    @JvmField
    public var pendingNextAction: PendingNextAction? = null

    @JvmField
    public var incomplete: Incomplete? = null

    // Each variant setter stores its argument and nulls the other four, so the last setter called
    // wins; passing null clears the whole oneof.
    public fun unknown(unknown: Unknown?): Builder {
      this.unknown = unknown
      this.successful = null
      this.declined = null
      this.pendingNextAction = null
      this.incomplete = null
      return this
    }

    public fun successful(successful: Successful?): Builder {
      this.successful = successful
      this.unknown = null
      this.declined = null
      this.pendingNextAction = null
      this.incomplete = null
      return this
    }

    public fun declined(declined: Declined?): Builder {
      this.declined = declined
      this.unknown = null
      this.successful = null
      this.pendingNextAction = null
      this.incomplete = null
      return this
    }

    public fun pendingNextAction(pendingNextAction: PendingNextAction?): Builder {
      this.pendingNextAction = pendingNextAction
      this.unknown = null
      this.successful = null
      this.declined = null
      this.incomplete = null
      return this
    }

    public fun incomplete(incomplete: Incomplete?): Builder {
      this.incomplete = incomplete
      this.unknown = null
      this.successful = null
      this.declined = null
      this.pendingNextAction = null
      return this
    }

    // buildUnknownFields returns the bytes added through addUnknownFields, such as those copied in
    // by newBuilder; the constructor then applies the at-most-one check.
    public override fun build(): CotsChargeAttemptChangedRequest =
        CotsChargeAttemptChangedRequest(
      unknown = unknown,
      successful = successful,
      declined = declined,
      pendingNextAction = pendingNextAction,
      incomplete = incomplete,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Represents a charge attempt that was declined
   */
  public class Declined(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val declineCode: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Declined, Declined.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.declineCode = declineCode
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Declined) return false
      if (unknownFields != other.unknownFields) return false
      if (declineCode != other.declineCode) return false
      return true
    }

    /**
     * Same lazily cached scheme as the outer class: the unknownFields hash, then times 37 plus the
     * decline code's hash.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + declineCode.hashCode()
        hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // The code goes through Wire's sanitize before joining, and it is printed even when empty,
      // since the field is a non-null string with no absent state.
      result += """declineCode=${sanitize(declineCode)}"""
      return result.joinToString(prefix = "Declined{", separator = ", ", postfix = "}")
    }

    public fun copy(declineCode: String = this.declineCode, unknownFields: ByteString =
        this.unknownFields): Declined = Declined(declineCode, unknownFields)

    public class Builder : Message.Builder<Declined, Builder>() {
      @JvmField
      public var declineCode: String = ""

      public fun declineCode(declineCode: String): Builder {
        this.declineCode = declineCode
        return this
      }

      public override fun build(): Declined = Declined(
        declineCode = declineCode,
        unknownFields = buildUnknownFields()
      )
    }

    /**
     * ADAPTER is the one codec for Declined, used by the Message base class and by the outer
     * adapter for tag 3; it is identified by its type URL and the source .proto path.
     */
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Declined> = object : ProtoAdapter<Declined>(
        FieldEncoding.LENGTH_DELIMITED, 
        Declined::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Declined", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/cots_aidl_service.proto"
      ) {
        // Proto3 OMIT_IDENTITY means an empty code adds nothing, so Declined() sizes to just its
        // unknown bytes. A code of "ab" adds 4 bytes: one key byte for tag 1 as length-delimited,
        // one length byte and two UTF-8 bytes.
        public override fun encodedSize(`value`: Declined): Int {
          var size = value.unknownFields.size
          if (value.declineCode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.declineCode)
          return size
        }

        // Writes the field before the unknown bytes. encodedSize must agree with what is written
        // here, because a parent adapter writes that size as the length prefix before calling
        // this.
        public override fun encode(writer: ProtoWriter, `value`: Declined): Unit {
          if (value.declineCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.declineCode)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
        // bytes first so they end up last, giving the same byte order as the forward encoder.
        public override fun encode(writer: ReverseProtoWriter, `value`: Declined): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.declineCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.declineCode)
        }

        // forEachTag walks every tag of this message and returns the bytes of any tag handed to
        // readUnknownField. A repeated tag 1 overwrites, so the last code wins; a missing tag 1
        // leaves the empty default, which cannot be told apart from an explicit empty code.
        public override fun decode(reader: ProtoReader): Declined {
          var declineCode: String = ""
          val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> declineCode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          } }
          return Declined(
            declineCode = declineCode,
            unknownFields = unknownFields
          )
        }

        // No field of Declined is marked redacted, so redaction keeps the decline code and only
        // drops the retained unknown bytes.
        public override fun redact(`value`: Declined): Declined = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Fixed Java serialization version id for this type.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Kotlin DSL entry that applies body to a fresh Builder and builds, for example
       * Declined.build { declineCode = "ab" }.
       */
      public fun build(body: Builder.() -> Unit): Declined = Builder().apply(body).build()
    }
  }

  /**
   * Represents a charge attempt that was marked as incomplete
   */
  public class Incomplete(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Incomplete, Incomplete.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.reason = reason
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Incomplete) return false
      if (unknownFields != other.unknownFields) return false
      if (reason != other.reason) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + reason.hashCode()
        hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """reason=${sanitize(reason)}"""
      return result.joinToString(prefix = "Incomplete{", separator = ", ", postfix = "}")
    }

    public fun copy(reason: String = this.reason, unknownFields: ByteString =
        this.unknownFields): Incomplete = Incomplete(reason, unknownFields)

    public class Builder : Message.Builder<Incomplete, Builder>() {
      @JvmField
      public var reason: String = ""

      public fun reason(reason: String): Builder {
        this.reason = reason
        return this
      }

      public override fun build(): Incomplete = Incomplete(
        reason = reason,
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Incomplete> = object : ProtoAdapter<Incomplete>(
        FieldEncoding.LENGTH_DELIMITED, 
        Incomplete::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Incomplete", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/cots_aidl_service.proto"
      ) {
        // Same omission rule as Declined: an empty reason contributes 0 bytes, so Incomplete()
        // encodes as only its unknown bytes. The outer adapter still emits tag 5 with a zero
        // length, which marks the variant as present.
        public override fun encodedSize(`value`: Incomplete): Int {
          var size = value.unknownFields.size
          if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: Incomplete): Unit {
          if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason)
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: Incomplete): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason)
        }

        // Tag 1 fills reason; every other tag is kept in unknownFields and written back on encode,
        // so re-encoding does not lose it.
        public override fun decode(reader: ProtoReader): Incomplete {
          var reason: String = ""
          val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          } }
          return Incomplete(
            reason = reason,
            unknownFields = unknownFields
          )
        }

        // Keeps reason and returns a copy without unknown bytes.
        public override fun redact(`value`: Incomplete): Incomplete = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL entry: applies body to a fresh Builder, then builds.
       */
      public fun build(body: Builder.() -> Unit): Incomplete = Builder().apply(body).build()
    }
  }

  /**
   * Represents a charge attempt that is pending a next action
   */
  public class PendingNextAction(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<PendingNextAction, PendingNextAction.Builder>(ADAPTER, unknownFields) {
    /**
     * With no declared fields, the builder needs only the retained unknown bytes.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PendingNextAction) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    /**
     * Not cached, since hashing the ByteString is the only work; equal unknown bytes mean equal
     * values.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Always prints PendingNextAction{}, even when unknown bytes are present, because
     * unknownFields are not part of the text.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      return result.joinToString(prefix = "PendingNextAction{", separator = ", ", postfix = "}")
    }

    public fun copy(unknownFields: ByteString = this.unknownFields): PendingNextAction =
        PendingNextAction(unknownFields)

    public class Builder : Message.Builder<PendingNextAction, Builder>() {
      public override fun build(): PendingNextAction = PendingNextAction(
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<PendingNextAction> = object : ProtoAdapter<PendingNextAction>(
        FieldEncoding.LENGTH_DELIMITED, 
        PendingNextAction::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.PendingNextAction", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/cots_aidl_service.proto"
      ) {
        // Size is just the unknown bytes, normally zero; the presence of this variant is carried
        // by the outer tag 4 with a zero length rather than by any content.
        public override fun encodedSize(`value`: PendingNextAction): Int {
          var size = value.unknownFields.size
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: PendingNextAction): Unit {
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: PendingNextAction): Unit {
          writer.writeBytes(value.unknownFields)
        }

        public override fun decode(reader: ProtoReader): PendingNextAction {
          // Every tag is unknown to this type, so readUnknownField is passed straight to
          // forEachTag and all tags are preserved.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return PendingNextAction(
            unknownFields = unknownFields
          )
        }

        // Redaction yields an empty instance.
        public override fun redact(`value`: PendingNextAction): PendingNextAction = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      public fun build(body: Builder.() -> Unit): PendingNextAction =
          Builder().apply(body).build()
    }
  }

  /**
   * Represents a charge attempt that was processed successfully
   */
  public class Successful(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val paymentMethodType: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val amountCharged: Long = 0L,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 2,
    )
    public val amountSurcharge: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    public val alreadyCompleted: Boolean = false,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
    )
    public val currency: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Successful, Successful.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.paymentMethodType = paymentMethodType
      builder.amountCharged = amountCharged
      builder.amountSurcharge = amountSurcharge
      builder.alreadyCompleted = alreadyCompleted
      builder.currency = currency
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Successful) return false
      if (unknownFields != other.unknownFields) return false
      if (paymentMethodType != other.paymentMethodType) return false
      if (amountCharged != other.amountCharged) return false
      if (amountSurcharge != other.amountSurcharge) return false
      if (alreadyCompleted != other.alreadyCompleted) return false
      if (currency != other.currency) return false
      return true
    }

    /**
     * Cached like the other hashes. A null amountSurcharge contributes 0, as 0L does, so null and
     * 0L hash alike while equals still tells them apart.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + paymentMethodType.hashCode()
        result = result * 37 + amountCharged.hashCode()
        result = result * 37 + (amountSurcharge?.hashCode() ?: 0)
        result = result * 37 + alreadyCompleted.hashCode()
        result = result * 37 + currency.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * amountSurcharge is printed only when set, while the non-null fields are printed even at
     * their defaults; the strings go through sanitize.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """paymentMethodType=${sanitize(paymentMethodType)}"""
      result += """amountCharged=$amountCharged"""
      if (amountSurcharge != null) result += """amountSurcharge=$amountSurcharge"""
      result += """alreadyCompleted=$alreadyCompleted"""
      result += """currency=${sanitize(currency)}"""
      return result.joinToString(prefix = "Successful{", separator = ", ", postfix = "}")
    }

    public fun copy(
      paymentMethodType: String = this.paymentMethodType,
      amountCharged: Long = this.amountCharged,
      amountSurcharge: Long? = this.amountSurcharge,
      alreadyCompleted: Boolean = this.alreadyCompleted,
      currency: String = this.currency,
      unknownFields: ByteString = this.unknownFields,
    ): Successful = Successful(paymentMethodType, amountCharged, amountSurcharge, alreadyCompleted,
        currency, unknownFields)

    /**
     * Plain setters: Successful has no oneof of its own, so setting one field never clears
     * another.
     */
    public class Builder : Message.Builder<Successful, Builder>() {
      @JvmField
      public var paymentMethodType: String = ""

      // Holds a UINT64 in a signed Long; 0 is the proto3 default and is left off the wire.
      @JvmField
      public var amountCharged: Long = 0L

      @JvmField
      public var amountSurcharge: Long? = null

      @JvmField
      public var alreadyCompleted: Boolean = false

      @JvmField
      public var currency: String = ""

      public fun paymentMethodType(paymentMethodType: String): Builder {
        this.paymentMethodType = paymentMethodType
        return this
      }

      public fun amountCharged(amountCharged: Long): Builder {
        this.amountCharged = amountCharged
        return this
      }

      // Null means no surcharge was given, which differs from an explicit 0; the encoder still
      // writes 0.
      public fun amountSurcharge(amountSurcharge: Long?): Builder {
        this.amountSurcharge = amountSurcharge
        return this
      }

      public fun alreadyCompleted(alreadyCompleted: Boolean): Builder {
        this.alreadyCompleted = alreadyCompleted
        return this
      }

      public fun currency(currency: String): Builder {
        this.currency = currency
        return this
      }

      public override fun build(): Successful = Successful(
        paymentMethodType = paymentMethodType,
        amountCharged = amountCharged,
        amountSurcharge = amountSurcharge,
        alreadyCompleted = alreadyCompleted,
        currency = currency,
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Successful> = object : ProtoAdapter<Successful>(
        FieldEncoding.LENGTH_DELIMITED, 
        Successful::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Successful", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/cots_aidl_service.proto"
      ) {
        // Fields 1, 2, 4 and 5 are skipped at their proto3 defaults, while field 3 has no
        // OMIT_IDENTITY label and is sized whenever it is non-null. Example: amountCharged 300
        // alone is one key byte plus a two-byte varint, 3 bytes; adding amountSurcharge 0 adds one
        // key byte and one varint byte, 5 in total.
        public override fun encodedSize(`value`: Successful): Int {
          var size = value.unknownFields.size
          if (value.paymentMethodType != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(1, value.paymentMethodType)
          if (value.amountCharged != 0L) size +=
              ProtoAdapter.UINT64.encodedSizeWithTag(2, value.amountCharged)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.amountSurcharge)
          if (value.alreadyCompleted != false) size +=
              ProtoAdapter.BOOL.encodedSizeWithTag(4, value.alreadyCompleted)
          if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.currency)
          return size
        }

        // UINT64 values live in a signed Long, so a value with the top bit set shows as negative
        // in Kotlin and encodes as a 10-byte varint.
        public override fun encode(writer: ProtoWriter, `value`: Successful): Unit {
          if (value.paymentMethodType != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.paymentMethodType)
          if (value.amountCharged != 0L)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.amountCharged)
          // Written whenever it is non-null, including 0, so a decoder can tell an explicit zero
          // surcharge from none; Wire's encodeWithTag writes nothing for null.
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.amountSurcharge)
          if (value.alreadyCompleted != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.alreadyCompleted)
          if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.currency)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror image of the forward encoder: unknown bytes first, then tags 5 down to 1, so the
        // final bytes match what ProtoWriter produces.
        public override fun encode(writer: ReverseProtoWriter, `value`: Successful): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.currency)
          if (value.alreadyCompleted != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.alreadyCompleted)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.amountSurcharge)
          if (value.amountCharged != 0L)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.amountCharged)
          if (value.paymentMethodType != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.paymentMethodType)
        }

        // The locals start at the same defaults as the constructor, so an empty payload decodes to
        // Successful() with amountSurcharge null.
        public override fun decode(reader: ProtoReader): Successful {
          var paymentMethodType: String = ""
          var amountCharged: Long = 0L
          var amountSurcharge: Long? = null
          var alreadyCompleted: Boolean = false
          var currency: String = ""
          val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> paymentMethodType = ProtoAdapter.STRING.decode(reader)
            2 -> amountCharged = ProtoAdapter.UINT64.decode(reader)
            // Only this field keeps presence: it stays null unless tag 3 appears, and becomes 0
            // when tag 3 carries zero.
            3 -> amountSurcharge = ProtoAdapter.UINT64.decode(reader)
            4 -> alreadyCompleted = ProtoAdapter.BOOL.decode(reader)
            5 -> currency = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          } }
          return Successful(
            paymentMethodType = paymentMethodType,
            amountCharged = amountCharged,
            amountSurcharge = amountSurcharge,
            alreadyCompleted = alreadyCompleted,
            currency = currency,
            unknownFields = unknownFields
          )
        }

        // No field is marked redacted, so the payment method type, amounts, completion flag and
        // currency are kept; only the unknown bytes go.
        public override fun redact(`value`: Successful): Successful = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL entry: applies body to a fresh Builder, then builds.
       */
      public fun build(body: Builder.() -> Unit): Successful = Builder().apply(body).build()
    }
  }

  /**
   * Empty variant at oneof tag 1 with no declared fields; whatever it holds is only retained
   * unknown bytes, and equality, hashing and encoding depend on those alone.
   */
  public class Unknown(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Unknown, Unknown.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Unknown) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String {
      val result = mutableListOf<String>()
      return result.joinToString(prefix = "Unknown{", separator = ", ", postfix = "}")
    }

    public fun copy(unknownFields: ByteString = this.unknownFields): Unknown = Unknown(unknownFields)

    public class Builder : Message.Builder<Unknown, Builder>() {
      public override fun build(): Unknown = Unknown(
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Unknown> = object : ProtoAdapter<Unknown>(
        FieldEncoding.LENGTH_DELIMITED, 
        Unknown::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Unknown", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/cots_aidl_service.proto"
      ) {
        public override fun encodedSize(`value`: Unknown): Int {
          var size = value.unknownFields.size
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: Unknown): Unit {
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: Unknown): Unit {
          writer.writeBytes(value.unknownFields)
        }

        public override fun decode(reader: ProtoReader): Unknown {
          // As with PendingNextAction, every tag read here is unknown and kept verbatim.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return Unknown(
            unknownFields = unknownFields
          )
        }

        // Redacts to an empty Unknown.
        public override fun redact(`value`: Unknown): Unknown = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      public fun build(body: Builder.() -> Unit): Unknown = Builder().apply(body).build()
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotsChargeAttemptChangedRequest> = object :
        ProtoAdapter<CotsChargeAttemptChangedRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CotsChargeAttemptChangedRequest::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest", 
      PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      // Each variant adapter's encodedSizeWithTag returns 0 for a null slot, so only the set
      // variant counts: a key byte, a length varint and its body. Example: successful holding only
      // amountCharged 300 is 1 + 1 + 3 = 5 bytes, and declined = Declined() is 2 bytes, a key and
      // a zero length.
      public override fun encodedSize(`value`: CotsChargeAttemptChangedRequest): Int {
        var size = value.unknownFields.size
        size += Unknown.ADAPTER.encodedSizeWithTag(1, value.unknown)
        size += Successful.ADAPTER.encodedSizeWithTag(2, value.successful)
        size += Declined.ADAPTER.encodedSizeWithTag(3, value.declined)
        size += PendingNextAction.ADAPTER.encodedSizeWithTag(4, value.pendingNextAction)
        size += Incomplete.ADAPTER.encodedSizeWithTag(5, value.incomplete)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CotsChargeAttemptChangedRequest):
          Unit {
        // Null slots are skipped by encodeWithTag, so at most one variant is written, in tag
        // order, followed by the unknown bytes.
        Unknown.ADAPTER.encodeWithTag(writer, 1, value.unknown)
        Successful.ADAPTER.encodeWithTag(writer, 2, value.successful)
        Declined.ADAPTER.encodeWithTag(writer, 3, value.declined)
        PendingNextAction.ADAPTER.encodeWithTag(writer, 4, value.pendingNextAction)
        Incomplete.ADAPTER.encodeWithTag(writer, 5, value.incomplete)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: CotsChargeAttemptChangedRequest): Unit {
        // Reverse order for ReverseProtoWriter, with the unknown bytes first, so the output
        // matches the forward encoder byte for byte.
        writer.writeBytes(value.unknownFields)
        Incomplete.ADAPTER.encodeWithTag(writer, 5, value.incomplete)
        PendingNextAction.ADAPTER.encodeWithTag(writer, 4, value.pendingNextAction)
        Declined.ADAPTER.encodeWithTag(writer, 3, value.declined)
        Successful.ADAPTER.encodeWithTag(writer, 2, value.successful)
        Unknown.ADAPTER.encodeWithTag(writer, 1, value.unknown)
      }

      // Each oneof tag assigns its own local and nothing clears the others, so input carrying two
      // different variant tags reaches the constructor with two non-null slots and the init check
      // throws. The same tag twice replaces the earlier value rather than merging it.
      public override fun decode(reader: ProtoReader): CotsChargeAttemptChangedRequest {
        var unknown: Unknown? = null
        var successful: Successful? = null
        var declined: Declined? = null
        var pendingNextAction: PendingNextAction? = null
        var incomplete: Incomplete? = null
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> unknown = Unknown.ADAPTER.decode(reader)
          2 -> successful = Successful.ADAPTER.decode(reader)
          3 -> declined = Declined.ADAPTER.decode(reader)
          4 -> pendingNextAction = PendingNextAction.ADAPTER.decode(reader)
          5 -> incomplete = Incomplete.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return CotsChargeAttemptChangedRequest(
          unknown = unknown,
          successful = successful,
          declined = declined,
          pendingNextAction = pendingNextAction,
          incomplete = incomplete,
          unknownFields = unknownFields
        )
      }

      // Redacts whichever variant is set through its own adapter and then drops this level's
      // unknown bytes; the safe-call keeps absent variants null.
      public override fun redact(`value`: CotsChargeAttemptChangedRequest):
          CotsChargeAttemptChangedRequest = value.copy(
        unknown = value.unknown?.let(Unknown.ADAPTER::redact),
        successful = value.successful?.let(Successful.ADAPTER::redact),
        declined = value.declined?.let(Declined.ADAPTER::redact),
        pendingNextAction = value.pendingNextAction?.let(PendingNextAction.ADAPTER::redact),
        incomplete = value.incomplete?.let(Incomplete.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed Java serialization version id for the outer request.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * DSL builder for the whole request. Assigning two variant fields directly inside body makes
     * build throw, while the setter functions keep only the last one.
     */
    public fun build(body: Builder.() -> Unit): CotsChargeAttemptChangedRequest =
        Builder().apply(body).build()
  }
}
