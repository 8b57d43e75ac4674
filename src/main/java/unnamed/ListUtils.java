/*
 * Groups an index-from-end lookup, an always-throwing HttpException helper and a piecewise
 * DoubleFunction curve.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.alipay.android.phone.mrpc.core.HttpException;

import java.util.ArrayList;

public final class ListUtils implements DoubleFunction {
    /**
     * pos 1 returns the last element; 0 or a value above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int pos, ArrayList elements) {
        return elements.get(elements.size() - pos);
    }

    public static void throwHttpError(Integer statusCode, Object errorData) throws HttpException {
        throw new HttpException(statusCode, String.valueOf(errorData));
    }

    @Override
    public double invoke(double v) {
        double magnitude = v < 0 ? -v : v;
        // The curve is odd in v: -0.5 maps to -(0.5261^2.4), about -0.214.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, v);
    }
}
