/*
 * Supplies the default request adapter factories and body converter factories for a given callback
 * executor. The base class gives one executor-backed adapter factory and no extra converters. The
 * nested subclass puts a DefaultAdapterFactory ahead of the executor one and adds an
 * optional-value converter factory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class InitializerProvider {
    public List<? extends RequestAdapter.Factory> createInitializers(Executor executor) {
        return Collections.singletonList(new ExecutorAdapterFactory(executor));
    }

    public List<? extends BodyConverter.Factory> createExtraInitializers() {
        // Shared immutable empty list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    public static final class ExtendedInitializerProvider extends InitializerProvider {
        @Override
        public final List<? extends RequestAdapter.Factory> createInitializers(Executor executor) {
            return Arrays.asList(new RequestAdapter.Factory[]{new DefaultAdapterFactory(), new ExecutorAdapterFactory(executor)});
        }

        @Override
        public final List<? extends BodyConverter.Factory> createExtraInitializers() {
            return Collections.singletonList(new OptionalValueConverterFactory());
        }
    }
}
