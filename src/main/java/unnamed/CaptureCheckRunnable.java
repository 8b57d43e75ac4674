/*
 * Runnable that only checks two references, the controller's current image and the image it was
 * built with; either one being null makes run throw NullPointerException, and nothing is changed.
 */
package unnamed;

import java.util.Objects;

/**
 * CaptureCheckRunnable：检查控制器当前图像与传入图像均不为空。
 *
 * 主要方法：
 * - run：读取当前图与传入图像，触发空指针检测。
 *
 * 关键对象：
 * - owner：CaptureController 实例。
 * - imageProxy：传入的图像。
 */
public final class CaptureCheckRunnable implements Runnable {
    /**
     * 相机控制器实例。
     */
    public final CaptureController owner;

    /**
     * 传入的图像。
     */
    public final androidx.camera.core.d imageProxy;

    /**
     * 创建检查任务。
     *
     * @param owner 相机控制器
     * @param imageProxy 传入的图像
     */
    public CaptureCheckRunnable(CaptureController owner, androidx.camera.core.d imageProxy) {
        this.owner = owner;
        this.imageProxy = imageProxy;
    }

    /**
     * run：执行非空检查。
     */
    @Override
    public final void run() {
        Object preview = this.owner.getCurrentImage();
        // Checked first, so a missing current image is reported before the passed image is looked
        // at.
        Objects.requireNonNull(preview);
        androidx.camera.core.d next = this.imageProxy;
        Objects.requireNonNull(next);
    }
}
