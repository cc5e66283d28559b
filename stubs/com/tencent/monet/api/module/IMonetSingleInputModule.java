/*
 * Stand-in for the Monet post-processing SDK's single-input module type (com.tencent.monet.api.module,
 * not in the tree); its native modules are not rebuilt.
 */
package com.tencent.monet.api.module;

public interface IMonetSingleInputModule {
}
