/*
 * Implements Comparator by capturing an int array and a list once, then forwarding each pair to
 * ProductDescriptionPageFragment._lambda$shuffleImages$1 together with those captured values.
 * Instances come only from lambdaFactory$.
 */
package co.go.ralterix.fragment;

import co.go.ralterix.model.ImageDetails;

import java.util.ArrayList;
import java.util.Comparator;

final class ProductDescriptionPageFragment$$Lambda$2 implements Comparator
{

    private final int[] values;

    private final ArrayList list;

    private ProductDescriptionPageFragment$$Lambda$2(final int[] values, final ArrayList list)
    {
        this.values = values;
        this.list = list;
    }

    public static Comparator lambdaFactory$(final int[] values, final ArrayList list)
    {
        return new ProductDescriptionPageFragment$$Lambda$2(values, list);
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        // Both arguments are cast to ImageDetails, so sorting anything else throws
        // ClassCastException.
        return ProductDescriptionPageFragment
                ._lambda$shuffleImages$1(values, list, (ImageDetails) lhs, (ImageDetails) rhs);
    }
}
