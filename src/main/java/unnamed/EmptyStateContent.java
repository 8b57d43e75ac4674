/*
 * Compose content for ExpertArticleListFragment's scaffold. It shows the fragment's empty state
 * when there are no articles and loading is off; otherwise it shows an article list built by ab4.a
 * with padding from i10.a(8.0F, 5).
 */
package unnamed;

public final class EmptyStateContent implements ed3 {
  public final ExpertArticleListFragment this$0;
  public final ke4 $scaffoldState;

  public EmptyStateContent(ExpertArticleListFragment $receiver, ke4 $scaffoldState) {
    this.this$0 = $receiver;
    this.$scaffoldState = $scaffoldState;
  }

  @Override
  public final Object f(Object p1, Object p2, Object p3) {
    lc1 $composer = (lc1) p2;
    int $changed = (Integer) p3;
    // The body runs only when composer.p returns true; otherwise composer.A() skips it.
    if ($composer.p($changed & 1, ($changed & 0x11) != 16)) {
      ExpertArticleListFragment fragment = this.this$0;
      if (fragment.articles.isEmpty() && !(Boolean) fragment.loadingState.getValue()) {
        $composer.I(-644212270);
        fragment.renderEmptyState(0, $composer);
        $composer.C();
      } else {
        $composer.I(-644116883);
        f23 arrangement = j97.b;
        xo5 padding = i10.a(8.0F, 5);
        // The ArticleListContent lambda is cached in the composer slot and rebuilt only when the
        // fragment changed or the slot held lc1.a.a, so recompositions reuse one instance.
        boolean changed = $composer.v(fragment);
        Object content = $composer.u();
        if (changed || content == lc1.a.a) {
          content = new ArticleListContent(fragment, 1);
          $composer.q(content);
        }
        ab4.a(390, 504, null, null, $composer, null, (oc3) content, this.$scaffoldState, arrangement, null, padding, false);
        $composer.C();
      }
    } else {
      $composer.A();
    }
    return y48.a;
  }
}
