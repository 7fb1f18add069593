package com.garrovo.pitbull;

/**
 * One song of the list: its title and its path on the lyrics site.
 */
class Page_Activity {
    private final String ppTitle;
    private final String ppLink;

    /**
     * Both fields are set once here and never change afterwards.
     */
    Page_Activity(String title, String link) {
        this.ppTitle = title;
        this.ppLink = link;
    }

    String getTitle() {
        return ppTitle;
    }

    String getLink() {
        return ppLink;
    }
}
