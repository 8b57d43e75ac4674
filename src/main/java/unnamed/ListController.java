/*
 * Declares getters for state, index, count, values and result, plus five lifecycle commands.
 */
package unnamed;

import java.util.Map;

public interface ListController {
    int getState();

    int getIndex();

    int getCount();

    Map getValues();

    ListResult getResult();

    void reset();

    void start();

    void stop();

    void pause();

    void resume();
}
