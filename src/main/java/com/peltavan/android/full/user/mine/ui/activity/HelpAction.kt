package com.peltavan.android.full.user.mine.ui.activity

import com.peltavan.android.full.user.R

/**
 * The entries of HelpNotesActivity, each with its title; HelpNotesActivity.handleHelpItem opens
 * the page of each, or the revoke-consent dialog.
 */
enum class HelpAction(val titleRes: Int) {
    CONSULTING_BILLING_RULES(R.string.mine_help_consulting_billing_rules),
    PROMOTION_REWARD_RULES(R.string.mine_help_promotion_reward_rules),
    RECHARGE_AND_VALIDITY_RULES(R.string.mine_help_user_recharge_and_validity_rules),
    USER_AGREEMENT(R.string.mine_help_user_agreement),
    EXPERT_AGREEMENT(R.string.mine_help_expert_agreement),
    LISTEN_AGREEMENT(R.string.mine_help_listen_agreement),
    PRIVACY_AGREEMENT(R.string.mine_help_privacy_agreement),
    YS_SDK(R.string.mine_help_ys_sdk),
    USER_INFO(R.string.mine_help_user_info),
    REVOKE_PRIVACY(R.string.mine_help_revoke_privacy)
}
