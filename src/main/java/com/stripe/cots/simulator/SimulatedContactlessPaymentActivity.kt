package com.stripe.cots.simulator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.stripe.cots.aidlservice.CotsContactlessResult
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Stands in for the card tap while the simulated reader collects a payment method: the shopper
 * taps a simulated card or cancels.
 */
class SimulatedContactlessPaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(Button(context).apply {
                    text = "Tap card"
                    setOnClickListener { finishWith(CotsContactlessResult()) }
                })
                addView(Button(context).apply {
                    text = "Cancel"
                    setOnClickListener { finishWith(null) }
                })
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // A collection that was cancelled meanwhile leaves nothing to choose.
        if (!collecting.value) finish()
    }

    private fun finishWith(result: CotsContactlessResult?) {
        chosen = result
        collecting.value = false
        finish()
    }

    companion object {
        private val collecting = MutableStateFlow(false)

        @Volatile
        private var chosen: CotsContactlessResult? = null

        /** True while a simulated collection waits; setting it to false ends the collection. */
        fun collectingPayment(): MutableStateFlow<Boolean> = collecting

        /**
         * Shows the simulated tap and suspends until the shopper chooses or the collection is
         * cancelled; a cancelled collection has no result.
         */
        suspend fun awaitSimulatedPayment(
            context: Context,
            request: CotsSimulatedCollectPaymentMethodRequest,
        ): CotsSimulatedCollectPaymentMethodResponse {
            chosen = null
            collecting.value = true
            context.startActivity(
                Intent(context, SimulatedContactlessPaymentActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            collecting.first { !it }
            return CotsSimulatedCollectPaymentMethodResponse(result = chosen)
        }
    }
}
