/*
 * A Consumer whose action is picked by type: type 0 drops the value. appendChar is a separate
 * string helper.
 */
package unnamed;

import io.reactivex.functions.Consumer;



public final class ConsumerTask implements Consumer {
    public final int type;

    public ConsumerTask(int type) {
        this.type = type;
    }

    /**
     * Returns everything in sb, not just the new text: sb "a", str "bc" and c 'd' give "abcd".
     */
    public static String appendChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Type 0 ignores the error.
     */
    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                break;
        }
    }
}
