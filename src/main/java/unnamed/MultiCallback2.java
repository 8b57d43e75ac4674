/*
 * One object that acts as an Rx consumer, a future transform, an object factory and an OSS upload
 * progress callback, and reads target as a different type in each role. As a consumer, kind picks
 * the view model. Kinds 3 and 4 and the default turn a Throwable into an error message. Kind 5
 * publishes a list response. The other three roles ignore kind.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class MultiCallback2 implements FutureFunction, ObjectFactory, OSSProgressCallback, Consumer {

    public final int kind;
    public final Object target;

    public MultiCallback2(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        List targetList;
        int kind = this.kind;
        Object target= this.target;
        // Kind must match the type of target and of the item; a mismatch fails with
        // ClassCastException.
        switch (kind){
            case 3:
                CallRecordViewModel callRecordViewModel = (CallRecordViewModel)target;
                Throwable ex = (Throwable)t;
                // Posts the error through ErrorMessageBuilder, passing the view model's
                // application as both of the first two arguments.
                ErrorMessageBuilder.postError(callRecordViewModel.application, callRecordViewModel.application, ex, callRecordViewModel.errorMessage);
                break;
            case 5:
                ListViewModel2 listViewModel = (ListViewModel2)target;
                ApiDataResponse response = (ApiResponse4)t;
                LiveEvent liveData = listViewModel.articlesLiveData;
                List list = (List) response.getData();
                // A null or empty list posts null and leaves listViewModel.items unchanged. A
                // non-empty list is copied into a new ArrayList, which is both stored as items and
                // posted, so later changes to the response's own list do not reach observers.
                if (list != null && !list.isEmpty()) {
                    targetList = new ArrayList<>(list);
                    listViewModel.items = targetList;
                }
                else {
                    targetList = null;
                }
                liveData.postValue(targetList);
                break;
            case 4:
                ExpertListViewModel expertListViewModel = (ExpertListViewModel)target;
                Throwable t2 = (Throwable)t;
                expertListViewModel.messageLive.postValue(expertListViewModel.toErrorMessage(t2));
                break;
            // Handles every kind other than 3, 4 and 5, including any unexpected value, and treats
            // target as a LoginViewModel.
            default:
                LoginViewModel loginViewModel = (LoginViewModel)target;
                String errorMessage = loginViewModel.toErrorMessage((Throwable)t);
                loginViewModel.errorLive.postValue(errorMessage);
                break;
        }
    }

    /**
     * Ignores its Void input and returns a future. The future resolves with null straight away
     * when the flash is not available; otherwise it resolves after the torch is enabled. An
     * exception from the check or from enabling the torch marks the returned handle failed
     * instead.
     */
    @Override
    public ListenableFuture apply(Object t) {

        Void imageCapture = (Void) t;
        CaptureController.TorchTask camera2ImplCameraControlCompat = (CaptureController.TorchTask) this.target;
        FutureAdapter.Resolver flashAvailableStrategy = new FutureAdapter.Resolver<>();
        FutureAdapter.TaskHandle taskHandle = new FutureAdapter.TaskHandle<>(flashAvailableStrategy);

        // Links the resolver back to the handle built from it, so the two refer to each other
        // before resolve is called.
        flashAvailableStrategy.future = taskHandle;
        flashAvailableStrategy.tag = CaptureResult.class;

        try {
            if (!camera2ImplCameraControlCompat.flashInfo.isAvailable()) {
                flashAvailableStrategy.resolve(null);
            } else {
                CameraLog.log("Camera2CapturePipeline");

                CaptureController camera2ImplCameraControlCompatCameraControlInternal = camera2ImplCameraControlCompat.controller;
                camera2ImplCameraControlCompatCameraControlInternal.enableTorch(true); // enableTorchInternal
                flashAvailableStrategy.resolve(null);
            }

            // Reached only when neither branch threw, so a failed task keeps the CaptureResult
            // tag.
            flashAvailableStrategy.tag = "EnableTorchInternal";
        } catch (Exception e) {
            taskHandle.fail(e);
        }

        return taskHandle;
    }

    /**
     * Builds an empty EnumSet from the first type argument of a parameterized type, e.g.
     * EnumSet<Color> gives EnumSet.noneOf(Color.class). A raw type, or an argument that is not a
     * Class such as a wildcard, is reported as invalid, and null is returned if that report
     * returns.
     */
    @Override
    public Object create() {
        Type type = (Type) target;
        if (type instanceof ParameterizedType) {
            Type k = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (k instanceof Class) {
                Object set = EnumSet.noneOf((Class) k);
                return set;
            }
            JsonErrors.invalidType(type, "Invalid EnumSet type: ");

            return null;
        } else {
            JsonErrors.invalidType(type, "Invalid EnumSet type: ");
            return null;
        }
    }

    /**
     * Forwards the current and total sizes unchanged to the target UploadProgressCallback; the
     * request is only cast, never read.
     */
    @Override
    public void onProgress(Object o, long l, long l1) {
        PutObjectRequest request = (PutObjectRequest) o;
        UploadProgressCallback callback = (UploadProgressCallback) this.target;
        callback.onProgress(l, l1);
    }
}
