package unnamed

import com.peltavan.android.full.user.R

/**
 * The entries of the listener's settings screen (ListenerSettingActivity), each with its title;
 * SettingItemClickFunction opens the screen of each.
 */
enum class SettingsItem(val titleRes: Int) {
    USER_INFO_EDIT(R.string.listen_setting_info),
    LISTENER_APPLY(R.string.mine_listen_apply),
    CERTIFIED_TRAINING(R.string.certified_training_list_title),
    DEGREE(R.string.teacher_more_info_4),
    EXTERNAL_PLATFORM(R.string.external_plat_title)
}
