// Injected beside the JS API: a long press on a picture of the page asks the app to save it.
(function (d) {
    d.addEventListener("contextmenu", function (e) {
        var t = e.target;
        if (t && t.tagName === "IMG" && window.TenvideoJSBridge && TenvideoJSBridge.saveImage) {
            e.preventDefault();
            TenvideoJSBridge.saveImage({url: t.src});
        }
    }, true);
})(document);
