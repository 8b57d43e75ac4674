/*
 * Part of the backend stand-in (stubs/server): the endpoints of the publics screens (part "start",
 * second issue): the certified trainings of an expert, and the new version's package.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Start2Routes {

    /** expert id -> that expert's certified trainings, newest last. */
    static final Map<String, List<Map<String, Object>>> TRAININGS = new ConcurrentHashMap<>();

    private Start2Routes() {
    }

    static void register(Server server) {
        addTraining("1001", "认知行为疗法初级培训", "中国心理学会", "2023-06-01", 120, "CBT-2023-0601");
        addTraining("1001", "家庭治疗连续培训", "家庭治疗学会", "2024-03-15", 96, "FT-2024-0315");

        server.route("/cgibinv5/getskilltraininglist", request -> {
            List<Map<String, Object>> all = TRAININGS.getOrDefault(request.get("expertid", ""), List.of());
            int page = Math.max(1, request.getInt("page", 1));
            int pageSize = Math.max(1, request.getInt("pagesize", 20));
            int from = Math.min(all.size(), (page - 1) * pageSize);
            int to = Math.min(all.size(), from + pageSize);
            return Json.obj("code", 1, "msg", "", "data", new ArrayList<>(all.subList(from, to)));
        });
        server.route("/cgibinv5/getskilltrainingdetail", request -> {
            int id = request.getInt("id", 0);
            for (List<Map<String, Object>> trainings : TRAININGS.values()) {
                for (Map<String, Object> training : trainings) {
                    if (training.get("id").equals(id)) {
                        return Json.obj("code", 1, "msg", "", "data", training);
                    }
                }
            }
            return Json.obj("code", 0, "msg", "培训不存在");
        });

        // The new version's package: 256 KB, so that the download reports its progress in steps.
        byte[] apk = new byte[256 * 1024];
        byte[] magic = "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(magic, 0, apk, 0, magic.length);
        server.files.put("PeltaVan.apk", apk);
    }

    /** Adds a training to an expert; the id is the next free one. */
    static synchronized Map<String, Object> addTraining(String expertId, String courseName, String authority,
                                                        String issueDate, int hours, String certificateNumber) {
        int id = 1;
        for (List<Map<String, Object>> trainings : TRAININGS.values()) {
            id += trainings.size();
        }
        Map<String, Object> training = Json.obj("id", id, "expertid", expertId, "course_name", courseName,
                "issuing_authority", authority, "issue_date", issueDate, "study_duration", hours,
                "certificate_number", certificateNumber, "has_certificate", 1);
        TRAININGS.computeIfAbsent(expertId, k -> new CopyOnWriteArrayList<>()).add(training);
        return training;
    }
}
