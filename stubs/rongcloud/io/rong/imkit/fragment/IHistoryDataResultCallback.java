// Stand-in for RongCloud's kit (io.rong.imkit.fragment): the result of a page of history.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
