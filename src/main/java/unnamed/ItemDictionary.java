package unnamed;

import java.util.List;

/**
 * The dictionaries of the degree form (getitem): grades, qualifications and graduation statuses,
 * each a list of id and name pairs. App.activityCallbacks keeps the one loaded.
 */
public class ItemDictionary {

    public static class Items {
        private List<IdNamePair> list;

        public List<IdNamePair> getList() {
            return list;
        }
    }

    private Items grades;
    private Items qualifications;
    private Items graduationStatuses;

    public Items getGrades() {
        return grades;
    }

    public Items getQualifications() {
        return qualifications;
    }

    public Items getGraduationStatuses() {
        return graduationStatuses;
    }
}
