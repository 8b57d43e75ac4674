package unnamed;

import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.UserException;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Checks each answer of the app's server: one it refused (its code is not success) becomes a
 * UserException with the server's code and message; any other answer goes on as it is.
 */
public final class TextBuilder implements Function<Object, Publisher<Object>> {
    @Override
    public Publisher<Object> apply(Object answer) {
        if (answer instanceof ResBase && !((ResBase) answer).isSuccess()) {
            ResBase res = (ResBase) answer;
            return Flowable.error(new UserException(res.code, res.msg, res));
        }
        if (answer instanceof ApiResponse2 && !((ApiResponse2) answer).isSuccess()) {
            ApiResponse2 res = (ApiResponse2) answer;
            return Flowable.error(new UserException(res.code, res.msg, null));
        }
        return Flowable.just(answer);
    }
}
