package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Replays a rendering call with captured parameters when invoked with a composer, in the
 * two-argument form that super(2) declares.
 */
public final class ParamsInvoker extends Lambda implements Function2 {

  public final Boolean enabled;
  public final View modifier;
  public final FloatState<Float> value;
  public final String label;
  public final ComposableLambda3 content;

  /**
   * changed is accepted but not stored.
   */
  public ParamsInvoker(Boolean enabled, View modifier, FloatState value, String label,
      ComposableLambda3 content, int changed) {
    super(2);
    this.enabled = enabled;
    this.modifier = modifier;
    this.value = value;
    this.label = label;
    this.content = content;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer osVar = (Composer) composer;
    ((Number) changed).intValue();
    // The flags come from a constant on every call rather than from the incoming changed value, so
    // every replay passes the same flags.
    int flags = NeverEqualPolicy.spreadBitPairs(24577);
    ParamsRenderer.render(this.enabled, this.modifier, this.value, label, content, osVar, flags);
    return Unit.INSTANCE;
  }
}
