// Stand-ins for the terminal SDK's component-health enums.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

enum class ServerlessAod { SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_SDK }

enum class ComponentHealthResultCodes {
    COMPONENT_HEALTH_RESULT_SUCCESS,
    COMPONENT_HEALTH_RESULT_TIMEOUT,
    COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR,
}
