package unnamed;

public final class FlowLaunchersKt {
    public static final EventKey eventChannel;

    static {
        // Shared channel made with arguments 64 and 5, used by every collector.
        eventChannel = ChannelFactory.create(64, 5, null);
    }

    public static EventCollector createCollector() {
        return new EventCollector(eventChannel);
    }

    /**
     * Runs the flow in the owner's lifecycle scope, so it is cancelled when that scope ends.
     */
    public static final void launchInLifecycle(LifecycleHost lifecycleOwner, FlowProducer flow, Consumer3 block) {
        Cancellable scope = StateUtils2.getLifecycleScope(lifecycleOwner);
        RoomWriter.launch(scope, null, new LaunchInLifecycleBlock(flow, block, null), 3);
    }

    public static final void launchInScope(LifecycleHost lifecycleOwner, FlowProducer flow, Consumer3 block) {
        LifecycleHost owner = lifecycleOwner;

        Cancellable scope = StateUtils2.getLifecycleScope(owner);
        // The owner is passed to the block as well, unlike launchInLifecycle.
        RoomWriter.launch(scope, null, new LaunchInScopeBlock(owner, flow, block, null), 3);
    }

    public static final void launchInCoroutine(Cancellable owner, FlowProducer flow, Consumer3 block) {
        RoomWriter.launch(owner, null, new LaunchInCoroutineBlock(flow, block, null), 3);
    }
}
