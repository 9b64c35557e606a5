/*
 * Returns Boolean true when a HistoryData entry's id equals the stored id; wrapped in
 * FunctionPredicate, it selects that entry.
 */
package history;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IdMatcher implements Function1 {
    public final int id;

    public final Object invoke(final Object o) {
        HistoryData historyData = (HistoryData)o;
        Intrinsics.checkNotNullParameter(historyData, "it");
        return Boolean.valueOf(historyData.id == this.id);
    }

    public IdMatcher(final int id) {
        this.id = id;
    }
}
