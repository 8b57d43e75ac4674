/*
 * Turns each (headId, dataLine) pair into one entity with id 0L, inserts all of them in one DAO
 * call, then logs how many were inserted.
 */
package unnamed

import com.peltavan.android.full.user.publics.db.room.AppDatabase
import com.peltavan.android.full.user.publics.util.LogUtils
import com.peltavan.android.full.user.question.data.QuestionMyEntityRoom

class QuestionMyInsertTask(private val pairs: List<Pair<String, String>>,private val database: AppDatabase) {
    suspend operator fun invoke() {
        val entities = ArrayList<QuestionMyEntityRoom>(pairs.size)
        for ((headId, dataLine) in pairs) {
            entities += QuestionMyEntityRoom(0L, headId, dataLine)
        }
        val dao = database.questionMyDao()
        dao.insertAll(entities)
        LogUtils.log("QuestionMyInsertTask", "migrated question_my: ${entities.size}")
    }
}
