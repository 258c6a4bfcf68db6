// Stand-in for the terminal SDK's REST-client view of the transaction repository.
package com.stripe.restclient

interface CoreTransactionRepository
