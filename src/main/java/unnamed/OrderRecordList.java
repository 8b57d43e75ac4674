package unnamed;

/**
 * The server's list of order records. UserInfo carries its records ("records"); no screen reads
 * a record's fields yet, so none are declared.
 */
public class OrderRecordList {
    public static class Data {
        public static class OrderRecord {
        }
    }
}
