/*
 * Keeps two separate Boolean flags as static LiveData. scienceModLive starts false and is mirrored
 * into the plain field previousScienceModActivated, while previousScienceModLive starts without a
 * value. toggleScienceMod and toggleLive each flip one flag from its current value.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ScienceModState extends ViewModel {

    public static final ScienceModState INSTANCE = new ScienceModState();
    public static final ScienceModState instance = INSTANCE;
    public static final MutableLiveData<Boolean> scienceModLive;
    /**
     * Has no value until other code sets one; toggleLive called before then fails
     * Intrinsics.checkNotNull and throws.
     */
    public static final MutableLiveData<Boolean> previousScienceModLive;
    /**
     * Changes here notify no observers, unlike the LiveData it mirrors.
     */
    public static boolean previousScienceModActivated;

    static {
        MutableLiveData<Boolean> previousLive = new MutableLiveData<>();
        previousScienceModLive = previousLive;
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        scienceModLive = mutableLiveData;
        Boolean bool = Boolean.FALSE;
        mutableLiveData.setValue(bool);
        previousScienceModActivated = bool;
    }

    private ScienceModState() {}

    /**
     * Uses setValue, so, like toggleScienceMod, it must run on the main thread.
     */
    public static void toggleLive() {
        Object value = previousScienceModLive.getValue();
        Intrinsics.checkNotNull(value);
        previousScienceModLive.setValue(!(Boolean) value);
    }

    /**
     * The flipped flag is passed to both scienceModLive and previousScienceModActivated, so they receive
     * the same value.
     */
    public static void toggleScienceMod() {
        Object value = scienceModLive.getValue();
        Intrinsics.checkNotNull(value);
        boolean activated = !(Boolean) value;
        scienceModLive.setValue(Boolean.valueOf(activated));
        Boolean bool = activated;
        previousScienceModActivated = bool;
    }
}
