// Host platform stand-in.
package kd.bos.form;

import java.util.*;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.*;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.plugin.AbstractFormPlugin;

public class FormView implements IFormView {
	private static final Map<String, FormView> PAGES = new HashMap<>();
	private final FormShowParameter parameter;
	private final AbstractFormDataModel model;
	private final Map<String, Object> controls = new HashMap<>();
	private FormShowParameter shownForm;
	private boolean closed;

	private FormView(FormShowParameter parameter, AbstractFormPlugin plugin) {
		this.parameter = parameter;
		model = new AbstractFormDataModel(EntityMetadataCache.getDataEntityType(parameter.getFormId()), this, plugin);
		EntityMetadataCache.getControls(parameter.getFormId()).forEach((key, kind) -> controls.put(key,
				"cardentry".equals(kind) ? new CardEntry() : "button".equals(kind) ? new Button() : new SplitContainer()));
	}

	public static FormView open(FormShowParameter parameter, AbstractFormPlugin plugin) {
		FormView view = new FormView(parameter, plugin);
		PAGES.put(parameter.getPageId(), view);
		if (plugin != null) {
			EventObject e = new EventObject(view);
			plugin.setView(view);
			plugin.registerListener(e);
			plugin.afterCreateNewData(e);
			plugin.beforeBindData(e);
		}
		return view;
	}

	@Override
	public AbstractFormDataModel getModel() { return model; }
	@Override
	public <T> T getControl(String key) { return (T) controls.get(key); }
	@Override
	public FormShowParameter getFormShowParameter() { return parameter; }
	@Override
	public IFormView getParentView() { return PAGES.get(parameter.getParentPageId()); }
	@Override
	public IFormView getViewNoPlugin(String pageId) { return PAGES.get(pageId); }
	@Override
	public void showForm(FormShowParameter child) {
		child.setParentPageId(parameter.getPageId());
		shownForm = child;
		// Opens the child page at once with no plugin, so none of its plugin events run, unlike
		// the platform, where the shown form loads its own plugins.
		open(child, null);
	}

	public FormShowParameter getShownForm() { return shownForm; }
	@Override
	public void updateView(String key) {
		// Nothing is drawn here.
	}

	@Override
	public void close() {
		closed = true;
		CloseCallBack callBack = parameter.getCloseCallBack();
		if (callBack != null) {
			callBack.getPlugin().closedCallBack(new ClosedCallBackEvent(callBack.getActionId()));
		}
	}

	public boolean isClosed() { return closed; }
}
