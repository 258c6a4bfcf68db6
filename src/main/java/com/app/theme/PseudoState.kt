package com.app.theme

/** A view state that a colour-state list gives its own colour; Default matches every state. */
enum class PseudoState(private val states: IntArray) {
    Default(intArrayOf());

    fun states(): IntArray = states
}
