package app.generator

import app.sequence.GeneratorIterator

/**
 * The sequence initialValue(), nextFunction(initialValue()), ... that ends before the first null.
 */
class GeneratorSequence<T : Any>(val initialValue: () -> T?, val nextFunction: (T) -> T?) : Sequence<T> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = GeneratorIterator(this as GeneratorSequence<Any>) as Iterator<T>
}
