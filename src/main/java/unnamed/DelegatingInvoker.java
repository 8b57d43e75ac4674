/*
 * Dispatches one untyped callback to one of three actions chosen by kind. Kind 0 updates a
 * MineFragment's user view. Kind 1 forwards to RoomConnectionManager.a with a
 * SupportSQLiteDatabase. Any other kind draws the target Drawable into a DrawingScope. target must
 * have the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.room.RoomConnectionManager;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DelegatingInvoker implements Invokable1 {
    public final int kind;

    public final Object target;

    public DelegatingInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {

            case 0:
                ((MineFragment) target).updateUserView((UserInfo) obj);
                return UnitResult.INSTANCE;

            case 1:
                RoomConnectionManager roomConnectionManager = (RoomConnectionManager) target;
                SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
                // This branch returns whatever RoomConnectionManager.a returns; the other two
                // return UnitResult.INSTANCE.
                return RoomConnectionManager.a(roomConnectionManager, supportSQLiteDatabase);

            default: {
                Drawable drawable = (Drawable) target;
                DrawingScope drawingScope = (DrawingScope) obj;
                DrawingCanvas canvas = drawingScope.getDrawingContext().getCanvas();
                // the size is packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawingScope.getSize() >> 32)),
                        (int) Float.intBitsToFloat((int) (drawingScope.getSize() & 0xffffffffL)));
                // Bounds are reset from the scope's current size on each call, truncated toward
                // zero; e.g. a 120.7 by 48.2 size gives bounds 0, 0, 120, 48.
                drawable.draw(CanvasInterop.nativeCanvas(canvas));
                return UnitResult.INSTANCE;
            }
        }
    }
}
