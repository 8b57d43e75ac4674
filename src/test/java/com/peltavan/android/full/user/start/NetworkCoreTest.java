/*
 * Sends requests through the app's network core, ApiBox, with the TestServer rule answering, and
 * records what reaches the subscriber. A Recorder keeps either the parsed result or the
 * CommonException handed to the user-error path, so each test can assert on one and on the absence
 * of the other. The assertions follow subscribe directly, so they rely on the recorder being
 * filled by the time subscribe returns.
 */
package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.api.ApiBox;
import com.peltavan.android.netlib.http.exception.CommonException;

import java.util.TreeMap;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network core: the app's hosts reach the backend stand-in, and a refused answer is routed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    @Rule
    public TestServer server = new TestServer();

    /** The shape of the app's own service methods (full URL, sorted parameters). */
    interface Api {
        @GET
        Flowable<AppUpdateEntity> getNewVersion(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

        @POST
        Flowable<ResBase> postRequest(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
    }

    /**
     * Only onResult and handleUserException are overridden, so any other outcome is left to
     * BaseSubscriber and leaves both fields null.
     */
    static class Recorder<T> extends BaseSubscriber<T> {
        T result;
        CommonException refused;

        Recorder() {
            super(null, null);
        }

        @Override
        protected void onResult(T o) {
            result = o;
        }

        @Override
        protected void handleUserException(CommonException e) {
            refused = e;
        }
    }

    private Api api() {
        return ApiBox.getInstance().createService(Api.class, "https://api.service-host.example/cgibinv5/");
    }

    @Test
    public void updateCheckReachesTheServerThroughItsHost() {
        Recorder<AppUpdateEntity> recorder = new Recorder<>();
        api().getNewVersion("https://api.service-host.example/cgibinv5/getnewversion", new TreeMap<>()).subscribe(recorder);
        assertNull(recorder.refused);
        assertEquals("6.9.2", recorder.result.getData().getVersion());
        // assertEquals(Object, Object) boxes false here, so isNewVersion's answer is compared as a
        // Boolean.
        assertEquals(false, recorder.result.getData().isNewVersion());
    }

    @Test
    public void refusedAnswerGoesToTheUserErrorPath() {
        // The one map is reused, so the login request carries mobile as well as code and pwd.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", "13800138000");
        // The code request goes first so the server holds a code for this number; its own answer
        // is not checked.
        api().postRequest("https://api.service-host.example/cgibinv5/sendmobileidentifyingcode", params).subscribe(new Recorder<>());
        params.put("code", "wrong");
        params.put("pwd", "secret");
        Recorder<ResBase> login = new Recorder<>();
        api().postRequest("https://api.service-host.example/cgibinv5/login", params).subscribe(login);
        assertNull(login.result);
        // The refusal comes through handleUserException with the server's message, and onResult
        // never runs.
        assertEquals("验证码错误", login.refused.getErrorMsg());
    }
}
