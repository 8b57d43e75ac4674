package unnamed;

import io.reactivex.functions.Consumer;


/**
 * 用户信息编辑
 */
public final class UserInfoEditCallback implements Consumer, androidx.lifecycle.Observer<Object> {

    /** As an observer of a view model's event, the same handling. */
    @Override
    public final void onChanged(Object value) {
        accept(value);
    }
    @Override
    public final void accept(Object object) {
        // Expects a two-element array holding a field name and its new value.
        Object[] objects = (Object[]) object;
        String field = (String) objects[0];
        String value = (String) objects[1];
    }
}
