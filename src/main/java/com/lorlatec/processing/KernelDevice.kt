package com.lorlatec.processing

import com.galvevik.device.DeviceInfo
import com.s.ea.Terminal

/** The flow's card, to which the kernel's command steps send (DeviceInfo.send and transceive). */
internal fun Terminal<*>.getDeviceInfo(): DeviceInfo = deviceInfo()
