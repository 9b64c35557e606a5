/*
 * Adapts a Kotlin one-argument function that returns a Boolean to java.util.function.Predicate, so
 * a function such as IdMatcher can be passed where a Predicate is expected.
 */
package history;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public final boolean test(final Object o) {
        // Every kind value, 0 or not, takes the same path: the function is null-checked, invoked,
        // and its Boolean result is unboxed.
        switch (kind) {
            case 0: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean)function.invoke(o)).booleanValue();
            }
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean)function.invoke(o)).booleanValue();
            }
        }
    }

    public FunctionPredicate(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }
}
