/*
 * Each state wraps a one-entry state set; a negated attribute id matches views where that state is
 * off.
 */
package com.s.gi

internal sealed class ViewState(val stateSet: IntArray) {
    object Enabled : ViewState(intArrayOf(android.R.attr.state_enabled))
    object Disabled : ViewState(intArrayOf(-android.R.attr.state_enabled))
    object Checked : ViewState(intArrayOf(android.R.attr.state_checked))
    object Unchecked : ViewState(intArrayOf(-android.R.attr.state_checked))
}
