/*
 * Resolves host names through the platform InetAddress lookup and turns a NullPointerException
 * from that lookup into an UnknownHostException. It also holds a static helper that reads an
 * alignment line position for a layout node. Throwables from lookup are rethrown through
 * sneakyThrow, so lookup needs no throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class SystemDnsResolver implements DnsResolver {
    public static final String[] PROJECTION = {"_id", "thumb", "title", "attribute_int", "case_type", "content", "INPUT_TIME"};

    public static final int calculateAlignmentLine(androidx.compose.ui.node.g placeable, LineAlignment alignmentLine) {
        androidx.compose.ui.node.g child = placeable.z0();
        if (child == null) {
            ErrorHelper.fail("Child of " + placeable + " cannot be null when calculating alignment line");
        }
        // A value already recorded for this line in the node's own map is returned directly; a
        // null entry falls through to Integer.MIN_VALUE.
        if (placeable.C0().o().containsKey(alignmentLine)) {
            Integer integer = (Integer) placeable.C0().o().get(alignmentLine);
            if (integer != null) {
                return integer;
            }
        } else {
            // Otherwise the child supplies the position, and the flags on child and node are
            // raised only around the M0 call and reset right after it.
            int position = child.U(alignmentLine);
            // Integer.MIN_VALUE marks that there is no position, and it is also the overall result
            // when none is found.
            if (position != Integer.MIN_VALUE) {
                child.j = true;
                placeable.k = true;
                placeable.M0();
                child.j = false;
                placeable.k = false;
                // horizontal lines add the child's y (low 32 bits), others its x (high 32 bits)
                return position + (int) (alignmentLine instanceof HorizontalLine ? child.G0() & 0xffffffffL : child.G0() >> 32);
            }
        }
        return Integer.MIN_VALUE;
    }

    public void checkInterrupted() throws IOException {
        // Thread.interrupted clears the interrupt flag, so the thrown InterruptedIOException is
        // what still reports the interruption.
        if (Thread.interrupted()) {
            throw new InterruptedIOException("thread interrupted");
        }
    }

    @Override
    public List lookup(String str) {
        try {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                return ArrayHelper.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
