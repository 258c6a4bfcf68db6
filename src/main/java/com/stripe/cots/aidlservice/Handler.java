package com.stripe.cots.aidlservice;

/**
 * The name under which the simulator's Dagger module and factory hand out the request handler.
 */
public interface Handler extends CotsRequestHandler {
}
