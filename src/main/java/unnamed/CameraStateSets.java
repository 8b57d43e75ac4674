package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Common camera state sets.
 */
public final class CameraStateSets {
    /**
     * A set containing the {@link AutoExposureState} states indicating "AE converged".
     */
    public static final Set<AutoExposureState> aeConvergedStates;

    /**
     * A set containing the accepted {@link AutoExposureState} values.
     */
    public static final Set<AutoExposureState> aeStates;

    /**
     * A set containing the accepted {@link AutoFocusState} values.
     */
    public static final Set<AutoFocusState> focusStates;
    /**
     * A set containing the accepted {@link AutoWhiteBalanceState} values.
     */
    public static final Set<AutoWhiteBalanceState> awbStates;

    // Creates the set of values for Af State.
    static {
        Set<AutoFocusState> states = EnumSet.of(
                AutoFocusState.PASSIVE_FOCUSED,
                AutoFocusState.PASSIVE_NOT_FOCUSED,
                AutoFocusState.LOCKED_FOCUSED,
                AutoFocusState.LOCKED_NOT_FOCUSED);
        // The unmodifiable wrapper makes add or remove throw UnsupportedOperationException for
        // callers.
        focusStates = Collections.unmodifiableSet(states);
    }

    // Creates the set of values for Awb State.
    static {
        Set<AutoWhiteBalanceState> states = EnumSet.of(
                AutoWhiteBalanceState.CONVERGED,
                AutoWhiteBalanceState.UNKNOWN);
        awbStates = Collections.unmodifiableSet(states);
    }

    // Creates the set of values for Ae State.
    static {
        Set<AutoExposureState> states = EnumSet.of(
                AutoExposureState.CONVERGED,
                AutoExposureState.FLASH_REQUIRED,
                AutoExposureState.UNKNOWN);
        aeStates = Collections.unmodifiableSet(states);
    }

    // Creates the set of values for Ae converged States.
    static {
        // This block depends on aeStates already being set. Static blocks run in source order, so
        // it must stay after the aeStates block. Three states minus two leaves only CONVERGED.
        Set<AutoExposureState> states = EnumSet.copyOf(aeStates);
        states.remove(AutoExposureState.FLASH_REQUIRED);
        states.remove(AutoExposureState.UNKNOWN);
        aeConvergedStates = Collections.unmodifiableSet(states);
    }
}
