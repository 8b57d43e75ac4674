/*
 * A placement block that places the captured placeable at offset 0,0.
 */
package unnamed

public class TransformBlockLambda(
  val `$local`: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
  public override operator fun invoke(p1: Placeable.PlacementScope): Unit {
    p1.place(`$local`, 0, 0)
  }
}
