// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no Maven registry serves: a WebView whose page
// calls the Java objects added with addJavascriptObject as "namespace.method" through the "_dsbridge" interface.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Adds an object whose @JavascriptInterface methods the page calls; a null namespace is the default one. */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * A call from the page: methodName is "method" or "namespace.method", argStr is {"data": arg}. The
     * answer is {"code": 0, "data": result}, or code -1 when no such method is exposed.
     */
    public String call(String methodName, String argStr) {
        String namespace = "";
        String method = methodName;
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            method = methodName.substring(dot + 1);
        }
        JSONObject answer = new JSONObject();
        try {
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            Object arg = null;
            if (argStr != null && !argStr.isEmpty()) {
                arg = new JSONObject(argStr).opt("data");
            }
            Method m = target == null ? null : target.getClass().getMethod(method, Object.class);
            if (m == null || !m.isAnnotationPresent(JavascriptInterface.class)) {
                answer.put("code", -1);
                return answer.toString();
            }
            m.setAccessible(true);
            Object result = m.invoke(target, arg);
            answer.put("code", 0);
            answer.put("data", result);
        } catch (Exception e) {
            try {
                answer.put("code", -1);
            } catch (Exception ignored) {
            }
        }
        return answer.toString();
    }
}
