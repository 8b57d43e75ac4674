/*
 * Function1 callback with four unrelated jobs, chosen by the kind given at construction. It can
 * refresh a visitor list and its selection, set a value on the current session, append a page of
 * feed items, or write an encoded segment to a sink. Each call returns Unit.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultiCallback implements Function1 {

    public final int kind;
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                VisitorPanel visitorPanel = (VisitorPanel) this.target;
                List<QuestionItem> list = (List) obj;
                // A null list is treated as empty; nothing else happens then, and the pending id
                // is kept.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                visitorPanel.questions = list;
                if (!list.isEmpty()) {
                    visitorPanel.questionAdapter.setData((Collection) visitorPanel.questions);
                    long j = visitorPanel.selectedVisitorId;
                    // The current selection is kept only when some item's id parses to the
                    // selected id. Ids that are null or not numeric never match.
                    if (j > 0L) {
                        Iterable list2 = (Iterable) visitorPanel.questions;
                        if (!(list2 instanceof Collection) || !((Collection) list2).isEmpty()) {
                            for (QuestionItem questionItem : (Iterable<QuestionItem>) list2) {
                                String g = questionItem.getId();
                                if (g == null) {
                                    g = "";
                                }
                                Long n = StringParsing.toLongOrNull(g);
                                long selectedId = visitorPanel.selectedVisitorId;
                                if (n == null || n.longValue() != selectedId) {
                                    continue;
                                }
                                // The selected visitor is still in the list: keep the current selection.
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    long j2 = visitorPanel.pendingVisitorId;
                    // Without a pending id, the id saved in the "ai_supervision" preferences is
                    // used, which is -1 when nothing was saved.
                    if (j2 <= 0L) {
                        j2 = visitorPanel.context.getSharedPreferences("ai_supervision", 0).getLong("last_visitor_id", -1L);
                    }
                    Iterator it = ((Iterable) visitorPanel.questions).iterator();
                    Object found;
                    Long n2;
                    do {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        String g2 = ((QuestionItem) found).getId();
                        if (g2 == null) {
                            g2 = "";
                        }
                        n2 = StringParsing.toLongOrNull(g2);
                    } while (n2 == null || n2.longValue() != j2);
                    // The order of preference is the item matching the target id, then the pending
                    // id alone with no name or avatar, then the first item.
                    QuestionItem questionItem2 = (QuestionItem) found;
                    if (questionItem2 != null) {
                        String g3 = questionItem2.getId();
                        visitorPanel.selectVisitor(g3 != null ? g3 : "", questionItem2.getName(), questionItem2.getAvatar());
                    } else {
                        long pendingId = visitorPanel.pendingVisitorId;
                        if (pendingId > 0L) {
                            visitorPanel.selectVisitor(String.valueOf(pendingId), null, null);
                        } else {
                            String g4 = visitorPanel.questions.get(0).getId();
                            visitorPanel.selectVisitor(g4 != null ? g4 : "", visitorPanel.questions.get(0).getName(), visitorPanel.questions.get(0).getAvatar());
                        }
                    }
                    // The pending id is used up once the list has been processed.
                    visitorPanel.pendingVisitorId = 0L;
                }
                return Unit.INSTANCE;
            case 1:
                Host host = (Host) this.target;
                Value value = (Value) obj;
                Session session = host.currentSession();
                // Without a current session, the value is dropped.
                if (session != null) {
                    session.value = value;
                }
                return Unit.INSTANCE;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                List list4 = (List) obj;
                // The loading state is reset and the load-more indicator finished before the new
                // page is looked at, so a null or empty page still ends the load.
                homeFragment.loading = false;
                SmartRefreshApi smartRefreshApi = homeFragment.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.finishLoadMore(true);
                }
                if (list4 != null) {
                    Collection collection = (Collection) list4;
                    if (!collection.isEmpty()) {
                        CommunityFeedAdapter communityFeedAdapter = homeFragment.feedAdapter;
                        if (communityFeedAdapter != null) {
                            List<FeedItem> newItems = communityFeedAdapter.items;
                            newItems.addAll(collection);
                            int size = newItems.size() - collection.size();
                            // New items are reported at the old count, shifted by one for a
                            // header; for example, 10 old items plus 5 new with a header means 5
                            // inserted at 11.
                            communityFeedAdapter.notifyItemRangeInserted((communityFeedAdapter.hasHeader() ? 1 : 0) + size, collection.size());
                            int size2 = collection.size();
                            // When the new items are all that the list holds, the whole adapter is
                            // refreshed as well.
                            if (newItems.size() == size2) {
                                communityFeedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Sink sink = (Sink) this.target;
                ResolvedSegment segment = (ResolvedSegment) obj;
                sink.write(Segments.encode(segment, false));
                // The segment is closed only after its encoded bytes have been written to the
                // sink.
                segment.close();
                return Unit.INSTANCE;
        }
    }
}
