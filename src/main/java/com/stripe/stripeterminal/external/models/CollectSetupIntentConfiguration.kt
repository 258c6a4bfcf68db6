package com.stripe.stripeterminal.external.models

/**
 * Represents the configuration for setup intent processing.
 *
 * @property motoConfiguration Collect a Card Not Present payment.
 * @property customerCancellation Allows a shopper to cancel the collection step.
 */
data class CollectSetupIntentConfiguration
/**
 * The constructor is private, so instances come only from Builder.build, and the Builder defaults
 * are the ones that apply; the default here for collectionReason is never reached through the
 * Builder.
 */
private constructor(
  val customerCancellation: CustomerCancellation,
  val motoConfiguration: MotoConfiguration?,
  val collectionReason: CollectionReason = CollectionReason.SAVE_CARD,
) {
  /**
   * Describes what the card is being collected for.
   */
  enum class CollectionReason {
    /**
     * The card is being saved and is the account holder's.
     */
    SAVE_CARD,

    /**
     * The card is being verified and is NOT the account holder's.
     */
    VERIFY,
  }

  /**
   * Support for [collectSetupIntentPaymentMethod][Terminal.collectSetupIntentPaymentMethod] builder-style construction.
   * Construct a new [CollectSetupIntentConfiguration] with [Builder.build].
   * ```kotlin
   * val config = CollectSetupIntentConfiguration.Builder()
   *   .setCustomerCancellation(CustomerCancellation.ENABLE_IF_AVAILABLE)
   *   .setMotoConfiguration(MotoConfiguration(skipCnpEligibility = true))
   *   .setCollectionReason(CollectionReason.VERIFY)
   *   .build()
   * ```
   */
  class Builder {
    /**
     * @property motoConfiguration Collect a Card Not Present payment.
     */
    var motoConfiguration: MotoConfiguration? = null
      /**
       * Private setters mean the fields change only through the chained set methods, each of which
       * returns this same Builder.
       */
      private set

    /**
     * @property customerCancellation Allows a shopper to cancel the collection step.
     */
    var customerCancellation: CustomerCancellation = CustomerCancellation.ENABLE_IF_AVAILABLE
      /**
       * ENABLE_IF_AVAILABLE is used when setCustomerCancellation is never called.
       */
      private set

    /**
     * @property collectionReason Describes what the card is being collected for.
     */
    var collectionReason: CollectionReason = CollectionReason.SAVE_CARD
      private set

    fun setCustomerCancellation(value: CustomerCancellation): Builder = apply {
      customerCancellation = value
    }

    /**
     * Passing null clears an earlier MotoConfiguration, so build produces a configuration without
     * one.
     */
    fun setMotoConfiguration(motoConfiguration: MotoConfiguration?): Builder = apply {
      this.motoConfiguration = motoConfiguration
    }

    fun setCollectionReason(collectionReason: CollectionReason): Builder = apply {
      this.collectionReason = collectionReason
    }

    /**
     * No check is made here; any combination of the three values builds, and the Builder can be
     * reused to build again.
     */
    fun build(): CollectSetupIntentConfiguration {
      return CollectSetupIntentConfiguration(
        customerCancellation,
        motoConfiguration,
        collectionReason
      )
    }
  }
}
