/*
 * Wraps a raw Compose key code in a data class so that equality and hashing go by the code, which
 * lets PinKeyEvents look up pinKeyMap with KeyCode(event.key.keyCode).
 */
package unnamed

import androidx.compose.ui.input.key.Key

/** A key (Compose's Key value class) as KidsControlsKt boxes it, with the digit keys it names. */
data class KeyCode(@JvmField val keyCode: Long) {
    /**
     * The top-row digits and the numpad digits are separate keys with different codes, so both
     * sets are listed and a PIN digit can come from either.
     */
    companion object {
        @JvmField val DIGIT_0 = Key.Zero.keyCode
        @JvmField val DIGIT_1 = Key.One.keyCode
        @JvmField val DIGIT_2 = Key.Two.keyCode
        @JvmField val DIGIT_3 = Key.Three.keyCode
        @JvmField val DIGIT_4 = Key.Four.keyCode
        @JvmField val DIGIT_5 = Key.Five.keyCode
        @JvmField val DIGIT_6 = Key.Six.keyCode
        @JvmField val DIGIT_7 = Key.Seven.keyCode
        @JvmField val DIGIT_8 = Key.Eight.keyCode
        @JvmField val DIGIT_9 = Key.Nine.keyCode
        @JvmField val NUMPAD_0 = Key.NumPad0.keyCode
        @JvmField val NUMPAD_1 = Key.NumPad1.keyCode
        @JvmField val NUMPAD_2 = Key.NumPad2.keyCode
        @JvmField val NUMPAD_3 = Key.NumPad3.keyCode
        @JvmField val NUMPAD_4 = Key.NumPad4.keyCode
        @JvmField val NUMPAD_5 = Key.NumPad5.keyCode
        @JvmField val NUMPAD_6 = Key.NumPad6.keyCode
        @JvmField val NUMPAD_7 = Key.NumPad7.keyCode
        @JvmField val NUMPAD_8 = Key.NumPad8.keyCode
        @JvmField val NUMPAD_9 = Key.NumPad9.keyCode
    }
}
