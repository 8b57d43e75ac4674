package unnamed;

/** AI 记录的开关状态已变化，通话页需重新查询。 */
public final class AiRecordStatusEvent {
}
