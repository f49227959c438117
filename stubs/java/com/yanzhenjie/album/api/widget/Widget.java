/* Stand-in for Album 2.0.x (com.yanzhenjie.album.api.widget): the served aar needs artifacts no
   registry here serves. Only the members that the app calls. The chooser dialog uses the title;
   the colours and button style are accepted and not used. */
package com.yanzhenjie.album.api.widget;

import android.content.Context;

/**
 * Both builder factories here return the same plain builder and ignore the context, unlike Album,
 * whose dark and light builders give widgets of different UI styles.
 */
public class Widget {

    private final String title;

    private Widget(Builder builder) {
        this.title = builder.title;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static Builder newLightBuilder(Context context) {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder toolBarColor(int color) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder mediaItemCheckSelector(int normalColor, int highLightColor) {
            return this;
        }

        public Builder bucketItemCheckSelector(int normalColor, int highLightColor) {
            return this;
        }

        public Builder buttonStyle(ButtonStyle buttonStyle) {
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }

    public static class ButtonStyle {

        private ButtonStyle() {
        }

        public static Builder newLightBuilder(Context context) {
            return new Builder();
        }

        public static class Builder {

            private Builder() {
            }

            public Builder setButtonSelector(int normalColor, int highLightColor) {
                return this;
            }

            public ButtonStyle build() {
                return new ButtonStyle();
            }
        }
    }
}
