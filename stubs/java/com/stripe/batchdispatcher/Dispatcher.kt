// Stand-in for the terminal SDK's batch dispatcher contract: sends one batch and says whether it is
// done, to be retried or to be dropped.
package com.stripe.batchdispatcher

interface Dispatcher<T> {
    suspend fun dispatch(batch: List<T>): Result

    sealed class Result {
        object Success : Result()
        object Drop : Result()
        data class Retry(val reason: RetryReason) : Result()

        enum class RetryReason { NO_NETWORK, RPC_ERROR }
    }
}
