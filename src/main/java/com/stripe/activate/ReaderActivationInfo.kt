/*
 * Describes how a reader is activated through two variants. Embedded carries caller-supplied
 * connection type, token, flags, and remote POS version and device info. NotEmbedded is a
 * singleton with fixed defaults. Callers can branch either on isEmbedded or on the sealed type.
 */
package com.stripe.activate

import com.stripe.proto.api.rest.ConnectionType
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb

/**
 * Info about how a reader should be activated.
 */
sealed interface ReaderActivationInfo {
    val connectionType: ConnectionType?
    val generateOfflineSessionTokenOnActivate: Boolean

    val shouldActivateWithExpandedLocation: Boolean
    val connectionToken: String
    val remotePosSdkVersionInfo: VersionInfoPb?
    val remotePosSecondarySdkVersionInfo: VersionInfoPb?
    val remotePosDeviceInfo: DeviceInfo?
    val isEmbedded: Boolean

    data class Embedded(
        override val connectionType: ConnectionType?,
        override val generateOfflineSessionTokenOnActivate: Boolean,
        override val shouldActivateWithExpandedLocation: Boolean,
        override val connectionToken: String,
        override val remotePosSdkVersionInfo: VersionInfoPb?,
        override val remotePosSecondarySdkVersionInfo: VersionInfoPb?,
        override val remotePosDeviceInfo: DeviceInfo?
    ) : ReaderActivationInfo {
        /**
         * Fixed for this variant and not a constructor parameter, so data-class equality and copy
         * ignore it.
         */
        override val isEmbedded: Boolean = true
    }

    data object NotEmbedded : ReaderActivationInfo {
        override val connectionType: ConnectionType? = null
        override val generateOfflineSessionTokenOnActivate: Boolean = false
        /**
         * Unlike the other defaults, expanded location stays on for readers that are not embedded.
         */
        override val shouldActivateWithExpandedLocation: Boolean = true
        override val remotePosSdkVersionInfo: VersionInfoPb? = null
        override val remotePosSecondarySdkVersionInfo: VersionInfoPb? = null
        override val remotePosDeviceInfo: DeviceInfo? = null
        override val isEmbedded: Boolean = false
        /**
         * Empty rather than null because the interface declares the token as a non-null String.
         */
        override val connectionToken: String = ""
    }
}
