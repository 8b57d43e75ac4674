/*
 * Static helpers paired with an error consumer: accept casts its argument to Throwable, so any
 * other type throws ClassCastException, and passes it to ExecutorHolder.logError with a fixed
 * getMyInfo error label.
 */
package unnamed;

import java.util.ArrayList;

public final class UserInfoErrorHandler implements tf1 {

    /**
     * Returns the column names in index order in a list presized to the column count; zero columns
     * give an empty list.
     */
    public static ArrayList getColumnNames(lr6 cursor) {
        int columnCount = cursor.getColumnCount();
        ArrayList names = new ArrayList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            names.add(cursor.getColumnName(i));
        }
        return names;
    }

    public static int sumWithOffset(int value, int first, int second, int third) {
        // Adds the three ints to the q51.b0 result of value using plain int addition, which can
        // overflow.
        return q51.b0(value) + first + second + third;
    }

    public static Object getValue(xh1 source) {
        return source.get();
    }

    public static String concat(int number, String text) {
        return number + text;
    }

    public static String appendThrowable(String prefix, Throwable throwable) {
        return new StringBuilder(prefix).append(throwable).toString();
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ExecutorHolder.logError("getMyInfo error", th);
    }
}
