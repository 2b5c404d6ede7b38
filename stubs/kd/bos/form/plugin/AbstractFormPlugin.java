// Host platform stand-in.
package kd.bos.form.plugin;

import java.util.*;
import kd.bos.entity.datamodel.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.form.*;
import kd.bos.form.control.events.*;
import kd.bos.form.events.*;

public abstract class AbstractFormPlugin implements ClickListener {
	private IFormView view;

	public void setView(IFormView view) { this.view = view; }
	public IFormView getView() { return view; }
	public AbstractFormDataModel getModel() { return view.getModel(); }
	public <T> T getControl(String key) { return view.getControl(key); }
	public void registerListener(EventObject e) {}
	public void afterCreateNewData(EventObject e) {}
	public void beforeBindData(EventObject e) {}
	public void propertyChanged(PropertyChangedArgs e) {}
	public void closedCallBack(ClosedCallBackEvent e) {}
	@Override
	public void click(EventObject evt) {}
}
