/*
 * Holds one row of a linear system: an optional defined variable, a constant and coefficients kept
 * in a RowVariables store. Builders add inequality terms, and getPivotCandidate picks an entering
 * variable. setVariable rebinds and normalizes the row. removeVariable and updateFromRow
 * substitute known values or other rows into it, and flag the row and its SolverSystem when no
 * coefficients remain.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayRow implements SolverSystem.Row {
    /**
     * Variable this row defines; setVariable resets its definitionId to -1 when it replaces it.
     */
    public LinearVariable variable = null;
    public float constantValue = 0.0f;
    public final ArrayList<LinearVariable> variables = new ArrayList<>();
    public RowVariables rowVariables;
    public boolean isSimpleDefinition = false;

    public interface RowVariables {
        void addToVariable(LinearVariable GoogleSolverVariable, float f);

        void clear();

        void divideByAmount(float f);

        int getSize();

        float getValueAt(int i);

        LinearVariable getVariable(int i);

        float getVariableValue(LinearVariable GoogleSolverVariable);

        boolean hasVariable(LinearVariable GoogleSolverVariable);

        void invalidate();

        float mergeRow(ArrayRow arrayRow, boolean z);

        void putVariable(LinearVariable GoogleSolverVariable, float f, boolean z);

        float removeVariable(LinearVariable GoogleSolverVariable, boolean z);
    }

    public ArrayRow(PathSegments pathSegments) {
        this.rowVariables = new LinkedRowVariables(this, pathSegments);
    }

    /**
     * Leaves rowVariables null, so it must be assigned before any other method is called.
     */
    public ArrayRow() {
    }

    @Override
    public LinearVariable pickPivot(boolean[] zArr) {
        return getPivotCandidate(zArr, null);
    }

    /**
     * Calls createErrorVariable twice with the same argument, adding the first result with
     * coefficient 1 and the second with -1.
     */
    public final void addSingleError(SolverSystem system, int i) {
        this.rowVariables.addToVariable(system.createErrorVariable(i), 1.0f);
        this.rowVariables.addToVariable(system.createErrorVariable(i), -1.0f);
    }

    /**
     * Adds the three variables with signs -1, +1, +1 and stores the margin as the constant; a
     * negative margin is stored as its absolute value and every sign flips. Example: margin -5
     * gives constant 5 and signs +1, -1, -1, and margin 0 leaves the constant as it was.
     */
    public final void createRowGreaterThan(LinearVariable GoogleSolverVariable, LinearVariable GoogleSolverVariable2, LinearVariable GoogleSolverVariable3, int f) {
        boolean f2 = false;
        if (f != 0) {
            if (f < 0) {
                f *= -1;
                f2 = true;
            }
            this.constantValue = f;
        }
        if (!f2) {
            this.rowVariables.addToVariable(GoogleSolverVariable, -1.0f);
            this.rowVariables.addToVariable(GoogleSolverVariable2, 1.0f);
            this.rowVariables.addToVariable(GoogleSolverVariable3, 1.0f);
            return;
        }
        this.rowVariables.addToVariable(GoogleSolverVariable, 1.0f);
        this.rowVariables.addToVariable(GoogleSolverVariable2, -1.0f);
        this.rowVariables.addToVariable(GoogleSolverVariable3, -1.0f);
    }

    /**
     * Same as createRowGreaterThan except that the third variable takes the opposite sign: margin
     * 3 gives constant 3 and signs -1, +1, -1.
     */
    public final void createRowLowerThan(LinearVariable GoogleSolverVariable, LinearVariable GoogleSolverVariable2, LinearVariable GoogleSolverVariable3, int f) {
        boolean f2 = false;
        if (f != 0) {
            if (f < 0) {
                f *= -1;
                f2 = true;
            }
            this.constantValue = f;
        }
        if (!f2) {
            this.rowVariables.addToVariable(GoogleSolverVariable, -1.0f);
            this.rowVariables.addToVariable(GoogleSolverVariable2, 1.0f);
            this.rowVariables.addToVariable(GoogleSolverVariable3, -1.0f);
            return;
        }
        this.rowVariables.addToVariable(GoogleSolverVariable, 1.0f);
        this.rowVariables.addToVariable(GoogleSolverVariable2, -1.0f);
        this.rowVariables.addToVariable(GoogleSolverVariable3, 1.0f);
    }

    public boolean isEmpty() {
        // True only when there is no defined variable, the constant is exactly 0 and no
        // coefficients are stored.
        return this.variable == null && this.constantValue == 0.0f && this.rowVariables.getSize() == 0;
    }

    /**
     * Keeps the most negative coefficient among SLACK and ERROR variables, skipping zero or
     * positive ones, those flagged in zArr by id, and the given variable. Coefficients slack -2,
     * error -5 and slack -1 return the error variable; null comes back if nothing qualifies.
     */
    public final LinearVariable getPivotCandidate(boolean[] zArr, LinearVariable GoogleSolverVariable) {
        int variable = this.rowVariables.getSize();
        LinearVariable GoogleSolverVariable2 = null;
        float f = 0.0f;
        for (int i = 0; i < variable; i++) {
            float f2 = this.rowVariables.getValueAt(i);
            if (f2 < 0.0f) {
                LinearVariable GoogleSolverVariable3 = this.rowVariables.getVariable(i);
                if ((zArr == null || !zArr[GoogleSolverVariable3.id]) && GoogleSolverVariable3 != GoogleSolverVariable) {
                    LinearVariable.Type type = GoogleSolverVariable3.type;
                    if ((type == LinearVariable.Type.SLACK || type == LinearVariable.Type.ERROR) && f2 < f) {
                        f = f2;
                        GoogleSolverVariable2 = GoogleSolverVariable3;
                    }
                }
            }
        }
        return GoogleSolverVariable2;
    }

    public final void setVariable(LinearVariable GoogleSolverVariable) {
        LinearVariable GoogleSolverVariable2 = this.variable;
        if (GoogleSolverVariable2 != null) {
            // The old defined variable goes back into the row with coefficient -1, undoing its
            // earlier removal.
            this.rowVariables.addToVariable(GoogleSolverVariable2, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        // The removed coefficient, negated, becomes the divisor: a coefficient of -2 halves the
        // constant and every remaining coefficient, so the new variable ends with unit weight, and
        // a divisor of exactly 1 skips the division.
        float removeVariable = this.rowVariables.removeVariable(GoogleSolverVariable, true) * -1.0f;
        this.variable = GoogleSolverVariable;
        if (removeVariable == 1.0f) {
            return;
        }
        this.constantValue /= removeVariable;
        this.rowVariables.divideByAmount(removeVariable);
    }

    public final void removeVariable(SolverSystem system, LinearVariable GoogleSolverVariable, boolean z) {
        // Only variables with a final value are substituted; for any other variable the row is
        // left unchanged.
        if (GoogleSolverVariable.isFinalValue) {
            float variableValue = this.rowVariables.getVariableValue(GoogleSolverVariable);
            // Folds value times coefficient into the constant: value 10, coefficient 3 and
            // constant 2 give 32.
            this.constantValue = (GoogleSolverVariable.computedValue * variableValue) + this.constantValue;
            this.rowVariables.removeVariable(GoogleSolverVariable, z);
            if (z) {
                GoogleSolverVariable.removeFromRow(this);
            }
            if (this.rowVariables.getSize() == 0) {
                this.isSimpleDefinition = true;
                system.hasSimpleDefinition = true;
            }
        }
    }

    public void updateFromRow(SolverSystem system, ArrayRow ArrayRow, boolean z) {
        // mergeRow returns the factor applied to the other row's terms, and the other row's
        // constant is scaled by the same factor and added.
        float mergeRow = this.rowVariables.mergeRow(ArrayRow, z);
        this.constantValue = (ArrayRow.constantValue * mergeRow) + this.constantValue;
        // With the flag set, the other row must have a defined variable, since its removeFromRow
        // is called.
        if (z) {
            ArrayRow.variable.removeFromRow(this);
        }
        // Unlike removeVariable, a simple definition here also needs this row to have a defined
        // variable.
        if (this.variable != null && this.rowVariables.getSize() == 0) {
            this.isSimpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Omits a coefficient of 1, skips null and zero entries, and appends 0.0 when no term was
     * printed. With no variable, constant 0 and coefficients x -1 and y 2, it gives 0 = - x + 2.0
     * y.
     */
    public String toString() {
        String result = (this.variable == null ? "0" : "" + this.variable).concat(" = ");
        boolean z;
        if (this.constantValue != 0.0f) {
            result = StringBuilders.of(result).append(this.constantValue).toString();
            z = true;
        } else {
            z = false;
        }
        int size = this.rowVariables.getSize();
        for (int i = 0; i < size; i++) {
            LinearVariable GoogleSolverVariable = this.rowVariables.getVariable(i);
            if (GoogleSolverVariable != null) {
                float valueAt = this.rowVariables.getValueAt(i);
                if (valueAt != 0.0f) {
                    String name = GoogleSolverVariable.toString();
                    if (!z) {
                        if (valueAt < 0.0f) {
                            result = result.concat("- ");
                            valueAt *= -1.0f;
                        }
                    } else if (valueAt > 0.0f) {
                        result = result.concat(" + ");
                    } else {
                        result = result.concat(" - ");
                        valueAt *= -1.0f;
                    }
                    if (valueAt == 1.0f) {
                        result = result.concat(name);
                    } else {
                        result = result + valueAt + " " + name;
                    }
                    z = true;
                }
            }
        }
        return !z ? result.concat("0.0") : result;
    }
}
