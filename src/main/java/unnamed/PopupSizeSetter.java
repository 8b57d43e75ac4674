/*
 * Callback that passes a measured size, packed into a long, to the popup host view and then
 * recomputes the popup position with that size.
 */
package unnamed;

public final class PopupSizeSetter extends Lambda implements Function1 {
    public final PopupHostView $popupLayout;

    public PopupSizeSetter(PopupHostView popupHostView) {
        super(1);
        this.$popupLayout = popupHostView;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((MeasureInput) obj).packedValue;
        PopupHostView popupHostView = this.$popupLayout;
        popupHostView.setPopupContentSize_fhxjrPA(new MeasureInput(j));
        popupHostView.refreshPosition();
        return Unit.INSTANCE;
    }
}
