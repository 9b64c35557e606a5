package randombase

/**
 * A Kotlin [kotlin.random.Random] whose values all come from the java.util.Random that [random]
 * returns at the time of each call.
 */
abstract class WrappedRandom : kotlin.random.Random() {
    abstract val random: java.util.Random

    // Keeps the upper bitCount bits of a 32-bit value; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
