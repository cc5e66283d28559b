package com.tencent.qqlive.qadreport.adaction.baseaction;

/**
 * pb的adActionType
 *
 */
public interface PBAdActionType {
	/** 普通H5 **/
	int EAdActionOpenH5 = 0;
	/** 下载任务 **/
	int EAdActionDownLoad = 1 ;
	/** 打开应用 **/
	int EAdActionOpenApp = 2 ;
	/** 打开京点点H5 **/
	int EAdActionOpenJDH5 = 3;
	/** 双链路 **/
	int EAdActionDoubleLinkOpenApp = 4;
	/** 通用链接 **/
	int EAdActionUniversalLink = 5;
	/** 无行为 **/
	int EAdActionNoAction = 999;

	/** 打开微信 **/
	int EAdActionOpenWx = 100;
	/** openPage Native **/
	int EAdActionOpenNativePage = 101;
	/** openPage  微信小程序 **/
	int EAdActionOpenMiniProgram = 102;
	/** openPage  h5 canvas **/
	int EAdActionOpenCanvas = 103;
	/** openPage  h5 小游戏**/
	int EAdActionOpenMiniGame = 104;
	/** openPage VN页面 **/
	int EAdActionOpenVNPage = 105;
	/**外链表单**/
	int EAdActionOpenExternalForm = 106;
	/**智能跳转**/
	int EAdActionIntelligentJump = 107;
}
