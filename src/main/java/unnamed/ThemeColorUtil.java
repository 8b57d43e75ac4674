/*
 * Resolves a color resource id to a Compose Color, reading the context and resources from the
 * current composition so the context's theme is applied.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ThemeColorUtil {

    public static final long resolveColor(int i, Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.LocalResources);
        Resources.Theme theme = context.getTheme();
        // Passing the theme lets theme-dependent color resources resolve for the current context.
        return ColorKt.Color(resources.getColor(i, theme));
    }
}
