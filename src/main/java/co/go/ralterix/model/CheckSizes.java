package co.go.ralterix.model;

/**
 * Sizes offered by find-a-fit, and the fee it charges.
 */
public class CheckSizes {

    private Size_options[] size_options;
    private String convenience_fee;

    public Size_options[] getSize_options() {
        return size_options;
    }

    public String getConvenience_fee() {
        return convenience_fee;
    }

    /**
     * One size option and the sizes that go with it.
     */
    public static class Size_options {
        private String display;
        private Possible_sizes[] possible_sizes;

        public String getDisplay() {
            return display;
        }

        public Possible_sizes[] getPossible_sizes() {
            return possible_sizes;
        }

        public static class Possible_sizes {
            private String display;

            public String getDisplay() {
                return display;
            }
        }
    }
}
