/*
 * Three weakly keyed maps linking span keys, search result items and bindings; each entry goes
 * once its key is no longer strongly referenced.
 */
package unnamed;

import android.text.style.URLSpan;

import java.util.WeakHashMap;

/**
 * URLSpan 及绑定对象的弱引用缓存
 */
public final class UrlSpanCache {
   public final WeakHashMap<LinkSpanKey, URLSpan>        spansByHost    = new WeakHashMap<>();
   public final WeakHashMap<SearchResult.Item<SpanNode.Child>, URLSpan>   spansByBinding = new WeakHashMap<>();
   public final WeakHashMap<SearchResult.Item<SpanNode>, SpanBinding> bindingsByRef  = new WeakHashMap<>();
}
