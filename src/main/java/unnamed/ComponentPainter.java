/*
 * Painter built from a style and a config; both must be non-null, but only the style is kept.
 */
package unnamed;

import java.util.Objects;

public class ComponentPainter extends BasePainter {
    public final PainterStyle style;

   public ComponentPainter(PainterStyle style, PainterConfig config) {
      super();
      Objects.requireNonNull(style);
      Objects.requireNonNull(config);
      this.style = style;
   }
}
