/*
 * Runnable that turns one EventData into a payload, stores it in the emitter's event store, and
 * starts emitting when no emit loop is running. Nothing happens while the tracker's enabled flag
 * is false. The core fields go under short keys, and the tracker's extra attributes are merged in.
 * Its geolocation and mobile info are appended to the event's contexts and wrapped under "et". A
 * task that is not an attempt-emit sleeps one unit of the emitter's time unit before the start
 * check.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventEmitTask implements Runnable {
    public final BuilderSubclass emitter;
    public final EventData event;
    public final boolean isAttemptEmit;

    public EventEmitTask(BuilderSubclass builderSubclass, EventData eventData, boolean z) {
        this.emitter = builderSubclass;
        this.event = eventData;
        this.isAttemptEmit = z;
    }

    @Override
    public final void run() {
        TrackerCore builderSubclass = this.emitter;
        // The enabled flag is read when the task runs, so a task queued before disabling drops its
        // event.
        if (builderSubclass.enabled.get()) {
            EventData eventData = this.event;
            // The contexts are copied into a new list, so adding geolocation and mobile info
            // leaves the event's own list unchanged.
            ArrayList arrayList = new ArrayList(eventData.contexts);
            EventPayload eventPayload = new EventPayload();
            eventPayload.put("en", eventData.eventName);
            eventPayload.put("ti", eventData.trackTime);
            // the filtered device id wins over the plain one when present
            String str = !TextUtils.isEmpty(eventData.filterDeviceId) ? eventData.filterDeviceId : eventData.deviceId;
            // The key follows the same test: a non-empty filterDeviceId goes under "fdId",
            // otherwise deviceId goes under "di", and never both.
            eventPayload.put(!TextUtils.isEmpty(eventData.filterDeviceId) ? "fdId" : "di", str);
            eventPayload.put("pv", eventData.productVersion);
            eventPayload.put("pn", eventData.productName);
            eventPayload.put("si", eventData.subId);
            eventPayload.put("ms", eventData.systemName);
            eventPayload.put("ect", eventData.errorCode);
            eventPayload.putObject("br", Integer.valueOf(eventData.businessResult));
            eventPayload.put("ei", eventData.eventId);
            // The timestamp is stored as its decimal string, so 1500 becomes "1500".
            eventPayload.put("ts", Long.toString(eventData.timestamp));
            if (builderSubclass.extraData != null) {
                eventPayload.putAll(new HashMap(builderSubclass.extraData.attributes));
                ExtraData extraData2 = builderSubclass.extraData;
                if (extraData2 != null) {
                    if (!extraData2.geolocation.isEmpty()) {
                        arrayList.add(new ExtraInfo("geolocation", builderSubclass.extraData.geolocation));
                    }
                    if (!builderSubclass.extraData.mobileInfo.isEmpty()) {
                        arrayList.add(new ExtraInfo("mobileinfo", builderSubclass.extraData.mobileInfo));
                    }
                }
                // Only each context's payload goes into the list, in order: the event's own
                // contexts first, then geolocation, then mobile info.
                LinkedList linkedList = new LinkedList();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    linkedList.add(((ExtraInfo) it2.next()).payload);
                }
                // The "et" entry maps "sa" to a fixed name and "dt" to the payload list. It is
                // added only when extraData is set, so an event without it carries no contexts at
                // all.
                HashMap hashMap2 = new HashMap();
                hashMap2.put("sa", "push_extra_info");
                hashMap2.put("dt", linkedList);
                eventPayload.putObject("et", hashMap2);
            }
            PushLogger.logInfo("a", "Adding new payload to event storage: %s", eventPayload);
            EventEmitter eventEmitter = builderSubclass.eventEmitter;
            eventEmitter.eventStore.add(eventPayload);
            String tag = eventEmitter.tag;
            AtomicBoolean isRunning = eventEmitter.isRunning;
            boolean attemptEmit = this.isAttemptEmit;
            PushLogger.logDebug(tag, "isRunning " + String.valueOf(isRunning) + " attemptEmit " + attemptEmit);
            // With attemptEmit false, the thread first sleeps one unit of timeUnit; an interrupt
            // is logged and the task goes on.
            if (!attemptEmit) {
                try {
                    eventEmitter.timeUnit.sleep(1L);
                } catch (InterruptedException e) {
                    PushLogger.logDebug(tag, "Emitter add thread sleep interrupted: " + e.toString());
                }
            }
            // only start emitting when no emit loop is running yet
            if (isRunning.compareAndSet(false, true)) {
                eventEmitter.attemptEmit();
            }
        }
    }
}
