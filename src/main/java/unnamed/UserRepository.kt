/*
 * Moves one user's data between a locally stored row, reached through a DAO, and a UserInfo
 * object, with a separate profile service holding the listener part. loadUserById reads the row,
 * copies its columns into a new UserInfo, splits two comma-joined columns back into lists, fills
 * an AuthInfo only from non-empty columns, then asks the service for a profile. upsertUser goes
 * the other way: it finds the existing row id for the user, turns nulls into empty strings and
 * lists into comma-joined URLs, writes the row, and then hands the listener profile to the
 * service. Both the DAO and the service are obtained from provider functions when a method needs
 * them rather than kept, and a missing DAO ends each method early.
 */
package unnamed

import com.peltavan.android.full.user.main.data.UserDataDao
import com.peltavan.android.full.user.main.data.UserDataEntityRoom

class UserRepository {
    /**
     * Invoked at the start of each of the three methods rather than once; a null result makes
     * clearAll and upsertUser return without effect and loadUserById return null.
     */
    private val daoProvider: () -> UserDataDao? = UserDaoProvider(1)
    /**
     * Invoked only when a profile is about to be fetched or saved; unlike the DAO provider its
     * result is not nullable, so those steps run whenever they are reached.
     */
    private val imProvider: () -> ImService = ImServiceProvider()

    /**
     * Only the DAO is called here; the profile service is not, so listener profiles saved by
     * upsertUser are not cleared by this method.
     */
    suspend fun clearAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    /**
     * Returns null when the id is empty, no DAO is available, or no row matches userId; otherwise
     * builds a fresh UserInfo from the row and adds the listener profile if the service has one.
     */
    suspend fun loadUserById(userId: String): UserInfo? {
        // Rejects the empty id before any DAO lookup, matching upsertUser, which does not write a
        // row for an empty userId.
        if (userId.isEmpty()) return null
        val dao = daoProvider() ?: return null
        val entity = dao.getByUserId(userId) ?: return null

        val user = UserInfo().apply {
            this.userId = entity.userId
            credit = entity.credit
            mobile = entity.mobile
            fId = entity.fId
            nickname = entity.nickname
            smsChecked = entity.smsChecked
            faceJPG = entity.faceJpg
            money = entity.money
            uptime = entity.uptime
            giftAmount = entity.giftAmount
            answerTel = entity.answerTel
            moneyEndTime = entity.moneyEndTime
            giftAmountEndTime = entity.giftAmountEndTime
            publicPassword = entity.publicPassword
            shareUrl = entity.shareUrl
            shareMsg = entity.shareMsg
            shareImg = entity.shareImg
            shareShow = entity.shareShow
            // These two columns hold URLs that upsertUser joined with commas; splitting turns
            // "a.jpg,,b.jpg" into two items and null or empty text into an empty list.
            imgs = splitNonEmpty(entity.imgs)
            authimgs = splitNonEmpty(entity.authImgs)
            enablePay = entity.enablePay
            zanCount = entity.zanCount
            vip = entity.vip
            blackListCount = entity.blackListCount
            jinfatie = entity.jinfatie
            jinsiliao = entity.jinsiliao
            shareClick = entity.shareClick
            questionCount = entity.questionCount
            bandQq = entity.bandQq
            // The stored column is named isBandWeixin while the UserInfo field is bandweixin;
            // upsertUser pairs the same two in the opposite direction, as it does for isPush and
            // ispush.
            bandweixin = entity.isBandWeixin
            bandWeibo = entity.bandWeibo
            fans = entity.fans
            sex = entity.sex
            age = entity.age
            birthday = entity.birthday
            isListener = entity.isListener
            rate = entity.rate
            discount = entity.discount
            auth = entity.auth
            refreshInterval = entity.refreshInterval
            specialty = entity.specialty
            summary = entity.summary
            enableSMS = entity.enableSMS
            company = entity.company
            details = entity.details
            title = entity.title
            xingXiangJpg = entity.xingXiangJpg
            freeAnswer = entity.freeAnswer
            warn = entity.warn
            province = entity.province
            city = entity.city
            callHours = entity.callHours
            avgMoney = entity.avgMoney
            addOrder = entity.addOrder
            goodNums = entity.goodNums
            middelNums = entity.middelNums
            badNums = entity.badNums
            avgsCore = entity.avgsCore
            serviceNum = entity.serviceNum
            orderWeight = entity.orderWeight
            answerWeight = entity.answerWeight
            longNum = entity.longNum
            allView = entity.allView
            dayView = entity.dayView
            articleNum = entity.articleNum
            todayMoney = entity.todayMoney
            monthMoney = entity.monthMoney
            workJPG = entity.workJpg
            workJPG1 = entity.workJpg1
            workJPG2 = entity.workJpg2
            workJPG3 = entity.workJpg3
            bankName = entity.bankName
            bankBranch = entity.bankBranch
            bankNumber = entity.bankNumber
            expertName = entity.expertName
            xieYiId = entity.xieYiId
            enableMsgCount = entity.enableMsgCount
            weiXin = entity.weiXin
            qq = entity.qq
            cardNum = entity.cardNum
            xinJiaBi = entity.xinJiaBi
            geAnBi = entity.geAnBi
            avgHouseMoney = entity.avgHouseMoney
            ispush = entity.isPush
            appsdkid = entity.tencentSdkAppId
            imreply = entity.imreply
            imreplytime = entity.imreplytime
            imreplyweight = entity.imreplyweight
            isharass = entity.isharass
            invisible = entity.invisible
            resttimename = entity.resttimename
            restRemainingSeconds = entity.restRemainingSeconds
            restTimeDescription = entity.restTimeDescription
            xinneng = entity.xinneng
            pendingOrderCount = entity.pendingOrderCount
            activeOrderCount = entity.activeOrderCount
            usertype = entity.usertype
        }

        // Only non-empty columns are assigned, so a field whose column is empty keeps whatever
        // AuthInfo() gives it. Since upsertUser stores a missing authinfo or a null field as an
        // empty string, such a value comes back here as an unassigned field, not as an empty
        // string.
        val list = UserInfo.AuthInfo()
        if (entity.expertRealName.isNotEmpty()) list.expertName = entity.expertRealName
        if (entity.expertRealCardId.isNotEmpty()) list.cardId = entity.expertRealCardId
        if (entity.listenerAuthImg1.isNotEmpty()) list.authImg1 = entity.listenerAuthImg1
        if (entity.listenerAuthImg2.isNotEmpty()) list.authImg2 = entity.listenerAuthImg2
        if (entity.listenerAuthImg3.isNotEmpty()) list.authImg3 = entity.listenerAuthImg3
        if (entity.listenerCnImg.isNotEmpty()) list.cnImg = entity.listenerCnImg
        if (entity.listenerAppStoreImg.isNotEmpty()) list.appstoreImg = entity.listenerAppStoreImg
        if (entity.listenerZsImg.isNotEmpty()) list.zsImg = entity.listenerZsImg
        if (entity.listenerAlipayNumber.isNotEmpty()) list.zfbNumber = entity.listenerAlipayNumber
        if (entity.listenerAddress.isNotEmpty()) list.address = entity.listenerAddress
        if (entity.listenerCertificateNum.isNotEmpty()) list.certificateNum = entity.listenerCertificateNum
        // An AuthInfo is attached even when every auth column was empty.
        user.authinfo = list

        // The profile lookup runs only after a row was found and mapped; a null profile leaves
        // user.listener as UserInfo() set it.
        val imp = imProvider()
        imp.fetchProfile(userId)?.let { profile ->
            user.listener = profile
        }
        return user
    }

    /**
     * Writes user as a row tied to its userId and then saves its listener profile; nothing is
     * written when the id is null or empty or no DAO is available.
     */
    suspend fun upsertUser(user: UserInfo) {
        val u = user
        // A null userId becomes empty here and is then rejected by the check below.
        val id = u.userId.orEmpty()
        if (id.isEmpty()) {
            Fire.i("upsert: userId empty, skip")
            return
        }
        val dao = daoProvider() ?: return
        // A found row id is passed as the entity id so the write is tied to the user's existing
        // row; when no row matches, the id passed is 0.
        val existingRowId: Long = dao.findIdByUserId(id) ?: 0

        // Nullable strings are stored as empty strings, money as the text of moneyAmount, and list
        // fields as comma-joined URLs, so images with urls a.jpg and b.jpg are stored as
        // "a.jpg,b.jpg" and splitNonEmpty turns that back into two items on load.
        val entity = UserDataEntityRoom(
            id = existingRowId,
            userId = id,
            credit = u.credit,
            mobile = u.mobile.orEmpty(),
            fId = u.fId,
            nickname = u.nickname.orEmpty(),
            smsChecked = u.smsChecked,
            faceJpg = u.faceJPG.orEmpty(),
            money = u.moneyAmount.toString(),
            uptime = u.uptime,
            giftAmount = u.giftAmount,
            answerTel = u.answerTel.orEmpty(),
            moneyEndTime = u.moneyEndTimeValue.orEmpty(),
            giftAmountEndTime = u.giftAmountEndTime.orEmpty(),
            publicPassword = u.publicPassword.orEmpty(),
            shareUrl = u.shareUrl.orEmpty(),
            shareMsg = u.shareMsg.orEmpty(),
            shareImg = u.shareImg.orEmpty(),
            shareShow = u.shareShow.orEmpty(),
            imgs = u.imgs?.joinToString(",") { it.url } ?: "",
            authImgs = u.authimgs?.joinToString(",") { it.url } ?: "",
            enablePay = u.enablePay,
            zanCount = u.zanCount,
            vip = u.vip,
            blackListCount = u.blackListCount,
            jinfatie = u.jinfatie,
            jinsiliao = u.jinsiliao,
            shareClick = u.shareClick,
            questionCount = u.questionCount,
            bandQq = u.bandQq,
            isBandWeixin = u.bandweixin,
            bandWeibo = u.bandWeibo,
            fans = u.fans,
            sex = u.sex,
            age = u.age,
            birthday = u.birthday.orEmpty(),
            isListener = u.isListener,
            // the slot after isListener takes the pay flag again
            u.enablePay,
            rate = u.rate.orEmpty(),
            discount = u.discount.orEmpty(),
            auth = u.auth,
            refreshInterval = u.refreshInterval,
            specialty = u.specialty.orEmpty(),
            summary = u.summary.orEmpty(),
            enableSMS = u.enableSMS,
            company = u.company.orEmpty(),
            details = u.details.orEmpty(),
            title = u.title.orEmpty(),
            xingXiangJpg = u.xingXiangJpg.orEmpty(),
            freeAnswer = u.freeAnswer,
            warn = u.warn,
            province = u.province.orEmpty(),
            city = u.city.orEmpty(),
            callHours = u.callHours,
            avgMoney = u.avgMoney.orEmpty(),
            addOrder = u.addOrder.orEmpty(),
            goodNums = u.goodNums,
            middelNums = u.middelNums,
            badNums = u.badNums,
            avgsCore = u.avgsCore.orEmpty(),
            serviceNum = u.serviceNum,
            orderWeight = u.orderWeight,
            answerWeight = u.answerWeight,
            longNum = u.longNum,
            allView = u.allView,
            dayView = u.dayView,
            articleNum = u.articleNum,
            todayMoney = u.todayMoney,
            monthMoney = u.monthMoney,
            workJpg = u.workJPG.orEmpty(),
            workJpg1 = u.workJPG1.orEmpty(),
            workJpg2 = u.workJPG2.orEmpty(),
            workJpg3 = u.workJPG3.orEmpty(),
            bankName = u.bankName.orEmpty(),
            bankBranch = u.bankBranch.orEmpty(),
            bankNumber = u.bankNumber.orEmpty(),
            expertName = u.expertName.orEmpty(),
            xieYiId = u.xieYiId.orEmpty(),
            enableMsgCount = u.enableMsgCount,
            weiXin = u.weiXin.orEmpty(),
            qq = u.qq.orEmpty(),
            cardNum = u.cardNum.orEmpty(),
            xinJiaBi = u.xinJiaBi.orEmpty(),
            geAnBi = u.geAnBi.orEmpty(),
            avgHouseMoney = u.avgHouseMoney,
            expertRealName = u.authinfo?.expertName.orEmpty(),
            expertRealCardId = u.authinfo?.cardId.orEmpty(),
            listenerAuthImg1 = u.authinfo?.authImg1.orEmpty(),
            listenerAuthImg2 = u.authinfo?.authImg2.orEmpty(),
            listenerAuthImg3 = u.authinfo?.authImg3.orEmpty(),
            listenerCnImg = u.authinfo?.cnImg.orEmpty(),
            listenerAppStoreImg = u.authinfo?.appstoreImg.orEmpty(),
            listenerZsImg = u.authinfo?.zsImg.orEmpty(),
            listenerAlipayNumber = u.authinfo?.zfbNumber.orEmpty(),
            listenerAddress = u.authinfo?.address.orEmpty(),
            listenerCertificateNum = u.authinfo?.certificateNum.orEmpty(),
            isPush = u.ispush,
            tencentSdkAppId = u.appsdkid,
            imreply = u.imreply,
            imreplytime = u.imreplytime,
            imreplyweight = u.imreplyweight,
            isharass = u.isharass,
            invisible = u.invisible,
            resttimename = u.resttimename.orEmpty(),
            restRemainingSeconds = u.restRemainingSeconds,
            restTimeDescription = u.restTimeDescription.orEmpty(),
            xinneng = u.xinneng,
            pendingOrderCount = u.pendingOrderCount,
            activeOrderCount = u.activeOrderCount,
            usertype = u.usertype,
        )
        // The row is written before the profile, so an exception from insert stops the method
        // before saveProfile is reached.
        dao.insert(entity)

        // The profile is given this user's id before saving, the same id loadUserById later passes
        // to fetchProfile. When listener is null no call reaches the service at all.
        u.listener?.let { profile ->
            profile.userId = id
            val imp = imProvider()
            imp.saveProfile(profile)
        }
    }

    companion object {

        @Volatile
        private var instance: UserRepository? = null

        // comma-separated values, blank parts dropped
        private fun splitNonEmpty(value: String?): ArrayList<HomeItem> {
            // split keeps empty parts, so "a,,b," gives four parts; mapNotNullTo drops the two
            // empty ones and adds the rest to a fresh ArrayList. Only exactly empty parts are
            // dropped, so a part made of spaces becomes an item, and a null value skips the split
            // and yields an empty list.
            return value?.split(",")?.mapNotNullTo(ArrayList()) {
                if (it.isNotEmpty()) HomeItem(it) else null
            } ?: ArrayList()
        }

    }
}
