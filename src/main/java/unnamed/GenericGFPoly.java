/*
 * Holds a polynomial over a GenericGF field as a coefficient array ordered from the highest degree
 * down, and does arithmetic on it. Coefficients add by XOR, and products go through
 * field.multiply. The constructor strips leading zeros, so each instance either starts with a
 * nonzero coefficient or is the single-element array {0}. isZero, getDegree and the early returns
 * in the arithmetic methods depend on that. Methods that combine two polynomials log an error and
 * return null when the fields differ.
 */
package unnamed;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GenericGF field;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            // fail() always throws
            ErrorContext.fail();
            throw null;
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Skips past the leading zeros. For example, {0,0,3,1} stops at index 2 and keeps {3,1},
        // while {0,0,0} becomes {0}.
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
        } else {
            this.coefficients = new int[coefficientsLength - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        GenericGFPoly smaller;
        GenericGFPoly larger;
        if (!this.field.equals(other.field)) {
            Logger3.error("GenericGFPolys do not have same GenericGF field");
            return null;
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                smaller = other;
                larger = this;
            } else {
                smaller = this;
                larger = other;
            }
            // Aligns the shorter array to the low-degree end. The first lengthDiff terms are
            // copied from the larger array and the rest are XORed in pairs. For example, {1,2,3}
            // and {4,5} give lengthDiff 1 and {1,6,6}; equal inputs give all zeros, which the
            // constructor turns into {0}.
            int[] sumDiff = new int[larger.coefficients.length];
            int lengthDiff = larger.coefficients.length - smaller.coefficients.length;
            System.arraycopy(larger.coefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.coefficients.length; i++) {
                sumDiff[i] = smaller.coefficients[i - lengthDiff] ^ larger.coefficients[i];
            }
            return new GenericGFPoly(this.field, sumDiff);
        }
    }

    public final int evaluateAt(int a) {
        if (a == 0) {
            // At x=0 only the constant term is left.
            return getCoefficient(0);
        }
        int[] coefficients = this.coefficients;
        if (a == 1) {
            // At x=1 every power is 1, so the value is the XOR of all the coefficients.
            int result = 0;
            for (int coefficient : coefficients) {
                GenericGF genericGF = GenericGF.defaultField;
                result ^= coefficient;
            }
            return result;
        }
        // Uses Horner's rule from the highest term: for {c2,c1,c0} it computes (c2·a ^ c1)·a ^ c0,
        // with field multiplication.
        int result2 = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result2 = this.field.multiply(a, result2) ^ coefficients[i];
        }
        return result2;
    }

    public final int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree 0 maps to the last element. A degree above getDegree() gives a negative index and
        // throws.
        return coefficients[(coefficients.length - 1) - degree];
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Holds only because the constructor normalizes the array: a nonzero polynomial never
        // starts with 0.
        return this.coefficients[0] == 0;
    }

    public final GenericGFPoly multiplyScalar(int scalar) {
        if (scalar == 0) {
            return this.field.zero;
        } else if (scalar == 1) {
            return this;
        } else {
            int size = this.coefficients.length;
            int[] product = new int[size];
            for (int i = 0; i < size; i++) {
                product[i] = this.field.multiply(this.coefficients[i], scalar);
            }
            return new GenericGFPoly(this.field, product);
        }
    }

    public final GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree >= 0) {
            GenericGF field = this.field;
            if (coefficient == 0) {
                return field.zero;
            } else {
                // The extra degree slots stay 0, which shifts every term up by degree. For
                // example, {3,1} with degree 2 gives {3·c,1·c,0,0}, where c is the coefficient.
                int[] product = new int[(this.coefficients.length + degree)];
                for (int i = 0; i < this.coefficients.length; i++) {
                    product[i] = this.field.multiply(this.coefficients[i], coefficient);
                }
                return new GenericGFPoly(field, product);
            }
        } else {
            ErrorContext.fail();
            return null;
        }
    }

    public final GenericGFPoly multiply(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            Logger3.error("GenericGFPolys do not have same GenericGF field");
            return null;
        } else if (isZero() || other.isZero()) {
            return this.field.zero;
        } else {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Degrees add, so the product has aLength+bLength-1 terms. Each pair i,j adds into
            // slot i+j by XOR; for example, two degree-1 polynomials give 3 slots.
            int[] product = new int[((aLength + bLength) - 1)];
            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    product[i + j] ^= this.field.multiply(aCoeff, bCoefficients[j]);
                }
            }
            return new GenericGFPoly(this.field, product);
        }
    }

    @Override
    public final String toString() {
        int degree;
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        // Walks from the highest degree down to 0 and skips zero terms. Each coefficient is
        // printed as a power of a through the field's logTable, with 1 when its log is 0. A
        // coefficient of 1 is left out except on the constant term.
        int d = getDegree();
        while (d >= 0) {
            int coefficient = getCoefficient(d);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    degree = -coefficient;
                } else {
                    if (sb.length() > 0) {
                        sb.append(" + ");
                    }
                    degree = coefficient;
                }
                if (d == 0 || degree != 1) {
                    GenericGF genericGF = this.field;
                    if (degree == 0) {
                        genericGF.getClass();
                        ErrorContext.fail();
                        return null;
                    }
                    int alphaPower = genericGF.logTable[degree];
                    if (alphaPower == 0) {
                        sb.append('1');
                    } else if (alphaPower == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(alphaPower);
                    }
                }
                if (d != 0) {
                    if (d == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(d);
                    }
                }
            }
            d--;
        }
        return sb.toString();
    }
}
