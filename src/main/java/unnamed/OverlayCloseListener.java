package unnamed;

import com.peltavan.android.full.user.publics.service.AppointmentOverlayService;

/**
 * The overlay banner's close button: ends the overlay service, which removes the banner.
 */
public final class OverlayCloseListener implements Runnable {
    public final AppointmentOverlayService service;
    public final int kind;

    public OverlayCloseListener(AppointmentOverlayService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
