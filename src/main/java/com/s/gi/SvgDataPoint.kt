/*
 * Pairs one path command with the two-float point it applies to.
 */
package com.s.gi

internal data class SvgDataPoint(val svgCommand: SvgCommand, val point: Pair<Float, Float>)
