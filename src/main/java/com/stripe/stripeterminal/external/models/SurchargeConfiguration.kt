package com.stripe.stripeterminal.external.models

data class SurchargeConfiguration
/**
 * The constructor is private, so every instance comes from Builder.build and has an amount of at
 * least 1.
 */
private constructor(
  public val consent: SurchargeConsent,
  public val amount: Long
) {
  /**
   * Support for [collectPaymentMethod][Terminal.collectPaymentMethod] builder-style construction.
   * Construct a new [SurchargeConfiguration] with [Builder.build].
   * ```kotlin
   * val config = CollectPaymentMethodConfiguration.Builder()
   *   .setAllowRedisplay(AllowRedisplay.ALWAYS)
   *   .setEnableCustomerCancellation(true)
   *   .setMotoConfiguration(MotoConfiguration(skipCnpEligibility = true))
   *   .setCollectionReason(CollectionReason.VERIFY)
   *   .setSkipTipping(true)
   *   .setSurchargeConfiguration(SurchargeConfiguration.Builder(amount = 100).build())
   *   .build()
   * ```
   *
   * @param amount The surcharge amount to ask the customer to consent to. Must be a positive and non-zero.
   */
  public class Builder(public val amount: Long) {
    /**
     * The consent to ask the customer. The default value is
     * [Surcharge.Consent.REQUIRED][com.stripe.stripeterminal.external.models.SurchargeConsent.Builder]
     *
     * See [SurchargeConsent] for more details.
     *
     */
    public var consent: SurchargeConsent = SurchargeConsent.Builder().build()
      /**
       * Defaults to a SurchargeConsent built with its own Builder defaults when setConsent is
       * never called.
       */
      private set

    /**
     * Sets the consent required to collect the payment.
     *
     * See [SurchargeConsent] for more details.
     */
    public fun setConsent(value: SurchargeConsent): Builder = apply { this.consent = value }

    public fun build(): SurchargeConfiguration {
      // Zero and negative amounts are rejected here rather than in the Builder constructor, so
      // Builder(0) succeeds and only build throws; Builder(1) builds.
      if (amount <= 0) {
        // Callers get a TerminalException with INVALID_SURCHARGE_PARAMETER rather than an
        // IllegalArgumentException.
        throw TerminalException(
          errorCode = TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
          errorMessage = "Surcharge amount must be a positive non-zero number"
        )
      }

      return SurchargeConfiguration(
        consent = consent,
        amount = amount
      )
    }
  }
}
