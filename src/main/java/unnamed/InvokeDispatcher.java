/*
 * A function that picks its action by type. Type 0 builds a center-cropped ImageView showing the
 * default icon for the given Context. Any other type runs DELETE FROM user_black on the given
 * connection and returns the changed-row count as an Integer. Any Throwable is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.room.util.SQLiteConnectionUtil;

public final class InvokeDispatcher implements Function1 {
    public final int type;

    public InvokeDispatcher(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    Context context = (Context) obj;
                    context.getClass();
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(com.peltavan.android.full.user.R.mipmap.icon_pc_default);
                    return imageView;
                default:
                    SqlDatabase connection = (SqlDatabase) obj;
                    connection.getClass();
                    SqlStatement sqlStatementPrepare = connection.prepare("DELETE FROM user_black");
                    try {
                        sqlStatementPrepare.step();
                        // The changed-row count is read after step and before close, so it
                        // reflects this delete.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                    } finally {
                        // The statement is closed even when step or the count throws.
                        sqlStatementPrepare.close();
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
