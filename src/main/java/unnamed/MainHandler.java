/*
 * Lazily created single instance holding a lock object and, at construction, a main-looper Handler
 * whose callback accepts messages with what 0 and declines all others.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler {

    public static MainHandler instance;

    public final Object lock = new Object();

    public MainHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                if (message.what != 0) {
                    return false;
                }
                Token token = (Token) message.obj;
                synchronized (MainHandler.this.lock) {
                    if (token != null) {
                        token.getClass();
                        if (token == token) {
                            return true;
                        }
                    }
                    throw null;
                }
            }
        });
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    /**
     * An empty synchronized block: it returns only once no other thread holds lock, so the caller
     * waits for any block running in the handler callback to finish.
     */
    public final void syncLock() {
        synchronized (this.lock) {
        }
    }
    
    public static final class Token {}
}
