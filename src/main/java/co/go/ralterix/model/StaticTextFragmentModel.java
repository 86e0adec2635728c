package co.go.ralterix.model;

import java.io.Serializable;

/**
 * What a static page shows: a url, html or plain text. isWeb, feedbackPage and closetPage are
 * set on the client and choose how the page is shown.
 */
public class StaticTextFragmentModel implements Serializable {

    private String title;
    private String description;
    private String url;
    private String htmlData;
    private String params;
    public boolean isWeb;
    private boolean feedbackPage;
    private boolean closetPage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isFeedbackPage() {
        return feedbackPage;
    }

    public void setFeedbackPage(boolean feedbackPage) {
        this.feedbackPage = feedbackPage;
    }

    public boolean isClosetPage() {
        return closetPage;
    }

    public void setClosetPage(boolean closetPage) {
        this.closetPage = closetPage;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }
}
