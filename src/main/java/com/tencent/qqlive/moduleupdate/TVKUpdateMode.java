/*
 * Holds the download details parsed from the update response: URL, file name, new version, MD5 and
 * the "ret" string, as plain mutable fields. SaveJsonData fills all five before handing the object
 * to TVKUpdateRev.startSendAndRecv.
 */
package com.tencent.qqlive.moduleupdate;

/**
 * 存升级版本信息
 */
public class TVKUpdateMode {

    private String updateUrl;
    private String moduleNameString;
    private String moduleVersionString;
    private String moduleMD5String;
    /**
     * Holds the response's "ret" value as text; no conversion to a flag happens here.
     */
    private String isNeedUpdateString;

	/**
	 * Every field stays null until its setter runs.
	 */
	public TVKUpdateMode() {
		
	}
	
	public String getIsNeedUpdateString() {
		return isNeedUpdateString;
	}



	public String getModuleMD5String() {
		return moduleMD5String;
	}



	public String getModuleNameString() {
		return moduleNameString;
	}



	public String getModuleVersionString() {
		return moduleVersionString;
	}



	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setIsNeedUpdateString(String isNeedUpdateString) {
		this.isNeedUpdateString = isNeedUpdateString;
	}
	
	public void setModuleMD5String(String moduleMD5String) {
		this.moduleMD5String = moduleMD5String;
	}


	public void setModuleNameString(String moduleNameString) {
		this.moduleNameString = moduleNameString;
	}


	public void setModuleVersionString(String moduleVersionString) {
		this.moduleVersionString = moduleVersionString;
	}


	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

}
