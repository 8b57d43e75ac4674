package unnamed;

/**
 * Posted on the event bus once a login is stored and the IM login has answered: the login screens
 * go on to the main screen.
 */
public final class LoginEvent {
}
