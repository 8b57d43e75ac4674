package unnamed;

import java.util.TreeMap;

/**
 * The common fields of a JSON request body (the same ones MapSupport puts into each query): user
 * type, system, version, timestamp, the logged-in user and the signed random code. init() fills
 * them for now.
 */
public class BaseEntity {
    private Object usertype;
    private String system;
    private String version;
    private long timestamp;
    private String userid;
    private String code;
    private String md5check;

    public void init() {
        long now = System.currentTimeMillis();
        TreeMap<String, Object> params = MapSupport.plainMap(now);
        usertype = params.get("usertype");
        system = (String) params.get("system");
        version = (String) params.get("version");
        timestamp = now;
        userid = (String) params.get("userid");
        code = (String) params.get("code");
        md5check = (String) params.get("md5check");
    }
}
