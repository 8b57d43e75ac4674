package unnamed;

/** 
 * Action that resumes the owner's handler when the owner's state is ready
 */
public final class ResumeAction extends StateAction {
    public final Controller.Owner owner;

    /** Create resume action with owner */
    public ResumeAction(Controller.Owner owner) {
        // The state check is made when the action runs, not when it is constructed.
        super();
        this.owner = owner;
    }

    /** Enter action - resumes handler if in correct state */
    @Override
    public final void onEnter() {
        // If the owner is not ready on entry, nothing happens; this action never retries a later
        // resume.
        if (this.owner.state.isReady()) {
            this.owner.handler.resume();
        }
    }

    /** Exit action - no operation */
    @Override
    public final void onExit() {
    }
}
