// Host platform stand-in.
package kd.bos.form;

import java.util.*;

public class FormShowParameter {
	private final String pageId = UUID.randomUUID().toString();
	private final Map<String, Object> customParams = new HashMap<>();
	private String formId, appId, parentPageId;
	private CloseCallBack closeCallBack;

	public String getPageId() { return pageId; }
	public String getFormId() { return formId; }
	public void setFormId(String formId) { this.formId = formId; }
	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getParentPageId() { return parentPageId; }
	public void setParentPageId(String parentPageId) { this.parentPageId = parentPageId; }
	public Object getCustomParam(String name) { return customParams.get(name); }
	public Map<String, Object> getCustomParams() { return customParams; }
	public void setCustomParam(String name, Object value) { customParams.put(name, value); }
	public CloseCallBack getCloseCallBack() { return closeCallBack; }
	public void setCloseCallBack(CloseCallBack closeCallBack) { this.closeCallBack = closeCallBack; }
}
