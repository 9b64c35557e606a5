package calculator.ui;

import history.HistoryData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * True for a HistoryData whose id equals the id of data; any other type throws ClassCastException.
 * Kind 3 (a history row) is the only kind.
 */
public final class EntryMatcher implements Function1 {
    private final HistoryData data;

    public final Object invoke(final Object o) {
        HistoryData historyData = (HistoryData)o;
        Intrinsics.checkNotNullParameter(historyData, "it");
        return Boolean.valueOf(historyData.id == this.data.id);
    }

    public EntryMatcher(final int kind, final HistoryData data) {
        this.data = data;
    }
}
