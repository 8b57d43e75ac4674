/*
 * Parameter object carrying one fixed int spacing on top of ParamsBase.
 */
package unnamed;

public final class SpacingParams extends ParamsBase {
  public final int spacing;

  public SpacingParams(int spacing) {
    super();
    this.spacing = spacing;
  }
}
