// Stand-in for the terminal SDK's account-id repository contract (bound to the transaction repository).
package com.stripe.crpcclient.interfaces

interface AccountIdRepository
