/*
 * Holds a set of named theme colors as hex strings and turns them into Android ColorStateList
 * objects or color ints on request. A caller names a ThemeColor, colorValueOf looks up its string,
 * applyAlpha rewrites its alpha digits, and Color.parseColor turns the result into an int that
 * buildColorStateList pairs with the state set of each PseudoState. The public constructor derives
 * the lightest and darkest base colors from base1 and base9 by comparing channel averages, while
 * the private one takes them as given. Instances are immutable and Parcelable, and the field order
 * written to a parcel must match the order read back in Creator.
 */
package com.app.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.stripe.core.stripeterminal.log.AndroidLog
import kotlin.math.roundToInt

/**
 * The private primary constructor takes all 19 strings, including the two derived base colors, so
 * callers that already have them skip the brightness comparison; equality, hashing, toString and
 * parceling all cover these 19 fields.
 */
internal class ColorTheme private constructor(
    private val accentColorValue: String,
    private val primaryColorValue: String,
    private val secondaryColorValue: String,
    private val disabledColorValue: String,
    private val successColorValue: String,
    private val warningColorValue: String,
    private val criticalColorValue: String,
    private val base1ColorValue: String,
    private val base2ColorValue: String,
    private val base3ColorValue: String,
    private val base4ColorValue: String,
    private val base5ColorValue: String,
    private val base6ColorValue: String,
    private val base7ColorValue: String,
    private val base8ColorValue: String,
    private val base9ColorValue: String,
    private val secondaryButtonBackgroundColorValue: String,
    private val lightestBaseColorValue: String,
    private val darkestBaseColorValue: String,
) : Parcelable {

    companion object {
        /**
         * Built through the private constructor, so no color string is parsed when the companion
         * initializes.
         */
        private val empty: ColorTheme = ColorTheme(""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , "", "", "")

        /**
         * Holds the same field values as empty but is a separate instance, so the two are equal
         * under equals yet not identical.
         */
        private val blank: ColorTheme = ColorTheme(""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , "", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<ColorTheme> = Creator()

        // Mean of the red, green and blue channels of the parsed color.
        private fun brightness(color: String): Double {
            // Color.parseColor throws IllegalArgumentException for a string it can't read, and
            // nothing here catches it, so brighter, darker and the public constructor pass that
            // failure on to their caller.
            val parsedColor = Color.parseColor(color)
            // Example: "#FF8000" gives (255 + 128 + 0) / 3 ≈ 127.67; the alpha byte of an
            // eight-digit string plays no part.
            return arrayOf(Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor))
                .average()
        }

        /**
         * Returns color1 only when it is strictly brighter, so on a tie color2 wins; "#FFFFFF"
         * against "#000000" gives "#FFFFFF" (255 against 0). The public constructor uses this to
         * pick the lightest base color from base1 and base9.
         */
        fun brighter(color1: String, color2: String): String {
            val color1Brightness = brightness(color1)
            val color2Brightness = brightness(color2)
            return if (color1Brightness > color2Brightness) color1 else color2
        }

        /**
         * Mirrors brighter with a strict less-than, so a tie also returns color2; when base1 and
         * base9 have equal averages, both the lightest and the darkest base colors become base9's
         * string.
         */
        fun darker(color1: String, color2: String): String {
            val color1Brightness = brightness(color1)
            val color2Brightness = brightness(color2)
            return if (color1Brightness < color2Brightness) color1 else color2
        }

        /**
         * Returns the same shared instance on every call rather than a new theme.
         */
        fun emptyTheme(): ColorTheme = empty

        /**
         * Returns the same shared instance on every call rather than a new theme.
         */
        fun blankTheme(): ColorTheme = blank
    }

    // The lightest and darkest base colors are derived from base1 and base9.
    constructor(
        accentColorValue: String,
        primaryColorValue: String,
        secondaryColorValue: String,
        disabledColorValue: String,
        successColorValue: String,
        warningColorValue: String,
        criticalColorValue: String,
        base1ColorValue: String,
        base2ColorValue: String,
        base3ColorValue: String,
        base4ColorValue: String,
        base5ColorValue: String,
        base6ColorValue: String,
        base7ColorValue: String,
        base8ColorValue: String,
        base9ColorValue: String,
        secondaryButtonBackgroundColorValue: String,
    ) : this(
        accentColorValue,
        primaryColorValue,
        secondaryColorValue,
        disabledColorValue,
        successColorValue,
        warningColorValue,
        criticalColorValue,
        base1ColorValue,
        base2ColorValue,
        base3ColorValue,
        base4ColorValue,
        base5ColorValue,
        base6ColorValue,
        base7ColorValue,
        base8ColorValue,
        base9ColorValue,
        secondaryButtonBackgroundColorValue,
        brighter(base1ColorValue, base9ColorValue),
        darker(base1ColorValue, base9ColorValue)
    )

    /**
     * For each entry, looks up the color string and replaces its alpha with the one given for that
     * state. A state with no alpha gets 1.0f, which makes it fully opaque even if the stored
     * string carried its own alpha. Returns null instead of an empty list when the input map is
     * empty or every entry fails to parse, which lets buildColorStateList return early.
     */
    private fun stateColorPairs(
        colors: Map<PseudoState, ThemeColor>,
        identifierAlphaPairs: Map<PseudoState, Float>,
    ): List<Pair<IntArray, Int>>? = colors.mapNotNull { (pseudoState, themedColor) ->
        val rawColor = colorValueOf(themedColor)
        val color = applyAlpha(
            color = rawColor,
            alpha = identifierAlphaPairs[pseudoState] ?: 1.0f
        )
        // A parse failure is caught and logged here rather than thrown, so one bad color removes
        // only its own state from the result.
        runCatching { Color.parseColor(color) }
            .map { parsedColor -> pseudoState.states() to parsedColor }
            .onFailure { error -> AndroidLog.e("StripeUiComponents", "Could not parse color: $color.", error) }
            .getOrNull()
    }.takeIf { it.isNotEmpty() }

    /**
     * Pairs keep the iteration order of colors, and a ColorStateList answers with the first state
     * set that matches, so a broadly matching state placed early shadows the entries after it.
     */
    fun buildColorStateList(
        colors: Map<PseudoState, ThemeColor>,
        identifierAlphaPairs: Map<PseudoState, Float> = emptyMap(),
    ): ColorStateList? {
        // unzip splits the pairs into a list of state arrays and a list of colors at matching
        // indexes, the parallel form the ColorStateList constructor takes; a null from
        // stateColorPairs makes this method return null.
        val (states, colors) = stateColorPairs(colors, identifierAlphaPairs)?.unzip() ?: return null
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    /**
     * Wraps a single color under PseudoState.Default with the given alpha; an unparseable color
     * yields null instead of a list.
     */
    fun getColorStateList(
        color: ThemeColor,
        alpha: Float = 1.0f,
    ): ColorStateList?  = buildColorStateList(
        colors = mapOf(PseudoState.Default to color),
        identifierAlphaPairs = mapOf(PseudoState.Default to alpha)
    )

    /**
     * With only one entry in the list, its default color is that entry's color, so this returns
     * the parsed int with the given alpha, or null when the string can't be parsed; Accent
     * "#3366FF" with alpha 0.5f yields the int for "#803366FF".
     */
    fun getColor(
        color: ThemeColor,
        alpha: Float = 1.0f,
    ): Int? = getColorStateList(color, alpha)?.defaultColor

    /**
     * The when has no else branch, so it must cover every ThemeColor member, and adding a member
     * to ThemeColor stops this from compiling until the new member is mapped.
     */
    fun colorValueOf(color: ThemeColor): String =
        when (color) {
            ThemeColor.Accent -> accentColorValue
            ThemeColor.Primary -> primaryColorValue
            ThemeColor.Secondary -> secondaryColorValue
            ThemeColor.Disabled -> disabledColorValue
            ThemeColor.Success -> successColorValue
            ThemeColor.Warning -> warningColorValue
            ThemeColor.Critical -> criticalColorValue
            ThemeColor.Base1 -> base1ColorValue
            ThemeColor.Base2 -> base2ColorValue
            ThemeColor.Base3 -> base3ColorValue
            ThemeColor.Base4 -> base4ColorValue
            ThemeColor.Base5 -> base5ColorValue
            ThemeColor.Base6 -> base6ColorValue
            ThemeColor.Base7 -> base7ColorValue
            ThemeColor.Base8 -> base8ColorValue
            ThemeColor.Base9 -> base9ColorValue
            ThemeColor.SecondaryButtonBackground -> secondaryButtonBackgroundColorValue
            ThemeColor.LightestBase -> lightestBaseColorValue
            ThemeColor.DarkestBase -> darkestBaseColorValue
        }

    // Replaces the alpha of a hex color: "#" + two hex alpha digits + the color's last six digits.
    fun applyAlpha(
        color: String,
        alpha: Float,
    ): String {
        // Scales alpha from 0..1 to 0..255, rounds, clamps and writes two lowercase hex digits:
        // 0.5f gives 127.5, rounded to 128, "80"; 1.5f gives 383, clamped to 255, "ff"; 0.02f
        // gives 5, padded to "05".
        val alphaHexString = (alpha * 0xFF).roundToInt()
            .coerceIn(0, 0xFF)
            .toString(16)
            .padStart(2, '0')

        // Only the last six characters survive, so any existing alpha in an eight-digit
        // "#AARRGGBB" string is dropped: "#40AABBCC" with 1.0f becomes "#ffAABBCC".
        return "#$alphaHexString${color.takeLast(6)}"
    }

    /**
     * Writes all 19 strings, derived ones included, in the exact order Creator reads them;
     * reordering either side alone shifts every field after the change.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.run {
            writeString(accentColorValue)
            writeString(primaryColorValue)
            writeString(secondaryColorValue)
            writeString(disabledColorValue)
            writeString(successColorValue)
            writeString(warningColorValue)
            writeString(criticalColorValue)
            writeString(base1ColorValue)
            writeString(base2ColorValue)
            writeString(base3ColorValue)
            writeString(base4ColorValue)
            writeString(base5ColorValue)
            writeString(base6ColorValue)
            writeString(base7ColorValue)
            writeString(base8ColorValue)
            writeString(base9ColorValue)
            writeString(secondaryButtonBackgroundColorValue)
            writeString(lightestBaseColorValue)
            writeString(darkestBaseColorValue)
        }
    }

    /**
     * Zero means none of the parceled contents are file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares all 19 strings by value, field for field with hashCode, so themes match only when
     * every stored string matches exactly, case included: "#ffffff" and "#FFFFFF" count as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTheme) return false
        if (accentColorValue != other.accentColorValue) return false
        if (primaryColorValue != other.primaryColorValue) return false
        if (secondaryColorValue != other.secondaryColorValue) return false
        if (disabledColorValue != other.disabledColorValue) return false
        if (successColorValue != other.successColorValue) return false
        if (warningColorValue != other.warningColorValue) return false
        if (criticalColorValue != other.criticalColorValue) return false
        if (base1ColorValue != other.base1ColorValue) return false
        if (base2ColorValue != other.base2ColorValue) return false
        if (base3ColorValue != other.base3ColorValue) return false
        if (base4ColorValue != other.base4ColorValue) return false
        if (base5ColorValue != other.base5ColorValue) return false
        if (base6ColorValue != other.base6ColorValue) return false
        if (base7ColorValue != other.base7ColorValue) return false
        if (base8ColorValue != other.base8ColorValue) return false
        if (base9ColorValue != other.base9ColorValue) return false
        if (secondaryButtonBackgroundColorValue != other.secondaryButtonBackgroundColorValue) return false
        if (lightestBaseColorValue != other.lightestBaseColorValue) return false
        if (darkestBaseColorValue != other.darkestBaseColorValue) return false
        return true
    }

    /**
     * Standard 31-multiplier fold over the same 19 fields that equals compares, so equal themes
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = accentColorValue.hashCode()
        result = 31 * result + primaryColorValue.hashCode()
        result = 31 * result + secondaryColorValue.hashCode()
        result = 31 * result + disabledColorValue.hashCode()
        result = 31 * result + successColorValue.hashCode()
        result = 31 * result + warningColorValue.hashCode()
        result = 31 * result + criticalColorValue.hashCode()
        result = 31 * result + base1ColorValue.hashCode()
        result = 31 * result + base2ColorValue.hashCode()
        result = 31 * result + base3ColorValue.hashCode()
        result = 31 * result + base4ColorValue.hashCode()
        result = 31 * result + base5ColorValue.hashCode()
        result = 31 * result + base6ColorValue.hashCode()
        result = 31 * result + base7ColorValue.hashCode()
        result = 31 * result + base8ColorValue.hashCode()
        result = 31 * result + base9ColorValue.hashCode()
        result = 31 * result + secondaryButtonBackgroundColorValue.hashCode()
        result = 31 * result + lightestBaseColorValue.hashCode()
        result = 31 * result + darkestBaseColorValue.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints each stored string exactly as colorValueOf would return it, before any alpha
        // rewrite or parsing.
        return "StripeTheme(" +
            "accentColorValue=$accentColorValue, " +
            "primaryColorValue=$primaryColorValue, " +
            "secondaryColorValue=$secondaryColorValue, " +
            "disabledColorValue=$disabledColorValue, " +
            "successColorValue=$successColorValue, " +
            "warningColorValue=$warningColorValue, " +
            "criticalColorValue=$criticalColorValue, " +
            "base1ColorValue=$base1ColorValue, " +
            "base2ColorValue=$base2ColorValue, " +
            "base3ColorValue=$base3ColorValue, " +
            "base4ColorValue=$base4ColorValue, " +
            "base5ColorValue=$base5ColorValue, " +
            "base6ColorValue=$base6ColorValue, " +
            "base7ColorValue=$base7ColorValue, " +
            "base8ColorValue=$base8ColorValue, " +
            "base9ColorValue=$base9ColorValue, " +
            "secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColorValue, " +
            "lightestBaseColorValue=$lightestBaseColorValue, " +
            "darkestBaseColorValue=$darkestBaseColorValue)"
    }

    /**
     * Rebuilds a theme through the private constructor, so the lightest and darkest bases are
     * taken from the parcel as written rather than recomputed from base1 and base9.
     */
    class Creator : Parcelable.Creator<ColorTheme> {
        override fun createFromParcel(source: Parcel): ColorTheme {
            return source.run {
                // Kotlin evaluates named arguments in source order, so these readString() calls
                // run top to bottom and must follow writeToParcel's order; the !! throws if the
                // parcel holds null where a string is expected.
                ColorTheme(
                    accentColorValue = readString()!!,
                    primaryColorValue = readString()!!,
                    secondaryColorValue = readString()!!,
                    disabledColorValue = readString()!!,
                    successColorValue = readString()!!,
                    warningColorValue = readString()!!,
                    criticalColorValue = readString()!!,
                    base1ColorValue = readString()!!,
                    base2ColorValue = readString()!!,
                    base3ColorValue = readString()!!,
                    base4ColorValue = readString()!!,
                    base5ColorValue = readString()!!,
                    base6ColorValue = readString()!!,
                    base7ColorValue = readString()!!,
                    base8ColorValue = readString()!!,
                    base9ColorValue = readString()!!,
                    secondaryButtonBackgroundColorValue = readString()!!,
                    lightestBaseColorValue = readString()!!,
                    darkestBaseColorValue = readString()!!,
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size, which Parcelable.Creator uses for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<ColorTheme?> {
            return arrayOfNulls(size)
        }
    }
}
