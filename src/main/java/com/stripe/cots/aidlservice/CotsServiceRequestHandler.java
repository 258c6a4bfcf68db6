package com.stripe.cots.aidlservice;

/**
 * The name under which a request handler implementation declares itself.
 */
public interface CotsServiceRequestHandler extends Handler {
}
