/*
 * Holds banner content from the server. BannerFragment puts headerContent into its header text
 * view and wraps messageContent in styled HTML for its WebView. Every field is a plain string,
 * stored and returned unchanged by its accessors.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

public class BannerModel {
    public String headerContent;

    public String image;
    public String messageContent;

        public String getHeaderContent() {
        return headerContent;
    }

    public String getImage() {

        return image;

        }

    public String getMessageContent() {

        return messageContent;

        }

    public void setHeaderContent(String headerContent) {
            this.headerContent = headerContent;
            }

    public void setImage(String image) {

            this.image = image;

            }

    public void setMessageContent(String messageContent) {

            this.messageContent = messageContent;

            }
}
