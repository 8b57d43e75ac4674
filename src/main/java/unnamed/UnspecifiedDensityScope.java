package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

/**
 * Fallback layout environment with unit density (1.0 and 1.0) and left-to-right layout direction,
 * plus static helpers for reading layout parent data.
 */
public final class UnspecifiedDensityScope implements LayoutEnvironment {
   public static final UnspecifiedDensityScope INSTANCE;
   public static final LayoutDirectionHolder DEFAULT_LAYOUT_DIRECTION;
   public static final DensityScale UNIT_DENSITY;
   public static final DefaultScope EMPTY_SCOPE;

   static {
      // The constants are set in this static block, so they exist before any helper or getter uses
      // them.
      UnspecifiedDensityScope scope = new UnspecifiedDensityScope();
      INSTANCE = scope;
      DEFAULT_LAYOUT_DIRECTION = LayoutDirectionHolder.Ltr;
      UNIT_DENSITY = new DensityScale(1.0F, 1.0F);
      EMPTY_SCOPE = new DefaultScope();
   }

   public static final LayoutData findLayoutData(ParentDataSource source) {
      Object parentData = source.y();
      // Any parent data of another type, or null, gives null.
      if (parentData instanceof LayoutData) {
         return (LayoutData)parentData;
      } else {
         parentData = null;
         return (LayoutData)parentData;
      }
   }

   public static final float getSizeOrZero(LayoutData data) {
      float size;
      if (data != null) {
         // Missing data gives 0.0.
         size = data.a;
      } else {
         size = 0.0F;
      }

      return size;
   }

   public static final SubcompositionSpec createSubcomposition(Function2 content, Function1 block) {
      ContentLambda lambda = new ContentLambda(content);
      // Checks block with arity 1 before the spec is built. The content is wrapped in a
      // ContentLambda.
      ArityChecks.b(1, block);
      return new SubcompositionSpec(lambda, block);
   }

   @Override
   public long b() {
      return 9205357640488583168L;
   }

   @Override
   public DensityInfo getDensity() {
      // The same shared DensityScale is returned on every call.
      return UNIT_DENSITY;
   }

   @Override
   public LayoutDirectionHolder getLayoutDirection() {
      return DEFAULT_LAYOUT_DIRECTION;
   }
}
