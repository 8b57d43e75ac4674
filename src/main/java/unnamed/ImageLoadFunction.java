/*
 * Serves as a one-argument callback whose behaviour is picked by kind, with first and second fixed
 * at construction. Kind 0 loads a video course's image into the ImageView it is given. Any other
 * kind takes a notice response for a session and copies its unread state, latest-notice summary,
 * time and tabs into the static fields of ImSessionHelper. It then calls notifyChanged.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

public final class ImageLoadFunction implements ObjectFunction {
   public final int kind;
   public final Object first;
   public final Object second;

   public ImageLoadFunction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (kind) {
         case 0:
         {
            VideoCourse course = (VideoCourse)first;
            ExpertShotVideoListFragment fragment = (ExpertShotVideoListFragment)second;
            ImageView view = (ImageView)arg;
            view.getClass();
            // Corners are rounded by 10dp, converted to pixels with the fragment's context.
            // requireContext throws if the fragment is not attached. The same fail icon is passed
            // for both image resource arguments.
            ImageLoadHelper.loadRoundedImage(view, course.getImageUrl(), DisplayUtil.dp2px(fragment.requireContext(), 10.0F),
                  com.peltavan.android.full.user.R.mipmap.icon_pc_fail,
                  com.peltavan.android.full.user.R.mipmap.icon_pc_fail);
            return UnitValue.INSTANCE;
         }
         default:
         {
            LongHolder holder = (LongHolder)first;
            String name = (String)second;
            DataResponse response = (NoticeResponse)arg;
            Object instance = ImSessionHelper.INSTANCE;
            // The session keyed by holder.value is ensured before the check below, so the check
            // always runs against an existing session.
            ImSessionHelper.ensureSession(holder.value);
            UnitValue result;
            // A response for a session that is no longer current returns without touching any
            // shared state.
            if(!ImSessionHelper.isCurrentSession(holder.value, name)) {
               result = UnitValue.INSTANCE;
            } else {
               String summary = null;
               NoticeResponse.Data data;
               if(response != null) {
                  data = (NoticeResponse.Data)response.getData();
               } else {
                  data = null;
               }

               ImSessionHelper.lastUpdateTime = System.currentTimeMillis();
               // With no data, the unread flag and count reset to false and 0 rather than keeping
               // old values.
               ImSessionHelper.hasUnread = data != null?data.hasUnread():false;
               ImSessionHelper.unreadCount = data != null?data.getUnreadCount():0;
               NoticeData.NoticeItem latest;
               if(data != null) {
                  latest = data.getLatestNotice();
               } else {
                  latest = null;
               }

               // Summary is "nickname text", or whichever of the two is not empty
               if(latest != null) {
                  String nickname = latest.getFromNickname();
                  String text = "";
                  if(nickname == null) {
                     nickname = "";
                  }

                  String rawText = latest.getText();
                  if(rawText != null) {
                     text = rawText;
                  }

                  // For example, nickname "Ann" with text "hi" gives "Ann hi". A null nickname
                  // with text "hi" gives "hi". Both empty leaves summary null.
                  if(nickname.length() > 0 && text.length() > 0) {
                     summary = StringHelper.concat(nickname, " ", text);
                  } else if(text.length() > 0) {
                     summary = text;
                  } else if(nickname.length() > 0) {
                     summary = nickname;
                  }
               }

               ImSessionHelper.latestNoticeText = summary;
               NoticeData.NoticeItem item;
               long time;
               // The latest notice is read again from data, and its time falls back to 0 when data
               // or the notice is absent.
               if(data != null && (item = data.getLatestNotice()) != null) {
                  time = item.getInserttime();
               } else {
                  time = 0L;
               }

               ImSessionHelper.latestNoticeTime = time;
               if(data != null) {
                  List<NoticeData.NoticeTab> tabs = data.getTabs();
                  // A null tab list keeps the previously stored tabs instead of clearing them.
                  if(tabs != null) {
                     ImSessionHelper.noticeTabs = tabs;
                  }
               }

               // Called only after every field above is written, so listeners see a complete
               // update.
               ImSessionHelper.notifyChanged();
               result = UnitValue.INSTANCE;
            }

            return result;
         }
      }
   }
}
