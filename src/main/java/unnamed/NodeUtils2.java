/*
 * Collects the semantics nodes of a Compose tree into a NodeMap keyed by node id, with the root
 * stored under -1; each entry pairs the node with bounds from a BoundsTracker.
 * collectUncoveredNodes seeds a tracker with the root's bounds and starts
 * collectUncoveredNodesWithRefresh. That method walks children last to first and switches to
 * collectUncoveredNodesRecursive below a node whose position inside a scroll ancestor is shifted.
 * Both walkers call exclude on the parent region for nodes that pass hasFocusableDescendant. The
 * remaining helpers cache device ids read by reflection, build a SHA-1 cache key and chain
 * modifier elements.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class NodeUtils2 {

    /**
     * Fallback bounds given to a placeholder node when its parent cannot supply bounds in root.
     */
    public static final Holder defaultBounds = new Holder(0.0f, 0.0f, 10.0f, 10.0f);
    /**
     * Cached result of loadDeviceId; an empty string stands for both not yet loaded and failed, so
     * the lookup is retried on the next call.
     */
    public static String deviceId = null;
    /**
     * Cached result of loadFdId, with the same empty-means-retry rule.
     */
    public static String fdId = null;
    /**
     * One config object shared by every ScopeWrapper that createOptionalWrapper makes.
     */
    public static final WrapperConfig wrapperConfig = new WrapperConfig();

    public static final NodeMap collectUncoveredNodes(SemanticsOwner owner, Function1 predicate) {
        // The trace section is closed in finally, so an exception during the walk still ends it.
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");
        try {
            SemanticsNode root = owner.getRootSemanticsNode();
            androidx.compose.ui.node.e layoutNode = root.layoutNode;
            // A root whose layout node fails either i() or e() yields the shared empty map rather
            // than a new one.
            if (!layoutNode.i() || !layoutNode.e()) {
                return EmptyNodeMap.INSTANCE;
            }
            Holder bounds = root.getBoundsInRoot();
            NodeMap map = new NodeMap<>(48);
            // The viewport tracker starts as the root's bounds in root and serves as the parent
            // region; a separate fresh tracker accumulates each node's own rect.
            BoundsTracker viewportTracker = new BoundsTracker();
            viewportTracker.add(ColorConverter2.toRect(bounds));
            collectUncoveredNodesWithRefresh(predicate, map, new BoundsTracker(), viewportTracker, root, root);
            return map;
        } finally {
            Trace.endSection();
        }
    }

    public static final void collectUncoveredNodesRecursive(
            Function1 predicate, NodeMap map, BoundsTracker tracker, BoundsTracker parentTracker,
            SemanticsNode root, SemanticsNode node) {
        Holder bounds;
        androidx.compose.ui.node.e layoutNode = node.layoutNode;
        androidx.compose.ui.node.e layoutNode2 = node.layoutNode;
        // A node is handled only while its layout node passes both checks and the parent region
        // still has area; when that fails, a focusable node gets a placeholder entry instead.
        if (layoutNode.i() && layoutNode2.e() && !parentTracker.region.isEmpty()) {
            bounds = node.getBounds();
            // Empty bounds fall back to the owner provider's options, passing whether the node
            // config has a CLIP entry, or to the inner coordinator's bounds when there is no
            // provider.
            if (bounds.isEmpty()) {
                ScreenStateProvider provider = node.getOwnerProvider();
                if (provider == null) {
                    androidx.compose.ui.node.c innerCoordinator = layoutNode2.F.c;
                    bounds = LayoutNodeUtils.getCoordinator(innerCoordinator).H(innerCoordinator, false);
                } else {
                    bounds = BoundsUtils.fromOptions(provider.getOptions(),
                            SemanticsConfigs.getOrNull(node.config, ClipKeys.CLIP) != null, false);
                }
            }

            PixelBounds rect = ColorConverter2.toRect(bounds);
            tracker.add(rect);

            // Only when covers returns true is the node stored and its children walked.
            if (tracker.covers(parentTracker)) {
                int keyId = node.id;

                // The root is stored under -1 rather than under its own id.
                map.put(keyId == root.id ? -1 : keyId, new SemanticsInfo(node, tracker.toBounds()));
                List children = SemanticsNode.getChildren(4, node);
                // Children are walked from the last index to the first, and any child for which
                // predicate returns true is skipped together with its subtree.
                for (int j = children.size() - 1; -1 < j; j--) {
                    if (!(Boolean) predicate.invoke(children.get(j))) {
                        collectUncoveredNodesRecursive(predicate, map, tracker, parentTracker, root, (SemanticsNode) children.get(j));
                    }
                }

                // After its subtree, a node that passes hasFocusableDescendant removes its rect
                // from the parent region, so siblings walked later, at lower indices, test against
                // the reduced region.
                if (hasFocusableDescendant(node)) {
                    parentTracker.exclude(rect);
                    return;
                }
            }
        } else if (node.isFocusable()) {
            addPlaceholderNode(map, root, node);
        }
    }

    public static final void addPlaceholderNode(
            NodeMap map, SemanticsNode root, SemanticsNode node) {
        SemanticsNode parent = node.getParent();
        androidx.compose.ui.node.e parentLayoutNode;
        Holder bounds;
        // Parent bounds are used only when the parent exists and its layout node passes i();
        // otherwise defaultBounds is used.
        if (parent != null && (parentLayoutNode = parent.layoutNode) != null && parentLayoutNode.i()) {
            bounds = parent.getBoundsInRoot();
        } else {
            bounds = defaultBounds;
        }
        int keyId = node.id;
        int mapKey = (keyId == root.id) ? -1 : keyId;
        PixelBounds boundsRect = ColorConverter2.toRect(bounds);
        map.put(mapKey, new SemanticsInfo(node, boundsRect));
    }

    public static final void collectUncoveredNodesWithRefresh(
            Function1 predicate, NodeMap map, BoundsTracker tracker, BoundsTracker parentTracker,
            SemanticsNode root, SemanticsNode node) {
        int rootId = root.id;
        androidx.compose.ui.node.e layoutNode = node.layoutNode;
        SemanticsConfiguration config = node.config;
        androidx.compose.ui.node.e layoutNode2 = node.layoutNode;
        int keyId = node.id;

        // visible needs both layout checks, but a focusable node still enters the block below when
        // it is not visible.
        boolean visible = layoutNode.i() && layoutNode2.e();

        // The root is processed even when the parent region is already empty.
        if ((!parentTracker.region.isEmpty() || keyId == rootId) && (visible || node.isFocusable())) {
            PixelBounds rect = ColorConverter2.toRect(node.getBounds());
            tracker.add(rect);

            int mapKey = (keyId == rootId) ? -1 : keyId;

            if (tracker.covers(parentTracker)) {
                map.put(mapKey, new SemanticsInfo(node, tracker.toBounds()));
                List children = SemanticsNode.getChildren(4, node);
                boolean refresh = false;

                // refresh is decided only for nodes with refreshEnabled, by finding the nearest
                // ancestor whose properties hold SCROLL or TRAVERSAL; if none exists, refresh
                // stays false.
                if (config.refreshEnabled) {
                    // nearest ancestor carrying one of the scroll-related keys
                    SemanticsNode current = node.getParent();
                    while (current != null) {
                        SemanticsPropertyMap props = current.config.props;
                        if (props.contains(SemanticsKeys.SCROLL) || props.contains(SemanticsKeys.TRAVERSAL)) {
                            break;
                        }
                        current = current.getParent();
                    }

                    if (current != null) {
                        androidx.compose.ui.node.o coordinator = node.getCoordinator();
                        // A coordinator whose i1().n flag is false is treated as absent, and then
                        // refresh stays false.
                        if (coordinator != null && !coordinator.i1().n) {
                            coordinator = null;
                        }
                        androidx.compose.ui.node.o parentCoordinator = current.getCoordinator();
                        if (parentCoordinator != null && !parentCoordinator.i1().n) {
                            parentCoordinator = null;
                        }
                        if (coordinator != null && parentCoordinator != null) {
                            // The node's bounds relative to the ancestor are compared with the
                            // same bounds translated by an offset built from the ancestor's c_3.
                            // refresh is true only when the translation changes them, so a zero
                            // offset leaves it false.
                            Holder holder = parentCoordinator.H(coordinator, false);
                            Holder moved = holder.translate(Offsets.of(0L, PositionUtil.toOffset(parentCoordinator.c_3)));

                            refresh = !holder.equals(moved);
                        }
                    }
                }

                if (refresh) {
                    // Under refresh, the children are tested against a fresh region made from this
                    // node's own bounds, each child with a new tracker, and the rest of that
                    // subtree uses collectUncoveredNodesRecursive.
                    BoundsTracker refreshTracker = new BoundsTracker();

                    Holder refreshBounds;
                    ScreenStateProvider stateProvider = node.getOwnerProvider();
                    if (stateProvider == null) {
                        androidx.compose.ui.node.c innerCoordinator = layoutNode2.F.c;
                        refreshBounds = LayoutNodeUtils.getCoordinator(innerCoordinator).H(innerCoordinator, false);
                    } else {
                        refreshBounds = BoundsUtils.fromOptions(stateProvider.getOptions(),
                                SemanticsConfigs.getOrNull(config, ClipKeys.CLIP) != null, false);
                    }
                    refreshTracker.add(ColorConverter2.toRect(refreshBounds));

                    for (int i = children.size() - 1; -1 < i; i--) {
                        if ((Boolean) predicate.invoke(children.get(i))) continue;
                        SemanticsNode child = (SemanticsNode) children.get(i);
                        collectUncoveredNodesRecursive(
                                predicate, map, new BoundsTracker(), refreshTracker, root, child);
                    }
                } else {
                    // Without refresh, the children share this call's trackers and continue in
                    // this same method.
                    for (int i = children.size() - 1; -1 < i; i--) {
                        if ((Boolean) predicate.invoke(children.get(i))) continue;
                        SemanticsNode child = (SemanticsNode) children.get(i);
                        collectUncoveredNodesWithRefresh(
                                predicate, map, tracker, parentTracker, root, child);
                    }
                }

                if (hasFocusableDescendant(node)) {
                    parentTracker.exclude(rect);
                }
            } else {
                // A node that fails covers but is focusable still gets a placeholder from its
                // parent's bounds. Otherwise only the root is stored, using the tracker's bounds,
                // so the root is not dropped at this point.
                if (node.isFocusable()) {
                    addPlaceholderNode(map, root, node);
                    return;
                }
                if (mapKey == -1) {
                    map.put(mapKey, new SemanticsInfo(node, tracker.toBounds()));
                }
            }
        }
    }

    public static final ArrayList wrapInList(CacheKey source) {
        try {
            // A raw key is returned as is; any other key is replaced by its SHA-1 digest in
            // Base64, inside a one-element list. An encoding error is reported and gives null.
            if (!(source instanceof UnsupportedSource)) {
                ArrayList list = new ArrayList<>(1);
                list.add(source.isRawKey() ? source.getValue() : sha1Base64(source));
                return list;
            }
        } catch (UnsupportedEncodingException e) {
            ErrorMessageBuilder.report(e);
            return null;
        }
        throw null;
    }

    public static String loadDeviceId(Context context) {
        // A cached non-empty id is returned at once; an empty cache triggers a new lookup.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        try {
            // The id comes from a vendor utility class looked up by reflection; where that class
            // or method is missing, the call throws, the error is logged and the id becomes empty.
            Class<?> clazz = Class.forName("com.meizu.cloud.utils.AppDeviceUtils");
            Method method = clazz.getDeclaredMethod("getId", Context.class);
            deviceId = (String) method.invoke(null, context);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getDeviceId error "), "DeviceUtils");
            deviceId = "";
        }

        // A null from the reflected method is also stored as empty, so the method returns a
        // non-null String in every case.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    public static String loadFdId(Context context) {
        // Same cache-and-retry rule as loadDeviceId, using the getFdId method of the same class.
        if (!TextUtils.isEmpty(fdId)) {
            return fdId;
        }

        try {
            Class<?> clazz = Class.forName("com.meizu.cloud.utils.AppDeviceUtils");
            Method method = clazz.getDeclaredMethod("getFdId", Context.class);
            fdId = (String) method.invoke(null, context);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFdId error "), "DeviceUtils");
            fdId = "";
        }

        if (fdId == null) {
            fdId = "";
        }
        return fdId;
    }

    public static final boolean hasInteractiveRole(SemanticsNode node) {
        androidx.compose.ui.node.o coordinator = node.getCoordinator();
        SemanticsPropertyMap props = node.config.props;
        // The coordinator's w1() counts only when a coordinator exists; otherwise the result rests
        // on the CLICKABLE and FOCUSABLE keys alone.
        boolean unplaced = coordinator != null ? coordinator.w1() : false;
        return unplaced || props.contains(SemanticsKeys.CLICKABLE) || props.contains(SemanticsKeys.FOCUSABLE);
    }

    public static final boolean hasFocusableDescendant(SemanticsNode node) {
        // Returns false for any node that hasInteractiveRole accepts. Otherwise it returns true
        // when refreshEnabled is set, or when any stored property key is marked important.
        if (hasInteractiveRole(node)) {
            return false;
        }

        SemanticsConfiguration config = node.config;
        if (!config.refreshEnabled) {
            SemanticsPropertyMap props = config.props;
            Object[] keys = props.keys;
            Object[] values = props.values;
            long[] bitmasks = props.metadata;

            // last is the index of the final metadata word to scan; with fewer than two words,
            // nothing is scanned and the result is false.
            int last = bitmasks.length - 2;

            if (last >= 0) {
                for (int index = 0; ; index++) {
                    long bitmask = bitmasks[index];

                    // each group holds eight one-byte slot markers; a byte below 0x80 marks a used slot
                    long maskApplied = (~bitmask << 7) & bitmask & 0x8080808080808080L;
                    // The masked value equals this constant only when no byte in the group marks a
                    // used slot, and such a group is skipped whole.
                    if (maskApplied != 0x8080808080808080L) {
                        // the last group may hold fewer than eight slots
                        int groupSize = 8 - (~(index - last) >>> 31);

                        // For example, with last 3: at index 2, ~(-1) is 0, so 8 slots are
                        // scanned; at index 3, ~0 is -1, its top bit shifted down is 1, so 7 slots
                        // are scanned.
                        for (int bitIndex = 0; bitIndex < groupSize; bitIndex++) {
                            long bitMaskShifted = bitmask & 0xFFL;

                            if (bitMaskShifted < 0x80L) {
                                // Slot i of group g sits at g * 8 + i in keys and values, so group
                                // 2, slot 5 is element 21.
                                int elementIndex = (index << 3) + bitIndex;

                                SemanticsEntry key = (SemanticsEntry) keys[elementIndex];
                                Object value = values[elementIndex];

                                if (key.important) {
                                    return true;
                                }
                            }

                            // Shifting by one byte brings the next slot's marker into the low
                            // byte.
                            bitmask >>= 8;
                        }

                        // A short group is the final one, so finishing it without a match ends the
                        // scan with false.
                        if (groupSize != 8) {
                            return false;
                        }
                    }

                    if (index == last) {
                        return false;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    public static String sha1Base64(CacheKey body) throws UnsupportedEncodingException {
        String bodyString = body.getValue();

        Charset charSet = Charset.forName("UTF-8");
        byte[] bytes = bodyString.getBytes(charSet);

        try {
            // SHA-1 runs over the UTF-8 bytes of the key value. Base64 flags 11 combine URL_SAFE,
            // NO_WRAP and NO_PADDING, giving a 27-character string for the 20-byte digest.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(bytes, 0, bytes.length);
            byte[] sha1Bytes = digest.digest();
            return Base64.encodeToString(sha1Bytes, 11);
        } catch (NoSuchAlgorithmException e) {
            ErrorMessageBuilder.report(e);
            return null;
        }
    }

    public static final ComposeNode createOptionalWrapper(
            boolean enabled,
            boolean exclude,
            Supplier function) {

        ComposeNode composeNode = ComposeNode.Companion.INSTANCE;

        // A wrapper is added only when both the enabled argument and the global
        // FlagCallback.enabled flag are set; otherwise the empty node comes back unchanged.
        if (enabled && FlagCallback.enabled) {
            // With exclude set, the chain starts from a ScopeWrapper over the shared config
            // instead of the empty node, and the ScopeAction is appended after it.
            if (exclude) {
                composeNode = new ScopeWrapper(wrapperConfig);
            }

            return composeNode.chain(new ScopeAction(function));
        }

        return composeNode;

    }

    public static final ComposeNode wrapWithDefaultModifier(ComposeNode composeNode) {
        // Appends a padding element built from PaddingDefaults.DEFAULT to the end of the given
        // chain.
        PaddingDefaults defaultPadding = PaddingDefaults.DEFAULT;
        PaddingWrapper paddingModifier = new PaddingWrapper(defaultPadding);
        return composeNode.chain(paddingModifier);
    }}
