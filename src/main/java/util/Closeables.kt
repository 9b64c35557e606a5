package util

import java.io.Closeable

object Closeables {
    /**
     * Closes [closeable] after a block that ended with [cause] (null when it ended normally); an
     * error from close() is added to [cause] as suppressed, or thrown when there is no cause.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                cause.addSuppressed(closeError)
            }
        }
    }
}
