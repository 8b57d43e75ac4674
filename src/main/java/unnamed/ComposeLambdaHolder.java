/*
 * A two-argument lambda whose behaviour depends on id. Id 0 is a composable body that emits the
 * placeholder screen or skips its group. Any other id returns the weight of the FontWeightStyle
 * passed second.
 */
package unnamed;

public final class ComposeLambdaHolder implements Function2 {
  public final int id;

  public ComposeLambdaHolder(int i) {
    this.id = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int id = this.id;
    switch (id) {
        case 0:
            Composer composer = (Composer) obj;
            // The second argument is false only when the low two bits of the flags equal 2, e.g. 6
            // gives false and 3 gives true.
            if (composer.shouldExecute(((Number) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                PlaceholderScreen.Placeholder(0, composer);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        default:
            Predicate predicate = (Predicate) obj;
            FontWeightStyle fontWeightStyle = (FontWeightStyle) obj2;
            return fontWeightStyle.weight;
    }
  }
}
