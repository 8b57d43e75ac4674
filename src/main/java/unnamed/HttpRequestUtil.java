/*
 * Builds HTTP requests from an HttpTask, runs each on a new HttpExecutor and returns the
 * HttpResponse, turning IOException into HttpException. All three request methods share
 * applyHeaders; executeRequest maps the task's method code to a verb, executeWithBody always POSTs
 * the upload body, and downloadToFile GETs and writes the response to disk.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP 請求方法
 *
 */

public final class HttpRequestUtil {


    /**
     * 下載文件
     */
    public static HttpResponse downloadToFile(HttpTask httpEntity) throws HttpException {
        String fileName = httpEntity.fileName;
        String path = httpEntity.filePath;
        try {
            HttpRequest.Builder mBuilder = new HttpRequest.Builder();
            mBuilder.url(httpEntity.getUrl());
            applyHeaders(mBuilder, httpEntity);
            mBuilder.method("GET", null);
            HttpRequest mRequest = mBuilder.build();
            HttpExecutor client = new HttpExecutor();
            HttpResponse response = client.execute(mRequest);

            // The response is returned only after ResponseFileWriter.write has finished with
            // path/fileName.
            ResponseFileWriter.write(response, path, fileName);

            return response;
        } catch (IOException e) {
            // An I/O failure during the request or the write removes any file already at
            // path/fileName, so a partial download is not left behind; a failure to delete is only
            // printed, and HttpException is still thrown.
            try {
                File file = new File(path + File.separator + fileName);
                if (file.exists()) file.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            throw new HttpException(e);
        }
    }

    /***
     * 加载请求头
     */
    public static void applyHeaders(HttpRequest.Builder builder, HttpTask httpEntity) {
        HeaderList.Builder mHeaderBuilder = new HeaderList.Builder();
        // A failing header entry, such as a non-String key or value, is printed and ends the loop;
        // entries added before it are kept.
        try {
            for (Iterator iterator = httpEntity.headers.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                mHeaderBuilder.add((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The collected name/value pairs are copied into a fresh HeaderList.Builder that replaces
        // builder.headers, so headers set on the request builder earlier do not survive.
        ArrayList namesAndValues = mHeaderBuilder.namesAndValues;
        String[] values = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
        HeaderList.Builder headers = new HeaderList.Builder();
        Collections.addAll(headers.namesAndValues, values);
        builder.headers = headers;
    }

    /**
     * 普通请求
     */
    public static HttpResponse executeRequest(HttpTask httpEntity) throws HttpException {
        try {
            HttpRequest.Builder mBuilder = new HttpRequest.Builder();
            mBuilder.url(httpEntity.getUrl());
            applyHeaders(mBuilder, httpEntity);
            // Method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH; any other code leaves
            // the builder's method untouched. Only POST, PUT, DELETE and PATCH send
            // getRequestBody.
            switch (httpEntity.method) {
                case 1:
                    mBuilder.method("POST", httpEntity.getRequestBody());
                    break;
                case 0:
                    mBuilder.method("GET", null);
                    break;
                case 4:
                    mBuilder.method("HEAD", null);
                    break;
                case 2:
                    mBuilder.method("PUT", httpEntity.getRequestBody());
                    break;
                case 3:
                    mBuilder.method("DELETE", httpEntity.getRequestBody());
                    break;
                case 5:
                    mBuilder.method("PATCH", httpEntity.getRequestBody());
                    break;
                default:
                    break;
            }
            HttpRequest mRequest = mBuilder.build();
            HttpExecutor client = new HttpExecutor();

            HttpResponse response = client.execute(mRequest);
            return response;
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * 带有请求体请求
     */
    public static HttpResponse executeWithBody(HttpTask httpEntity) throws HttpException {
        try {
            HttpRequest.Builder mBuilder = new HttpRequest.Builder();
            mBuilder.url(httpEntity.getUrl());
            applyHeaders(mBuilder, httpEntity);
            UploadBody body = httpEntity.getUploadBody();
            // Each call wraps the upload body in ProgressRequestBody with a new
            // UploadProgressListener.
            mBuilder.method("POST", new ProgressRequestBody(body, new UploadProgressListener()));
            HttpRequest mRequest = mBuilder.build();
            HttpExecutor client = new HttpExecutor();

            HttpResponse response = client.execute(mRequest);
            return response;
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }


}
