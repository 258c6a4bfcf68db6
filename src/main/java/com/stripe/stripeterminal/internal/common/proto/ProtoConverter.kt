package com.stripe.stripeterminal.internal.common.proto

import com.stripe.stripeterminal.external.models.Location

/** Turns backend messages into the SDK's models. */
object ProtoConverter {
    fun toSdkLocation(location: com.stripe.proto.model.rest.Location): Location =
        Location(location.id, location.display_name)
}
