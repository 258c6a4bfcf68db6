// Stand-ins for the terminal SDK's REST model messages: location, routing priority, setup intent.
package com.stripe.proto.model.rest

data class Location(val id: String? = null, val display_name: String? = null)

class PaymentMethodOptions {
    enum class RoutingPriority { domestic, international }
}

data class SetupIntent(val id: String? = null)
