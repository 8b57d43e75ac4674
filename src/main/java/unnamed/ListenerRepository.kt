/*
 * Maps listener rows between the Room DAO and ExpertProfile objects, and deletes them by user id
 * or all at once. Every operation asks daoProvider for a DAO on each call and quietly does
 * nothing, or returns null, when it yields none. Reads copy each column into a fresh ExpertProfile
 * through setters. Writes build a ListenerEntityRoom that replaces null strings with empty ones
 * and reuses the id of an existing row with the same userId. A shared instance is created lazily
 * by getInstance with the default provider.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.main.data.ListenerDao
import com.peltavan.android.full.user.main.data.ListenerEntityRoom
import java.util.concurrent.ThreadPoolExecutor

/**
 * The provider is called anew by each operation rather than cached, so a null result only skips
 * that one call.
 */
class ListenerRepository(
    private val daoProvider: () -> ListenerDao? = ListenerDaoProvider()
) {
    /**
     * Returns null for an empty userId, a missing DAO or no matching row; otherwise returns a new
     * ExpertProfile filled field by field from the row.
     */
    suspend fun loadByUserId(userId: String): ExpertProfile? {
        if (userId.isEmpty()) return null
        val dao = daoProvider() ?: return null
        val room = dao.getByUserId(userId) ?: return null
        val profile = ExpertProfile()
        profile.setUserId(room.userId)
        profile.setNickname(room.nickname)
        profile.setFaceJPG(room.faceJpg)
        profile.setSex(room.sex)
        profile.setTitle(room.title)
        profile.setCompany(room.company)
        profile.setRate(room.rate)
        profile.setMaxrate(room.maxrate)
        profile.setMinrate(room.minrate)
        profile.setFans(room.fans)
        profile.setAge(room.age)
        profile.setCredit(room.credit)
        profile.setWeibonums(room.weibonums)
        profile.setSpecialty(room.specialty)
        profile.setSummary(room.summary)
        profile.setFlower(room.flower)
        profile.setFreeAnswer(room.freeAnswer)
        profile.setServiceNum(room.serviceNum)
        profile.setAvgsCore(room.avgsCore)
        profile.setLongNum(room.longNum)
        profile.setAddOrder(room.addOrder)
        profile.setGeanbi(room.geanbi)
        profile.setAllHours(room.allHours)
        profile.setMonthHours(room.monthHours)
        profile.setAvgmin(room.avgmin)
        profile.setHunyin(room.hunyin)
        profile.setXingXiangJpg(room.xingXiangJpg)
        profile.setAnswerWeight(room.answerWeight)
        profile.setOrderWeight(room.orderWeight)
        profile.setFeeNum(room.feeNum)
        profile.setBadNums(room.badNums)
        profile.setMiddelNums(room.middelNums)
        profile.setGoodnums(room.goodnums)
        profile.setWarn(room.warn)
        profile.setRemark(room.remark)
        profile.setAuth(room.auth)
        profile.setEnableMsgCount(room.enableMsgCount)
        profile.setEnableSMS(room.enableSMS)
        profile.setAnswerTel(room.answerTel)
        profile.setMoney(room.money)
        profile.setBirthday(room.birthday)
        profile.setProvince(room.province)
        profile.setCity(room.city)
        profile.setDetails(room.details)
        profile.setJiangfei(room.jiangfei)
        profile.setImreply(room.imreply)
        profile.setImreplytime(room.imreplytime)
        profile.setImreplyweight(room.imreplyweight)
        profile.setIsguanzhu(room.isguanzhu)
        profile.setIsharass(room.isharass)
        profile.setInvisible(room.invisible)
        profile.setResttimename(room.resttimename)
        profile.setRestRemainingSeconds(room.restRemainingSeconds)
        profile.setRestTimeDescription(room.restTimeDescription)
        profile.setRestendtime(room.restendtime)
        profile.setLevel(room.level)
        profile.setLevelName(room.levelName)
        profile.setEnable(room.enable)
        profile.setShowloc(room.showloc)
        return profile
    }

    suspend fun upsert(entity: ExpertProfile) {
        // A null userId becomes empty and so takes the skip branch below, meaning profiles without
        // a user id are never written.
        val userId = entity.userId ?: ""
        if (userId.isEmpty()) {
            // logging hook: reads the log executor and checks the message only
            val logExecutor: ThreadPoolExecutor = ExecutorHolder.executor
            TextUtils.isEmpty("upsert: userId empty, skip")
            return
        }
        val dao = daoProvider() ?: return
        // Looks up an existing row for this user so its id goes into the new entity; with no match
        // the id is 0L. For example, a user stored under id 7 is rebuilt with id 7 rather than a
        // fresh one.
        val existingId = dao.findIdByUserId(userId) ?: 0L
        // Constructor arguments are positional, so their order must match ListenerEntityRoom
        // exactly. Null strings are stored as empty, invisible is reduced to 1 for any nonzero
        // value (5 becomes 1), and a null enable defaults to 1.
        val room = ListenerEntityRoom(
            existingId,
            entity.userId ?: "",
            entity.xingXiangJpg ?: "",
            entity.allHours,
            entity.monthHours,
            entity.longNum,
            entity.answerWeight,
            entity.orderWeight,
            entity.feeNum,
            entity.serviceNum,
            entity.avgsCore ?: "",
            entity.badNums,
            entity.middelNums,
            entity.goodnums,
            entity.addOrder ?: "",
            entity.avgmin,
            entity.warn,
            entity.freeAnswer,
            entity.remark ?: "",
            entity.title ?: "",
            entity.sex,
            entity.fans,
            entity.auth,
            entity.age,
            entity.enableMsgCount,
            entity.enableSMS,
            entity.credit,
            entity.weibonums,
            entity.rate ?: "",
            entity.maxrate ?: "",
            entity.minrate ?: "",
            entity.answerTel ?: "",
            entity.money ?: "",
            entity.faceJPG ?: "",
            entity.company ?: "",
            entity.specialty ?: "",
            entity.summary ?: "",
            entity.birthday ?: "",
            entity.details ?: "",
            entity.province ?: "",
            entity.city ?: "",
            entity.flower,
            entity.geanbi ?: "",
            entity.jiangfei ?: "",
            entity.hunyin,
            entity.imreply,
            entity.imreplytime,
            entity.imreplyweight,
            if (entity.invisible != 0) 1 else 0,
            entity.isharass,
            entity.isguanzhu,
            entity.resttimename ?: "",
            entity.restRemainingSeconds,
            entity.restTimeDescription ?: "",
            entity.restendtime,
            entity.nickname ?: "",
            entity.level,
            entity.levelName ?: "",
            entity.enable ?: 1,
            entity.showloc
        )
        dao.insert(room)
    }

    /**
     * Empty ids and a missing DAO are ignored rather than reported.
     */
    suspend fun deleteByUserId(userId: String) {
        if (userId.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.deleteByUserId(userId)
    }

    /**
     * Clears every listener row through the DAO; silently skipped when no DAO is available.
     */
    suspend fun deleteAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    companion object {
        /**
         * Volatile makes a published instance visible to other threads reading outside the lock.
         */
        @Volatile private var instance: ListenerRepository? = null
        /**
         * Double-checked: the second null test inside synchronized stops two threads that both saw
         * null from each building a repository.
         */
        fun getInstance(): ListenerRepository = instance ?: synchronized(this) {
            instance ?: ListenerRepository().also { instance = it }
        }
    }
}
