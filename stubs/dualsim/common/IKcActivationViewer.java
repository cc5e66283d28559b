// Stand-in for the carrier (King Card) SDK, which can't be had: the activation page's web view.
package dualsim.common;

import android.webkit.WebView;

public interface IKcActivationViewer {
    WebView getWebView();

    void startLoad();

    void onDestroy();
}
