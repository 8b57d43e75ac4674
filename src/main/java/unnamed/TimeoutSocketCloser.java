/*
 * Timeout handler for a socket: it builds SocketTimeoutException instances chained to an optional
 * cause, and on timeout closes the socket, logging rather than throwing when the close fails.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TimeoutSocketCloser extends AsyncTimeoutBase {
  public TimeoutSocketCloser(Socket socket) {
    this.socket = socket;
  }

  @Override
  public final IOException newTimeoutException(IOException iOException) {
    SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
    // A null cause leaves the exception without one.
    if (iOException != null) {
      socketTimeoutException.initCause(iOException);
    }
    return socketTimeoutException;
  }

  @Override
  public final void closeSocket() {
    Socket socket;
    socket = this.socket;
    try {
      socket.close();
    } catch (Exception e) {
      Logger logger;
      logger = OkioUtil.logger;
      Level level = Level.WARNING;
      StringBuilder sb = new StringBuilder();
      sb.append("Failed to close timed out socket ");
      sb.append(socket);
      logger.log(level, sb.toString(), e);
    } catch (AssertionError assertionError) {
      // An AssertionError is swallowed only when OkioUtil recognizes it as the Android getsockname
      // case; any other is rethrown.
      if (!OkioUtil.isAndroidGetsocknameError(assertionError)) {
        throw assertionError;
      }
      OkioUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, assertionError);
    }
  }

  public final Socket socket;
}
