package co.go.ralterix.model;

/**
 * Texts shown while a list refreshes, grouped by screen type.
 */
public class SpeakDataModel {

    private PullToRefreshText[] pull_to_refresh_texts;

    public PullToRefreshText[] getPull_to_refresh_texts() {
        return pull_to_refresh_texts;
    }

    /**
     * The texts for a screen type: 0 feed, 1 cart, 2 payment, 3 feed list. A type outside the
     * array falls back to the first group.
     */
    public PullToRefreshText getTypeRefreshText(int type) {
        if (type >= 0 && type < pull_to_refresh_texts.length) {
            return pull_to_refresh_texts[type];
        }
        return pull_to_refresh_texts[0];
    }

    public static class PullToRefreshText {
        private TextData[] data;

        public TextData[] getData() {
            return data;
        }
    }

    public static class TextData {
        private String text;

        public String getText() {
            return text;
        }
    }
}
