package unnamed;

/**
 * Posted on FlowLaunchersKt.eventChannel when the floating window is opened again as a page:
 * an open JsWebActivity then reloads the pages WebBridgeManager cached.
 */
public final class CacheLoadEvent {
}
