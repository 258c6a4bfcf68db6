// Stand-ins for the terminal SDK's device and version messages (only typed here).
package com.stripe.proto.model.common

class DeviceInfo

class VersionInfoPb
