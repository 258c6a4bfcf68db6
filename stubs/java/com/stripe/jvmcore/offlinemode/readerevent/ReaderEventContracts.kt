// Stand-ins for the terminal SDK's offline-mode listener contracts and the API request factory of the
// reader backend (handed in by the integrating program; only typed here).
package com.stripe.jvmcore.offlinemode.readerevent

interface ReaderEventContracts {
    interface Listener
}
