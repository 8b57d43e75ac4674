package unnamed;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import java.io.File;

/**
 * 考试过程中的上传进度更新任务。
 *
 * - 更新已上传的最大进度编号；
 * - 把文件片段交给上传器；
 */
public final class ExamProgressUpdater implements Runnable {

  // 所属的上传回调
  public final ExamShellActivity.UploadCallback activityGroup;
  // 进度编号
  public final int progress;
  // 要上传的文件
  public final File file;
  // 片段起始时间
  public final long startTime;
  // 片段结束时间
  public final long endTime;

  /**
   * 构造函数：构造上传任务
   *
   * @param activityGroup 所属的上传回调
   * @param progress 进度编号
   * @param file 上传的文件
   * @param startTime 片段起始时间
   * @param endTime 片段结束时间
   */
  public ExamProgressUpdater(ExamShellActivity.UploadCallback activityGroup, int progress, File file,
      long startTime, long endTime) {
    this.activityGroup = activityGroup;
    this.progress = progress;
    this.file = file;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public void run() {
    // 更新进度编号（确保为最大值）
    ExamShellActivity activity = activityGroup.activity;
    // Taking the max keeps the recorded progress from moving back when tasks run out of order.
    activity.maxUploadedProgress = Math.max(activity.maxUploadedProgress, progress);

    // 上传文件并附带时间片段信息
    ChunkUploader uploader = activity.chunkUploader;
    if (uploader != null) {
      // Passes a duration rather than the end time: a start of 1000 and an end of 4000 give 3000.
      // Nothing is uploaded when there is no uploader.
      uploader.scheduleFileCheck(progress, file, startTime, endTime - startTime, 0);
    }
  }
}
