package viewmodel;

import H1.i;

import I1.a_2;

import androidx.lifecycle.L_2;
import androidx.lifecycle.x_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The state lives in statics, and the private constructor leaves INSTANCE as the only instance.
 */
public final class ScienceModState extends L_2 {

    public static final ScienceModState INSTANCE = new ScienceModState();
    public static final x_2 scienceModLive;
    public static final x_2 previousScienceModLive;
    public static final i[] delegatedProperties = {new i(ScienceModState.class, "previousScienceModActivated", "getPreviousScienceModActivated()Z")};
    public static final a_2 preferenceDelegate;

    static {
        x_2 previousLive = new x_2();
        previousScienceModLive = previousLive;
        x_2 mutableLiveData = new x_2();
        scienceModLive = mutableLiveData;
        preferenceDelegate = new a_2(0);
        Boolean bool = Boolean.FALSE;
        // The same FALSE goes to both holders so they start out agreeing.
        mutableLiveData.f(bool);
        preferenceDelegate.e(delegatedProperties[0], bool);
    }

    private ScienceModState() {}

    /**
     * previousScienceModLive must already hold a value, or checkNotNull throws.
     */
    public static void toggleLive() {
        Object value = previousScienceModLive.d();
        Intrinsics.checkNotNull(value);
        previousScienceModLive.f(!(Boolean) value);
    }

    /**
     * The flipped flag is passed to both scienceModLive and preferenceDelegate, so they receive
     * the same value.
     */
    public static void toggleScienceMod() {
        Object value = scienceModLive.d();
        Intrinsics.checkNotNull(value);
        boolean activated = !(Boolean) value;
        scienceModLive.f(Boolean.valueOf(activated));
        i property = delegatedProperties[0];
        Boolean bool = activated;
        preferenceDelegate.e(property, bool);
    }
}
