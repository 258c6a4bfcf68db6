/*
 * Lists the ways a reader can be discovered and connected.
 */
package com.zaldator

enum class DiscoveryMethod {
  BLUETOOTH_SCAN,
  INTERNET,
  TAP_TO_PAY,
  APPS_ON_DEVICES,
  USB,
}
