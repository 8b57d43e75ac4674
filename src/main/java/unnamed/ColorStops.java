/*
 * Holds gradient color stops as two parallel arrays of equal length, where colors[i] sits at
 * positions[i]; callers pass their own lists or get evenly spaced stops.
 */
package unnamed;

import java.util.ArrayList;

public final class ColorStops {
    public final int[] colors;
    public final float[] positions;

    /**
     * Unboxes each element in order; positions must hold at least colors.size() Float values, or
     * the get or cast throws.
     */
    public ColorStops(ArrayList colors, ArrayList positions) {
        int size = colors.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = (Integer) colors.get(i);
            this.positions[i] = (Float) positions.get(i);
        }
    }

    public ColorStops(int firstColor, int lastColor) {
        this.colors = new int[]{firstColor, lastColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public ColorStops(int firstColor, int secondColor, int thirdColor) {
        this.colors = new int[]{firstColor, secondColor, thirdColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
