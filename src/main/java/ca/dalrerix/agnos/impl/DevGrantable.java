package ca.dalrerix.agnos.impl;

/**
 * Told by DevGranter whether the licence allows the device layer to run.
 */
public interface DevGrantable {

  void onGrant();

  void onDeny();
}
