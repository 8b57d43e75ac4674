/*
 * Merges one page of experts into the view model's history list, but only when the response
 * matches the view model's current request count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费者实现：处理分页加载的响应数据
 */
public final class ChatItemMerger implements io.reactivex.functions.Consumer {
   public final SearchViewModel state;
   public final int expectedSeq;
   public final int newSeq;

   public ChatItemMerger(SearchViewModel state, int expectedSeq, int newSeq) {
      this.state = state;
      this.expectedSeq = expectedSeq;
      this.newSeq = newSeq;
   }

   @Override
   public final void accept(Object s1) {
      ExpertResponse s1h = (ExpertResponse)s1;
      SearchViewModel viewModel = ChatItemMerger.this.state;
      ArrayList<ExpertInfo> songList = viewModel.history;
      int pendingRequests = viewModel.pendingRequests;
      // A response built for a different pendingRequests value is dropped, so it changes neither
      // currentPage nor the list.
      if (ChatItemMerger.this.expectedSeq != pendingRequests) {
         return;
      }
      viewModel.currentPage = ChatItemMerger.this.newSeq;
      List<ExpertInfo> newList = s1h.getExperts();
      if (newList != null && !newList.isEmpty()) {
         // Appends each expert whose id is not already in the list. Experts appended earlier in
         // this page are checked too, so duplicates inside a page are dropped.
         for(int i = 0; i < newList.size(); ++i) {
            int i2 = 0;

            while(true) {
               if (i2 < songList.size()) {
                  if (newList.get(i).getExpertId().equals((songList.get(i2)).getExpertId())) {
                     break;
                  }

                  ++i2;
               } else {
                  songList.add(newList.get(i));
                  break;
               }
            }
         }
         // A copy is posted, so observers do not see later merges into history.
         viewModel.songsData.postValue(new ArrayList(songList));
      } else {
         // An empty or null page posts the unchanged list together with the flag true, through
         // argsData instead of songsData.
         viewModel.argsData.postValue(new Object[]{new ArrayList(songList), true});
      }
   }
}
