/*
 * Returns the CDMA entries of a SignalStrength through getCellSignalStrengths(Class), a platform
 * call added in API level 29.
 */
package unnamed;

import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class CdmaSignalUtils {
    public static List getCdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }
}
