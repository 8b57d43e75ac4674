package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug switches of the DNS-over-HTTPS resolver, set by DnsPoisonDebugReceiver: hosts answered
 * with an injected address, and the switch that turns DoH off.
 */
public final class DebugFlags {
    /** host -> injected IPv4 address. */
    public static final Map<String, String> poisonedHosts = new ConcurrentHashMap<>();
    public static volatile boolean dohDisabled;
}
