/*
 * Builds the list of usable camera IDs once, in the constructor, and afterwards hands out camera
 * instances only for IDs on that list. The constructor reads every ID from the platform camera
 * manager and may narrow them through a selector and a filter that work on cached per-ID details.
 * It then keeps IDs "0" and "1" as they are, and any other ID only if a compatibility check
 * passes. getCameraInternal is the shared details cache that both the filter step and getTable
 * read. The coordinator and state tracker are created last, and the tracker is registered as a
 * coordinator listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 相机工厂：筛选可用的相机 ID，并为其创建相机实例。
 */
public final class Camera2CameraFactory implements ConfigProvider3 {
    public final CameraManagerWrapper cameraManager;
    /**
     * Maps a camera ID to its CameraDetails; getCameraInternal fills it lazily.
     */
    public final HashMap cameraCache;
    /**
     * Set once at the end of the constructor; getTable accepts only IDs in this list, and getNames
     * copies it.
     */
    public final ArrayList availableCameraIds;
    public final CameraCoordinator cameraCoordinator;
    public final CameraStateTracker cameraStateRegistry;

    public final Context context;
    public final ThreadConfig cameraConfig;

    public final long timeoutMillis;
    public final ContextInfo applicationInfo;

    public Camera2CameraFactory(
            Context context,
            ThreadConfig cameraConfig,
            CameraFilterSelector filter,
            long timeoutMillis
    ) throws InitializationError {
        this.cameraCache = new HashMap();
        this.context = context;
        this.cameraConfig = cameraConfig;
        this.cameraManager = CameraManagerWrapper.from(context, cameraConfig.handler);
        this.applicationInfo = ContextInfo.from(context);

        ArrayList cameraIds;
        try {
            cameraIds = new ArrayList();
            CameraManagerImpl managerImpl = this.cameraManager.impl;
            String[] cameraIdList;
            try {
                cameraIdList = managerImpl.manager.getCameraIdList();
            } catch (CameraAccessException e) {
                throw new CameraAccessWrapperException(e);
            }
            List asList = Arrays.asList(cameraIdList);
            if (filter == null) {
                Iterator idIterator = asList.iterator();
                while (idIterator.hasNext()) {
                    cameraIds.add((String) idIterator.next());
                }
            } else {
                // The selector's pick is left out of the candidates. If select throws
                // IllegalStateException, this stays null, and since equals(null) is false no ID is
                // left out. Example: IDs [0, 1, 2] with pick 1 give the filter details for 0 and
                // 2.
                String excludedId = null;
                try {
                    excludedId = CameraIdSelector.select(this.cameraManager, filter.getSelector(), asList);
                } catch (IllegalStateException ignored) {
                }
                ArrayList candidates = new ArrayList();
                Iterator candidateIterator = asList.iterator();
                while (candidateIterator.hasNext()) {
                    String candidateId = (String) candidateIterator.next();
                    if (!candidateId.equals(excludedId)) {
                        candidates.add(getCameraInternal(candidateId));
                    }
                }
                Iterator filteredIterator = filter.filter(candidates).iterator();
                while (filteredIterator.hasNext()) {
                    cameraIds.add(((CameraIdentity) filteredIterator.next()).getCameraId());
                }
            }
        } catch (CameraAccessWrapperException e) {
            // An access failure while listing IDs or reading details aborts construction as
            // InitializationError.
            throw new InitializationError(new CameraUnavailable(e));
        } catch (CameraUnavailable e) {
            throw new InitializationError(e);
        }

        ArrayList usableIds = new ArrayList();
        Iterator usableIterator = cameraIds.iterator();
        while (true) {
            if (!usableIterator.hasNext()) {
                break;
            }
            String cameraId = (String) usableIterator.next();
            // IDs 0 and 1 skip the compatibility check; any other ID that fails it is logged and
            // dropped.
            if (cameraId.equals("0") || cameraId.equals("1")) {
                usableIds.add(cameraId);
            } else if (CameraCompatibility.isSupported(this.cameraManager, cameraId)) {
                usableIds.add(cameraId);
            } else {
                LogHelper.log("Camera2CameraFactory");
            }
        }
        this.availableCameraIds = usableIds;
        this.cameraCoordinator = new CameraCoordinator(this.cameraManager);
        this.cameraStateRegistry = new CameraStateTracker(this.cameraCoordinator);
        // The tracker is added to the coordinator's listeners, and both objects are passed to
        // every CameraInstance that getTable creates.
        this.cameraCoordinator.listeners.add(this.cameraStateRegistry);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final CameraInstance getTable(String cameraId) throws CameraUnavailable {
        if (availableCameraIds.contains(cameraId)) {
            return new CameraInstance(
                    context,
                    cameraManager,
                    cameraId,
                    getCameraInternal(cameraId),
                    cameraCoordinator,
                    cameraStateRegistry,
                    cameraConfig.executor,
                    cameraConfig.handler,
                    applicationInfo,
                    timeoutMillis
            );
        } else {
            // An ID outside availableCameraIds is reported through ErrorLog3; the null return is
            // reached only if that call returns.
            ErrorLog3.throwIllegalArgument("The given camera id is not on the available camera id list.");
            return null;
        }
    }

    @Override
    public final CameraManagerWrapper getConfig() {
        return cameraManager;
    }

    @Override
    public final LinkedHashSet getNames() {
        // A new LinkedHashSet keeps the list order, and changes to the returned set do not reach
        // availableCameraIds.
        return new LinkedHashSet(availableCameraIds);
    }

    @Override
    public final CameraCoordinator getPolicy() {
        return cameraCoordinator;
    }

    public final CameraDetails getCameraInternal(String cameraId) throws CameraUnavailable {
        try {
            CameraDetails details = (CameraDetails) cameraCache.get(cameraId);
            // A missing entry is built and then stored. If the CameraDetails constructor fails,
            // nothing is cached, so the next call for that ID tries again, and the access error
            // reaches the caller as CameraUnavailable.
            if (details == null) {
                details = new CameraDetails(this.cameraManager, cameraId);
                this.cameraCache.put(cameraId, details);
            }
            return details;
        } catch (CameraAccessWrapperException e) {
            throw new CameraUnavailable(e);
        }
    }
}
