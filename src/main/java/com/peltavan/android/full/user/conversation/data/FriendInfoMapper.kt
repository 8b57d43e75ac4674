/*
 * Converts friend records both ways, field by field, between the Room row FriendInfoEntityRoom and
 * ExpertInfo. toRoom turns every missing text into an empty string and merges city or province
 * into one location. A round trip through toRoom then toLegacy therefore returns "" where nulls
 * were, and a province comes back in city.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.ExpertInfo

object FriendInfoMapper {

    /**
     * Only city is filled from location, so province keeps whatever ExpertInfo sets by default.
     */
    fun toLegacy(room: FriendInfoEntityRoom): ExpertInfo = ExpertInfo()
        .apply {
            expertId = room.userId
            nickname = room.nickname
            setFaceJPG(room.faceJpg)
            city = room.location
            joinTime2 = room.joinTime
            seoKeyword = room.seoKeyword
            bakName = room.bakName
            vip = room.vip
            sex = room.sex
            age = room.age
            type = room.userType
            isGuanZhu = room.isGuanZhu
            setIsFriend(room.isFriend)
            credit = room.credit
        }

    /**
     * The row gets id 0, so Room's auto-generation assigns a new key on insert. userId becomes ""
     * when expertId is null.
     */
    fun toRoom(legacy: ExpertInfo): FriendInfoEntityRoom {
        // Prefer the city, fall back to the province when the city is missing
        val safeLocation = when {
            // For example, a null city with province "Hubei" gives location "Hubei", and both
            // empty gives "".
            !legacy.city.isNullOrEmpty() -> legacy.city
            !legacy.province.isNullOrEmpty() -> legacy.province
            else -> ""
        }
        return FriendInfoEntityRoom(
            id = 0L,
            userId = legacy.expertId.orEmpty(),
            nickname = legacy.nickname.orEmpty(),
            faceJpg = legacy.faceJpgUrl.orEmpty(),
            location = safeLocation,
            joinTime = legacy.joinTime2.orEmpty(),
            seoKeyword = legacy.seoKeyword.orEmpty(),
            bakName = legacy.bakName.orEmpty(),
            vip = legacy.vip,
            sex = legacy.sex,
            age = legacy.age,
            userType = legacy.type,
            isGuanZhu = legacy.isGuanZhu,
            isFriend = legacy.getIsFriend(),
            credit = legacy.credit
        )
    }
}
