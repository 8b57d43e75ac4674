// Stand-in for RongCloud's kit context (io.rong.imkit.RongContext): the kit's event bus and the
// providers that draw each conversation type.
package io.rong.imkit;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RongContext {
    /**
     * Every subscriber gets every event here; RongCloud's bus routes each event by its type to the
     * subscribers' onEvent methods.
     */
    public static class EventBus {
        private final List<Consumer<Object>> subscribers = new ArrayList<>();

        public void register(Consumer<Object> subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Consumer<Object> subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(Object event) {
            for (Consumer<Object> s : new ArrayList<>(subscribers)) {
                s.accept(event);
            }
        }
    }

    private static final RongContext INSTANCE = new RongContext();
    private final EventBus eventBus = new EventBus();
    private final Map<String, IContainerItemProvider.ConversationProvider> templates = new HashMap<>();

    private RongContext() {
        // Only the private provider is registered here; RongCloud's context registers one for each
        // built-in conversation type.
        registerConversationTemplate(new PrivateConversationProvider());
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag != null) {
            templates.put(tag.conversationType(), provider);
        }
    }

    /** The provider of a type; types with none of their own are drawn as private ones. */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String type) {
        IContainerItemProvider.ConversationProvider p = templates.get(type);
        return p != null ? p : templates.get("private");
    }
}
