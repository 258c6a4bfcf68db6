package com.lorlatec.processing

/** The session state's holder under the name the lorlatec steps give (com.sdk.engine.SessionOwner). */
interface SessionStateHolder : com.sdk.engine.SessionOwner {
    /** The Kotlin default-argument form the steps call; a reason and restart flag are not kept. */
    object DefaultImpls {
        @JvmStatic
        fun updateState(holder: SessionStateHolder, state: Int, reason: Any?, restart: Boolean, mask: Int) {
            holder.updateState(state)
        }
    }
}
