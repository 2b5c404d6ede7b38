// Host platform stand-in.
package kd.bos.form;

import kd.bos.entity.datamodel.*;

public interface IFormView {
	AbstractFormDataModel getModel();
	<T> T getControl(String key);
	FormShowParameter getFormShowParameter();
	IFormView getParentView();
	IFormView getViewNoPlugin(String pageId);
	void showForm(FormShowParameter parameter);
	void updateView(String key);
	void close();
}
