/*
 * Subscription to transaction flows: subscribe registers the listener through the base class and
 * hands back this same object as the registration.
 */
package com.s.ea;

import com.sdk.subscription.BaseSubscription;
import com.sdk.subscription.Listener;
import com.sdk.subscription.Registration;
import com.sdk.subscription.Subscription;

public final class FlowSubscription<Data> extends BaseSubscription<TransactionFlow<Data>> {
    @Override
    public final Subscription self() {
        return (Subscription) this;
    }

    @Override
    public final Registration subscribe(Listener listener) {
        // The cast succeeds only if this subscription is also a Registration.
        return (Registration) withListener(listener);
    }

    public final FlowSubscription<Data> withListener(Listener<TransactionFlow<Data>> listener) {
        super.subscribe(listener);
        return this;
    }
}
