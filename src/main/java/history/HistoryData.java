/*
 * Immutable record of one calculation in the history: an id, the expression text, its result text
 * and the calendar date it was made. It has value-based equality, hashing and a readable string
 * form.
 */
package history;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class HistoryData {
    public final int id;

    public final String expression;
    public final String result;
    public final LocalDate date;

    public HistoryData(final int id, final String expression, final String result, final LocalDate date) {
        this.id = id;
        this.expression = expression;
        this.result = result;
        this.date = date;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryData)) return false;
        HistoryData that = (HistoryData) o;

        // Two entries are equal only when all four fields match, and Intrinsics.areEqual counts
        // two nulls as equal.
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.expression, that.expression)) return false;
        if (!Intrinsics.areEqual(this.result, that.result)) return false;
        if (!Intrinsics.areEqual(this.date, that.date)) return false;

        return true;
    }
    @Override
    public final int hashCode() {
        // Every reference field is read without a null check, so hashing needs all three to be
        // non-null. Example: id 5 starts the hash at 5, and then 31*5 plus the expression's hash
        // gives 155 plus that hash.
        int hash = Integer.hashCode(this.id);
        hash = 31 * hash + this.expression.hashCode();
        hash = 31 * hash + this.result.hashCode();
        hash = 31 * hash + this.date.hashCode();
        return hash;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HistoryData(id=");
        sb.append(this.id);
        sb.append(", expression=");
        sb.append(this.expression);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(')');
        return sb.toString();
    }

}
