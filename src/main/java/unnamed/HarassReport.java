package unnamed;

/**
 * A harassment report as the server answers it; the view models pass it on whole to their screens.
 */
public class HarassReport extends ApiResponse2 {
}
