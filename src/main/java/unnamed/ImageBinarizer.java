/*
 * Converts a luminance image into a black-and-white bit matrix, caches it, and exposes it through
 * toString. The mode 0 constructor wraps a ThresholdBinarizer. Its toString builds the matrix on
 * first use: one histogram threshold for images under 40 pixels on either side, and per-block
 * local thresholds for larger ones. The matrix is stored on both the binarizer and this object,
 * and its text is returned, or an empty string when no threshold can be found. The mode 1
 * constructor holds a GenericGF and a list that starts with the polynomial 1; its toString falls
 * back to the default.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ImageBinarizer {
    /**
     * Set only by the constructors: 0 for a wrapped ThresholdBinarizer, 1 for a GenericGF.
     */
    public final int mode;
    public final Object source;
    /**
     * In mode 0 this holds the BitMatrix, null until the first toString. In mode 1 it holds the
     * list of GenericGFPoly.
     */
    public Cloneable cachedMatrix;

    public ImageBinarizer(ThresholdBinarizer source) {
        this.mode = 0;
        this.source = source;
    }

    @Override
    public String toString() {
        switch(this.mode) {
            case 0: {
                String text = "";
                try {
                    // The matrix is reused in order: this object's cache, then the binarizer's
                    // matrix, and only then computed.
                    if ((BitMatrix) this.cachedMatrix == null) {
                        ThresholdBinarizer binarizer = (ThresholdBinarizer) this.source;
                        BitMatrix matrix = binarizer.matrix;
                        if (matrix == null) {
                            LuminanceSource luminanceSource = binarizer.source;
                            int width = luminanceSource.width;
                            int height = luminanceSource.height;
                            if (width < 40 || height < 40) {
                                // Small images: one global threshold taken from a luminance histogram.
                                BitMatrix result = new BitMatrix(width, height);
                                // The row buffer passed to getRow is grown to at least width bytes
                                // before any row is read.
                                if (binarizer.luminances.length < width) {
                                    binarizer.luminances = new byte[width];
                                }
                                // Clears 32 buckets, so buckets must hold at least 32 entries.
                                // Each bucket covers 8 luminance levels, indexed by value>>3.
                                int i = 0;
                                int[] buckets;
                                while (true) {
                                    buckets = binarizer.buckets;
                                    if (i >= 32) {
                                        break;
                                    }
                                    buckets[i] = 0;
                                    i++;
                                }
                                // Samples the rows at one to four fifths of the height, over the
                                // middle three fifths of the width. Example: with height 30 and
                                // width 30, rows 6, 12, 18 and 24 are read, at columns 6 through
                                // 23.
                                for (int y = 1; y < 5; y++) {
                                    byte[] row = luminanceSource.getRow(height * y / 5, binarizer.luminances);
                                    int right = (width << 2) / 5;
                                    for (int x = width / 5; x < right; x++) {
                                        buckets[(row[x] & 0xff) >> 3]++;
                                    }
                                }
                                int numBuckets = buckets.length;
                                int firstPeakSize = 0;
                                int maxBucketCount = 0;
                                int firstPeak = 0;
                                // The first peak is the tallest bucket, taking the earliest one on
                                // ties. maxBucketCount ends up equal to that peak's count.
                                for (int x = 0; x < numBuckets; x++) {
                                    int count = buckets[x];
                                    if (count > firstPeakSize) {
                                        firstPeak = x;
                                        firstPeakSize = count;
                                    }
                                    if (count > maxBucketCount) {
                                        maxBucketCount = count;
                                    }
                                }
                                int secondPeak = 0;
                                int secondPeakScore = 0;
                                // The second peak favours buckets far from the first, scoring
                                // count times distance squared. Example: a bucket with 10 counts,
                                // 4 buckets from the first peak, scores 160.
                                for (int x = 0; x < numBuckets; x++) {
                                    int distance = x - firstPeak;
                                    int score = buckets[x] * distance * distance;
                                    if (score > secondPeakScore) {
                                        secondPeak = x;
                                        secondPeakScore = score;
                                    }
                                }
                                // Order the peaks so that firstPeak is the higher bucket.
                                if (firstPeak <= secondPeak) {
                                    int swap = firstPeak;
                                    firstPeak = secondPeak;
                                    secondPeak = swap;
                                }
                                // With 32 buckets this rejects peaks 2 or fewer buckets apart. The
                                // NotFoundException is caught below, and toString returns an empty
                                // string.
                                if (firstPeak - secondPeak <= numBuckets / 16) {
                                    throw NotFoundException.INSTANCE;
                                }
                                // Searches for the valley strictly between the peaks. A bucket
                                // scores higher the fewer counts it has relative to the maximum,
                                // the farther it lies from the lighter peak, and the farther it
                                // lies, squared, from the darker one. If no bucket scores, the
                                // valley stays at firstPeak-1.
                                int x = firstPeak - 1;
                                int bestValleyScore = -1;
                                int bestValley = x;
                                for (; x > secondPeak; x--) {
                                    int fromSecond = x - secondPeak;
                                    int score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromSecond * fromSecond));
                                    if (score > bestValleyScore) {
                                        bestValley = x;
                                        bestValleyScore = score;
                                    }
                                }
                                // Converts the bucket back to a luminance value; pixels strictly
                                // below it are set. Example: a valley at bucket 12 gives a black
                                // point of 96.
                                int blackPoint = bestValley << 3;
                                byte[] pixels = luminanceSource.getMatrix();
                                for (int y = 0; y < height; y++) {
                                    int offset = y * width;
                                    for (int column = 0; column < width; column++) {
                                        if ((pixels[offset + column] & 0xff) < blackPoint) {
                                            result.set(column, y);
                                        }
                                    }
                                }
                                binarizer.matrix = result;
                            } else {
                                // Larger images: a local threshold for every 8x8 block.
                                byte[] pixels = luminanceSource.getMatrix();
                                // Rounds up to whole 8-pixel blocks. Example: width 100 gives 12
                                // full blocks plus one, so subWidth is 13.
                                int subWidth = width >> 3;
                                if ((width & 7) != 0) {
                                    subWidth++;
                                }
                                int subHeight = height >> 3;
                                if ((height & 7) != 0) {
                                    subHeight++;
                                }
                                // The last block in each direction is clamped to end at the image
                                // edge, so it overlaps its neighbour. Example: with width 100,
                                // block 12 would start at 96 and is moved back to 92.
                                int maxYOffset = height - 8;
                                int maxXOffset = width - 8;
                                int[] dimensions = new int[2];
                                dimensions[1] = subWidth;
                                dimensions[0] = subHeight;
                                int[][] blackPoints = (int[][]) Array.newInstance(int.class, dimensions);
                                for (int y = 0; y < subHeight; y++) {
                                    int yOffset = y << 3;
                                    if (yOffset > maxYOffset) {
                                        yOffset = maxYOffset;
                                    }
                                    for (int x = 0; x < subWidth; x++) {
                                        int xOffset = x << 3;
                                        if (xOffset > maxXOffset) {
                                            xOffset = maxXOffset;
                                        }
                                        int offset = yOffset * width + xOffset;
                                        int row = 0;
                                        int sum = 0;
                                        int max = 0;
                                        int min = 255;
                                        // Sums the 8x8 block row by row. Once one row pushes the
                                        // range past 24, the inner loop adds the remaining rows
                                        // without updating min or max, and the extra row++ then
                                        // ends the outer loop. All 64 pixels are summed either
                                        // way.
                                        while (row < 8) {
                                            for (int column = 0; column < 8; column++) {
                                                int pixel = pixels[offset + column] & 0xff;
                                                sum += pixel;
                                                if (pixel < min) {
                                                    min = pixel;
                                                }
                                                if (pixel > max) {
                                                    max = pixel;
                                                }
                                            }
                                            if (max - min > 24) {
                                                while (true) {
                                                    row++;
                                                    offset += width;
                                                    if (row >= 8) {
                                                        break;
                                                    }
                                                    for (int column = 0; column < 8; column++) {
                                                        sum += pixels[offset + column] & 0xff;
                                                    }
                                                }
                                            }
                                            row++;
                                            offset += width;
                                        }
                                        // Dividing by 64 gives the block's mean.
                                        int average = sum >> 6;
                                        // A low-contrast block, with a range of 24 or less, starts
                                        // at half its minimum. Away from the top and left edges it
                                        // takes the weighted neighbour average instead when its
                                        // minimum is below that average. The left block counts
                                        // twice, plus the blocks above and above-left, all divided
                                        // by 4. Example: left 100, above 90 and above-left 80 give
                                        // 92. A minimum of 50 takes 92, while a minimum of 120
                                        // keeps 60.
                                        if (max - min <= 24) {
                                            average = min / 2;
                                            if (y > 0 && x > 0) {
                                                int[] previousRow = blackPoints[y - 1];
                                                int above = previousRow[x];
                                                int[] currentRow = blackPoints[y];
                                                int left = x - 1;
                                                int neighborAverage = (currentRow[left] * 2 + above + previousRow[left]) / 4;
                                                if (min < neighborAverage) {
                                                    average = neighborAverage;
                                                }
                                            }
                                        }
                                        blackPoints[y][x] = average;
                                    }
                                }
                                BitMatrix result = new BitMatrix(width, height);
                                for (int y = 0; y < subHeight; y++) {
                                    int yOffset = y << 3;
                                    if (yOffset > maxYOffset) {
                                        yOffset = maxYOffset;
                                    }
                                    // Clamps the centre of the 5x5 window to between 2 and
                                    // subHeight-3, so rows top-2 through top+2 exist. Height of at
                                    // least 40 guarantees subHeight is at least 5.
                                    int top = subHeight - 3;
                                    if (y < 2) {
                                        top = 2;
                                    } else if (y <= top) {
                                        top = y;
                                    }
                                    for (int x = 0; x < subWidth; x++) {
                                        int xOffset = x << 3;
                                        if (xOffset > maxXOffset) {
                                            xOffset = maxXOffset;
                                        }
                                        // Applies the same clamp to columns, from 2 to subWidth-3.
                                        int left = subWidth - 3;
                                        if (x < 2) {
                                            left = 2;
                                        } else if (x <= left) {
                                            left = x;
                                        }
                                        int sum = 0;
                                        for (int z = -2; z <= 2; z++) {
                                            int[] blackRow = blackPoints[top + z];
                                            sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2]
                                                    + sum;
                                        }
                                        // The threshold for this block is the mean of the 25
                                        // surrounding block values.
                                        int average = sum / 25;
                                        int offset = yOffset * width + xOffset;
                                        int row = 0;
                                        while (row < 8) {
                                            for (int column = 0; column < 8; column++) {
                                                // Unlike the small-image path, pixels equal to the
                                                // threshold are also set.
                                                if ((pixels[offset + column] & 0xff) <= average) {
                                                    result.set(xOffset + column, yOffset + row);
                                                }
                                            }
                                            row++;
                                            offset += width;
                                        }
                                    }
                                }
                                binarizer.matrix = result;
                            }
                            // Reads back the matrix just stored on the binarizer so both caches
                            // hold the same object.
                            matrix = binarizer.matrix;
                        }
                        this.cachedMatrix = matrix;
                    }
                    text = ((BitMatrix) this.cachedMatrix).toString();
                } catch (NotFoundException e) {
                }
                // Stays empty when the histogram path throws NotFoundException.
                return text;
            }
            default:
                // Mode 1 has no text of its own and uses Object's toString.
                return super.toString();
        }
    }

    /**
     * Seeds the list with a single GenericGFPoly over the given field, with coefficients {1}.
     */
    public ImageBinarizer(GenericGF ecParamP) {
        this.mode = 1;
        this.source = ecParamP;
        ArrayList<GenericGFPoly> var2 = new ArrayList<>();
        this.cachedMatrix = var2;
        var2.add(new GenericGFPoly(ecParamP, new int[]{1}));
    }
}
