/*
 * Posts a question, first uploading its images one at a time. Each upload takes the head of
 * pendingPaths, and each finished upload appends an address to a comma-joined string. When the
 * list is empty, that string goes onto form and the question request is sent. form must be set
 * before the first upload. Results reach the UI through the LiveEvent fields, and the request
 * subscription is kept in disposables so onCleared can drop it.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class AskQuestionViewModel extends BaseViewModel4 {
    public static final int DEFAULT_INDEX = 0;
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public QuestionForm form;
    public final ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Comma-joined addresses of the images finished so far; empty means none has finished yet.
     */
    public String uploadedUrls = "";
    public final StringBuilder urlBuilder = new StringBuilder();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> successLiveData = new LiveEvent<>();

    public AskQuestionViewModel(Application application) {
        super(application);
    }

    /**
     * Expects pendingPaths to be non-empty with the just-finished path at its head;
     * ArrayList.remove(0) throws IndexOutOfBoundsException on an empty list. With paths a then b,
     * the first call stores the prefix plus a, and the second stores that value, a comma, then the
     * prefix plus b.
     */
    public final void onImageUploaded(String path) {
        pendingPaths.remove(DEFAULT_INDEX);
        if (TextUtils.isEmpty(uploadedUrls)) {
            uploadedUrls = DensityUtil.concat(urlBuilder, "https://files.example/", path);
        } else {
            uploadedUrls = DensityUtil.concat(urlBuilder, uploadedUrls, ",", "https://files.example/", path);
        }
        // Starts the next upload from the new head. Non-local paths call straight back into this
        // method, so a run of them is handled recursively.
        if (pendingPaths.size() > 0) {
            uploadImage(pendingPaths.get(DEFAULT_INDEX));
        } else {
            form.setImages(uploadedUrls);
            // The question is submitted only after every image is done; success is posted once the
            // server has accepted it.
            submitQuestion();
        }
    }

    public final void submitQuestion() {
        ApiClient.getInstance();
        TreeMap<String, Object> params = MapSupport.baseParams(System.currentTimeMillis());
        params.put("msg", form.getMessage());
        params.put("sex", form.getSex());
        // An age of 0 counts as unset and the key is left out.
        if (form.getAge() != 0) {
            params.put("age", form.getAge());
        }
        params.put("showname", form.getShowName());
        params.put("userreadtype", form.getReadType());
        params.put("useranswertype", form.getReadType());
        params.put("money", form.getMoney());
        params.put("type1", 4);
        // A question without images sends no img key at all.
        if (!TextUtils.isEmpty(form.getImages())) {
            params.put("img", form.getImages());
        }
        RequestChain request = ApiClient.wrap(ApiClient.service.post("https://api.example/cgibinv5/createquestion", params))
                .runOn(WorkSchedulers.IO).deliverOn(MainScheduler.get());
        ResultConsumer onSuccess = new ResultConsumer(this, 5);
        FailureConsumer onError = new FailureConsumer(this, 2);
        // On success, ResultConsumer runs first and then true is posted; errors go only to
        // FailureConsumer.
        CallbackObserver observer = new CallbackObserver<>(result -> {
            onSuccess.accept(result);
            successLiveData.postValue(true);
        }, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * A path outside the local root counts as already hosted and is reported as done at once. A
     * local path whose file is missing returns without calling back, so the chain stops and
     * nothing is submitted.
     */
    public final void uploadImage(String path) {
        if (!path.startsWith(UrlConfig.getLocalRoot())) {
            TextUtils.isEmpty("不是本地图片");
            onImageUploaded(path);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String fileName = "fileName" + file.getName();
        TextUtils.isEmpty(fileName);
        ApiClient.getInstance().uploadImage(path, new UploadCallback(this));
    }


    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
