/*
 * Provides binomial coefficients and uses them to rank a sequence of element widths among all
 * sequences with the same total, subject to the min limit and fill option.
 */
package scan;

public final class Combinatorics {
    // Number of ways to choose k items out of n
    static int binomial(int n, int k) {
        // Multiplies n down to the larger of k and n - k and divides by 1 up to the smaller one as
        // it goes, keeping intermediate values small; binomial(5, 2) gives 5, then 20 / 2 = 10.
        int nk = n - k;
        if (nk > k) {
            int tmp = nk;
            nk = k;
            k = tmp;
        }
        int result = 1;
        int j = 1;
        int i = n;
        while (i > k) {
            result *= i;
            if (j <= nk) {
                result /= j;
                j++;
            }
            i--;
        }
        for (int j2 = j; j2 <= nk; j2++) {
            result /= j2;
        }
        return result;
    }

    // Rank of the given element widths among all width patterns of the same total
    public static int countCombinations(int[] counts, int min, boolean fill) {
        // Example with fill false and min at least 2: counts {2, 1} give 1, since width 1 for the
        // first element adds binomial(1, 0) = 1, while {1, 2} give 0.
        int count = counts.length;
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += counts[i];
        }
        int previousFilled = 0;
        int combinations = 0;
        int i2 = 0;
        while (i2 < count - 1) {
            int current = 1 << i2;
            previousFilled |= current;
            int value = 1;
            while (value < counts[i2]) {
                int restSum = sum - value;
                int elements = count - i2;
                int combins = binomial(restSum - 1, elements - 2);
                // The fill term applies only from an element's second value, and only when no
                // earlier element had width 1 or less, because a bit stays set for each element
                // whose inner loop never ran.
                if (fill && previousFilled == 0 && restSum - (elements - 1) >= elements - 1) {
                    combins -= binomial(restSum - elements, elements - 2);
                }
                if (elements - 1 > 1) {
                    int subtract = 0;
                    // Removes combinations in which a remaining element is wider than min, counted
                    // once for each element after the current one.
                    for (int x = restSum - ((elements - 1) - 1); x > min; x--) {
                        subtract += binomial((restSum - x) - 1, elements - 3);
                    }
                    combins -= subtract * ((count - 1) - i2);
                } else if (restSum > min) {
                    combins--;
                }
                combinations += combins;
                value++;
                previousFilled &= ~current;
            }
            sum -= value;
            i2++;
        }
        return combinations;
    }
}
