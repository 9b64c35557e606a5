/*
 * Wraps a Kotlin one-argument function so it can be registered as an androidx Observer, passing
 * every new value straight to that function. Equality and hash code come from the wrapped function
 * alone, so two wrappers around the same function compare equal and hash alike, whatever their
 * kind. Every switch on kind runs the same code in each branch, so kind does not change what
 * onChanged, getDelegate, equals or hashCode return.
 */
package calculator.ui;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
public final class ObserverWrapper implements Observer {

    /**
     * The function that receives each value; it is the only state that equals and hashCode read.
     */
    public final Function1 delegate;
    /**
     * Chooses a switch branch in each method, though all branches behave the same.
     */
    public final int kind;

    /**
     * Any int is accepted for kind, and the delegate is stored as given.
     */
    public ObserverWrapper(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value, which may be null, is passed unchanged to the delegate, and the delegate's
        // return value is discarded.
        switch (this.kind) {

            case 0: {
                Function1 function1 = this.delegate;
                function1.invoke(obj);
                return;
            }

            case 1: {
                Function1 function12 = this.delegate;
                function12.invoke(obj);
                return;
            }

            case 2: {
                Function1 function13 = this.delegate;
                function13.invoke(obj);
                return;
            }

            case 3: {
                Function1 function14 = this.delegate;
                function14.invoke(obj);
                return;
            }

            case 4: {
                Function1 function15 = this.delegate;
                function15.invoke(obj);
                return;
            }

            case 5: {
                Function1 function16 = this.delegate;
                function16.invoke(obj);
                return;
            }

            case 6: {
                Function1 function17 = this.delegate;
                function17.invoke(obj);
                return;
            }

            default: {
                Function1 function18 = this.delegate;
                function18.invoke(obj);
                return;
            }
        }
    }

    /**
     * Returns the same delegate field for every kind; equals calls this accessor on the other
     * wrapper.
     */
    public final Function1 getDelegate() {
        switch (this.kind) {

            case 0: {
                return this.delegate;
            }
            case 1: {
                return this.delegate;
            }
            case 2: {
                return this.delegate;
            }
            case 3: {
                return this.delegate;
            }
            case 4: {
                return this.delegate;
            }
            case 5: {
                return this.delegate;
            }
            case 6: {
                return this.delegate;
            }
            default: {
                return this.delegate;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {

            case 0: {
                boolean z = false;
                // Anything that is not an ObserverWrapper, including null and other Observer
                // implementations, compares unequal.
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    // Intrinsics.areEqual treats two nulls as equal and otherwise uses the
                    // delegate's equals, so kind is never compared. For example, wrappers built
                    // with (f, 0) and (f, 5) compare true.
                    z = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z;
            }
            case 1: {
                boolean z2 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z2 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z2;
            }
            case 2: {
                boolean z3 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z3 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z3;
            }
            case 3: {
                boolean z4 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z4 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z4;
            }
            case 4: {
                boolean z5 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z5 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z5;
            }
            case 5: {
                boolean z6 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z6 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z6;
            }
            case 6: {
                boolean z7 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z7 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z7;
            }
            default: {
                boolean z8 = false;
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    z8 = Intrinsics.areEqual(this.delegate, ((ObserverWrapper) obj).getDelegate());
                }
                return z8;
            }
        }
    }

    /**
     * The hash is the delegate's own hash, matching equals, which compares only delegates.
     * Wrappers that compare equal through the same non-null delegate therefore get the same hash
     * in every branch.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {

            case 0: {
                return this.delegate.hashCode();
            }
            case 1: {
                return this.delegate.hashCode();
            }
            case 2: {
                return this.delegate.hashCode();
            }
            case 3: {
                return this.delegate.hashCode();
            }
            case 4: {
                return this.delegate.hashCode();
            }
            case 5: {
                return this.delegate.hashCode();
            }
            case 6: {
                return this.delegate.hashCode();
            }
            default: {
                return this.delegate.hashCode();
            }
        }
    }
}
