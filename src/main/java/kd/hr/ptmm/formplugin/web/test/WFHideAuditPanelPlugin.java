/*
 * Hides the right-hand panel of a split container on this bill edit form before its data is bound,
 * but only when the page that opened it has a form id containing "wf_".
 */
package kd.hr.ptmm.formplugin.web.test;

import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.control.SplitContainer;
import kd.bos.form.control.SplitDirection;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;

public class WFHideAuditPanelPlugin extends HRCoreBaseBillEdit {

    @Override
    public void beforeBindData(EventObject e) {
        super.beforeBindData(e);
        // Runs after the base class's own beforeBindData work, so the panel is hidden before the
        // data appears.
        updateAuditPanel();
    }

    private void updateAuditPanel(){
        IFormView parentView = this.getView().getViewNoPlugin(this.getView().getFormShowParameter().getParentPageId());
        String formId = parentView.getFormShowParameter().getFormId();
        //校验表单是否为工作流相关表单
        if(formId.contains("wf_")){
            SplitContainer splitcontainerap = getView().getControl("kdtest_splitcontainerap");
            // The second argument is passed as true to hidePanel.
            splitcontainerap.hidePanel(SplitDirection.right, true);
        }
    }
}
