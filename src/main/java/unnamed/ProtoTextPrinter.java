/*
 * Renders a message as indented text by reflecting over its accessor methods. printMessage finds
 * each field through its getters, decides whether the field is set, and hands its name and value
 * to printField. printField writes one name-and-value line, or a braced block for nested messages
 * and map entries, calling back into printMessage with two more spaces of indent. Lists and maps
 * expand into repeated lines under the same name, and extensions and unknown fields follow the
 * regular fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ProtoTextPrinter {
    /**
     * A single 80-space buffer lets indentation be appended in chunks instead of one character at
     * a time.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(StringBuilder sb, int i) {
        // An indent of 100 appends 80 spaces and then 20; zero or a negative value appends
        // nothing.
        while (i > 0) {
            char[] spaces = SPACES;
            int count = Math.min(i, spaces.length);
            sb.append(spaces, 0, count);
            i -= count;
        }
    }

    public static void printField(StringBuilder sb, int i, String str, Object obj) {
        String string;
        // Each list element is printed as its own field under the same name, so an empty list
        // prints nothing.
        if (obj instanceof List) {
            for (Object item : (List) obj) {
                printField(sb, i, str, item);
            }
            return;
        }
        // Each map entry is printed as a Map.Entry, which the last branch renders as key and value
        // lines.
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(sb, i);
        if (str.isEmpty()) {
            string = str;
        } else {
            // camelCase field name to snake_case
            StringBuilder snakeCase = new StringBuilder();
            snakeCase.append(Character.toLowerCase(str.charAt(0)));
            for (int index = 1; index < str.length(); index++) {
                char ch = str.charAt(index);
                // For fooBarId this yields foo_bar_id, and a run of capitals such as URL becomes
                // u_r_l.
                if (Character.isUpperCase(ch)) {
                    snakeCase.append("_");
                }
                snakeCase.append(Character.toLowerCase(ch));
            }
            string = snakeCase.toString();
        }
        sb.append(string);
        if (obj instanceof String) {
            sb.append(": \"");
            String text = (String) obj;
            ByteSequence.Literal empty = ByteSequence.EMPTY;
            // Strings are first encoded to UTF-8 bytes, so they go through the same escaping as
            // byte sequences.
            sb.append(CallRecordColumns.escape(new ByteSequence.Literal(text.getBytes(EncodingConstants.UTF_8))));
            sb.append('\"');
            return;
        }
        if (obj instanceof ByteSequence) {
            sb.append(": \"");
            sb.append(CallRecordColumns.escape((ByteSequence) obj));
            sb.append('\"');
            return;
        }
        if (obj instanceof LiteMessage) {
            sb.append(" {");
            printMessage((LiteMessage) obj, sb, i + 2);
            sb.append("\n");
            appendIndent(sb, i);
            sb.append("}");
            return;
        }
        // Any other value, including numbers, enums and null, is written through
        // StringBuilder.append(Object), so null prints as null.
        if (!(obj instanceof Map.Entry)) {
            sb.append(": ");
            sb.append(obj);
            return;
        }
        sb.append(" {");
        Map.Entry entry2 = (Map.Entry) obj;
        int nestedIndent = i + 2;
        printField(sb, nestedIndent, "key", entry2.getKey());
        printField(sb, nestedIndent, "value", entry2.getValue());
        sb.append("\n");
        appendIndent(sb, i);
        sb.append("}");
    }

    public static void printMessage(LiteMessage message, StringBuilder sb, int i) {
        HashSet hashSet = new HashSet();
        HashMap map = new HashMap();
        // The TreeMap orders fields by getter name, so output is alphabetical rather than by field
        // number.
        TreeMap treeMap = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Only non-static methods with names of at least three characters count. Setter names
            // are kept for the presence check, while has and get methods must also be public and
            // take no arguments.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        map.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String suffix = ((String) entry.getKey()).substring(3);
            // A getter such as getTagsList that returns List is printed as a repeated field, with
            // its name cut through StringOps.cutSuffix using 4, the length of List. Names ending
            // in OrBuilderList and a bare getList are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(sb, i, StringOps.cutSuffix(4, 0, suffix), LiteMessage.invokeGetter(listGetter, message));
                    continue;
                }
            }
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                // Map getters must also be public and not deprecated, and 3 is the length of Map.
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(sb, i, StringOps.cutSuffix(3, 0, suffix), LiteMessage.invokeGetter(mapGetter, message));
                    continue;
                }
            }
            // A getter without a matching setter is skipped. So is getNameBytes whenever getName
            // also exists.
            if (!hashSet.contains("set" + suffix) || (suffix.endsWith("Bytes") && treeMap.containsKey("get" + suffix.substring(0, suffix.length() - 5)))) {
                continue;
            }
            Method getter = (Method) entry.getValue();
            Method hasMethod = (Method) map.get("has" + suffix);
            if (getter != null) {
                // Without a has-method the default values are false, 0, positive zero compared by
                // raw bits (so -0.0 still prints), "", empty bytes, the default instance and the
                // enum constant with ordinal 0.
                Object value = LiteMessage.invokeGetter(getter, message);
                // Without a has-method, a field is printed only when it differs from its default value
                boolean present = hasMethod == null ? !(value instanceof Boolean ? !((Boolean) value).booleanValue() : value instanceof Integer ? ((Integer) value).intValue() == 0 : value instanceof Float ? Float.floatToRawIntBits(((Float) value).floatValue()) == 0 : value instanceof Double ? Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0 : value instanceof String ? value.equals("") : value instanceof ByteSequence ? value.equals(ByteSequence.EMPTY) : value instanceof KeyParams ? value == ((KeyParams) value).defaultInstance() : (value instanceof Enum) && ((Enum) value).ordinal() == 0) : ((Boolean) LiteMessage.invokeGetter(hasMethod, message)).booleanValue();
                if (present) {
                    printField(sb, i, suffix, value);
                }
            }
        }
        // Every extension value is printed under the name "[0]", and the key's getClass only
        // forces a null check.
        if (message instanceof LiteMessage.Extendable) {
            Iterator it = ((LiteMessage.Extendable) message).extensions.entryIterator();
            while (it.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it.next();
                ((LiteMessage.ExtensionKey) entry2.getKey()).getClass();
                printField(sb, i, "[0]", entry2.getValue());
            }
        }
        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // For example, tag 26 prints under the name 3, and its value is rendered by printField
            // like any other.
            for (int index = 0; index < unknownFields.count; index++) {
                // tag >>> 3 is the field number
                printField(sb, i, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
            }
        }
    }
}
