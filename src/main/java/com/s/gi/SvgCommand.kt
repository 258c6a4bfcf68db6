/*
 * Path commands, each carrying its SVG letter: M for move, L for line.
 */
package com.s.gi

internal sealed class SvgCommand(val code: String) {
    object MoveTo : SvgCommand("M")
    object LineTo : SvgCommand("L")
}
