/*
 * Backs Kotlin's Random API with ThreadLocalRandom. getImpl fetches the calling thread's own
 * generator on every call, so one instance can serve many threads without sharing generator state.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom localRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(localRandom, "current(...)");
        return (Random)localRandom;
    }
}
