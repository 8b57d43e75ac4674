/*
 * Pushes a captured text field value into the holder only when its selection or composition
 * differs from the holder's current value, so a matching snapshot causes no write; the text itself
 * is not compared.
 */
package unnamed;

public final class StateUpdateAction implements Function0 {
  public final TextFieldValue snapshot;
  public final MutableValueHolder stateHolder;

  public StateUpdateAction(TextFieldValue textFieldValue, MutableValueHolder valueHolder) {
    snapshot = textFieldValue;
    stateHolder = valueHolder;
  }

  @Override
  public final Object invoke() {
    long selection = snapshot.selection;
    if (!TextRanges.isEqual(selection, ((TextFieldValue) stateHolder.getValue()).selection)
        || !ObjectUtils.areEqual(
            snapshot.composition, ((TextFieldValue) stateHolder.getValue()).composition)) {
      stateHolder.setValue(snapshot);
    }
    return Unit.INSTANCE;
  }
}
