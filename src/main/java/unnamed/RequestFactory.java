/*
 * Result source that can also build a Request from an OptionsBundle.
 */
package unnamed;

/**
 * 请求接口
 */
public interface RequestFactory<T> extends ResultSource<ResultHolder2<T>> {
    Request createRequest(OptionsBundle options);
}
