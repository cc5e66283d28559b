package com.tencent.qqlive.qadskin;

/**
 * Told when the host app changes its skin.
 */
public interface IQAdSkinChangedListener {
    void onSkinChanged(QAdSkinType skinType);
}
