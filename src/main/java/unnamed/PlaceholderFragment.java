package unnamed;

/**
 * Empty subclass of androidx.fragment.app.m that adds no members.
 */
public final class PlaceholderFragment extends androidx.fragment.app.m {
  }
