package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermutationMatcher {

    /**
     * The components added through {@link #addComponent}, in insertion order.
     */
    public final ArrayList items;

    public PermutationMatcher() {
        items = new ArrayList<>();
    }

    /**
     * Adds the component to the matcher for matching against constraints in
     * {@link #matchPermutation}.
     */
    public final void addComponent(Component element) {
        items.add(element);
    }

    /**
     * Tries every ordering of the components against the given constraints and returns the
     * components placed at the positions of the constraints they matched, or null when no
     * ordering matches.
     */
    public final List<Constraint> matchPermutation(
            List<Constraint> constraints
    ) {
        // There are no constraints, so nothing to match, return an empty list
        if (constraints.isEmpty()) {
            return new ArrayList<>();
        }
        // Can't possibly match if we don't have the number of expected components
        if (constraints.size() != items.size()) return null;

        // Compute all orderings of the components and try each one against the constraints.
        ArrayList<int[]> permutations = new ArrayList<>();
        int permutationLength = items.size();
        // Builds all n! orderings up front, for example 6 for 3 components, so the cost grows
        // factorially.
        generatePermutations(
                permutations,
                permutationLength,
                new int[permutationLength],
                0
        );

        Constraint[] correctOrdering = new Constraint[constraints.size()];

        match_block:
        for (int[] permutation : permutations) {
            boolean matchFound = true;
            for (int i = 0; i < items.size(); i++) {
                // An index outside the constraints is skipped; it cannot occur, as the sizes were
                // checked to be equal.
                if (permutation[i] >= constraints.size()) continue;

                Constraint component = (Constraint) items.get(i);
                Constraint givenConstraint = constraints.get(permutation[i]);

                Constraint.Kind givenKind = givenConstraint.getKind();
                // A component matches when the constraint's priority rank is at most the
                // component's rank and the kinds are equal.
                boolean samePriority =
                        givenConstraint.getPriority().rank <= component.getPriority().rank;
                matchFound &= samePriority && givenKind == component.getKind();

                if (!matchFound) {
                    // Stop inspecting this permutation and continue to the next candidate
                    continue match_block;
                }

                // The component is stored at the index of the constraint it matched, so the result
                // follows constraint order.
                correctOrdering[permutation[i]] = (Constraint) items.get(i);
            }
            if (matchFound)  {
                return Arrays.asList(correctOrdering);
            }
        }
        return null;
    }

    // Collects every arrangement of the values 0..n-1 into the remaining slots of elements.
    public static void generatePermutations(
            ArrayList<int[]> result,
            int n,
            int[] elements,
            int index
    ) {
        if (index >= elements.length) {
            result.add(elements.clone());
            return;
        }

        // Each slot takes every value not already used at an earlier index, so each result is a
        // permutation with no repeats.
        for (int i = 0; i < n; i++){
            boolean swapped = false;
            for (int j = 0; j < index; j++) {
                if (i != elements[j]) continue;
                swapped = true;
                break;
            }
            if (swapped) continue;

            elements[index] = i;
            generatePermutations(result, n, elements, index + 1);
        }
    }
}
