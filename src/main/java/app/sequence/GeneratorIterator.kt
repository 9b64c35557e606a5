package app.sequence

import app.generator.GeneratorSequence

class GeneratorIterator(private val generator: GeneratorSequence<Any>) : Iterator<Any> {

    /*
     * The `state` of the iterator: -2 before the first value has been computed, -1 when the next
     * value still has to be computed, 0 when the sequence is exhausted and 1 when [nextValue]
     * holds the next item.
     */
    private var state = -2
    private var nextValue: Any? = null

    private fun calcNext() {
        // The first value comes from initialValue; each later value is nextFunction of the
        // previous one. A null result ends the sequence.
        nextValue = if (state == -2) generator.initialValue() else generator.nextFunction(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        // state == -2 will only be the initial condition.
        if (state < 0) {
            calcNext()
        }

        return state == 1
    }

    override fun next(): Any {
        if (state < 0)
            calcNext()

        if (state == 0)
            throw NoSuchElementException()

        val result = nextValue
        nextValue as Any
        // Going back to -1 means the following value is computed lazily, so repeated hasNext calls
        // never skip an item.
        state = -1
        return result!!
    }
}
