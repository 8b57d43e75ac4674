package unnamed;

/**
 * The answer about newly registered users. UserInfo carries them ("newRegisterUsers") and the
 * conversation list's view model hands them on; no screen reads a user's fields yet, so none are
 * declared.
 */
public class RegisterResponse {
    public static class RegisterUser {
    }
}
