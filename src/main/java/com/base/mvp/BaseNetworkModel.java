/*
 * Runs one Retrofit call at a time per model. Each execute cancels the calls it queued before,
 * then enqueues the new call and records it in callQueue. BasePresenter.onDestroy calls cancelAll,
 * which stops the recorded call.
 */
package com.base.mvp;

import com.base.manager.NetTypeManager;
import com.base.network.BaseResult;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseNetworkModel<T extends BaseResult> implements IModel<T> {

    /**
     * A queue of all calls associated with this model.
     */
    protected final Queue<Call> callQueue = new LinkedList<>();

    @Override
    public void execute(Call<T> call, Callback<T> callback) {
        if (call == null || callback == null) {
            throw new NullPointerException("call or callback can not be null");
        }
        // With the device-network flag set, the request is never sent and the callback fails at
        // once with DEVICE_NET_MSG. Earlier calls are not cancelled on this path.
        if (NetTypeManager.getInstance().isConnDevice()) {
            callback.onFailure(call, new Throwable(NetTypeManager.DEVICE_NET_MSG));
            return;
        }
        // Cancelled calls still reach onFailure, where BasePresenter ignores them through
        // isCanceled.
        cancelAll();
        call.enqueue(callback);
        callQueue.offer(call);
    }

    /**
     * 一次只能请求一个接口
     */
    @Override
    public void cancelAll() {
        while (!callQueue.isEmpty()) {
            try {
                Call call = callQueue.poll();
                if (call != null) {
                    call.cancel();
                }
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
    }

}
