/*
 * Collects timed three-value points with a waveform shape and turns them into a spline. addPoint
 * appends at pointCount; buildCurve sorts the points by time, drops repeated times and passes the
 * result to SplineCurve.create. computeWave gives the waveform value for a phase. The points,
 * times and pointCount fields are shared state that addPoint fills and buildCurve reorders in
 * place.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.Format;

public abstract class WaveCurve {
   public String name;
   public SplineCurve curve;
   public float amplitude;
   public boolean periodic;
   public int pointCount;
   public int shape;
   public int[] times;
   public float[][] points;
   public float[] offsets;
   public long startTime;

   /**
    * t is in cycles, so the trigonometric shapes use 2π·t. e.g. at t = 0.25, shape 3 gives (1.5 %
    * 2) - 1 = 0.5, shape 4 gives -0.5, shape 6 gives 1, and the default sine gives 1.
    */
   public final float computeWave(float t) {
      float value;
      switch (this.shape) {
         case 1:
            value = Math.signum(t * 6.2831855F);
            break;
         case 2:
            value = 1.0F - Math.abs(t);
            break;
         case 3:
            value = (t * 2.0F + 1.0F) % 2.0F - 1.0F;
            break;
         case 4:
            value = 1.0F - (t * 2.0F + 1.0F) % 2.0F;
            break;
         case 5:
            value = (float)Math.cos(t * 6.2831855F);
            break;
         case 6:
            t = 1.0F - Math.abs(t * 4.0F % 4.0F - 2.0F);
            value = 1.0F - t * t;
            break;
         default:
            value = (float)Math.sin(t * 6.2831855F);
      }

      return value;
   }

   /**
    * Precondition: times and points must already be sized past pointCount, with each points row
    * holding at least three floats. shape keeps the largest type seen, e.g. adding 5 then 2 leaves
    * 5.
    */
   public void addPoint(float v0, float v1, float v2, int time, int shapeType) {
      int[] times = this.times;
      int index = this.pointCount;
      times[index] = time;
      float[] point = this.points[index];
      point[0] = v0;
      point[1] = v1;
      point[2] = v2;
      this.shape = Math.max(this.shape, shapeType);
      ++this.pointCount;
   }

   public void buildCurve(int curveType) {
      float[][] points = this.points;
      int[] times = this.times;
      int count = this.pointCount;
      // With no points, it prints an error and returns, leaving curve as it was.
      if (count == 0) {
         System.err.println("Error no points added to " + this.name);
         return;
      }
      // 用显式栈做快速排序，按 time 排序 times/points
      int[] stack = new int[times.length + 10];
      // The stack holds (high, low) pairs. Each partition puts the pivot at store, rewrites the
      // current pair to the left range and pushes the right range. Rows in points move with their
      // times, so each time keeps its values.
      stack[0] = count - 1;
      stack[1] = 0;
      int top = 2;
      while (top > 0) {
         int lowSlot = top - 1;
         int low = stack[lowSlot];
         int highSlot = top - 2;
         int high = stack[highSlot];
         if (low < high) {
            int pivot = times[high];
            int scan = low;
            int store = scan;
            for (; scan < high; scan++) {
               int time = times[scan];
               if (time <= pivot) {
                  int swapTime = times[store];
                  times[store] = time;
                  times[scan] = swapTime;
                  float[] swapPoint = points[store];
                  points[store] = points[scan];
                  points[scan] = swapPoint;
                  store++;
               }
            }
            int swapTime = times[store];
            times[store] = times[high];
            times[high] = swapTime;
            float[] swapPoint = points[store];
            points[store] = points[high];
            points[high] = swapPoint;
            stack[highSlot] = store - 1;
            stack[lowSlot] = low;
            int nextSlot = top + 1;
            stack[top] = high;
            top += 2;
            store++;
            stack[nextSlot] = store;
            continue;
         }
         top = highSlot;
      }

      int unique = 0;
      for (int k = 1; k < times.length; k++) {
         if (times[k] != times[k - 1]) {
            unique++;
         }
      }
      if (unique == 0) {
         unique = 1;
      }

      double[] timePoints = new double[unique];
      int[] dims = new int[2];
      dims[1] = 3;
      dims[0] = unique;
      double[][] values = (double[][])Array.newInstance(double.class, dims);
      int index = 0;
      for (int k = 0; k < this.pointCount; k++) {
         // Only the first point of each run of equal times is kept. Because the sort is not
         // stable, insertion order does not decide which duplicate survives. Times are scaled by
         // 0.01, e.g. 50 becomes 0.5.
         if (k <= 0 || times[k] != times[k - 1]) {
            timePoints[index] = times[k] * 0.01;
            double[] row = values[index];
            float[] point = points[k];
            row[0] = point[0];
            row[1] = point[1];
            row[2] = point[2];
            index++;
         }
      }

      this.curve = SplineCurve.create(curveType, timePoints, values);
   }

   @Override
   public final String toString() {
      String text = this.name;
      Format format = new DecimalFormat("##.##");

      for(int i = 0; i < this.pointCount; ++i) {
         StringBuilder builder = new StringBuilder();
         builder.append(text);
         builder.append("[");
         builder.append(this.times[i]);
         builder.append(" , ");
         builder.append(format.format(this.points[i]));
         builder.append("] ");
         text = builder.toString();
      }

      return text;
   }
}
