/*
 * Handles flash for image capture on devices with TorchIsClosedAfterImageCapturingQuirk.
 * hasTorchEnabled reports whether a capture would use the torch, and withFlashOff copies capture
 * settings with the flash forced off. The quirk lookup happens once per instance, in the
 * constructor.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FlashCaptureHelper {
    public final boolean hasTorchQuirk;

    public FlashCaptureHelper() {
        this.hasTorchQuirk = CameraQuirks.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
    }

    /**
     * Copies the template type, surfaces and options, then adds an option setting
     * CaptureRequest.FLASH_MODE to 0, which is FLASH_MODE_OFF. The original settings are left
     * unchanged.
     */
    public static CaptureSettings withFlashOff(CaptureSettings original) {
        CaptureSettings.Builder builder = new CaptureSettings.Builder();
        builder.templateType = original.templateType;
        Iterator it = Collections.unmodifiableList(original.surfaces).iterator();
        while (it.hasNext()) {
            CaptureSurface deferrableSurface = (CaptureSurface) it.next();
            builder.surfaces.add(deferrableSurface);
        }
        builder.addOptions(original.options);
        MutableOptionStore createWithPriority = MutableOptionStore.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        createWithPriority.insert(RequestOptions.optionFor(key), 0);
        builder.addOptions(new RequestOptions(OptionStore.from(createWithPriority)));
        return builder.build();
    }

    /**
     * Returns true only when the quirk is present, useFlash is set, and at least one request in
     * list has FLASH_MODE 2, which is FLASH_MODE_TORCH. A missing FLASH_MODE counts as no torch.
     */
    public final boolean hasTorchEnabled(ArrayList list, boolean useFlash) {
        if (this.hasTorchQuirk && useFlash) {
            Iterator it = list.iterator();
            while(true) {
                if(it.hasNext()) {
                    Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
                    if(num != null && 2 == num.intValue()) {
                        break;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
