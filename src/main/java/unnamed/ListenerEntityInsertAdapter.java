/*
 * Writes listener rows to the Room database. createQuery supplies an INSERT OR REPLACE statement
 * naming 60 columns, and bind fills its 60 placeholders from one ListenerEntityRoom, using indexes
 * 1 through 60 in the same order as the column list. A row whose key conflicts with an existing
 * row replaces that row instead of failing.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.main.data.ListenerEntityRoom;

public final class ListenerEntityInsertAdapter extends EntityInsertAdapter<ListenerEntityRoom> {
    @Override
    public final void bind(SQLiteStatement sQLiteStatement, ListenerEntityRoom listenerEntityRoom) {
        sQLiteStatement.bindLong(1, listenerEntityRoom.getId());
        sQLiteStatement.bindText(2, listenerEntityRoom.getUserId());
        sQLiteStatement.bindText(3, listenerEntityRoom.getXingXiangJpg());
        sQLiteStatement.bindDouble(4, listenerEntityRoom.getAllHours());
        sQLiteStatement.bindDouble(5, listenerEntityRoom.getMonthHours());
        sQLiteStatement.bindLong(6, listenerEntityRoom.getLongNum());
        sQLiteStatement.bindLong(7, listenerEntityRoom.getAnswerWeight());
        sQLiteStatement.bindLong(8, listenerEntityRoom.getOrderWeight());
        sQLiteStatement.bindLong(9, listenerEntityRoom.getFeeNum());
        sQLiteStatement.bindLong(10, listenerEntityRoom.getServiceNum());
        sQLiteStatement.bindText(11, listenerEntityRoom.getAvgsCore());
        sQLiteStatement.bindLong(12, listenerEntityRoom.getBadNums());
        sQLiteStatement.bindLong(13, listenerEntityRoom.getMiddelNums());
        // Getter names and column names are spelled differently in several places: getGoodnums
        // fills good_nums, getWeibonums fills weibo_num and getIsguanzhu fills is_zheng_shu. The
        // position, not the name, decides which column a value lands in.
        sQLiteStatement.bindLong(14, listenerEntityRoom.getGoodnums());
        sQLiteStatement.bindText(15, listenerEntityRoom.getAddOrder());
        sQLiteStatement.bindDouble(16, listenerEntityRoom.getAvgmin());
        sQLiteStatement.bindLong(17, listenerEntityRoom.getWarn());
        sQLiteStatement.bindLong(18, listenerEntityRoom.getFreeAnswer());
        sQLiteStatement.bindText(19, listenerEntityRoom.getRemark());
        sQLiteStatement.bindText(20, listenerEntityRoom.getTitle());
        sQLiteStatement.bindLong(21, listenerEntityRoom.getSex());
        sQLiteStatement.bindLong(22, listenerEntityRoom.getFans());
        sQLiteStatement.bindLong(23, listenerEntityRoom.getAuth());
        sQLiteStatement.bindLong(24, listenerEntityRoom.getAge());
        sQLiteStatement.bindLong(25, listenerEntityRoom.getEnableMsgCount());
        sQLiteStatement.bindLong(26, listenerEntityRoom.getEnableSMS());
        sQLiteStatement.bindLong(27, listenerEntityRoom.getCredit());
        sQLiteStatement.bindLong(28, listenerEntityRoom.getWeibonums());
        sQLiteStatement.bindText(29, listenerEntityRoom.getRate());
        sQLiteStatement.bindText(30, listenerEntityRoom.getMaxrate());
        sQLiteStatement.bindText(31, listenerEntityRoom.getMinrate());
        sQLiteStatement.bindText(32, listenerEntityRoom.getAnswerTel());
        sQLiteStatement.bindText(33, listenerEntityRoom.getMoney());
        sQLiteStatement.bindText(34, listenerEntityRoom.getFaceJpg());
        sQLiteStatement.bindText(35, listenerEntityRoom.getCompany());
        sQLiteStatement.bindText(36, listenerEntityRoom.getSpecialty());
        sQLiteStatement.bindText(37, listenerEntityRoom.getSummary());
        sQLiteStatement.bindText(38, listenerEntityRoom.getBirthday());
        sQLiteStatement.bindText(39, listenerEntityRoom.getDetails());
        sQLiteStatement.bindText(40, listenerEntityRoom.getProvince());
        sQLiteStatement.bindText(41, listenerEntityRoom.getCity());
        sQLiteStatement.bindLong(42, listenerEntityRoom.getFlower());
        sQLiteStatement.bindText(43, listenerEntityRoom.getGeanbi());
        sQLiteStatement.bindText(44, listenerEntityRoom.getJiangfei());
        sQLiteStatement.bindLong(45, listenerEntityRoom.getHunyin());
        sQLiteStatement.bindDouble(46, listenerEntityRoom.getImreply());
        sQLiteStatement.bindLong(47, listenerEntityRoom.getImreplytime());
        sQLiteStatement.bindLong(48, listenerEntityRoom.getImreplyweight());
        sQLiteStatement.bindLong(49, listenerEntityRoom.getIsguanzhu());
        sQLiteStatement.bindLong(50, listenerEntityRoom.getIsharass());
        sQLiteStatement.bindLong(51, listenerEntityRoom.getInvisible());
        sQLiteStatement.bindText(52, listenerEntityRoom.getResttimename());
        sQLiteStatement.bindLong(53, listenerEntityRoom.getRestRemainingSeconds());
        sQLiteStatement.bindText(54, listenerEntityRoom.getRestTimeDescription());
        sQLiteStatement.bindLong(55, listenerEntityRoom.getRestendtime());
        sQLiteStatement.bindText(56, listenerEntityRoom.getNickname());
        sQLiteStatement.bindLong(57, listenerEntityRoom.getLevel());
        sQLiteStatement.bindText(58, listenerEntityRoom.getLevelName());
        sQLiteStatement.bindLong(59, listenerEntityRoom.getEnable());
        sQLiteStatement.bindLong(60, listenerEntityRoom.getShowloc());
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the bind indexes, and id is the only value wrapped in
        // nullif. With OR REPLACE, a uniqueness conflict deletes the old row before this one is
        // inserted.
        return "INSERT OR REPLACE INTO `listener` (`id`,`user_id`,`xing_xiang_jpg`,`all_hours`,`month_hours`,`long_num`,`answer_weight`,`order_weight`,`fee_num`,`service_num`,`avgs_core`,`bad_nums`,`middel_nums`,`good_nums`,`add_order`,`avg_min`,`warn`,`free_answer`,`remark`,`title`,`sex`,`fans`,`auth`,`age`,`enable_msg_count`,`enable_sms`,`credit`,`weibo_num`,`rate`,`max_rate`,`min_rate`,`answer_tel`,`money`,`face_jpg`,`company`,`specialty`,`summary`,`birthday`,`details`,`province`,`city`,`flower`,`geanbi`,`jiangfei`,`hunyin`,`im_reply`,`im_reply_time`,`im_reply_weight`,`is_zheng_shu`,`is_harass`,`invisible`,`rest_time_name`,`rest_remaining_seconds`,`rest_time_description`,`rest_end_time`,`nickname`,`level`,`level_name`,`enable`,`showloc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
