// Stand-in for the uni-app host's callback (the host is not served by any registry): the page's
// function that a module method answers.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
