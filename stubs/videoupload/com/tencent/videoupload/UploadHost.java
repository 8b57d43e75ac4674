// Stand-in for Tencent's short-video upload (com.tencent.videoupload): where the upload goes. The
// SDK talks to its own host; here that host, like every *.example host, is the backend stand-in
// named by the setting app.server.
package com.tencent.videoupload;

final class UploadHost {

    private UploadHost() {
    }

    static String resolve(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
