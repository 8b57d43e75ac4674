package unnamed;

/**
 * Two process-wide SharedState instances, one for navigation events and one for indexed UI-state
 * lists.
 */
public final class SharedStateHolder {

	public static final SharedState<NavigationEvent> navigationEvents = new SharedState<>();
	public static final SharedState<IndexedList<UiState>> uiStates = new SharedState<>();
}
