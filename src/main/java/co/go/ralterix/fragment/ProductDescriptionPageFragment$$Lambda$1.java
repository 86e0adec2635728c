/*
 * Implements Runnable by holding one ProductDescriptionPageFragment and passing it to that class's
 * static _lambda$initiateExitAnimation$0 in run(). Its private constructor leaves lambdaFactory$
 * as the only way to create instances.
 */
package co.go.ralterix.fragment;

final class ProductDescriptionPageFragment$$Lambda$1 implements Runnable
{

    private final ProductDescriptionPageFragment fragment;

    private ProductDescriptionPageFragment$$Lambda$1(final ProductDescriptionPageFragment fragment)
    {
        this.fragment = fragment;
    }

    public static Runnable lambdaFactory$(final ProductDescriptionPageFragment fragment)
    {
        return new ProductDescriptionPageFragment$$Lambda$1(fragment);
    }

    @Override
    public void run()
    {
        ProductDescriptionPageFragment._lambda$initiateExitAnimation$0(fragment);
    }
}
